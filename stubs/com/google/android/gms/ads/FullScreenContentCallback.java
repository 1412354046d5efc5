/*
 * Stand-in for the Google Mobile Ads SDK, which is not available: the ad service is not rebuilt.
 * No ad ever fills.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
