// Stand-in for AppLovin MAX's banner, which is not served here. There is no ad network, so a load
// always succeeds with a blank ad: the view itself, whose size and colour the layout sets.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    private MaxAdViewAdListener listener;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    // Reports the load on the main thread later, as a network answer would come.
    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(null);
            }
        });
    }

    // A blank ad holds nothing to release.
    public void destroy() {
    }
}
