/*
 * Robolectric tests for GalleryActivity and the adapter, preference and ad classes it uses. Each
 * test opens a fresh activity through open(). Tests that wait on ad answers poll with waitFor,
 * which advances the paused main looper. Gallery tests write small images with chosen ages into
 * external storage and clean them up afterwards.
 */
package ellato.dslrcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alicia.dslr.camera.effect.editor.R;

import ellato.dslrcam.Splashexitmatrixapps34.TokanData.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so the grid and the ad requests
     * made in onCreate already exist when this returns.
     */
    private GalleryActivity open() {
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    /** Runs the main looper until the ad SDKs have answered, for ten seconds at the most. */
    private void waitFor(BooleanSupplier answered) throws InterruptedException {
        // The real sleep gives SDK threads time to work, while idleFor runs the main-looper tasks
        // that were posted during that span.
        for (int i = 0; i < 100 && !answered.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(answered.getAsBoolean());
    }

    private String image(File folder, String name, long age) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file holds a 4 by 4 PNG whatever its extension says, so each one can be
            // decoded as an image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file.getAbsolutePath();
    }

    @Test
    public void gridShowsTheSavedImagesNewestFirst() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Blur Background");
        folder.mkdirs();
        String old = image(folder, "a.jpg", 30000);
        String newest = image(folder, "b.png", 10000);
        String middle = image(folder, "c.jpeg", 20000);
        // This file decodes as well as the others, so only its .txt name can keep it out of the
        // grid.
        image(folder, "notes.txt", 0);

        GridView grid = open().findViewById(R.id.lv_my_creation);

        assertEquals(3, grid.getAdapter().getCount());
        // Ages of 10, 20 and 30 seconds give the order b, c, a, which matches neither the name
        // order nor the order the files were made in.
        assertEquals(Arrays.asList(newest, middle, old),
                Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1), grid.getAdapter().getItem(2)));
        for (int i = 0; i < 3; i++) {
            ImageView cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item);
            assertNotNull(cell.getDrawable());
        }

        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        assertEquals(0, ((GridView) open().findViewById(R.id.lv_my_creation)).getAdapter().getCount());
    }

    @Test
    public void missingFolderLeavesTheScreenOpen() {
        GalleryActivity gallery = open();
        // No folder is created here, so the activity must cope without one and still set an
        // adapter.
        assertFalse(gallery.isFinishing());
        assertNotNull(((GridView) gallery.findViewById(R.id.lv_my_creation)).getAdapter());
    }

    @Test
    public void customAdapterShowsTheResourceOfEachPosition() {
        int[] ids = {R.drawable.back, R.drawable.ad_border};
        CustomAdapter adapter = new CustomAdapter(app, ids);
        LinearLayout parent = new LinearLayout(app);

        View cell = adapter.getView(0, null, parent);
        ImageView image = cell.findViewById(R.id.grid_item);
        assertEquals(R.drawable.back, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ad_border, adapter.getItem(1));

        // The first cell is passed back as convertView and must be reused, with its ImageView now
        // showing the second resource.
        assertSame(cell, adapter.getView(1, cell, parent));
        assertEquals(R.drawable.ad_border, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rateCounterAdvancesAndWrapsOnlyWhileRated() {
        // commit writes at once, so the activity opened next reads the flag.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("isRated", true).commit();
        Glob.setPref(app, "dialog_count", 4);
        open();
        // While rated, a count of 4 becomes 5 on one open, and the next open wraps 5 back to 1.
        assertEquals(5, Glob.getPref(app, "dialog_count"));
        open();
        assertEquals(1, Glob.getPref(app, "dialog_count"));

        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("isRated", false).commit();
        open();
        assertEquals(1, Glob.getPref(app, "dialog_count"));
    }

    @Test
    public void gotoStoreOpensTheStorePageOrSaysThereIsNoStore() {
        GalleryActivity gallery = open();
        gallery.gotoStore();
        Intent store = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Glob.app_link), store.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, store.getFlags());

        // With this setting, startActivity throws when no activity matches the intent, and
        // gotoStore must turn that into the toast.
        shadowOf(app).checkActivities(true);
        gallery.gotoStore();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerFallsBackToGoogleAfterTheFacebookError() throws Exception {
        GalleryActivity gallery = open();
        LinearLayout banner = gallery.findViewById(R.id.banner_container);
        // Two children mean the Facebook banner stayed in place and a Google banner was added
        // after its error.
        waitFor(() -> banner.getChildCount() == 2);

        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        com.google.android.gms.ads.AdView google = (com.google.android.gms.ads.AdView) banner.getChildAt(1);
        assertEquals(gallery.getString(R.string.adunitid), google.getAdUnitId());
        DisplayMetrics metrics = gallery.getResources().getDisplayMetrics();
        // The width is the screen width in dp, truncated: 720 pixels at density 2.0 give 360.
        assertEquals((int) (metrics.widthPixels / metrics.density), google.getAdSize().getWidth());
    }

    @Test
    public void interstitialErrorLeavesTheScreenOpen() throws Exception {
        GalleryActivity gallery = open();
        assertNotNull(gallery.adhandler_fb.interstitialAd);
        // A log entry under this tag means onError ran, because onAdLoaded writes none.
        waitFor(() -> ShadowLog.getLogsForTag(AdRequestHandler_Fb.TAG).size() > 0);
        assertFalse(gallery.isFinishing());
    }
}
