/*
 * Adapts a list of image file paths to grid cells. The count and the items come straight from the
 * path list. showImage, overridden from CustomAdapter, fills a cell's image with a square
 * thumbnail of side THUMBSIZE taken from the file at that position.
 */
package ellato.dslrcam.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import ellato.dslrcam.CustomAdapter;

import java.util.ArrayList;

/**
 * Grid adapter over a list of image file paths. Each cell shows a thumbnail of the file at its
 * position, and the item is the path.
 */
public class GallaryAdapter extends CustomAdapter {
    ArrayList<String> imagePaths;

    public GallaryAdapter(Context c, ArrayList<String> imagePaths) {
        // No resource ids are passed up, because this class answers count, item and image from
        // imagePaths instead.
        super(c, null);
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    protected void showImage(ImageView imageview, int position) {
        // The whole file is decoded at full size before being cut down to the thumbnail.
        imageview.setImageBitmap(ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(imagePaths.get(position)), THUMBSIZE, THUMBSIZE));
    }
}
