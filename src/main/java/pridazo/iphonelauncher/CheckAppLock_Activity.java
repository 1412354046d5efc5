/*
 * Asks for a four-digit PIN on a ten-button keypad, shows progress as four dots, and checks it
 * against the PIN stored under "app_lock_password" in the default shared preferences. When no PIN
 * is stored, the first entry is held in re_password and a second entry must match it before it is
 * saved. On a match, if a package name came in the "intent_packagename" extra, that package is
 * launched and this screen closes. password and dote_value change together in the digit, erase,
 * done and reset handlers, and RefreshDotes repaints the dots from them after each change.
 */
package pridazo.iphonelauncher;

import android.content.Context;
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

public class CheckAppLock_Activity extends AppCompatActivity{

    LinearLayout lay_dotes;
    TextView  txt_text_lbl , txt_reset , txt_done ;
    View view_dote1 , view_dote2 , view_dote3 , view_dote4 ;
    RelativeLayout btn_0 ,btn_1 , btn_2 , btn_3 , btn_4 , btn_5 , btn_6 , btn_7 , btn_8 , btn_9 , btn_erase;
    /**
     * Count of digits typed, from 0 to 4; the digit and erase handlers keep it equal to
     * password.length().
     */
    int dote_value=0;
    /**
     * re_password holds the stored PIN, or the first entry during set-up; the empty string means
     * no PIN has been stored yet.
     */
    String re_password="" , password="";
    /**
     * Package to open after a correct PIN; null when the screen was started without extras.
     */
    String pkg_nm ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chack_app_lock);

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

        // With dote_value 0 and password "", RefreshDotes takes its last branch: all dots empty
        // and the erase button hidden.
        RefreshDotes();

        // A fresh start reads the launching intent, while a recreated screen reads the saved
        // state, so the target package survives recreation.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                pkg_nm= null;
            } else {
                pkg_nm= extras.getString("intent_packagename");
            }
        } else {
            pkg_nm= (String) savedInstanceState.getSerializable("intent_packagename");
        }


        // The empty default is what puts the done handler into set-up mode when no PIN exists.
        re_password = PreferenceManager.getDefaultSharedPreferences(this).getString("app_lock_password", "");

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Input is accepted only while 0 to 3 digits are typed, so the fourth press brings
                // the count to 4; for example "123" with count 3 becomes "1231" with count 4, and
                // a fifth press only shows the toast.
                if(dote_value<=3) {
                    password = password + "1";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Same append-and-count step as the 1 button with its own digit; all ten digit buttons
        // follow it.
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "2";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "3";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "4";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "5";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "6";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "7";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "8";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "9";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dote_value<=3) {
                    password = password + "0";
                    dote_value++;
                    RefreshDotes();
                }else
                {
                    Toast.makeText(CheckAppLock_Activity.this, "You are set PIN only 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("---vvh---", "password length : "+password.length() );

                // Drops the last digit and lowers the count, e.g. "12" with count 2 becomes "1"
                // with count 1. RefreshDotes hides this button once no digits remain, and a hidden
                // view takes no clicks.
                password = password.substring(0, password.length() - 1);
                dote_value= dote_value -1;

                RefreshDotes();

                Log.e("---vvh---", "password length : "+password.length() );
                Log.e("---vvh---", "dote_value : "+dote_value );

            }
        });

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is checked until all four digits are typed; a shorter entry only logs
                // its length.
                if(dote_value==4) {
                    // Set-up path: the first entry is kept only in memory, the counters are
                    // cleared and the label asks for the PIN again; nothing is stored until a
                    // second entry matches.
                    if(re_password.equals("")) {
                        re_password = password;
                        dote_value = 0;
                        password = "";
                        RefreshDotes();
                        txt_text_lbl.setText("Re-Enter Your PIN");
                    }else
                    {
                        // Covers both the set-up confirmation and the normal check; when a PIN
                        // already existed, saving writes the same value back.
                        if(password.equals(re_password)) {
                            Toast.makeText(CheckAppLock_Activity.this, "Your PIN Match", Toast.LENGTH_LONG).show();
                            PreferenceManager.getDefaultSharedPreferences(CheckAppLock_Activity.this).edit().putString("app_lock_password", "" + password).apply();
                            // Without a target package the screen stays open after a match, with
                            // all four dots still filled.
                            if (pkg_nm!=null) {
                                startActivity(getPackageManager().getLaunchIntentForPackage(pkg_nm));
                                finish();
                            }

                        }else
                        {
                            // Mismatch feedback: a 500 ms vibration, using VibrationEffect on API
                            // 26 and later and the older duration-only call below that.
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(500);
                            }

                            lay_dotes.startAnimation(AnimationUtils.loadAnimation(CheckAppLock_Activity.this,R.anim.shake));
                            Toast.makeText(CheckAppLock_Activity.this, "Your PIN Doesn't Match", Toast.LENGTH_LONG).show();
                            // re_set_all reloads re_password from preferences, so in set-up mode a
                            // mismatch discards the first entry; e.g. first "1234", then "1243",
                            // reloads "" and the next entry counts as a new first entry.
                            re_set_all();

                        }
                    }
                    Log.e("---vvh---" , "Done Re_Password charecter count is : "+ re_password.length());
                    Log.e("---vvh---" , "Done Password charecter count is : "+ password.length());
                }else
                {
                    Log.e("---vvh---" , "onClick password charecter count is : "+ password.length());
                }

            }
        });

        txt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              re_set_all();
            }
        });
    }


    // onCreate reads the package back from here when the screen is recreated.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Serializable under the same key onCreate reads, which casts it back to
        // String.
        outState.putSerializable("intent_packagename", pkg_nm);
    }

    /**
     * Clears the typed digits, reloads the stored PIN and restores the prompt label; used by the
     * reset button and after a mismatch.
     */
    public void re_set_all()
    {
        dote_value=0;
        password="";
        re_password = PreferenceManager.getDefaultSharedPreferences(this).getString("app_lock_password", "");
        RefreshDotes();
        txt_text_lbl.setText("Type your PIN");
    }



    /**
     * Fills the first dote_value dots and leaves the rest empty; the erase button shows for counts
     * 1 to 4. The zero case is reached only through the password check, and any other combination
     * leaves the dots unchanged.
     */
    public void RefreshDotes()
    {
        if(dote_value==1) {
            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));
        }else if(dote_value==2) {
            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));
        }else if(dote_value==3) {
            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));
        }else if(dote_value==4) {
            btn_erase.setVisibility(View.VISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg_fill));
        }else if(password.equals("")) {
            btn_erase.setVisibility(View.INVISIBLE);
            view_dote1.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote2.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote3.setBackground(getResources().getDrawable(R.drawable.pin_bg));
            view_dote4.setBackground(getResources().getDrawable(R.drawable.pin_bg));
        }


    }

}
