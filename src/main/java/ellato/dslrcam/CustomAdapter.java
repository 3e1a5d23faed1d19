/*
 * Feeds a grid with drawable resource IDs. Each new cell inflates custom_gallery_grid once and
 * keeps its ImageView in a ViewHolder stored as the view's tag. Every bind then sets the image
 * from the ID at that position. The array is held by reference, so getCount and showImage read
 * whatever it holds when they run.
 */
package ellato.dslrcam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alicia.dslr.camera.effect.editor.R;

import java.io.File;

public class CustomAdapter extends BaseAdapter
{
    Context context;
    int[] list;
    LayoutInflater inflater;
    protected final int THUMBSIZE = 128;
    File[] listFile;
    String applicationname;



    public CustomAdapter(Context c, int[] imageList){
      this.context = c;
      this.list = imageList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs match array indexes.
        return  position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if(convertView == null){
            viewholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.custom_gallery_grid,null);

            viewholder.imageview = convertView.findViewById(R.id.grid_item);
            // Only freshly inflated cells are given the 120x120 pixel size and scale type.
            // Recycled cells keep both because the same ImageView comes back through the tag.
            viewholder.imageview.setLayoutParams(new LinearLayout.LayoutParams(120,120));
            viewholder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


            convertView.setTag(viewholder);

        }
        else {
            viewholder = (ViewHolder)convertView.getTag();
        }
        showImage(viewholder.imageview, position);


        return convertView;
    }

    /**
     * Overridable hook that fills a cell. By default it looks up the resource ID at the given
     * position, so a position past the array end throws.
     */
    protected void showImage(ImageView imageview, int position) {
        imageview.setImageResource(list[position]);
    }

    //inner class
    class ViewHolder{
        ImageView imageview;
        TextView t;
    }
}
