// Stand-in for AppLovin MAX's interstitial, which is not served here. There is no ad network, so a
// load always succeeds with a blank ad, and showing it hides it again at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        listener.onAdLoaded(null);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready) {
            ready = false;
            listener.onAdDisplayed(null);
            listener.onAdHidden(null);
        }
    }

    public void destroy() {
        ready = false;
    }
}
