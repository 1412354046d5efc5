/*
 * Collects a four-digit PIN from a ten-key pad and saves it in the default shared preferences
 * under "screen_lock_password" once the same digits are entered twice. Each digit handler appends
 * to password and raises dote_value. RefreshDotes then repaints the four indicator dots from that
 * count, so the two fields are changed together everywhere. The done handler runs a two-step flow
 * in which re_password holds either the PIN loaded at start or the first entry awaiting
 * confirmation. re_set_all clears the entry and reloads re_password from preferences, and the
 * forget link wipes the saved PIN before calling it. While resumed, the activity sets
 * lockScreenShow on the application object, and it clears the flag on pause.
 */
package pridazo.iphonelauncher.LockScreen;

import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.R;

public class Set_PIN_LockScreenActivity extends AppCompatActivity {

    /**
     * Number of digits entered in the current step, 0 to 4. It is kept in step with the length of
     * password, and RefreshDotes reads it to decide how many dots are filled.
     */
    int dote_value = 0;
    /**
     * Digits typed so far in the current step, one character added per key press.
     */
    String password = "";
    /**
     * Either the PIN already saved in preferences or, during first setup, the first entry waiting
     * to be confirmed. An empty string means the next completed entry becomes the first entry.
     */
    String re_password;
    LinearLayout lay_dotes;
    TextView txt_text_lbl;
    RelativeLayout btn_0, btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9, btn_erase;
    View view_dote1, view_dote2, view_dote3, view_dote4;
    TextView txt_reset, txt_done, txt_forget;
    String saved_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because window features cannot
        // be requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.screen_lock_pin_activity);

        txt_text_lbl = findViewById(R.id.txt_text_lbl);
        lay_dotes = findViewById(R.id.lay_dotes);

        view_dote1 = findViewById(R.id.view_dote1);
        view_dote2 = findViewById(R.id.view_dote2);
        view_dote3 = findViewById(R.id.view_dote3);
        view_dote4 = findViewById(R.id.view_dote4);

        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        btn_3 = findViewById(R.id.btn_3);
        btn_4 = findViewById(R.id.btn_4);
        btn_5 = findViewById(R.id.btn_5);
        btn_6 = findViewById(R.id.btn_6);
        btn_7 = findViewById(R.id.btn_7);
        btn_8 = findViewById(R.id.btn_8);
        btn_9 = findViewById(R.id.btn_9);
        btn_0 = findViewById(R.id.btn_0);
        btn_erase = findViewById(R.id.btn_erase);

        txt_reset = findViewById(R.id.txt_reset);
        txt_done = findViewById(R.id.txt_done);
        txt_forget = findViewById(R.id.txt_forget);

        // At this point dote_value is 0 and password is empty, so this paints all four dots empty
        // and hides the erase key.
        RefreshDotes();

        // The empty default means no PIN has been saved. In that case the forget link is hidden
        // and the first four digits entered start the two-step setup.
        re_password = PreferenceManager.getDefaultSharedPreferences(Set_PIN_LockScreenActivity.this).getString("screen_lock_password", "");
        if (re_password.equals("")) {
            txt_forget.setVisibility(View.GONE);
        } else {
            txt_forget.setVisibility(View.VISIBLE);
        }

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A digit is accepted only while fewer than four are in, so dote_value never
                // passes 4. For example, at count 3 this press makes it 4 and fills the last dot,
                // and a fifth press shows the toast instead. The nine other digit handlers repeat
                // this with their own digit.
                if (dote_value <= 3) {
                    password = password + "1";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "2";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "3";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "4";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "5";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "6";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "7";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "8";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "9";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dote_value <= 3) {
                    password = password + "0";
                    dote_value = dote_value + 1;
                    RefreshDotes();
                } else {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("---vvh---", "password length : " + password.length());
                // Drops the last digit and lowers the count so the dots shrink with it, for
                // example "123" at count 3 becomes "12" at count 2. When the count reaches 0 with
                // an empty password, RefreshDotes hides the erase key again.
                password = password.substring(0, (password.length() - 1));
                dote_value = dote_value - 1;
                RefreshDotes();
                Log.e("---vvh---", "password length : " + password.length());
                Log.e("---vvh---", "dote_value : " + dote_value);
            }
        });

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done does nothing until all four digits have been entered.
                if (dote_value == 4) {
                    Toast.makeText(Set_PIN_LockScreenActivity.this, "password get", Toast.LENGTH_LONG).show();
                    // First pass with nothing saved: the entry is held in re_password, and the pad
                    // is cleared and relabelled so the user types it again for confirmation.
                    if (re_password.equals("")) {
                        re_password = password;

                        dote_value = 0;
                        password = "";
                        RefreshDotes();
                        txt_text_lbl.setText("Re-Enter Your PIN");
                    } else {
                        // Reached on the confirming pass, or directly when a PIN was already
                        // saved. The entry must equal re_password; on a match it is written to
                        // preferences and the activity closes.
                        if (password.equals(re_password)) {
                            Toast.makeText(Set_PIN_LockScreenActivity.this, "Your PIN Match", Toast.LENGTH_LONG).show();
                            PreferenceManager.getDefaultSharedPreferences(Set_PIN_LockScreenActivity.this).edit().putString("screen_lock_password", "" + password).apply();
                            finish();
                        } else {
                            // VibrationEffect exists only from API 26, so older devices use the
                            // duration-only vibrate call. Both paths buzz for 500 ms.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ((Vibrator) Set_PIN_LockScreenActivity.this.getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                ((Vibrator) Set_PIN_LockScreenActivity.this.getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                            }

                            lay_dotes.startAnimation(AnimationUtils.loadAnimation(Set_PIN_LockScreenActivity.this, R.anim.shake));

                            Toast.makeText(Set_PIN_LockScreenActivity.this, "Your PIN Doesn't Match", Toast.LENGTH_LONG).show();
                            // re_set_all reloads re_password from preferences. During first setup
                            // this discards the unconfirmed entry, and the user starts over from
                            // "Type your PIN". If a PIN was already saved, it stays as the value
                            // to match.
                            re_set_all();
                        }
                    }
                    // After a first-pass entry these report 4 and 0, since the entry moved to
                    // re_password and password was cleared.
                    Log.e("---vvh---", "Done Re_Password charecter count is : " + re_password.length());
                    Log.e("---vvh---", "Done Password charecter count is : " + password.length());
                }
            }
        });

        txt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discards the current digits and any unconfirmed first entry, because re_password
                // comes back from preferences rather than from memory.
                re_set_all();
            }
        });

        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved PIN is cleared before re_set_all runs. re_set_all then reloads an
                // empty re_password, hides the forget link, and the next entry starts a fresh
                // two-step setup.
                PreferenceManager.getDefaultSharedPreferences(Set_PIN_LockScreenActivity.this).edit().putString("screen_lock_password", "").apply();
                re_set_all();
            }
        });
    }

    /**
     * Returns the screen to its starting state. The count and password are cleared before
     * RefreshDotes so that it takes its empty branch and blanks every dot. The forget link is
     * shown only if a saved PIN remains.
     */
    public void re_set_all() {
        dote_value = 0;
        password = "";
        re_password = PreferenceManager.getDefaultSharedPreferences(Set_PIN_LockScreenActivity.this).getString("screen_lock_password", "");
        RefreshDotes();
        txt_text_lbl.setText("Type your PIN");

        if (re_password.equals("")) {
            txt_forget.setVisibility(View.GONE);
        } else {
            txt_forget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the first dote_value dots with pin_bg_fill and leaves the rest as pin_bg, showing the
     * erase key whenever one to four digits are in. For any other count it changes views only when
     * password is empty: it then empties every dot and hides erase with INVISIBLE, which keeps the
     * key's layout space so the pad does not shift.
     */
    public void RefreshDotes() {
        if (dote_value == 1) {

            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));

        } else if (dote_value == 2) {

            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));

        } else if (dote_value == 3) {

            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));

        } else if (dote_value == 4) {

            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));

        } else {
            if (password.equals("")) {

                btn_erase.setVisibility(View.INVISIBLE);
                view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg));
                view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg));
                view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg));
                view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));

            }
        }
    }

    @Override
    protected void onResume() {
        // Sets the application-wide lockScreenShow flag while this screen is in the foreground.
        // onPause clears it, so the two calls bracket the time the screen is visible.
        super.onResume();
        ((New_iLauncher_App) getApplication()).lockScreenShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((New_iLauncher_App) getApplication()).lockScreenShow = false;
    }

    /**
     * The empty body means back presses do not close this screen. Within this class it closes only
     * through finish after a matching PIN.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being displayed.
        return false;
    }
}
