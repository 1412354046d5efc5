/*
 * Stand-in for the Google Mobile Ads SDK, which is not available: the ad service is not rebuilt.
 * No ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. As no ad fills, it keeps no child and measures to nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Unlike the SDK, this requests nothing and reports nothing.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
