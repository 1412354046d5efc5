package pridazo.iphonelauncher.Admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pridazo.iphonelauncher.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class Admob_InterstitialTest {

    @Test
    public void startsIntentAndFinishesOnlyWhenAsked() {
        for (boolean finish : new boolean[]{false, true}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Intent intent = new Intent(activity, SettingActivity.class);
            new Admob_Interstitial(activity).Show_With_Intent(intent, finish);
            assertEquals(SettingActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(finish, activity.isFinishing());
        }
    }
}
