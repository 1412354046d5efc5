/*
 * Runs Splash_Activity against a MockWebServer by pointing APIClient.BASE_URL at it. Whether the
 * configuration request fails or succeeds, the splash must finish and start First_Activity, and a
 * successful body must fill the static fields of Admob_Key. If the splash is closed while it
 * waits, it must start nothing and show no dialog.
 */
package pridazo.iphonelauncher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pridazo.iphonelauncher.Admob.Admob_Key;
import pridazo.iphonelauncher.AdsData.APIClient;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    /** Starts the splash against the server and runs its main looper until it finishes. */
    private Splash_Activity runSplash() throws InterruptedException {
        // Assigned before the activity is built, so its request goes to this test's server.
        APIClient.BASE_URL = server.url("/").toString();
        Splash_Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The response arrives on a network thread and is posted to the main looper.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        assertEquals(First_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity;
    }

    @Test
    public void failedConfigRequestStillReachesFirstActivity() throws InterruptedException {
        // A 500 response stands in for a failed configuration request.
        server.enqueue(new MockResponse().setResponseCode(500));
        runSplash();
    }

    @Test
    public void closingTheSplashDuringTheDelayOpensNothing() throws InterruptedException {
        server.enqueue(new MockResponse().setResponseCode(500));
        APIClient.BASE_URL = server.url("/").toString();
        Splash_Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // takeRequest blocks until the splash's request reaches the server, so the back press
        // comes after the request has gone out.
        server.takeRequest();
        activity.onBackPressed();
        // 200 rounds give 2 s of real time and 20 s of looper time for any start or dialog to
        // appear.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void configFromServerFillsAdKeys() throws InterruptedException {
        // The configuration is itself JSON carried as a string value: JSONObject.quote escapes it
        // for the jsonData field of the outer body.
        String data = "{\"Data\":[{\"admob-full\":\"full-1\",\"admob-native\":\"native-1\",\"admob-banner\":\"banner-1\","
                + "\"admob-open\":\"open-1\",\"fb-full\":\"fbfull-1\",\"fb-banner\":\"fbbanner-1\",\"fb-native\":\"fbnative-1\","
                + "\"Adflag\":\"1\",\"qureka\":\"q\",\"account\":\"acc\",\"Adtime\":\"30\",\"Adstatus\":\"on\"}]}";
        server.enqueue(new MockResponse().setBody("{\"jsonData\":" + org.json.JSONObject.quote(data) + "}"));
        runSplash();
        // admob-full fills the interstitial ID, admob-banner the banner ID, fb-native the native
        // ID, and Adtime and Adstatus fill ad_time and Adstatus unchanged.
        assertEquals("full-1", Admob_Key.ADMOB_INTERSTITIAL_ID);
        assertEquals("banner-1", Admob_Key.ADMOB_BANNER_ID);
        assertEquals("fbnative-1", Admob_Key.FACEBOOK_NATIVE_ID);
        assertEquals("30", Admob_Key.ad_time);
        assertEquals("on", Admob_Key.Adstatus);
    }
}
