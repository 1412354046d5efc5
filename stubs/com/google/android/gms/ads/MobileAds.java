/*
 * Stand-in for the Google Mobile Ads SDK, which is not available: the ad service is not rebuilt.
 * No ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * There is nothing to start, so completion is reported at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // This status has no adapter map, unlike the SDK's.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
