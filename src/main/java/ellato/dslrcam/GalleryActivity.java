/*
 * Shows images from a "Blur Background" folder on external storage in a grid, newest first, with a
 * banner ad below. onCreate scans the folder into the static IMAGEALLARY list and hands that list
 * to GallaryAdapter. It then requests a Facebook banner; if that banner reports an error, a Google
 * adaptive banner is created in the same container and loaded instead. Both the back arrow and the
 * system back key return to StartActivity and finish this screen.
 */
package ellato.dslrcam;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ellato.dslrcam.Adapter.GallaryAdapter;
import ellato.dslrcam.Splashexitmatrixapps34.TokanData.Glob;

import com.alicia.dslr.camera.effect.editor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class GalleryActivity extends AppCompatActivity {
    public static int pos;

    private ImageView Iv_back_creation;
    public static final String TAG = "MyCreation";
    public static File[] listFile;
    /**
     * Static, and replaced by a new list on every scan. Anyone holding an older reference does not
     * see later scans; the adapter gets the list built just before it.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
    private GridView lv_my_creation;
    GallaryAdapter gallaryAdapter;
    static int dialogCount;
    Context context;
    com.google.android.gms.ads.AdView adview11,adview_google;
    AdRequestHandler_Fb adhandler_fb;
    boolean fbshow = true;
    AdView adView_fb;
    ArrayList<String> filePaths= new ArrayList<>();
    Handler handler=new Handler();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lv_my_creation = findViewById(R.id.lv_my_creation);

        // Must run before the adapter is built, because getFromSdcard assigns a new list to
        // IMAGEALLARY. If the folder is missing or unreadable, the list stays empty.
        getFromSdcard();
        gallaryAdapter = new GallaryAdapter(GalleryActivity.this, IMAGEALLARY);
        // Reads and may advance the "dialog_count" preference each time the screen is created.
        rateUs();
        lv_my_creation.setAdapter(gallaryAdapter);

        Iv_back_creation = findViewById(R.id.Iv_back_creation);
        Iv_back_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GalleryActivity.this, StartActivity.class));
                finish();
            }

        });

        context = GalleryActivity.this;

        // The context field is assigned just above because the ad handler is built with it.
        adhandler_fb = new AdRequestHandler_Fb(context, GalleryActivity.this);
        adhandler_fb.requestIntrestial_handler(context);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The Facebook banner is added to the container after loadAd is called. If it fails later,
        // the Google banner is added after it in the same LinearLayout.
        adView_fb = new AdView(this, getResources().getString(R.string.fb_interstial), AdSize.BANNER_HEIGHT_50);

        adView_fb.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to a Google banner when the Facebook banner fails
                adview_google = new  com.google.android.gms.ads.AdView(getApplicationContext());
                adview_google.setAdUnitId(getString(R.string.adunitid));
                adContainer.addView(adview_google);
                loadBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adView_fb.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.ad_border));

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // request an ad
        adView_fb.loadAd();
        adContainer.addView(adView_fb);
    }

    @Override
    protected void onDestroy() {
        // adView_fb is always created in onCreate, so it is destroyed without a check.
        adView_fb.destroy();
        if (adview_google != null) {
            adview_google.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adview_google.setAdSize(adSize);
        adview_google.loadAd(adRequest);
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units for the adaptive size, truncating toward
        // zero. For example, 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {

        Intent i=new Intent(GalleryActivity.this, StartActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so StartActivity becomes its
        // only activity. The back arrow only finishes this one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    private void rateUs() {
        dialogCount = Glob.getPref(GalleryActivity.this, "dialog_count");
        Log.d(TAG, "onCreate: pref" + dialogCount);
        // When the stored count equals 1 and the activity is not finishing, a runnable is posted
        // to run 3000 ms later.
        if (dialogCount == 1) {
            if (!isFinishing()) {
                Log.d(TAG, "onCreate: pref");

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {

                                isFinishing();

                            }
                        },
                        3000);
            }
        }

        // The counter advances only once "isRated" is true, and it cycles within 1 to 5. A stored
        // 5 increments to 6 and is reset to 1, while a stored 2 becomes 3.
        if (Glob.getBoolPref(GalleryActivity.this, "isRated")) {
            dialogCount++;


            if (dialogCount == 6) {
                dialogCount = 1;
            }

            Glob.setPref(GalleryActivity.this, "dialog_count", dialogCount);
        }
    }

    @SuppressLint("WrongConstant")
    public void gotoStore() {
        // Opens Glob.app_link with ACTION_VIEW. If no activity can handle it,
        // ActivityNotFoundException is caught and a long toast is shown instead.
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link));
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(GalleryActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Scans any given folder the same way as getFromSdcard but accepts only .jpg and .png.
     * IMAGEALLARY is reset before the directory check, so a path that is not a directory leaves it
     * empty. Names ending in .jpeg do not match, since ".jpeg" does not contain ".jpg".
     */
    private void listAllImages(File path) {
        File[] files = path.listFiles();
        IMAGEALLARY = new ArrayList<>();
        if (path.isDirectory()) {
            files = path.listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Orders by lastModified descending, so the newest file comes first and equal
                    // times compare as 0. Explicit comparisons avoid casting a long difference to
                    // int, which could overflow.
                    return (f1.lastModified() > f2.lastModified() ? -1 : (f1.lastModified() < f2.lastModified() ? 1 : 0));
                }


            });

            for (File file : files) {

                String subPath = file.getAbsolutePath();


                if (subPath.contains(".jpg") || subPath.contains(".png")) {

                    IMAGEALLARY.add(file.getAbsolutePath());
                }
            }
        }
        System.out.println("Empty Folder");
    }
    public void getFromSdcard() {
        // The path is the external storage root plus a fixed folder name. listFile is static and
        // keeps every entry after sorting, including files that are not images.
        File file = new File(Environment.getExternalStorageDirectory() + "/Blur Background");
        IMAGEALLARY = new ArrayList<>();
        if (file.isDirectory()) {
            listFile = file.listFiles();
            // listFiles() returns null when the folder cannot be read
            if (listFile == null) {
                return;
            }
            // Same newest-first ordering as in listAllImages, applied to the static array in
            // place.
            Arrays.sort(listFile, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return (f1.lastModified() > f2.lastModified() ? -1 : (f1.lastModified() < f2.lastModified() ? 1 : 0));
                }


            });
            // Copies only paths containing .jpg, .png or .jpeg into IMAGEALLARY, keeping the
            // newest-first order from the sort.
            for (int i = 0; i < listFile.length; i++) {

                String subPath = listFile[i].getAbsolutePath();


                if (subPath.contains(".jpg") || subPath.contains(".png") || subPath.contains(".jpeg")) {

                    IMAGEALLARY.add(listFile[i].getAbsolutePath());
                }
            }
        }
    }


   }
