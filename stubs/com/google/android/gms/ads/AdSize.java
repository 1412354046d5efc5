/*
 * Stand-in for the Google Mobile Ads SDK, which is not available: the ad service is not rebuilt.
 * No ad ever fills.
 */
package com.google.android.gms.ads;

/**
 * A banner size in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /**
     * Unlike the SDK, no getWidth or getHeight reads these.
     */
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
