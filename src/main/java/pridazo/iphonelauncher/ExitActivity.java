/*
 * Shows a pulsing heart for 2.5 seconds and then either restarts the main screen or closes the
 * app, depending on a boolean in the setting_change preferences file. The flag is read inside the
 * delayed task, so its value when the delay ends decides the path, not its value at creation.
 */
package pridazo.iphonelauncher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Admob.Admob_Interstitial;

public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        ImageView iv_Heart = findViewById(R.id.iv_Heart);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
        iv_Heart.startAnimation(animation);

        // A Handler created on the main thread posts the runnable to that thread 2500 ms later, so
        // the UI calls inside it run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getSettingChange()) {
                    Intent intent = new Intent(ExitActivity.this, New_iLauncher_MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the task's existing activities before the
                    // main screen starts, so back does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    new Admob_Interstitial(ExitActivity.this).Show_With_Intent(intent, false);
                } else {
                    // Closes this screen and those of the app below it in the task.
                    finishAffinity();
                }
            }
        }, 2500);


    }

    /**
     * Defaults to false, so with nothing stored the app closes.
     */
    private boolean getSettingChange() {
        SharedPreferences sharedPreferences = getSharedPreferences("setting_change", MODE_PRIVATE);
        return sharedPreferences.getBoolean("setting_change_selected_is", false);
    }
}
