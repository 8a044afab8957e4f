// Stand-in for AppLovin's SDK configuration, which is not served here; the app reads none of it.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
