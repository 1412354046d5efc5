/*
 * Boots the app under Robolectric from its launcher activity and follows the chain of activities
 * it opens, each built from the intent fired by the one before. After each build, print gathers
 * the visible texts through collect and adds an owned dialog, so the output reads as one block per
 * screen.
 */
package pridazo.iphonelauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the program under Robolectric, its host here: launches the manifest's LAUNCHER
 * activity, runs the main looper and follows each activity the app starts, until one waits for
 * the user, printing each screen's activity name and texts. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // get(0) throws if the package has no LAUNCHER activity; if there are several, the first
        // one the package manager returns is used.
        ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views exist
            // before print reads them.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            print(activity);
            intent = null;
            // The app waits for the user once ten seconds of its clock pass with none of its own
            // activities started; the system's screens it asks for (permissions) are not followed.
            for (int i = 0; i < 100 && intent == null; i++) {
                // Each pass advances the looper clock by 100 ms, and the 20 ms real sleep lets
                // other threads post work, so a full wait takes about 2 s of real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // Only the newest activity's shadow is asked, and each call takes one intent off
                // its queue.
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) intent = null;
            }
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and only if it is showing and belongs to this
        // activity.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            collect(dialog.getWindow().getDecorView(), texts.append("\n  dialog:"));
        }
        System.out.println("== " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // The return comes before the children are visited, so the whole subtree of a hidden view
        // is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
