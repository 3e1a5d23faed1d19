/*
 * Requests a Facebook interstitial for the stored activity and shows it as soon as it loads.
 * requestIntrestial_handler builds the ad from the placement id in resources, attaches a listener
 * and then starts loading. The listener's onAdLoaded shows the ad unless the activity is
 * finishing, and onError only writes a log entry. The ad is kept in a field so that the listener,
 * and tests, can reach it after the method returns.
 */
package ellato.dslrcam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alicia.dslr.camera.effect.editor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Requests a Facebook interstitial for an activity and shows it once it has loaded.
 */
public class AdRequestHandler_Fb {
    /**
     * Public so that tests can look up the log entries that onError writes under this tag.
     */
    public static final String TAG = "AdRequestHandler_Fb";
    Activity activity;
    InterstitialAd interstitialAd;

    public AdRequestHandler_Fb(Context context, Activity activity) {
        this.activity = activity;
    }

    public void requestIntrestial_handler(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The activity may have closed while the ad was loading.
                if (!activity.isFinishing()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // No ad: the screen stays as it is.
                Log.d(TAG, "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading starts only after the listener is attached, so the load and error callbacks have
        // somewhere to go.
        interstitialAd.loadAd();
    }
}
