/*
 * Robolectric tests for First_Activity's buttons and its back-dialog exit path. A custom shadow
 * replaces finishAffinity so that it closes every tracked activity, which lets the exit tests see
 * the first screen close. Each test begins with a fresh First_Activity that already holds its
 * permissions. The activities it launched are read, in order, from the shadow's started-activity
 * queue.
 */
package pridazo.iphonelauncher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The first screen's Start, Settings and Exit, with the permissions it asks for granted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = First_ActivityTest.ShadowTaskActivity.class)
public class First_ActivityTest {

    /**
     * The device's task, which Robolectric does not keep: finishAffinity closes every screen of
     * the app that is still open, since all of them share the app's one task.
     */
    @Implements(Activity.class)
    public static class ShadowTaskActivity extends ShadowActivity {
        @Implementation
        protected void finishAffinity() {
            // Every live stage is walked because a screen behind another is paused or stopped, not
            // resumed; destroyed ones are already gone and are skipped.
            for (Stage stage : new Stage[]{Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED}) {
                for (Activity open : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                    open.finish();
                }
            }
        }
    }

    private First_Activity first;

    @Before
    public void grantAndOpen() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_SETTINGS);
        ShadowSettings.setCanDrawOverlays(true);
        first = Robolectric.buildActivity(First_Activity.class).setup().get();
    }

    private Intent next() {
        // getNextStartedActivity removes what it returns, so each call yields the next launch in
        // order and null once none remain.
        return shadowOf(first).getNextStartedActivity();
    }

    @Test
    public void startOpensTheLauncherAndSettingsOpensSettings() {
        first.findViewById(R.id.btn_start).performClick();
        assertEquals(New_iLauncher_MainActivity.class.getName(), next().getComponent().getClassName());
        // Finishing only marks the activity, and its views still take clicks, which is why the
        // Settings check can follow.
        assertTrue(first.isFinishing());

        first.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Exit in the back dialog, then the exit screen's 2.5 s. */
    private ExitActivity exit() {
        first.onBackPressed();
        // Clicking R.id.lat starts ExitActivity. Robolectric does not launch started activities
        // itself, so the test builds one from the intent that next() returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.lat).performClick();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, next()).setup().get();
        // 2500 ms covers the exit screen's delay; unless the looper runs it, neither activity
        // would be finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        return exit;
    }

    @Test
    public void exitLeavesNoScreenOpen() {
        ExitActivity exit = exit();
        assertTrue(exit.isFinishing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void exitAfterASettingChangeRestartsTheLauncher() {
        // commit writes synchronously, so the flag is in place before the exit screen reads it.
        first.getSharedPreferences("setting_change", 0).edit().putBoolean("setting_change_selected_is", true).commit();
        ExitActivity exit = exit();
        Intent restart = shadowOf(exit).getNextStartedActivity();
        assertEquals(New_iLauncher_MainActivity.class.getName(), restart.getComponent().getClassName());
        // The two flags together start the launcher in a new task and clear any earlier task, so
        // nothing from before the exit stays underneath.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
