/*
 * Lets the user pick one of fifteen icon size steps, highlighting the chosen button and turning
 * the step into an icon size. The step (default 8) and the size (default 120) live in two separate
 * preference files; onCreate loads both and highlights the button for the stored step. A tap
 * stores the step at once and updates finalIconSize, while the size itself is written only in
 * onBackPressed, which the on-screen back button also calls. DeselectedSize always runs before
 * selectedText, so at most one button shows as selected.
 */
package pridazo.iphonelauncher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Admob.Native_Ads;

public class IconSizeSetting extends AppCompatActivity {


    ImageView btn_back;
    TextView txt_size_1, txt_size_2, txt_size_3, txt_size_4, txt_size_5;
    TextView txt_size_6, txt_size_7, txt_size_8, txt_size_9, txt_size_10;

    TextView txt_size_11, txt_size_12, txt_size_13, txt_size_14, txt_size_15;
    /**
     * The selected step, 1 to 15 when set through the buttons; onCreate reads it from storage.
     */
    int iconSizeStep;
    /**
     * This is the size for step 8. onCreate replaces it with the stored size, so leaving without
     * tapping keeps that size.
     */
    int finalIconSize = 120;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_size_setting);

        Native_Ads native_ads = new Native_Ads(this);
        native_ads.Large_Banner(findViewById(R.id.larger_banner));

        btn_back = findViewById(R.id.btn_back);

        txt_size_1 = findViewById(R.id.txt_size_1);
        txt_size_2 = findViewById(R.id.txt_size_2);
        txt_size_3 = findViewById(R.id.txt_size_3);
        txt_size_4 = findViewById(R.id.txt_size_4);
        txt_size_5 = findViewById(R.id.txt_size_5);

        txt_size_6 = findViewById(R.id.txt_size_6);
        txt_size_7 = findViewById(R.id.txt_size_7);
        txt_size_8 = findViewById(R.id.txt_size_8);
        txt_size_9 = findViewById(R.id.txt_size_9);
        txt_size_10 = findViewById(R.id.txt_size_10);
        txt_size_11 = findViewById(R.id.txt_size_11);
        txt_size_12 = findViewById(R.id.txt_size_12);
        txt_size_13 = findViewById(R.id.txt_size_13);
        txt_size_14 = findViewById(R.id.txt_size_14);
        txt_size_15 = findViewById(R.id.txt_size_15);

        // Both values are read before any highlighting so the screen opens on the saved choice.
        iconSizeStep = getIconSizeTextis();
        finalIconSize = getIconSizeis();

        // Clears all fifteen buttons first; the chain below then highlights one.
        DeselectedSize();

        // A stored step outside 1 to 15 matches no branch and leaves every button unhighlighted.
        if (iconSizeStep == 1) {
            selectedText(txt_size_1);
        }
        else if (iconSizeStep == 2) {
            selectedText(txt_size_2);
        }
        else if (iconSizeStep == 3) {
            selectedText(txt_size_3);
        }
        else if (iconSizeStep == 4) {
            selectedText(txt_size_4);
        }
        else if (iconSizeStep == 5) {
            selectedText(txt_size_5);
        }
        else if (iconSizeStep == 6) {
            selectedText(txt_size_6);
        }
        else if (iconSizeStep == 7) {
            selectedText(txt_size_7);
        }
        else if (iconSizeStep == 8) {
            selectedText(txt_size_8);
        }
        else if (iconSizeStep == 9) {
            selectedText(txt_size_9);
        }
        else if (iconSizeStep == 10) {
            selectedText(txt_size_10);
        }
        else if (iconSizeStep == 11) {
            selectedText(txt_size_11);
        }
        else if (iconSizeStep == 12) {
            selectedText(txt_size_12);
        }
        else if (iconSizeStep == 13) {
            selectedText(txt_size_13);
        }
        else if (iconSizeStep == 14) {
            selectedText(txt_size_14);
        }
        else if (iconSizeStep == 15) {
            selectedText(txt_size_15);
        }

        // Each of the fifteen listeners repeats the same three steps with its own number: clear
        // all, highlight this button, then call setIconSize with the step.
        txt_size_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_1);
                setIconSize(1);
            }
        });

        txt_size_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_2);
                setIconSize(2);
            }
        });

        txt_size_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_3);
                setIconSize(3);
            }
        });

        txt_size_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_4);
                setIconSize(4);
            }
        });

        txt_size_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_5);
                setIconSize(5);
            }
        });

        txt_size_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_6);
                setIconSize(6);
            }
        });

        txt_size_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_7);
                setIconSize(7);
            }
        });

        txt_size_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_8);
                setIconSize(8);
            }
        });

        txt_size_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_9);
                setIconSize(9);
            }
        });

        txt_size_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_10);
                setIconSize(10);
            }
        });

        txt_size_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_11);
                setIconSize(11);
            }
        });

        txt_size_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_12);
                setIconSize(12);
            }
        });

        txt_size_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_13);
                setIconSize(13);
            }
        });

        txt_size_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_14);
                setIconSize(14);
            }
        });

        txt_size_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeselectedSize();
                selectedText(txt_size_15);
                setIconSize(15);
            }
        });


        // Goes through onBackPressed so the chosen size is stored before the activity closes.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Stores the step, then counts from step 8 toward the requested step, moving the size by 4 for
     * each step crossed; the result goes to finalIconSize and is shown in a toast but not yet
     * stored.
     */
    public void setIconSize(int size) {

        storeIconSizeTextis(size);

        // size step 8 maps to 120; every step away from it changes the icon size by 4
        int iconSize = 120;
        int i = 8;
        // Step 1 gives 92, the smallest size the buttons can reach.
        if (size < 8) {
            // For step 5 the loop runs for i = 8, 7 and 6 and stops at 5, three passes, giving 120
            // - 12 = 108.
            while (size < i) {
                iconSize = iconSize - 4;
                i--;
            }
        }

        else if (size > 8) {
            // Step 15 gives 148, the largest size the buttons can reach.
            while (size > i) {
                // For step 10 the loop runs twice, for i = 8 and 9, giving 120 + 8 = 128.
                iconSize = iconSize + 4;
                i++;
            }
        }
        else {
            finalIconSize = 120;
        }
        // Only the field changes here; the stored size is updated when onBackPressed runs.
        finalIconSize = iconSize;
        Toast.makeText(this, "Icon Size : " + finalIconSize, Toast.LENGTH_LONG).show();
    }

    /**
     * Highlights one button with the selected background and black text; it does not clear the
     * others, so callers run DeselectedSize first.
     */
    public void selectedText(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
        textView.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * Resets all fifteen buttons to the normal background and white text.
     */
    public void DeselectedSize() {
        txt_size_1.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_1.setTextColor(getResources().getColor(R.color.white));

        txt_size_2.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_2.setTextColor(getResources().getColor(R.color.white));

        txt_size_3.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_3.setTextColor(getResources().getColor(R.color.white));

        txt_size_4.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_4.setTextColor(getResources().getColor(R.color.white));

        txt_size_5.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_5.setTextColor(getResources().getColor(R.color.white));

        txt_size_6.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_6.setTextColor(getResources().getColor(R.color.white));

        txt_size_7.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_7.setTextColor(getResources().getColor(R.color.white));

        txt_size_8.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_8.setTextColor(getResources().getColor(R.color.white));

        txt_size_9.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_9.setTextColor(getResources().getColor(R.color.white));

        txt_size_10.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_10.setTextColor(getResources().getColor(R.color.white));

        txt_size_11.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_11.setTextColor(getResources().getColor(R.color.white));

        txt_size_12.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_12.setTextColor(getResources().getColor(R.color.white));

        txt_size_13.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_13.setTextColor(getResources().getColor(R.color.white));

        txt_size_14.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_14.setTextColor(getResources().getColor(R.color.white));

        txt_size_15.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_size_15.setTextColor(getResources().getColor(R.color.white));

    }


    @Override
    public void onBackPressed() {
        // The only place the size is written; storeIconSizeis uses apply, so the disk write is
        // queued and finish does not wait for it.
        storeIconSizeis(finalIconSize);
        finish();
    }


    /**
     * The size goes to the file "icon_size_is" under the key "show_icon_size_is".
     */
    public void storeIconSizeis(int val){
        SharedPreferences sharedPreferences = getSharedPreferences("icon_size_is", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("show_icon_size_is", val);
        editor.apply();
    }

    public int getIconSizeis(){

        SharedPreferences sharedPreferences = getSharedPreferences("icon_size_is", MODE_PRIVATE);
        // 120 when nothing is stored, the same value that step 8 produces.
        int selected = sharedPreferences.getInt("show_icon_size_is", 120);

        return selected;
    }

    /**
     * The step is kept in its own file, "icon_text_is", separate from the size.
     */
    public void storeIconSizeTextis(int val){
        SharedPreferences sharedPreferences = getSharedPreferences("icon_text_is", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("show_icon_text_is", val);
        editor.apply();
    }

    public int getIconSizeTextis(){

        SharedPreferences sharedPreferences = getSharedPreferences("icon_text_is", MODE_PRIVATE);
        // The default step is 8, matching the default size of 120, so a fresh install highlights
        // the middle button.
        int selected = sharedPreferences.getInt("show_icon_text_is", 8);

        return selected;

    }

}
