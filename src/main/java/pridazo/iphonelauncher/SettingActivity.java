/*
 * Builds the launcher's settings menu. onCreate marks the settings as changed, loads a banner,
 * looks up each menu row and gives it a click handler. Most rows open another screen of the app by
 * handing an Intent to Admob_Interstitial.Show_With_Intent. The others start system settings, a
 * store page, a link or a share chooser directly. The assistive row is gated by
 * checkDrawOverlayPermission; when that permission is missing, the flow resumes in
 * onActivityResult under request code 12 after the user returns from the system permission page.
 */
package pridazo.iphonelauncher;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Admob.Admob_Interstitial;
import pridazo.iphonelauncher.Admob.Native_Ads;
import pridazo.iphonelauncher.FloatingAssistant.easytouch.AssistiveTouchActivity;
import pridazo.iphonelauncher.LockScreen.ScreenLock_MainActivity;

import java.util.Objects;

public class SettingActivity extends AppCompatActivity {

    /**
     * Clickable rows of the settings menu, one per option, each bound to its view id in onCreate
     * before any listener is attached.
     */
    LinearLayout lay_wallpaper,lay_applock,lay_hideapps,lay_lockscreen,lay_assistive,lay_turn_off_system,lay_set_as_default_launcher,lay_privacy_policy,lay_rate_feedback,lay_more_app,lay_share_app,lay_icon_size,lay_desktop,lay_swipe_action;
    /**
     * Mirrors the notch_selected_is flag kept in the "notch" preferences file.
     */
    CheckBox cb_notch;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The ad container is forced visible before Native_Ads.Large_Banner is given it to fill.
        LinearLayout linearLayout=findViewById(R.id.lin_ad);
        linearLayout.setVisibility(View.VISIBLE);
        Native_Ads native_ads = new Native_Ads(SettingActivity.this);
        native_ads.Large_Banner(linearLayout);
        // Runs on every creation of this screen, before any view lookup, so the setting_change
        // flag is set even if the user changes nothing.
        setSettingChange();


        lay_wallpaper = findViewById(R.id.lay_wallpaper);
        lay_applock = findViewById(R.id.lay_applock);
        lay_hideapps = findViewById(R.id.lay_hideapps);
        lay_lockscreen = findViewById(R.id.lay_lockscreen);
        lay_privacy_policy = findViewById(R.id.lay_privacy_policy);
        lay_rate_feedback = findViewById(R.id.lay_rate_feedback);
        lay_more_app = findViewById(R.id.lay_more_app);
        lay_share_app = findViewById(R.id.lay_share_app);
        lay_turn_off_system = findViewById(R.id.lay_turn_off_system);
        lay_swipe_action = findViewById(R.id.lay_swipe_action);
        lay_set_as_default_launcher = findViewById(R.id.lay_set_as_default_launcher);
        lay_desktop = findViewById(R.id.lay_desktop);
        lay_icon_size = findViewById(R.id.lay_icon_size);
        lay_assistive = findViewById(R.id.lay_assistive);
        cb_notch = findViewById(R.id.cb_notch);

        lay_assistive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission missing this gets false after an explanation dialog is
                // shown, so nothing starts here; AssistiveTouchActivity is instead opened from
                // onActivityResult once the user grants it.
                if (checkDrawOverlayPermission()){
                    Intent intent = new Intent(SettingActivity.this, AssistiveTouchActivity.class);
                    new Admob_Interstitial(SettingActivity.this).Show_With_Intent(intent, false);
                }
            }
        });



        // App screens go through Show_With_Intent with false instead of startActivity; the
        // applock, hide apps, lock screen, swipe, desktop, icon size and assistive rows follow the
        // same pattern.
        lay_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(new Intent(SettingActivity.this,SetWallpepar_Activity.class),false);
            }
        });

        lay_applock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(new Intent(SettingActivity.this,SetAppLock_Activity.class),false);
            }
        });

        lay_hideapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(new Intent(SettingActivity.this,Hide_Unhide_Activity.class),false);
            }
        });

        lay_lockscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ScreenLock_MainActivity.class);
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(intent, false);
            }
        });

        lay_turn_off_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                // startActivity throws ActivityNotFoundException when no app handles the intent,
                // so on a device without a security settings screen this row does nothing instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        lay_set_as_default_launcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                // setAction replaces the action passed to the constructor, so the intent opens the
                // system details page of this app; Uri.fromParts builds package:<this package
                // name>.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });

        lay_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(New_iLauncher_Glob.privacy_link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        lay_swipe_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, SwipeActionActivity.class);
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(intent, false);
            }
        });


        lay_rate_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + SettingActivity.this.getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        lay_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from startActivity, such as no app able to view acc_link, is
                // caught and only logged, leaving the screen as it is.
                try {
                    SettingActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(New_iLauncher_Glob.acc_link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lay_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + New_iLauncher_Glob.sharestring);
                    // The body is sharestring followed directly by app_link with no separator, so
                    // any spacing between them must already be in sharestring.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, New_iLauncher_Glob.sharestring + New_iLauncher_Glob.app_link);
                    SettingActivity.this.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lay_desktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,DesktopSettings.class);
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(intent,false);
            }
        });

        lay_icon_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,IconSizeSetting.class);
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(intent,false);
            }
        });

        // The saved state is applied before the listener is attached, so restoring it does not
        // write the preference back.
        cb_notch.setChecked(getCb_Notch());
        cb_notch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCb_Notch(isChecked);
            }
        });

    }

    /**
     * Returns true below Android 6.0 (API 23), where Settings.canDrawOverlays does not exist, or
     * when the permission is already granted. Otherwise it shows the explanation dialog and
     * returns false at once without waiting for the user.
     */
    public boolean checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        else if (!Settings.canDrawOverlays(SettingActivity.this)) {

            final Dialog dialog = new Dialog(SettingActivity.this);
            dialog.setContentView(R.layout.writesettingpermission_dialog);

            TextView txt = dialog.findViewById(R.id.txt);
            txt.setText("For use this app you have to allow this Permit Drawing Over other apps Permission.");

            Window window = dialog.getWindow();
            Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Closing the dialog by back or outside touch only dismisses it; the caller already
            // got false, so the assistive screen stays closed on that path.
            dialog.setCancelable(true);
            Button btnno = dialog.findViewById(R.id.btnno);
            dialog.show();

            // The button dismisses the dialog and opens the overlay permission page for this
            // package; the user's return arrives in onActivityResult under request code 12.
            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    /** if not construct intent to request permission */
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    /** request permission via start activity for result */
                    startActivityForResult(intent, 12);

                }
            });
            return false;

        } else {
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 12 matches the overlay request above. resultCode is ignored because the permission
        // is read again with canDrawOverlays, so the assistive screen opens only if it was really
        // granted. The request is only ever made on API 23 or later, so no version check is needed
        // here.
        if (requestCode == 12) {
            if (Settings.canDrawOverlays(SettingActivity.this)) {
                Intent newintent = new Intent(SettingActivity.this, AssistiveTouchActivity.class);
                new Admob_Interstitial(SettingActivity.this).Show_With_Intent(newintent, false);
            }

        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private void setCb_Notch(boolean isChecked) {
        SharedPreferences pref = getSharedPreferences("notch",
                MODE_PRIVATE);
        SharedPreferences.Editor edt = pref.edit();
        edt.putBoolean("notch_selected_is", isChecked);
        edt.apply();
    }

    /**
     * A key never saved reads as false, so the checkbox starts unticked on a fresh install.
     */
    private boolean getCb_Notch() {
        SharedPreferences pref = getSharedPreferences("notch",
                MODE_PRIVATE);
        return pref.getBoolean("notch_selected_is", false);
    }

    @Override
    public void onBackPressed() {
        // Closes this screen with finish() rather than calling super.onBackPressed().
        finish();
    }

    /**
     * This class only ever writes true under setting_change_selected_is, so as far as this code
     * goes the flag, once set, stays set.
     */
    private void setSettingChange() {
        SharedPreferences pref = getSharedPreferences("setting_change",
                MODE_PRIVATE);
        SharedPreferences.Editor edt = pref.edit();
        edt.putBoolean("setting_change_selected_is", true);
        edt.apply();
    }
}
