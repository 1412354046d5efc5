/*
 * Robolectric test of Cleaner_SplashActivity. It registers one other launcher app and fakes
 * available memory before and after, then expects the activity to kill that app's background
 * processes and report how many apps it stopped and how much memory was gained. The gain is the
 * difference between the availMem seen at setup and the value seen after the main looper advances
 * three seconds.
 */
package pridazo.iphonelauncher.Cleaner.acts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPackageManager;

import pridazo.iphonelauncher.R;

@RunWith(RobolectricTestRunner.class)
public class Cleaner_SplashActivityTest {

    @Test
    public void stopsOtherLauncherAppsAndShowsFreedMemory() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without a MAIN/LAUNCHER filter, the launcher-activity query would not return this
        // component, and it would not be a kill candidate.
        packages.addIntentFilterForActivity(other, filter);

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadowManager = shadowOf(activityManager);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 100 << 20 bytes is 100 MiB; raising it to 150 MiB below makes the expected gain 50 <<
        // 20.
        memory.availMem = 100L << 20;
        shadowManager.setMemoryInfo(memory);

        Cleaner_SplashActivity activity = Robolectric.buildActivity(Cleaner_SplashActivity.class).setup().get();
        // Checked right after setup, before any delay, so the kill has to happen while the
        // activity is created.
        assertEquals("com.example.other", shadowManager.getBackgroundPackage());

        memory.availMem = 150L << 20;
        // Advancing the fake clock three seconds runs the delayed work, which reads memory again
        // and fills the result text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This launcher's own package is left alone, so one app is counted.
        assertEquals(activity.getString(R.string.boost_result, 1, Formatter.formatShortFileSize(activity, 50L << 20)),
                ((TextView) activity.findViewById(R.id.txt_boost_result)).getText().toString());
    }
}
