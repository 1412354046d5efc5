/*
 * Lets the user switch two swipe gestures on or off, each stored as a boolean in its own private
 * preferences file, "control" and "search". Both flags default to true, so the boxes start ticked
 * until the user unticks them, and each change is saved at once through apply().
 */
package pridazo.iphonelauncher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Admob.Native_Ads;

public class SwipeActionActivity extends AppCompatActivity {
    ImageView btn_back;
    CheckBox cb_control_center, cb_search_and_news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_action);

        new Native_Ads(SwipeActionActivity.this).Large_Banner(findViewById(R.id.larger_banner));

        btn_back = findViewById(R.id.btn_back);

        cb_control_center = findViewById(R.id.cb_control_center);
        cb_search_and_news = findViewById(R.id.cb_search_and_news);

        // Same as setChecked(getCb_control_center()); both saved states are applied before the
        // listeners below are attached, so restoring them writes nothing back.
        if (getCb_control_center()) {
            cb_control_center.setChecked(true);
        } else {
            cb_control_center.setChecked(false);
        }

        if(getCb_search_and_news()) {
            cb_search_and_news.setChecked(true);
        }else {
            cb_search_and_news.setChecked(false);
        }

        cb_control_center.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setCb_control_center(isChecked);
            }
        });

        cb_search_and_news.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setCb_search_and_news(isChecked);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onBackPressed, so it acts like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Each setter opens its preferences file anew; apply() updates memory at once and writes to
     * disk in the background.
     */
    private void setCb_control_center(boolean isChecked) {
        SharedPreferences pref = getSharedPreferences("control",
                MODE_PRIVATE);
        SharedPreferences.Editor edt = pref.edit();
        edt.putBoolean("control_center_selected_is", isChecked);
        edt.apply();
    }

    /**
     * A key never saved reads as true, so the gesture counts as enabled until the user turns it
     * off.
     */
    private boolean getCb_control_center() {
        SharedPreferences pref = getSharedPreferences("control",
                MODE_PRIVATE);
        return pref.getBoolean("control_center_selected_is", true);
    }

    private void setCb_search_and_news(boolean isChecked) {
        SharedPreferences pref = getSharedPreferences("search",
                MODE_PRIVATE);
        SharedPreferences.Editor edt = pref.edit();
        edt.putBoolean("search_and_news_selected_is", isChecked);
        edt.apply();
    }

    private boolean getCb_search_and_news() {
        SharedPreferences pref = getSharedPreferences("search",
                MODE_PRIVATE);
        return pref.getBoolean("search_and_news_selected_is", true);
    }


}
