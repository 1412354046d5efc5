/*
 * Serves as the entry screen: it shows a banner ad, asks for camera permission and
 * write-system-settings access as soon as it is created, and wires start, share, settings and more
 * buttons plus a privacy link. Start walks a chain of checks, write settings then drawing over
 * other apps then camera, and opens New_iLauncher_MainActivity through Admob_Interstitial only
 * when all three pass. Camera denials come back through onRequestPermissionsResult, which either
 * asks again or sends the user to the app's system details page. Back shows an exit dialog whose
 * leave button hands off to ExitActivity.
 */
package pridazo.iphonelauncher;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pridazo.iphonelauncher.Admob.Admob_Interstitial;
import pridazo.iphonelauncher.Admob.Native_Ads;

import java.util.Objects;

public class First_Activity extends AppCompatActivity {

    ImageView btn_start, btn_more, btn_setting, btn_share;
    /**
     * Request code sent with the overlay-permission settings screen and matched in
     * onActivityResult.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // The banner is loaded before any permission check, so it shows even while a permission
        // dialog is up.
        new Native_Ads(this).Adaptive_Banner((ViewGroup) (findViewById(R.id.adaptive_banner)));

        btn_start = (ImageView) (findViewById(R.id.btn_start));
        btn_more = (ImageView) (findViewById(R.id.btn_more));
        btn_setting = (ImageView) (findViewById(R.id.btn_setting));
        btn_share = (ImageView) (findViewById(R.id.btn_share));

        // Asks for camera permission right away on start; the answer arrives in
        // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        if (!checkPermission()) {
            requestPermission();
        }

        // Write-settings access is granted on a system settings screen only from API 23 on, so
        // below that the check is skipped; this dialog keeps the layout's default text, while the
        // start button's dialogs replace it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                final Dialog dialog = new Dialog(First_Activity.this);
                dialog.setContentView(R.layout.writesettingpermission_dialog);
                // requireNonNull makes a missing dialog window fail at this line rather than at a
                // later dereference.
                Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogTheme;
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                // Despite its id, btnno is the button that leads to the settings screen.
                Button btnno = dialog.findViewById(R.id.btnno);
                dialog.show();
                btnno.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(23)
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        // The package: URI opens the settings screen at this app's own entry
                        // instead of the list of all apps.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        try {
                            // The catch only logs a failure to start the settings screen, such as
                            // a device with no activity for this action, and the dialog stays
                            // dismissed.
                            if (getPackageName() != null) {
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }

        //-----privacy------------//
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // privacy_link comes from New_iLauncher_Glob; a failure to open it is only
                    // logged.
                    Uri uri = Uri.parse(New_iLauncher_Glob.privacy_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (uri != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //-----start------------//
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(getApplicationContext())) {
                        final Dialog dialog = new Dialog(First_Activity.this);
                        dialog.setContentView(R.layout.writesettingpermission_dialog);
                        TextView txt_title = dialog.findViewById(R.id.txt);
                        // Replaces the layout's default text so the user sees which access is
                        // missing; the same layout serves all three permission dialogs.
                        txt_title.setText("For use this app you have to allow this Write System Setting Permission.");

                        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogTheme;
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(true);
                        Button btnno =  dialog.findViewById(R.id.btnno);
                        dialog.show();

                        btnno.setOnClickListener(new View.OnClickListener() {
                            @TargetApi(23)
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                try {
                                    if (getPackageName() != null) {
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Reached only when write access is held; overlay access is granted on its
                        // own settings screen, started for a result under
                        // ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE.
                        if (!Settings.canDrawOverlays(First_Activity.this)) {
                            final Dialog dialog = new Dialog(First_Activity.this);
                            dialog.setContentView(R.layout.writesettingpermission_dialog);
                            TextView txt_title = dialog.findViewById(R.id.txt);
                            txt_title.setText("For use this app you have to allow this Permit Drawing Over other apps Permission.");
                            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogTheme;
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(true);
                            Button btnno = dialog.findViewById(R.id.btnno);
                            dialog.show();

                            btnno.setOnClickListener(new View.OnClickListener() {
                                @TargetApi(23)
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    try {
                                        String packageUri = "package:" + getPackageName();
                                        if (getPackageName() != null) {
                                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                    Uri.parse(packageUri)), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {

                            // Camera is the last gate; if it is still missing, the runtime request
                            // is shown again instead of the main screen opening.
                            if (!checkPermission()) {
                                requestPermission();
                            } else {
                                Intent intent = new Intent(First_Activity.this, New_iLauncher_MainActivity.class);
                                new Admob_Interstitial(First_Activity.this).Show_With_Intent(intent, true);
                            }
                        }

                    }
                } else {
                    // Before API 23 none of these checks run and the main screen opens at once.
                    Intent intent = new Intent(First_Activity.this, New_iLauncher_MainActivity.class);
                    new Admob_Interstitial(First_Activity.this).Show_With_Intent(intent, true);
                }
            }
        });

        //-----share------------//
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The subject is sharestring alone, while the body appends app_link to it; the
                    // chooser lets the user pick the receiving app.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "" + New_iLauncher_Glob.sharestring);
                    String shareMessage = New_iLauncher_Glob.sharestring + New_iLauncher_Glob.app_link;
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //-----setting------------//
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(First_Activity.this, SettingActivity.class);
                new Admob_Interstitial(First_Activity.this).Show_With_Intent(intent, true);
            }
        });

        //-----more------------//
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // acc_link is opened with ACTION_VIEW, so whichever app handles that link
                    // shows it; failures are only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(New_iLauncher_Glob.acc_link));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the camera permission is checked; returns true when it is granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code shared by the camera runtime request and the app-details settings screen.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private void requestPermission() {

        ActivityCompat.requestPermissions(First_Activity.this, new String[]{Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the request was interrupted, and then nothing happens; only
        // the first result is read because only one permission is requested.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {

                    boolean CameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!CameraAccepted) {
                            // shouldShowRequestPermissionRationale is true after a plain denial,
                            // so the OK button repeats the request; it is false once the user has
                            // chosen not to be asked again, and then only the app-details settings
                            // screen can grant the permission.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow access to all the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                        PERMISSION_REQUEST_CODE);
                                            }
                                        });
                            } else {
                                showMessageOKCancel("You need to allow access Storage permission from Permission Option.",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                        Uri.parse("package:" + getPackageName()));
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancel has no listener, so it only closes the dialog and the permission stays denied until
     * Start or the next launch asks again.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(First_Activity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {

                }
            }
        }

        // A RESULT_OK under request code 1214 closes every activity of the app in this task.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1214) {
                finishAffinity();
            }
        }
    }

    /**
     * Back never leaves directly: it shows an exit dialog with an ad, a rate button and a leave
     * button, and the dialog closes on an outside touch or on back.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(First_Activity.this, R.style.transparent_dialog);
        dialog.setContentView(R.layout.layout_exit_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The window background is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Native_Ads(this).Medium_Rectangle(dialog.findViewById(R.id.ban));
        dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this package's Google Play listing; the dialog is dismissed after the
                // intent is sent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.lat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving goes through ExitActivity, which shows its animation before closing or
                // relaunching, rather than finishing here.
                new Admob_Interstitial(First_Activity.this).Show_With_Intent(new Intent(First_Activity.this, ExitActivity.class), false);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private boolean getSettingChange() {
        SharedPreferences sharedPreferences = getSharedPreferences("setting_change", MODE_PRIVATE);

        return sharedPreferences.getBoolean("setting_change_selected_is", false);
    }
}
