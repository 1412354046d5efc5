/*
 * Runs the screen where a four-digit app-lock PIN is set or confirmed. Keypad taps append digits
 * to password, dote_value counts them, and RefreshDotes paints the four indicator dots from that
 * count. The first Done stores the entry in re_password and asks for it again. The second Done
 * compares the two: a match saves the PIN under "app_lock_password" in default shared preferences
 * and moves on to SelectApp_For_AppLock, while a mismatch vibrates, shakes the dots and starts
 * over. Because re_password is first loaded from preferences, an already saved PIN puts the screen
 * straight into compare mode.
 */
package pridazo.iphonelauncher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Admob.Admob_Interstitial;

public class SetAppLock_Activity extends AppCompatActivity {

    /**
     * Container of the four dots; it is the view that shakes when a PIN does not match.
     */
    LinearLayout lay_dotes;
    View view_dote1, view_dote2, view_dote3, view_dote4;

    TextView txt_reset, txt_done, txt_forget, txt_text_lbl;
    RelativeLayout btn_0, btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9, btn_erase;

    /**
     * Count of digits typed so far, kept equal to password.length() by the keypad and erase
     * handlers; it stays within 0..4.
     */
    int dote_value = 0;
    String password = "";
    /**
     * Holds either the saved PIN read from preferences or a first entry waiting for confirmation;
     * empty means the next Done takes a first entry.
     */
    String re_password = "";
    String saved_password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_app_lock);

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


        // With dote_value 0 and an empty password this lands in the last branch of RefreshDotes:
        // every dot is hollow and erase is hidden.
        RefreshDotes();

        // Reading the stored PIN here decides the mode: if one is saved, the first Done compares
        // against it instead of asking for the PIN twice.
        re_password = PreferenceManager.getDefaultSharedPreferences(SetAppLock_Activity.this).getString("app_lock_password", "");
        // The forget option is offered only while a PIN is stored.
        if (re_password.equals("")) {
            txt_forget.setVisibility(View.GONE);
        } else {
            txt_forget.setVisibility(View.VISIBLE);
        }

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a digit only while fewer than four are typed, so password never goes past
                // four characters; e.g. after "1234", dote_value is 4 and a fifth tap only shows
                // the toast.
                if (dote_value <= 3) {
                    password = password + "1";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "2";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "3";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "4";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "5";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "6";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "7";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "8";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "9";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dote_value <= 3) {
                    password = password + "0";
                    dote_value++;
                    RefreshDotes();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Erase is visible only when RefreshDotes found 1 to 4 digits, so the string has a
                // character to drop.
                Log.e("---vvh---", "password length : " + password.length());
                // Drops the last digit and decrements the counter with it so the two stay in step;
                // e.g. "123" with count 3 becomes "12" with count 2.
                password = password.substring(0, password.length() - 1);
                dote_value--;
                // Going down to zero digits reaches the empty-password branch of RefreshDotes,
                // which hides erase again.
                RefreshDotes();

                Log.e("---vvh---", "password length : " + password.length());
                Log.e("---vvh---", "dote_value : " + dote_value);
            }
        });


        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done acts only on exactly four digits; with fewer, the tap is only logged.
                if (dote_value == 4) {
                    // No saved PIN and no first entry yet: this entry becomes the one to confirm,
                    // and the keypad state is cleared for the second pass.
                    if (re_password.equals("")) {
                        re_password = password;
                        dote_value = 0;
                        password = "";
                        RefreshDotes();
                        txt_text_lbl.setText("Re-Enter Your PIN");
                    } else {
                        // Compares against either the first entry or the saved PIN, whichever
                        // re_password holds.
                        if (password.equals(re_password)) {
                            Toast.makeText(SetAppLock_Activity.this, "Your PIN Match", Toast.LENGTH_LONG).show();
                            // Appending "" gives the same string; the confirmed four digits become
                            // the stored PIN.
                            PreferenceManager.getDefaultSharedPreferences(SetAppLock_Activity.this).edit().putString("app_lock_password", password + "").apply();


                            // The intent for the app-selection screen is passed to
                            // Admob_Interstitial.Show_With_Intent rather than started here.
                            Admob_Interstitial admob_interstitial = new Admob_Interstitial(SetAppLock_Activity.this);
                            Intent intent = new Intent(SetAppLock_Activity.this, SelectApp_For_AppLock.class);
                            admob_interstitial.Show_With_Intent(intent, true);


                        } else {
                            // Vibrates for 500 ms as mismatch feedback: API 26 and up use a
                            // one-shot VibrationEffect, older versions use the plain duration
                            // overload.
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            // Vibrate for 500 milliseconds
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(500);
                            }

                            lay_dotes.startAnimation(AnimationUtils.loadAnimation(SetAppLock_Activity.this, R.anim.shake));
                            Toast.makeText(SetAppLock_Activity.this, "Your PIN Doesn't Match", Toast.LENGTH_LONG).show();

                            // re_set_all reloads re_password from preferences, so in a fresh setup
                            // the unconfirmed first entry is discarded and the user starts from
                            // the first entry again.
                            re_set_all();
                        }
                    }
                    Log.e("---vvh---", "Done Re_Password charecter count : " + re_password.length());
                    Log.e("---vvh---", "Done Password charecter count : " + password.length());
                } else {
                    Log.e("---vvh---", "onClick password charecter count : " + password.length());
                }
            }
        });

        txt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the typed digits and any unconfirmed first entry, keeping only what is
                // stored in preferences.
                re_set_all();
            }
        });

        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "forget" shows only while a PIN is saved, and then re_password holds it. The
                // stored PIN is cleared only when the digits typed so far are that PIN; then
                // re_set_all() reads back the empty value, hides "forget" and expects a new first
                // entry.
                if (password.equals(re_password)) {
                    PreferenceManager.getDefaultSharedPreferences(SetAppLock_Activity.this).edit().putString("app_lock_password", "").apply();
                } else {
                    Toast.makeText(SetAppLock_Activity.this, "Your PIN Doesn't Match", Toast.LENGTH_LONG).show();
                }
                re_set_all();
            }
        });
    }

    /**
     * Returns the screen to its starting state: clears the typed digits, rereads the stored PIN
     * into re_password so the mode matches preferences, resets the prompt text and shows forget
     * only when a PIN is stored.
     */
    public void re_set_all() {
        dote_value = 0;
        password = "";
        re_password = PreferenceManager.getDefaultSharedPreferences(SetAppLock_Activity.this).getString("app_lock_password", "");

        RefreshDotes();
        txt_text_lbl.setText("Type your PIN");

        if (re_password.equals("")) {
            txt_forget.setVisibility(View.GONE);
        } else {
            txt_forget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paints the dots from dote_value: values 1 to 4 fill that many dots from the left and show
     * erase. The last branch runs only when the count is outside 1..4 and password is empty, e.g.
     * 0 and ""; any other state leaves the views as they were.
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
        } else if (password.equals("")) {
            btn_erase.setVisibility(View.INVISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
