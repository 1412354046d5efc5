/*
 * Stand-in for the Google Mobile Ads SDK, which is not available: the ad service is not rebuilt.
 * No ad ever fills.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
