// Stand-in for AppLovin MAX's ad, which is not served here; the app reads none of it.
package com.applovin.mediation;

public interface MaxAd {
}
