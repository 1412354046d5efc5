/*
 * Stand-in for the Facebook SDK, which is not available: the ad and sign-in services are not
 * rebuilt. It does nothing.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
