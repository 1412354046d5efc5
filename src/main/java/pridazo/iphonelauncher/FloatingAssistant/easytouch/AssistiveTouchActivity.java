/*
 * Hosts the on/off switch and customisation entries for the floating assistive-touch button. The
 * enabled flag lives in the "Assistive" preferences under "enable_assist". initview reads it to
 * set the switch and the visibility of remail_lay, and the switch listener writes it back while
 * starting or stopping EasyTouchService. The colour and icon entries store a choice on the
 * application object and then resend the start action. The settings entry opens a small dialog
 * that leads to PanelSettingActivity or DisplaySettingActivity through the interstitial helper.
 */
package pridazo.iphonelauncher.FloatingAssistant.easytouch;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Admob.Admob_Interstitial;
import pridazo.iphonelauncher.Admob.Native_Ads;
import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.FloatingAssistant.datamodel.DialogSelectListener;
import pridazo.iphonelauncher.FloatingAssistant.dialog.BackgoundSelectDialog;
import pridazo.iphonelauncher.FloatingAssistant.dialog.IconSelectDialog;
import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;
import pridazo.iphonelauncher.R;

public class AssistiveTouchActivity extends AppCompatActivity {

    /**
     * Application object that the colour and icon callbacks write their choices to; set in
     * initview, so it is null until onCreate has run.
     */
    public New_iLauncher_App mApp;
    Switch switch_assistive;
    LinearLayout cng_color, cng_icon, cng_setting;
    LinearLayout remail_lay;
    BackgoundSelectDialog backgoundSelectDialog;
    IconSelectDialog iconSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistive);

        // The banner is requested before initview, so the ad view is filled independently of the
        // switch state.
        new Native_Ads(AssistiveTouchActivity.this).Large_Banner(findViewById(R.id.larger_banner));
        initview();

    }

    private void initview() {
        // The cast requires the manifest's application class to be New_iLauncher_App; any other
        // class throws ClassCastException here.
        mApp = (New_iLauncher_App) this.getApplicationContext();
        mApp.setLaunchTime();
        switch_assistive = findViewById(R.id.switch_assistive);
        cng_color = findViewById(R.id.cng_color);
        cng_icon = findViewById(R.id.cng_icon);
        cng_setting = findViewById(R.id.cng_setting);
        remail_lay = findViewById(R.id.remail_lay);

        // Defaults to false, so with no stored flag the switch starts off and the option rows are
        // hidden.
        boolean enabled = getSharedPreferences("Assistive", MODE_PRIVATE).getBoolean("enable_assist", false);
        // setChecked runs before the listener below is attached, so restoring the saved state here
        // neither starts nor stops the service.
        if (!enabled) {
            switch_assistive.setChecked(false);
            remail_lay.setVisibility(View.GONE);

        } else {
            switch_assistive.setChecked(true);
            remail_lay.setVisibility(View.VISIBLE);
        }


        // One editor serves both switch branches; each branch applies right after its put, so the
        // flag is persisted on every toggle.
        SharedPreferences.Editor edit = getSharedPreferences("Assistive", MODE_PRIVATE).edit();
        switch_assistive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("isChecked", ""+isChecked);
                if (!isChecked) {
                    // Off path: stop the service, persist false, then hide the option rows with
                    // the top animation.
                    stopService();
                    edit.putBoolean("enable_assist", false);
                    edit.apply();
                    Animation slideanime = AnimationUtils.loadAnimation(AssistiveTouchActivity.this.getApplicationContext(),
                            R.anim.top);
                    remail_lay.setAnimation(slideanime);
                    remail_lay.setVisibility(View.GONE);
                } else {
                    // On path: start the service, persist true, then show the rows with the
                    // bottom_orignal animation.
                    startService();
                    edit.putBoolean("enable_assist", true);
                    edit.apply();
                    remail_lay.setVisibility(View.VISIBLE);
                    Animation slideanime = AnimationUtils.loadAnimation(AssistiveTouchActivity.this.getApplicationContext(),
                            R.anim.bottom_orignal);
                    remail_lay.setAnimation(slideanime);

                }
            }
        });
        edit.apply();


        cng_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every click, and its selection callback is attached
                // right after construction.
                backgoundSelectDialog = new BackgoundSelectDialog(AssistiveTouchActivity.this, android.R.style.Theme_Holo_Dialog_NoActionBar);
                backgoundSelectDialog.setDialogSelectListener(new DialogSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // position indexes the array from getColorList, so it must be below that
                        // array's length; for example position 2 stores getColorList()[2].
                        mApp.setDisplayBackground(mApp.getColorList()[position]);
                        // Sends the start action again once the new background is stored.
                        startService();
                    }
                });


            }
        });

        cng_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconSelectDialog = new IconSelectDialog(AssistiveTouchActivity.this, android.R.style.Theme_Holo_Dialog_NoActionBar);
                iconSelectDialog.setDialogSelectListener(new DialogSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // Unlike the colour entry, the raw position itself is stored as the theme
                        // rather than a looked-up value.
                        mApp.setDisplayTheme(position);
                        startService();

                    }
                });
            }
        });


        cng_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(AssistiveTouchActivity.this);
                dialog.setContentView(R.layout.dialog_setting);
                // Transparent window background leaves only the layout's own drawing visible;
                // cancelable lets the back key close the dialog.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);

                LinearLayout ll_panel = dialog.findViewById(R.id.ic_pannel);
                LinearLayout ll_disp=dialog.findViewById(R.id.ic_display);

                dialog.show();


                ll_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(AssistiveTouchActivity.this,PanelSettingActivity.class);
                        // The panel settings screen is opened through Admob_Interstitial's
                        // Show_With_Intent instead of a direct startActivity.
                        new Admob_Interstitial(AssistiveTouchActivity.this).Show_With_Intent(intent,false);

                    }
                });
                ll_disp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(AssistiveTouchActivity.this,DisplaySettingActivity.class);
                        new Admob_Interstitial(AssistiveTouchActivity.this).Show_With_Intent(intent,false);

                    }
                });
            }
        });
    }

    /**
     * Used both to turn the assistant on and to push changed settings; it sends ACTION_START on
     * every call.
     */
    public void startService() {
        Intent startIntent = new Intent(this, EasyTouchService.class);
        startIntent.setAction(EasyTouchService.ACTION_START);
        startService(startIntent);
    }

    /**
     * Stops EasyTouchService by its component; the intent carries its own stop action string.
     */
    public void stopService() {
        Intent stopIntent = new Intent(this, EasyTouchService.class);
        stopIntent.setAction("com.truiton.foregroundservice.action.stopforeground");
        stopService(stopIntent);
    }

}
