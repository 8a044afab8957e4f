// Stand-in for Meta's Audience Network SDK, which is not served here: it keeps the context it is
// given.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private static Context context;

    public static void initialize(Context context) {
        AudienceNetworkAds.context = context;
    }
}
