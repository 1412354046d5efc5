/*
 * Inflates screen_lock_main_activity and attaches a click listener to lay_set_pin. Each tap starts
 * a fresh PIN-setting activity through an explicit intent, and this screen stays on the back stack
 * beneath it.
 */
package pridazo.iphonelauncher.LockScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.R;

/** Lock-screen settings: its one row opens Set_PIN_LockScreenActivity. */
public class ScreenLock_MainActivity extends AppCompatActivity {

    LinearLayout lay_set_pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lock_main_activity);

        // lay_set_pin has to exist in the layout inflated just above; otherwise findViewById
        // returns null and the listener call throws.
        lay_set_pin = findViewById(R.id.lay_set_pin);
        lay_set_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScreenLock_MainActivity.this, Set_PIN_LockScreenActivity.class));
            }
        });
    }
}
