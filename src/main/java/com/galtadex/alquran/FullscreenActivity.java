/*
 * Splash screen that shows activity_fullscreen and starts the AppLovin and Audience Network ad
 * SDKs and Firebase Analytics. After a short wait on a background thread, it opens MainActivity
 * and finishes itself.
 */
package com.galtadex.alquran;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        // The mediation provider is set before initializeSdk. The empty callback means nothing
        // here waits for initialization to finish.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {

            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration){
            }
        });

        AudienceNetworkAds.initialize(this);

        AdSettings.setDataProcessingOptions(new String[]{});

        FirebaseAnalytics.getInstance(this);

        startThread();
    }

    private void startThread() {
        Thread thread = new Thread() {
            // The loop runs twice: wait goes from 0 to 50 and then to 100 after two 100 ms sleeps,
            // so the wait is about 200 ms.
            int wait = 0;

            @Override
            public void run() {
                try {
                    super.run();
                    while (wait < 100) {
                        sleep(100);
                        wait += 50;
                    }
                } catch (Exception e) {
                    System.out.println("EXc=" + e);
                } finally {
                    // Placed in finally so that even an interrupted sleep still leads to
                    // MainActivity. finish() then removes the splash from the back stack.
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    finish();
                }
            }
        };
        thread.start();
    }

}
