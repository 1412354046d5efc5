/*
 * Stand-in for the Facebook SDK, which is not available: the ad and sign-in services are not
 * rebuilt. It does nothing.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
