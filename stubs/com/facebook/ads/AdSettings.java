/*
 * Stand-in for the Facebook SDK, which is not available: the ad and sign-in services are not
 * rebuilt. It does nothing.
 */
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
