/*
 * Handles one interstitial ad through static state shared by every caller. load creates and starts
 * loading a new ad, and the shared listener shows it on arrival if autoDisplay is set. The
 * listener also counts each display in INTERSTITIAL_POSITION and destroys the ad once it is
 * hidden. showAd must come after at least one load call, because it dereferences interstitialAd.
 */
package com.galtadex.alquran;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Static holder for one shared interstitial. Each load call destroys the previous ad and replaces
 * it, the activity and the auto-display flag, so callbacks and showAd act on the latest call.
 */
public class FullscreenAd {

    public static Activity anActivity;
    public static MaxInterstitialAd interstitialAd = null;
    /**
     * Defaults to 0 and goes up by one per displayed ad for the life of the process; nothing in
     * this class reads it.
     */
    public static int INTERSTITIAL_POSITION;
    /**
     * When true, onAdLoaded shows the ad at once; when false, the caller must call showAd later.
     */
    public static Boolean autoDisplay = false;

    public static void load(Activity activity, Boolean autoDisplayAd) {
        autoDisplay = autoDisplayAd;
        anActivity = activity;
        if (interstitialAd != null) {
            // Destroying the old instance keeps only the newest ad active on the shared listener.
            interstitialAd.destroy();
        }
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", anActivity);
        interstitialAd.setListener(maxAdListener);
        interstitialAd.loadAd();
    }

    public static MaxAdListener maxAdListener = new MaxAdListener() {
        @Override public void onAdLoaded(final MaxAd ad){
            Log.d("MaxAdViewFullscreen", "onAdLoaded");

            if(autoDisplay) {
                showAd();
            }
        }
        @Override public void onAdDisplayed(final MaxAd ad) {
            Log.d("MaxAdViewFullscreen", "onAdDisplayed");

            // Counts shows, not loads: a loaded ad that is never displayed leaves the counter
            // unchanged.
            INTERSTITIAL_POSITION = INTERSTITIAL_POSITION + 1;
        }
        @Override public void onAdHidden(final MaxAd ad) {
            Log.d("MaxAdViewFullscreen", "onAdHidden");

            if (interstitialAd != null) {
                // The field keeps pointing at the destroyed instance until the next load call
                // replaces it.
                interstitialAd.destroy();
            }
        }
        @Override public void onAdClicked(final MaxAd ad) {

            Log.d("MaxAdViewFullscreen", "onAdClicked");
        }
        @Override public void onAdLoadFailed(final String adUnitId, final MaxError error) {

            Log.d("MaxAdViewFullscreen", error.getMessage());
        }
        @Override public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

            Log.d("MaxAdViewFullscreen", error.getMessage());
        }
    };


    public static void showAd() {

        // If the ad has not finished loading, the call does nothing and nothing retries it.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
