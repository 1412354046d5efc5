/*
 * Runs a home-screen launcher that pages every launcher activity into an app grid, fills a news
 * list from an XML sitemap, keeps a status strip (battery, signal, network, rotation) current, and
 * offers a pull-up panel of system toggles and sliders. onCreate wires the views and queues
 * TestAsync, which installs the panel listeners on the main thread, reads the current system
 * states through updateStateBt and sets manager through loadApps. The first onResume sizes the
 * grid and queues ReadApps, whose apps() reads manager, so these two serially executed tasks must
 * keep that order. apps() replaces the static ItemsArray and PagesArray, binds them to the page
 * list and starts XmlParsing, which replaces ItemsWidgetArray and binds the widget list.
 * heightRlBrighness, read one second after each updateStateBt call, is the full-scale height for
 * both the brightness bar and the volume bar.
 */
package pridazo.iphonelauncher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.kungfucat.viewpagertransformers.RandomTransformer;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The public static lists and adapters are reachable without an instance of this activity. Each
 * run of apps() or XmlParsing replaces them with new objects rather than clearing the old ones, so
 * a reference taken earlier keeps pointing at the previous list.
 */
@SuppressLint({"DefaultLocale", "WrongConstant"})
public class New_iLauncher_MainActivity extends AppCompatActivity
{
    // Vertical widget list. apps() looks it up inside its main-thread runnable, and
    // XmlParsing.onPostExecute later gives it the news adapter. If binding throws, XmlParsing's
    // catch clears newsLoad so a later call can fetch again.
    RecyclerView recyclerViewWidget;
    // Replaced by XmlParsing.onPostExecute with the list that run collected: a type-0 header
    // followed by one type-1 entry per sitemap url element.
    public static ArrayList<New_iLauncher_appItemsWidget> ItemsWidgetArray;
    // Rebuilt around the new list on every successful XmlParsing run.
    public static New_iLauncher_WidgetAdapter WidgetAdapter;

    // Pull-up panel that holds lay_controls. Its touch handling is switched off while the
    // brightness or volume bar is dragged and switched back on when the finger lifts.
    SlidingUpPanelLayout slidingUpPanelLayout;

    // Read only by the torch branch for versions before M.
    private Camera camera;
    private Camera.Parameters cameraParameters;
    // Buttons of the pull-up panel. Most react on touch release, and their images or backgrounds
    // mirror the system state that updateStateBt reads.
    ImageView ivAir,ivBlueTooth,ivBrightness,ivCamera,ivFlashLight,ivLocation,ivMute,ivPlay,ivPrev,ivNext,ivRotation,ivTethering,ivWifi,ivMusicPlayer;

    // Created during field initialisation, which happens on the main thread, so runnables posted
    // to it run on the main thread even when updateStateBt is called from TestAsync's background
    // thread.
    public Handler handler = new Handler();
    LinearLayout llHome, llSelectMusicPlayer;
    RelativeLayout rlBrightness,rlCC,rlVolume;

    // True from onCreate and every onResume until the next onPause.
    public static boolean statusInApp;
    // Shown by ReadApps.onPreExecute and dismissed in ReadApps.onPostExecute. onStop also
    // dismisses it if it is still showing.
    CustomDialog customProgressDialog;
    // Shown while TestAsync runs and dismissed in its onPostExecute or in onStop.
    ProgressDialog pd;
    // Only written to the log at the end of apps().
    int appcount = 0;

    // calcRowInOnePage is the number of icon rows on one grid page and rowSize the number of icons
    // per row. onResume sets both before ReadApps starts, and apps() uses them to cut the app list
    // into pages.
    int calcRowInOnePage = 0, rowSize = 4;

    RelativeLayout main;
    New_iLauncher_WizardPagerAdapter wizardAdapter;

    RelativeLayout Content;
    // Every item carries the page number it was placed on, including the four built-in entries on
    // the last page.
    public static ArrayList<New_iLauncher_appItems> ItemsArray;
    // Pages are numbered in the order apps() creates them, starting from the current value of
    // page.
    public static ArrayList<New_iLauncher_appPages> PagesArray;
    public static New_iLauncher_pageAdapter pageAdapter;
    // Null until loadApps runs inside TestAsync. apps() calls queryIntentActivities, loadIcon and
    // loadLabel through it.
    private PackageManager manager;
    LinearLayout footerIcons;
    LinearLayout lay_controls;
    // Passed to startActivityForResult in PermissionOverlay and matched in onActivityResult to
    // recognise that screen's return.
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;

    TextView operator, cell, battery;
    ImageView call, contact, msg, setting;

    // Static so code outside an instance can reach them. The battery receiver and the signal
    // listener update them as events arrive.
    public  static  ImageView chargeStatus, antenna, wifi, rotationStatus;
     TelephonyManager tManager;
    // Registered in onCreate and stopped in onDestroy.
    AntennaPhoneStateListener antennaListener;
    TextView tvLabelMusicPlayer;
    // Coloured fill views inside the brightness and volume bars. Their layout height, 0 up to
    // heightRlBrighness, shows the current level.
    View viewBrightnessSelected,viewVolumeSelected;

    // The battery receiver sets its progress to the raw battery level and swaps its drawable by
    // charge state and level.
    public static ProgressBar batteryBar;
    CustomViewPager pager;
    // Shared scratch fields that apps() reassigns for each app and each new page. The lists keep
    // the references, so a later reassignment does not change objects already added.
    New_iLauncher_appItems appItem;
     New_iLauncher_appPages appPage;
    // Holds the most recently built set-as-default dialog so that onDestroy can dismiss it.
    Dialog dialog;

    // Set true once XmlParsing has added at least one news entry, and cleared when binding the
    // result throws. apps() and onWindowFocusChanged start a fetch only while it is false.
    boolean newsLoad = false;
    // Current page number in apps(). It is only ever increased, never reset, so numbering
    // continues from its value at the time of the call.
    int page = 0;
    // Null means the grid has not been set up yet. onResume looks the view up and starts ReadApps
    // only in that case, so the app list is built once per activity instance.
    RecyclerViewPager recyclerViewPage = null;

    // Torch state as this activity believes it to be. It is flipped only after a torch call
    // returns without throwing.
    private boolean torch = false;

    EditText search;
    CameraManager cameraManager;

    // Fetched lazily at each place that needs it, so the first user, whether updateStateBt or a
    // touch handler, creates it.
    public AudioManager audioManager;

    // Pixel height of rlBrightness, read by a runnable posted one second after each updateStateBt
    // call. It stays 0 until that runnable has run, and it also serves as the full scale of the
    // volume bar.
    public int heightRlBrighness;
    ImageView img_notch;
    // Defaults to true when the preference was never stored. ReadApps.onPostExecute passes it to
    // the pager to allow or block swiping between its pages.
    private boolean getCb_search_and_news(){
        return getSharedPreferences("search", MODE_PRIVATE)
                .getBoolean("search_and_news_selected_is", true);

    }


    // Every view lookup here must happen before TestAsync's posted initListener runs, because the
    // listeners are attached to these fields. TestAsync is queued here, ahead of the ReadApps task
    // that onResume queues, and both use AsyncTask.execute's single serial thread, so loadApps
    // sets manager before apps() needs it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only hides navigation here. hideNavBar in onResume and onWindowFocusChanged later apply
        // the full immersive flag set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.new_ilauncher_activity_main_mobile);

        // Created here but shown only while ReadApps builds the app list.
        customProgressDialog = new CustomDialog(New_iLauncher_MainActivity.this, "Loading Launcher...");
        customProgressDialog.setCancelable(false); // disable back press or cancel

        pd=new ProgressDialog(this);
        pd.setMessage("loading...");

        lay_controls = findViewById(R.id.lay_controls);

        ivAir = findViewById(R.id.ivAir);
        ivBlueTooth = findViewById(R.id.ivBlueTooth);
        ivBrightness = findViewById(R.id.ivBrightness);
        ivCamera = findViewById(R.id.ivCamera);
        ivFlashLight = findViewById(R.id.ivFlashLight);
        ivLocation = findViewById(R.id.ivLocation);
        ivMusicPlayer = findViewById(R.id.ivMusicPlayer);
        ivMute = findViewById(R.id.ivMute);
        ivNext = findViewById(R.id.ivNext);
        ivPlay = findViewById(R.id.ivPlay);
        ivPrev = findViewById(R.id.ivPrev);
        ivRotation = findViewById(R.id.ivRotation);
        ivTethering = findViewById(R.id.ivTethering);
        ivWifi = findViewById(R.id.ivWifi);
        llHome = findViewById(R.id.llHome);
        llSelectMusicPlayer = findViewById(R.id.llSelectMusicPlayer);
        rlBrightness = findViewById(R.id.rlBrightness);
        rlCC = findViewById(R.id.rlCC);
        rlVolume = findViewById(R.id.rlVolume);
        tvLabelMusicPlayer = findViewById(R.id.tvLabelMusicPlayer);
        viewBrightnessSelected = findViewById(R.id.rlBrightness_Selected);
        viewVolumeSelected = findViewById(R.id.rlVolume_Selected);
        main = findViewById(R.id.main);
        footerIcons = findViewById(R.id.footerIcons);
        img_notch = findViewById(R.id.img_notch);

        // Preference read with default false, so the notch image stays hidden unless the option
        // was stored as true.
        if (getCb_Notch()) {

            img_notch.setVisibility(View.VISIBLE);
        } else {
            img_notch.setVisibility(View.GONE);
        }

        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        // With the control-center preference off, the panel height is 0 and no strip of the panel
        // is left showing. The preference defaults to true.
        if (getCb_control_center()) {
            slidingUpPanelLayout.setPanelHeight(45);
        } else {
            slidingUpPanelLayout.setPanelHeight(0);
        }
        // Expanding the panel makes lay_controls visible again after the camera button or a tap on
        // rlCC hid it with a slide-down animation. Collapsing changes nothing, so lay_controls
        // keeps whatever visibility it had.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float slideOffset) {
                Log.e("---vvh---", "onPanelSlide slideOffset : " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                }else if(newState == SlidingUpPanelLayout.PanelState.EXPANDED){
                    lay_controls.setVisibility(View.VISIBLE);
                }

            }
        });


        // Queued before onResume queues ReadApps. AsyncTask.execute runs tasks one at a time in
        // submission order, which is what guarantees manager is set before apps() reads it.
        new TestAsync().execute();

        // The M-and-later torch path uses cameraManager, and that path only runs on versions where
        // this assignment has already happened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraManager = (CameraManager) getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        }

        New_iLauncher_MainActivity.statusInApp = true;

        search = findViewById(R.id.search);
        // Only the keyboard's search action is handled. Every other action returns false, so the
        // text field's default handling applies to it.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The keyboard is hidden before the browser is started, so it is not left open
                    // over the launcher when the user comes back.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // The query is URL-encoded before being appended. query stays null only if
                    // encoding fails, and then nothing is launched. Returning true consumes the search action.
                    String query = null;
                    try {
                        query = URLEncoder.encode(search.getText().toString(),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String searchUrl = "https://www.google.com/search?#q=" + query;

                    if (query != null) {
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl));

                        try {
                            startActivity(browse);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    return true;
                }
                return false;
            }
        });

        cell = findViewById(R.id.cell);
        battery = findViewById(R.id.battery);
        Content = findViewById(R.id.Content);
        wifi = findViewById(R.id.wifi);
        rotationStatus = findViewById(R.id.rotationStatus);
        antenna = findViewById(R.id.antenna);
        chargeStatus = findViewById(R.id.chargeStatus);
        batteryBar = findViewById(R.id.ProgressBar);

        operator = findViewById(R.id.operator);
        call = findViewById(R.id.call);
        contact = findViewById(R.id.contact);
        msg = findViewById(R.id.msg);
        setting = findViewById(R.id.setting);

        // ACTION_DIAL is sent without a number, so the dialer opens empty. If no activity handles
        // the intent, startActivity throws and the exception is printed.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    startActivity(intent);
                }

                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Opens the contacts list through a view intent on the contacts content URI. A missing
        // handler is caught the same way as the dialer's.
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent contactIntent = new Intent(Intent.ACTION_VIEW);
                    contactIntent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, ""));
                    startActivity(contactIntent);
                }

                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        // CATEGORY_APP_MESSAGING makes the system pick the default messaging app for this
        // main-action intent.
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.addCategory(Intent.CATEGORY_APP_MESSAGING);
                    startActivity(sendIntent);
                }

                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Opens the system security settings screen directly.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                }

                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // The listener only asks for signal-strength changes. onDestroy unregisters it by
        // listening again with LISTEN_NONE.
        tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        antennaListener = new AntennaPhoneStateListener(New_iLauncher_MainActivity.this);
        tManager.listen(antennaListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state right after registration, not only on the next change. onResume
            // registers it again and onStop unregisters it.
            registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        catch (Exception e){
            e.printStackTrace();
        }

        tManager.listen(antennaListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // Shows the network operator name as the telephony service reports it, which can be an
        // empty string when the device is not registered on a network.
        operator.setText(tManager.getNetworkOperatorName());

        // Only the no-network and Wi-Fi cases are handled here; a mobile connection leaves the
        // icons as the layout set them. onWindowFocusChanged repeats this check and also handles
        // the mobile case.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) { // not connected to the internet
            wifi.setVisibility(View.GONE);

        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            wifi.setVisibility(View.VISIBLE);

        }

        // The overlay permission request only exists from M on, and PermissionOverlay checks the
        // version again itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionOverlay();
        }


    }


    //    Load app
    private void loadApps() {
        // Sets manager, which apps() needs.
        manager = getPackageManager();
    }

    // Installs the panel handlers. The touch handlers share one pattern: a press scales the button
    // by margin / width + 1, a release scales it back to 1 and then performs the action. For
    // example, a 16 px margin on a 160 px button gives a scale of 1.1, so the button grows by the
    // margin's width. Returning true consumes the gesture.
    private void initListener() {

        // TestAsync calls initListener through runOnUiThread, so every listener is installed on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //region flash light
                ivFlashLight.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SuspiciousIndentation")
                    @Override
                    public void onClick(View view) {
                        try {
                            // On M and later the torch is switched through CameraManager using the
                            // first camera id; an empty id list throws and is caught. Earlier
                            // versions use camera and cameraParameters, both null-checked, so nothing happens
                            // while they are unset.
                            if (torch) {
                                ivFlashLight.setImageResource(R.drawable.ic_flash);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                                } else {
                                    if (cameraParameters != null) {
                                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                    }

                                    if (camera != null) {
                                        camera.setParameters(cameraParameters);
                                        camera.stopPreview();
                                    }

                                }

                            } else {
                                ivFlashLight.setImageResource(R.drawable.ic_flash_on);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], true);
                                } else {
                                    if (cameraParameters != null) {
                                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                    }

                                    if (camera != null) {
                                        camera.setParameters(cameraParameters);
                                        camera.startPreview();
                                    }

                                }

                            }

                            torch = !torch;
                        }
                        catch (Exception e){
                            Log.e("torch", e.toString());
                        }
                    }
                });
                //endregion
            }
        });

        //region camera
        ivCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Only press and release are handled; moves and cancels fall through without
                // animation or action, and the gesture is still consumed.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivCamera)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / ivCamera.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivCamera)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        // The controls are hidden with a slide-down before the camera starts, so
                        // the panel content is not showing when the user returns.
                        final Animation slide_down = AnimationUtils.loadAnimation(New_iLauncher_MainActivity.this, R.anim.slide_down);
                        lay_controls.setVisibility(View.GONE);
                        lay_controls.startAnimation(slide_down);
                        openCamera();
                        break;
                }
                return true;
            }
        });
        //endregion

        //region silent mode
        ivMute.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On release, changeSilent either toggles the ringer or, without
                // notification-policy access on N and later, opens that access screen.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivMute)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / ivMute.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivMute)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        changeSilent();
                        break;
                }
                return true;
            }
        });
        //endregion


        //region lock rotation
        ivRotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On release, changeRotationSettings flips auto-rotate or asks for write-settings
                // permission, then updateRotation redraws this button.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivRotation)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / ivRotation.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivRotation)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        changeRotationSettings();
                        break;
                }
                return true;
            }
        });

        //endregion

        //region open tethering
        ivTethering.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On release, the tethering settings screen is opened through an explicit
                // component; failures are caught inside openTetheringSettings.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivTethering)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / ivTethering.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivTethering)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        openTetheringSettings();
                        break;
                }
                return true;
            }
        });
        //endregion

        //region auto brightness
        ivBrightness.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On release, changeAutoBrightness flips between automatic and manual brightness
                // mode, after asking for write permission when needed.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivBrightness)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / ivBrightness.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivBrightness)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        changeAutoBrightness();
                        break;
                }
                return true;
            }
        });
        //endregion

        //region flight mode
        ivAir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The round toggles (flight mode, location, Wi-Fi, Bluetooth) scale by the
                        // full control_center_margin dimension, while the other buttons use
                        // control_center_margin_half.
                        ViewPropertyObjectAnimator
                                .animate(ivAir)
                                .scales(getResources().getDimension(R.dimen.control_center_margin) / ivAir.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivAir)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        changeFlightMode();
                        break;
                }
                return true;
            }
        });
        //endregion

        //region location
        ivLocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On release, only the location settings screen is opened; the icon is refreshed
                // from real state by updateStateBt when onResume runs after the user returns.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivLocation)
                                .scales(getResources().getDimension(R.dimen.control_center_margin) / ivLocation.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivLocation)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        changeLocation();
                        break;
                }
                return true;
            }
        });
        //endregion

        //region wifi
        ivWifi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On release, changeWifiState inverts the Wi-Fi state and sets the background to
                // the requested state.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivWifi)
                                .scales(getResources().getDimension(R.dimen.control_center_margin) / ivWifi.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivWifi)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        changeWifiState();
                        break;
                }
                return true;
            }
        });

        //endregion

        //region bluetooth
        ivBlueTooth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(ivBlueTooth)
                                .scales(getResources().getDimension(R.dimen.control_center_margin) / ivBlueTooth.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(ivBlueTooth)
                                .scales(1)
                                .setDuration(500)
                                .start();
                        // A device without a Bluetooth adapter gets the press animation but no
                        // state change, because changeBlueToothState does nothing on a null
                        // adapter.
                        changeBlueToothState();
                        break;
                }
                return true;
            }
        });
        //endregion

        //region Hide control center when touch on content
        rlCC.setOnClickListener(new View.OnClickListener() {
            // Hides the controls with a slide-down animation, only when they are currently
            // visible.
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lay_controls.getVisibility() == View.VISIBLE) {
                            final Animation slide_down = AnimationUtils.loadAnimation(New_iLauncher_MainActivity.this, R.anim.slide_down);
                            lay_controls.setVisibility(View.GONE);
                            lay_controls.startAnimation(slide_down);
                        }

                    }
                });

            }
        });

        // Returning true from this touch listener consumes every event on rlCC for down, move and
        // up alike.
        rlCC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP: {

                        break;
                    }
                }
                return true;
            }
        });
        //endregion

        //region open app launcher
        llHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // The home intent is sent only on release. setPanelState at the end runs after
                // every event, including the press, so the panel starts collapsing as soon as the
                // finger goes down.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewPropertyObjectAnimator
                                .animate(llHome)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / llHome.getWidth() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        ViewPropertyObjectAnimator
                                .animate(llHome)
                                .scales(1)
                                .setDuration(500)
                                .start();

                        // FLAG_ACTIVITY_NEW_TASK is set on the home intent, and the system
                        // resolves CATEGORY_HOME to whichever home activity is the default.
                        Intent Home = new Intent(Intent.ACTION_MAIN);
                        Home.addCategory(Intent.CATEGORY_HOME);
                        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Home);
                        break;
                }
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return true;
            }
        });
        //endregion

        //region open settings
        llSelectMusicPlayer.setOnClickListener(new View.OnClickListener() {
            // Despite the music-player names, this opens the general system settings screen.
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        //endregion

        //region set brightness
        rlBrightness.setOnTouchListener(new View.OnTouchListener() {
            // The write-settings check runs on every touch event. Without the permission it opens
            // the grant screen for this package and returns false, so neither the animation nor
            // the fill change happens until the permission is granted.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(New_iLauncher_MainActivity.this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return false;
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // Touch is disabled on the panel while a finger is on the bar, so a vertical drag
                // moves the brightness instead of the panel, and it is re-enabled on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //prevent disable when swipe brightness
                        slidingUpPanelLayout.setTouchEnabled(false);

                        ViewPropertyObjectAnimator
                                .animate(rlBrightness)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / rlBrightness.getHeight() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        slidingUpPanelLayout.setTouchEnabled(true);
                        ViewPropertyObjectAnimator
                                .animate(rlBrightness)
                                .scales(1)
                                .setDuration(500)
                                .start();
                        break;
                }


                try {
                    Log.e("-------vvvvv", "onTouch try : " );
                    // event.getY() is relative to the bar's top, so touching the top gives full
                    // brightness and the bottom gives none. Example: heightRlBrighness 300 and y
                    // 100 give a fill of 200, then 200 * 255 / 300 = 170 as the brightness.
                    float y = event.getY();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBrightnessSelected.getLayoutParams();

                    // Dragging above or below the bar is clamped to its edges, so y -20 acts like
                    // 0 (full) and y 350 on a 300 px bar acts like 300 (empty).
                    if(y < 0){
                        Log.e("-------vvvvv", "onTouch if : " );
                        y = 0;
                    }
                    if(y > heightRlBrighness){
                        y = heightRlBrighness;
                        Log.e("-------vvvvv", "onTouch if2 : " );
                    }
                    layoutParams.height = heightRlBrighness - (int)y;

                    Log.e("-------vvvvv", "onTouch layoutParams.height : " + layoutParams.height );
                    Log.e("-------vvvvv", "onTouch (int) y : " + (int)y );
                    viewBrightnessSelected.setLayoutParams(layoutParams);

                    // The fill height is scaled to 0..255.
                    Settings.System.putInt(
                            getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS,
                            (int) ((float) layoutParams.height *255/ heightRlBrighness));

                } catch (Exception e) {
                    Log.e("---vvh---", "onTouch unused2 : " + e);
                }

                return true;
            }
        });
        //endregion

        //region set volume
        rlVolume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same geometry as the brightness bar, again scaled by heightRlBrighness. Example:
                // with a music maximum of 15, a 300 px bar and a fill of 200, the volume becomes
                // 15 * 200 / 300 = 10.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        //prevent disable when swipe volume
                        slidingUpPanelLayout.setTouchEnabled(false);

                        ViewPropertyObjectAnimator
                                .animate(rlVolume)
                                .scales(getResources().getDimension(R.dimen.control_center_margin_half) / rlVolume.getHeight() + 1)
                                .setDuration(500)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        slidingUpPanelLayout.setTouchEnabled(true);

                        ViewPropertyObjectAnimator
                                .animate(rlVolume)
                                .scales(1)
                                .setDuration(500)
                                .start();
                        break;
                }


                // This block runs for every touch event, press and move included, so the volume
                // follows the finger continuously.
                try {
                    float y = event.getY();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewVolumeSelected.getLayoutParams();
                    if (y < 0) {
                        y = 0;
                    }
                    if (y > heightRlBrighness) {
                        y = heightRlBrighness;
                    }
                    layoutParams.height = heightRlBrighness - (int) y;

                    viewVolumeSelected.setLayoutParams(layoutParams);

                    if(audioManager == null) {
                        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    }

                    // Uses the music stream while something plays and the ringer otherwise. Flags 0
                    // sets the volume without showing the system volume UI.
                    if (audioManager.isMusicActive()){
                        audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                (int)((float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * layoutParams.height / heightRlBrighness),
                                0);
                    }

                    else {
                        audioManager.setStreamVolume(
                                AudioManager.STREAM_RING,
                                (int) ((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) * layoutParams.height / heightRlBrighness),
                                0);
                    }




                } catch (Exception e) {
                    e.printStackTrace();
                }


                return true;
            }
        });



        //endregion
    }

//  Change Location
    public void changeLocation() {
        // Only opens the location source settings; the app cannot switch location itself here.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

//  Change BlueTooth State
    public void changeBlueToothState() {
        // getDefaultAdapter returns null on devices without Bluetooth, and then the method does
        // nothing.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // enable and disable return before the radio has changed state, so the background shows
        // the requested state immediately. updateStateBt later redraws it from the adapter's real
        // state.
        if (adapter != null) {

            if (adapter.isEnabled())
            {
                adapter.disable();
                ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth);
            }
            else
            {
                adapter.enable();
                ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth_selected);
            }

        }
    }

//  Change Wifi State
    public void changeWifiState() {
        // The new state is the inverse of the current one. The background follows that requested
        // value, and the boolean that setWifiEnabled returns is not read.
        WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        boolean is_wifiEnabled = !wifiManager.isWifiEnabled();
        wifiManager.setWifiEnabled(is_wifiEnabled);

        if(is_wifiEnabled) {
            ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth_selected);
        }else{
            ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth);
        }
    }

//  Change Flight Mode
    public void changeFlightMode() {

        // Flight mode is only opened in settings. updateStateBt redraws ivAir from the global
        // airplane setting when onResume runs after the user returns.
        try {
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

//  Change Auto Brightness
    public void changeAutoBrightness() {
        // From M on, writing system settings needs the write-settings grant; without it the grant
        // screen opens and the method returns before changing anything.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(New_iLauncher_MainActivity.this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
            }


            // The stored mode is read with AUTOMATIC as the default and the opposite value is
            // written. Example: manual (0) becomes automatic (1), and a missing setting, read as
            // automatic, becomes manual.
            android.provider.Settings.System.putInt(
                    getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                            ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);


            // Reading the mode back after the write makes the icon show the stored value rather
            // than the intended one.
            if (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            {

                ivBrightness.setImageResource(R.drawable.ic_brightness_auto_white_48dp);

            }
            else {
                ivBrightness.setImageResource(R.drawable.ic_brightness_low_white_48dp);

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

//  Open Camera
    public void openCamera() {
        // The capture intent is sent only when the device reports a camera feature; with no camera
        // the tap does nothing.
        try {
            PackageManager pm = getPackageManager();
            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                }

                // ACTION_IMAGE_CAPTURE is started with a new-task flag and without any output URI,
                // so the camera app handles where the picture goes.
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(captureIntent);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

//  Open Tethering Settings
    public void openTetheringSettings() {
        // The intent names an explicit activity in the system settings package. Where that
        // activity does not exist, startActivity throws and the exception is printed.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//  Change Silent Mode
    public void changeSilent() {
        // From N on, changing the ringer mode needs notification-policy access; without it the
        // access screen opens and the ringer is left as it was.
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && !notificationManager.isNotificationPolicyAccessGranted())   {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivity(intent);
            return;
        }


        if(audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // Only silent maps to normal; every other mode maps to silent. Example: vibrate is not
        // silent, so a tap while vibrating switches straight to silent.
        audioManager.setRingerMode(
                audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ?
                        AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);


        // The icon is chosen from the mode read back after the change, not from the value just
        // requested.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT){
            ivMute.setImageResource(R.drawable.ic_silent_on);
        }
        else {
            ivMute.setImageResource(R.drawable.ic_silent);
        }
    }

//  Update Rotation
    public void updateRotation() {
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on; a missing value reads as 0, locked.
        // runOnUiThread runs the change at once when the caller is already on the main thread.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRotation.setImageResource(R.drawable.ic_unlock_rotate);
                    ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_state);
                }
            });

        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRotation.setImageResource(R.drawable.ic_lock_rotate);
                    ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_state_rotation);
                }
            });
        }
    }

//  Change Rotation Settings
    public void changeRotationSettings() {


        // Only a stored 1 counts as auto-rotate on, so any other stored value is replaced by 1.
        // updateRotation then redraws the button from the value just written.
        boolean settingsCanWrite = false;

        settingsCanWrite = Settings.System.canWrite(getApplicationContext());

        if(settingsCanWrite) {
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            }
            else {
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            }
            updateRotation();
        }
        else {
            // Without the grant, the write-settings screen for this package opens and nothing is
            // written; the next tap after granting performs the change.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }


    }

    // onPreExecute and onPostExecute run on the main thread and show and dismiss pd around
    // doInBackground. The returned string only travels to onPostExecute, which does not use it.
    class TestAsync extends AsyncTask<Void,Integer,String>
    {

        protected void onPreExecute (){
            super.onPreExecute();
            pd.show();
        }
        /**
         * These calls run off the main thread, which is why initListener runs through
         * runOnUiThread and updateStateBt routes every view change through it.
         */
        protected String doInBackground(Void... params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initListener();
                }
            });
            updateStateBt();
            loadApps();
            EmojiManager.install(new IosEmojiProvider());
            return "You are at PostExecute";
        }
        protected void onProgressUpdate(Integer... values){
            super.onProgressUpdate(values);
        }

        /**
         * Runs after doInBackground returns. The initListener runnable posted from doInBackground
         * has been queued on the main thread before this callback is posted.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(pd.isShowing() && pd!=null) {
                pd.dismiss();
            }

        }
    }

    // Both converters scale by xdpi / 160 (DENSITY_DEFAULT) rather than by density, and the
    // px-to-dp one reads the system metrics.
    private  int convertPxToDp(int px) {
        // Example: xdpi 320 gives a factor of 2, so 95 px becomes Math.round(47.5) = 48 dp.
        // convertDpToPx(95) at the same xdpi is 190 px, so the round trip returns 95.
        return Math.round(px / (Resources.getSystem().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    private int convertDpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    // heightPixels divided by density, then rounded.
    public static int getScreenHeightInDPs(Context mContext){
        WindowManager wm = (WindowManager) mContext.getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Example: 2340 px of height at density 3.0 gives 780 dp.
        float yInDps = displayMetrics.heightPixels / displayMetrics.density;

        return Math.round(yInDps);
    }


    // Uses the activity's theme when resolving the drawable. apps() and XmlParsing call it from
    // background threads.
    public Drawable readDrawable(int resId) {
        return getResources().getDrawable(resId, getTheme());
    }

    // True only until apps() creates the first page; apps() never sets it back, so it stays false
    // for the rest of the activity's life.
    private boolean addPage = true;
    // Reloaded from preferences for every app in the loop. A null result (key never stored)
    // selects the first-launch branch for that app.
    ArrayList<String> store_List = new ArrayList<>();
    // Builds PagesArray and ItemsArray from every launcher activity, then binds the page list and
    // starts the news feed. Apps go onto pages of calcRowInOnePage rows with rowSize icons per
    // row. It runs from ReadApps.doInBackground.
    public void apps(){

        // New lists are created on every call and published to the static fields right away,
        // before they are filled.
        PagesArray = new ArrayList<New_iLauncher_appPages>();
        ItemsArray = new ArrayList<New_iLauncher_appItems>();

        int rowCount = 0, cellCount = 0;

        // Each launcher activity is one entry, so a package with two launcher activities yields
        // two icons with the same package name.
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), 0);

        for (ResolveInfo ri : availableActivities) {

            String packageName = ri.activityInfo.packageName;
            Log.e("---vvh---", "apps package name : " + packageName);

            store_List = getArrayList("app_hide", New_iLauncher_MainActivity.this);
            // A hidden app is skipped before it can open a page, so it leaves no empty page behind.
            if (store_List != null && store_List.contains(packageName))
                continue;

            // row of this app; rowCount only takes it over once the app is actually added
            int currentRow;
            // Trace with calcRowInOnePage 6 and rowSize 4: the first app sees rowCount 0, takes
            // the else branch and creates page 0; the 24th app completes row 5 and sets rowCount
            // to 6; the 25th app therefore increments page to 1, opens a new page and starts at
            // row 0.
            if(rowCount == calcRowInOnePage){
                page++;
                appPage = new New_iLauncher_appPages();
                appPage.setPage(page);

                PagesArray.add(appPage);
                currentRow = 0;
            }
            else {
                // The first page is created only when the first visible app arrives, so with no
                // visible apps PagesArray stays empty.
                if (addPage) {
                    appPage = new New_iLauncher_appPages();
                    appPage.setPage(page);

                    PagesArray.add(appPage);
                    addPage = false;
                }
                currentRow = rowCount;
            }

            // A fresh item for each app, so entries already in ItemsArray are never changed by
            // later iterations.
            appItem = new New_iLauncher_appItems();

            Log.e("hhhhhhhhhh", "apps store_List : " + store_List);
            Log.e("hhhhhhhhhh", "apps ri.activityInfo.packageName : " + ri.activityInfo.packageName);


            // first time enter this part for first time launch display all apps icon
            if(store_List == null)
            {
                // A switch on a String matches exact, case-sensitive package names. A fixed set of
                // packages gets a bundled drawable, and every other package keeps its own icon.
                // The branch for a stored hide list maps the same set except for the drawable of
                // its first case.
                switch (ri.activityInfo.packageName) {

                    case "com.google.android.youtube":
                        appItem.setImgIcon(readDrawable(R.drawable.youtube));
                        break;
                    case "com.google.android.googlequicksearchbox":
                        appItem.setImgIcon(readDrawable(R.drawable.google_icon));
                        break;
                    case "com.facebook.mlite":
                        appItem.setImgIcon(readDrawable(R.drawable.messengers));
                        break;
                    case "org.telegram.messenger":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_telegram));
                        break;
                    case "com.shazam.android":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_shazam));
                        break;
                    case "com.viber.voip":
                        appItem.setImgIcon(readDrawable(R.drawable.viber_icon));
                        break;
                    case "com.google.android.apps.podcasts":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_podcasts));
                        break;
                    case "com.whatsapp":
                        appItem.setImgIcon(readDrawable(R.drawable.whatsapp_icon));
                        break;
                    case "com.discord":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_discord));
                        break;
                    case "com.sec.android.app.voicenote":
                        appItem.setImgIcon(readDrawable(R.drawable.voice_memos_icon));
                        break;
                    case "com.samsung.android.email.provider":
                        appItem.setImgIcon(readDrawable(R.drawable.mails));
                        break;
                    case "com.android.vending":   // play store
                        appItem.setImgIcon(readDrawable(R.drawable.stores));
                        break;
                    case "com.asus.filemanager":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.instagram.android":
                        appItem.setImgIcon(readDrawable(R.drawable.instagrams));
                        break;
                    case "flipboard.app":
                        appItem.setImgIcon(readDrawable(R.drawable.flipboard_icon));
                        break;
                    case "com.pinterest":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_pinterest));
                        break;
                    case "com.google.android.apps.tachyon":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_facetime));
                        break;
                    case "com.google.android.music":
                        appItem.setImgIcon(readDrawable(R.drawable.musics));
                        break;
                    case "com.google.android.apps.nbu.files":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.dropbox.android":
                        appItem.setImgIcon(readDrawable(R.drawable.dropbox_icon));
                        break;
                    case "com.twitter.android":
                        appItem.setImgIcon(readDrawable(R.drawable.twitter_icon));
                        break;
                    case "com.google.android.apps.docs":
                        appItem.setImgIcon(readDrawable(R.drawable.drive_icon));
                        break;
                    case "com.google.android.apps.maps":
                        appItem.setImgIcon(readDrawable(R.drawable.maps));
                        break;
                    case "com.sec.android.app.clockpackage":
                        appItem.setImgIcon(readDrawable(R.drawable.clocks));
                        break;
                    case "com.ss.android.ugc.trill.go":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_tik_tok));
                        break;
                    case "deezer.android.tv":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_deezer));
                        break;
                    case "com.android.chrome":
                        appItem.setImgIcon(readDrawable(R.drawable.chrome_icon));
                        break;
                    case "com.ss.android.ugc.trill":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_tik_tok));
                        break;
                    case "com.sec.android.app.myfiles":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.netflix.mediaclient":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_netflix));
                        break;
                    case "com.mi.android.globalFileexplorer":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.google.android.apps.photos":
                        appItem.setImgIcon(readDrawable(R.drawable.photoss));
                        break;
                    case "com.google.android.calendar":
                        appItem.setImgIcon(readDrawable(R.drawable.calendar));
                        break;
                    case "com.spotify.music":
                        appItem.setImgIcon(readDrawable(R.drawable.spotify_icon));
                        break;
                    case "com.ubercab":
                        appItem.setImgIcon(readDrawable(R.drawable.uber_icon));
                        break;
                    case "com.sec.android.app.sbrowser":  //samsung internet browser
                        appItem.setImgIcon(readDrawable(R.drawable.browsers));
                        break;
                    case "com.facebook.katana":
                        appItem.setImgIcon(readDrawable(R.drawable.facebooks));
                        break;
                    case "com.facebook.orca":
                        appItem.setImgIcon(readDrawable(R.drawable.messengers));
                        break;
                    case "com.facebook.lite":
                        appItem.setImgIcon(readDrawable(R.drawable.facebooks));
                        break;
                    case "com.sec.android.app.popupcalculator":
                        appItem.setImgIcon(readDrawable(R.drawable.calculator_icon));
                        break;
                    case "com.google.android.apps.translate":
                        appItem.setImgIcon(readDrawable(R.drawable.translate_icon));
                        break;
                    case "com.android.settings":
                        appItem.setImgIcon(readDrawable(R.drawable.settings));
                        break;
                    case "com.samsung.android.app.notes":
                        appItem.setImgIcon(readDrawable(R.drawable.notes_icon));
                        break;
                    case "com.google.android.apps.books":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_book));
                        break;
                    case "com.google.android.apps.chromecast.app":   //  google home
                        appItem.setImgIcon(readDrawable(R.drawable.ic_home));
                        break;
                    case "deezer.android.app":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_deezer));
                        break;
                    case "com.google.android.keep":
                        appItem.setImgIcon(readDrawable(R.drawable.keep_icon));
                        break;
                    case "com.sec.android.app.fm":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_radio));
                        break;
                    case "com.google.android.play.games":   //  games
                        appItem.setImgIcon(readDrawable(R.drawable.game_icon));
                        break;
                    case "com.sec.android.app.camera":
                        appItem.setImgIcon(readDrawable(R.drawable.cameras));
                        break;
                    case "com.google.android.apps.magazines":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_news));
                        break;
                    case "com.xiaomi.hm.health":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_mifit));
                        break;
                    case "com.fusionmedia.investing":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_stocks));
                        break;
                    case "com.snapchat.android":
                        appItem.setImgIcon(readDrawable(R.drawable.snapchat_icon));
                        break;
                    case "com.samsung.android.video":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_videos));
                        break;
                    default: {
                        // For unlisted packages the icon comes from the activity's own icon,
                        // loaded through manager.
                        appItem.setImgIcon(ri.activityInfo.loadIcon(manager));
                        break;
                    }

                }
                // The label is the activity's label as the package manager reports it, converted
                // to a String.
                appItem.setName(String.valueOf(ri.loadLabel(manager)));
                appItem.setPackageName(packageName);
                appItem.setPage(page);


                ItemsArray.add(appItem);
                cellCount++;

                Log.e("---vvh---", "apps count: " + ItemsArray.size());


                // A full row of rowSize icons moves to the next row and restarts the cell count.
                if(cellCount == rowSize){
                    currentRow++;
                    cellCount = 0;
                }
                // Example with rowSize 4: the fourth app of a row raises cellCount to 4, so
                // currentRow moves from 2 to 3 and cellCount restarts at 0; rowCount is 3 for the
                // next app.
                rowCount = currentRow;


            }

            else
            {
                // Same item building as the first-launch branch, used when a hide list is stored;
                // apps in that list were already skipped above.
                switch (ri.activityInfo.packageName) {

                    case "com.google.android.youtube":
                        appItem.setImgIcon(readDrawable(R.drawable.youtube_icon));
                        break;
                    case "com.google.android.googlequicksearchbox":
                        appItem.setImgIcon(readDrawable(R.drawable.google_icon));
                        break;
                    case "com.facebook.mlite":
                        appItem.setImgIcon(readDrawable(R.drawable.messengers));
                        break;
                    case "org.telegram.messenger":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_telegram));
                        break;
                    case "com.shazam.android":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_shazam));
                        break;
                    case "com.viber.voip":
                        appItem.setImgIcon(readDrawable(R.drawable.viber_icon));
                        break;
                    case "com.google.android.apps.podcasts":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_podcasts));
                        break;
                    case "com.whatsapp":
                        appItem.setImgIcon(readDrawable(R.drawable.whatsapp_icon));
                        break;
                    case "com.discord":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_discord));
                        break;
                    case "com.sec.android.app.voicenote":
                        appItem.setImgIcon(readDrawable(R.drawable.voice_memos_icon));
                        break;
                    case "com.samsung.android.email.provider":
                        appItem.setImgIcon(readDrawable(R.drawable.mails));
                        break;
                    case "com.android.vending":   // play store
                        appItem.setImgIcon(readDrawable(R.drawable.stores));
                        break;
                    case "com.asus.filemanager":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.instagram.android":
                        appItem.setImgIcon(readDrawable(R.drawable.instagrams));
                        break;
                    case "flipboard.app":
                        appItem.setImgIcon(readDrawable(R.drawable.flipboard_icon));
                        break;
                    case "com.pinterest":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_pinterest));
                        break;
                    case "com.google.android.apps.tachyon":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_facetime));
                        break;
                    case "com.google.android.music":
                        appItem.setImgIcon(readDrawable(R.drawable.musics));
                        break;
                    case "com.google.android.apps.nbu.files":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.dropbox.android":
                        appItem.setImgIcon(readDrawable(R.drawable.dropbox_icon));
                        break;
                    case "com.twitter.android":
                        appItem.setImgIcon(readDrawable(R.drawable.twitter_icon));
                        break;
                    case "com.google.android.apps.docs":
                        appItem.setImgIcon(readDrawable(R.drawable.drive_icon));
                        break;
                    case "com.google.android.apps.maps":
                        appItem.setImgIcon(readDrawable(R.drawable.maps));
                        break;
                    case "com.sec.android.app.clockpackage":
                        appItem.setImgIcon(readDrawable(R.drawable.clocks));
                        break;
                    case "com.ss.android.ugc.trill.go":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_tik_tok));
                        break;
                    case "deezer.android.tv":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_deezer));
                        break;
                    case "com.android.chrome":
                        appItem.setImgIcon(readDrawable(R.drawable.chrome_icon));
                        break;
                    case "com.ss.android.ugc.trill":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_tik_tok));
                        break;
                    case "com.sec.android.app.myfiles":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.netflix.mediaclient":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_netflix));
                        break;
                    case "com.mi.android.globalFileexplorer":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_files));
                        break;
                    case "com.google.android.apps.photos":
                        appItem.setImgIcon(readDrawable(R.drawable.photoss));
                        break;
                    case "com.google.android.calendar":
                        appItem.setImgIcon(readDrawable(R.drawable.calendar));
                        break;
                    case "com.spotify.music":
                        appItem.setImgIcon(readDrawable(R.drawable.spotify_icon));
                        break;
                    case "com.ubercab":
                        appItem.setImgIcon(readDrawable(R.drawable.uber_icon));
                        break;
                    case "com.sec.android.app.sbrowser":  //samsung internet browser
                        appItem.setImgIcon(readDrawable(R.drawable.browsers));
                        break;
                    case "com.facebook.katana":
                        appItem.setImgIcon(readDrawable(R.drawable.facebooks));
                        break;
                    case "com.facebook.lite":
                        appItem.setImgIcon(readDrawable(R.drawable.facebooks));
                        break;
                    case "com.facebook.orca":
                        appItem.setImgIcon(readDrawable(R.drawable.messengers));
                        break;
                    case "com.sec.android.app.popupcalculator":
                        appItem.setImgIcon(readDrawable(R.drawable.calculator_icon));
                        break;
                    case "com.google.android.apps.translate":
                        appItem.setImgIcon(readDrawable(R.drawable.translate_icon));
                        break;
                    case "com.android.settings":
                        appItem.setImgIcon(readDrawable(R.drawable.settings));
                        break;
                    case "com.samsung.android.app.notes":
                        appItem.setImgIcon(readDrawable(R.drawable.notes_icon));
                        break;
                    case "com.google.android.apps.books":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_book));
                        break;
                    case "com.google.android.apps.chromecast.app":   //  google home
                        appItem.setImgIcon(readDrawable(R.drawable.ic_home));
                        break;
                    case "deezer.android.app":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_deezer));
                        break;
                    case "com.google.android.keep":
                        appItem.setImgIcon(readDrawable(R.drawable.keep_icon));
                        break;
                    case "com.sec.android.app.fm":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_radio));
                        break;
                    case "com.google.android.play.games":   //  games
                        appItem.setImgIcon(readDrawable(R.drawable.game_icon));
                        break;
                    case "com.sec.android.app.camera":
                        appItem.setImgIcon(readDrawable(R.drawable.cameras));
                        break;
                    case "com.google.android.apps.magazines":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_news));
                        break;
                    case "com.xiaomi.hm.health":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_mifit));
                        break;
                    case "com.fusionmedia.investing":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_stocks));
                        break;
                    case "com.snapchat.android":
                        appItem.setImgIcon(readDrawable(R.drawable.snapchat_icon));
                        break;
                    case "com.samsung.android.video":
                        appItem.setImgIcon(readDrawable(R.drawable.ic_videos));
                        break;
                    default: {
                        appItem.setImgIcon(ri.activityInfo.loadIcon(manager));
                        break;
                    }
                }
                appItem.setName(String.valueOf(ri.loadLabel(manager)));
                appItem.setPackageName(packageName);
                appItem.setPage(page);


                ItemsArray.add(appItem);
                cellCount++;

                Log.e("---vvh---", "apps count: " + ItemsArray.size());


                if(cellCount == rowSize){
                    currentRow++;
                    cellCount = 0;
                }
                // rowCount takes currentRow only after the item is added, so the next app's page
                // check sees the row count including this app.
                rowCount = currentRow;

            }

        }

        // The four built-in entries are appended only when at least one app was placed. With no
        // visible apps both counters stay 0 and nothing is added. They go on a page of their own
        // after the last app page.
        if (rowCount != 0 || cellCount != 0) {
            // The built-ins always open a new page. Example: if the last app was placed on page 1,
            // the four entries all get page 2.
            page++;
            appPage = new New_iLauncher_appPages();
            appPage.setPage(page);

            PagesArray.add(appPage);

            // All four built-ins use this app's own package name, so only their names and icons
            // tell them apart.
            New_iLauncher_appItems launcherBooster = new New_iLauncher_appItems();
            launcherBooster.setPage(page);
            launcherBooster.setName("Speed Booster");
            launcherBooster.setImgIcon(readDrawable(R.drawable.ic_launcher_booster));
            launcherBooster.setPackageName(getPackageName());
            ItemsArray.add(launcherBooster);

            New_iLauncher_appItems launcherSetting = new New_iLauncher_appItems();
            launcherSetting.setPage(page);
            launcherSetting.setName("Setting");
            launcherSetting.setImgIcon(readDrawable(R.drawable.ic_launcher_setting));
            launcherSetting.setPackageName(getPackageName());
            ItemsArray.add(launcherSetting);

            New_iLauncher_appItems launcherLock = new New_iLauncher_appItems();
            launcherLock.setPage(page);
            launcherLock.setName("App Lock");
            launcherLock.setImgIcon(readDrawable(R.drawable.ic_launcher_applock));
            launcherLock.setPackageName(getPackageName());
            ItemsArray.add(launcherLock);

            New_iLauncher_appItems launcherLockScreen = new New_iLauncher_appItems();
            launcherLockScreen.setPage(page);
            launcherLockScreen.setName("Lock Screen");
            launcherLockScreen.setImgIcon(readDrawable(R.drawable.ic_launcher_lockscreen));
            launcherLockScreen.setPackageName(getPackageName());
            ItemsArray.add(launcherLockScreen);
        }

        Log.d("item page", "" + page);
        Log.d("New_iLauncher_App Count", "" + appcount);


        // apps() runs on ReadApps' background thread, and views may only be touched on the main
        // thread, so the lists are handed to the views from there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // recyclerViewPage was set up by onResume before ReadApps was queued, so it is
                // already assigned here.
                pageAdapter = new New_iLauncher_pageAdapter(New_iLauncher_MainActivity.this, PagesArray);
                recyclerViewPage.setAdapter(pageAdapter);

                // This is where recyclerViewWidget is first assigned; XmlParsing binds its adapter
                // to this field.
                recyclerViewWidget = findViewById(R.id.recyclerViewWidget);
                recyclerViewWidget.setHasFixedSize(true);
                // Up to 200 off-screen item views are kept instead of being recycled.
                recyclerViewWidget.setItemViewCacheSize(200);
                recyclerViewWidget.setDrawingCacheEnabled(true);
                recyclerViewWidget.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                // A grid with a single span in vertical orientation behaves as a plain vertical
                // list.
                GridLayoutManager layoutManager = new GridLayoutManager(New_iLauncher_MainActivity.this, 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerViewWidget.setLayoutManager(layoutManager);



                try {
                    // THREAD_POOL_EXECUTOR lets the fetch run alongside other tasks instead of
                    // waiting behind them on the serial executor.
                    if(!newsLoad)
                    {
                        new XmlParsing(getNewsUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    // Draws the drawable, scaled to the mask's exact size, over the mask. Because the scaled
    // bitmap already matches the mask, both centring offsets are 0. If bitmap creation fails,
    // maskedIcon stays null and the returned drawable holds no bitmap.
    public Drawable draw(Context context, Drawable drawable) {
        // getBitmapFromDrawable renders each drawable at its intrinsic size, so a drawable without
        // one (intrinsic size -1) makes createBitmap throw before the try below.
        Bitmap iconBitmap = getBitmapFromDrawable(drawable);

        Bitmap mask = getBitmapFromDrawable(context.getResources().getDrawable(R.drawable.mask));

        Log.e("---vvh---", "above pros draw bitmap2 Height : " + iconBitmap.getHeight() + " Width : " + iconBitmap.getWidth());
        // Scaling with filter set to false samples the nearest pixel, so an enlarged icon shows
        // hard pixel edges.
        Bitmap scaledIcon = Bitmap.createScaledBitmap(iconBitmap, mask.getWidth(), mask.getHeight(), false);
        Log.e("---vvh---", "after pros draw bitmap2 Height : " + scaledIcon.getHeight() + " Width : " + scaledIcon.getWidth());

        Bitmap maskedIcon = null;
        try {
            maskedIcon = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), mask.getConfig());

            Canvas canvas = new Canvas(maskedIcon);
            // The mask is drawn first and the icon second with a default Paint, so the icon is
            // painted over the mask and the mask only shows where the icon is transparent.
            canvas.drawBitmap(mask, new Matrix(), null);
            canvas.drawBitmap(scaledIcon, (mask.getWidth() - scaledIcon.getWidth()) / 2, (mask.getHeight() - scaledIcon.getHeight()) / 2, new Paint());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BitmapDrawable(context.getResources(), maskedIcon);

    }


    // Stretches bitmap to fill newWidth x newHeight without keeping the aspect ratio: it is drawn
    // centred, then scaled about the centre.
    public Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
        // Example: a 100 x 50 bitmap into 200 x 200 gives ratios 2 and 4 and a centre of (100,
        // 100). It is drawn at (50, 75), covering x 50..150 and y 75..125, and scaling about the
        // centre stretches that to x 0..200 and y 0..200.
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float ratioX = newWidth / (float) bitmap.getWidth();
        float ratioY = newHeight / (float) bitmap.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    // Creates a bitmap of the drawable's intrinsic width and height and draws the drawable into
    // it. setBounds changes the bounds of the drawable passed in, which stay changed after return.
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bmp = Bitmap
                .createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bmp;
    }

    // Reads each control's system state on the calling thread and routes every view change through
    // runOnUiThread, so it can run from TestAsync's background thread and from onResume on the
    // main thread. It then posts the bar-height reading to handler.
    public void updateStateBt() {
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRotation.setImageResource(R.drawable.ic_unlock_rotate);
                    ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_state);
                }
            });           }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRotation.setImageResource(R.drawable.ic_lock_rotate);
                    ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_state_rotation);
                }
            });
        }


        // Lazily creates the shared audioManager, the same way the volume and silent handlers do.
        if(audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivMute.setImageResource(R.drawable.ic_silent_on);
                }
            });
        }

        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivMute.setImageResource(R.drawable.ic_silent);
                }
            });
        }

        if (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivBrightness.setImageResource(R.drawable.ic_brightness_auto_white_48dp);
                }
            });
        }

        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivBrightness.setImageResource(R.drawable.ic_brightness_low_white_48dp);
                }
            });
        }

        // A missing airplane setting reads as 1 here, so ivAir shows the selected background in
        // that case.
        if (android.provider.Settings.Global.getInt(getContentResolver(), android.provider.Settings.Global.AIRPLANE_MODE_ON, 1) == 1)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivAir.setBackgroundResource(R.drawable.control_center_bg_bt_circle_air_selected);
                }
            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivAir.setBackgroundResource(R.drawable.control_center_bg_bt_circle_air);
                }
            });
        }

        // Only the enabled flag is read, not whether a network is connected.
        WifiManager wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
        if(wifiManager.isWifiEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth_selected);
                }
            });
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth);
                }
            });
        }

        // Without a Bluetooth adapter ivBlueTooth keeps its current background.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled())
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth_selected);
                    }
                });

            }

            else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle_wifi_bluetooth);
                    }
                });
            }

        }

        // Only the GPS provider is checked. Any exception from the location service leaves
        // locationon false, which shows the off icon.
        boolean locationon = false;
        try {
            LocationManager locManager= (LocationManager) getSystemService(LOCATION_SERVICE);

            locationon = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch (Exception e) {
        }

        if (locationon) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivLocation.setBackgroundResource(R.drawable.control_center_bg_bt_circle_data_mobile_selected);
                    ivLocation.setImageResource(R.drawable.ic_location_on_white_48dp);
                }
            });
        }
        else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivLocation.setBackgroundResource(R.drawable.control_center_bg_bt_circle_data_mobile);
                    ivLocation.setImageResource(R.drawable.ic_location_off_white_48dp);
                }
            });

        }



        // The delay gives layout time to measure rlBrightness before its height is read. The
        // runnable runs on the main thread, where touching the layout params is allowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    heightRlBrighness = rlBrightness.getHeight();

                    // A height of -1 re-posts this same runnable one second later instead of
                    // filling the bars.
                    if (heightRlBrighness == -1)
                    {
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewVolumeSelected.getLayoutParams();
                    if(audioManager == null) {
                        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    }

                    // Fill height = bar height * current volume / max volume. It uses the music
                    // stream while music plays and the ringer otherwise.
                    if (audioManager.isMusicActive()){
                        // Example: a 300 px bar with music volume 5 of 15 gives a fill of 300 * 5
                        // / 15 = 100 px.
                        layoutParams.height =
                                (int) ((float) heightRlBrighness
                                        * (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                        / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    }
                    else {
                        layoutParams.height =
                                (int) ((float) heightRlBrighness
                                        * (float) audioManager.getStreamVolume(AudioManager.STREAM_RING)
                                        / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
                    }

                    viewVolumeSelected.setLayoutParams(layoutParams);

                    // Example: a 300 px bar with a stored brightness of 128 gives 300 * 128 / 255
                    // = 150.6, truncated to a 150 px fill.
                    RelativeLayout.LayoutParams brightnessParams = (RelativeLayout.LayoutParams) viewBrightnessSelected.getLayoutParams();
                    // Brightness 0..255 maps onto the bar.
                    // A missing setting reads as 0 and empties the bar.
                    brightnessParams.height = (int) ((float) heightRlBrighness * (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255.0f));
                    viewBrightnessSelected.setLayoutParams(brightnessParams);

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, 1000);

    }

    // Picks the antenna image from LTE RSRP, found by name among SignalStrength's public methods
    // and called through reflection. A NumberFormatException from parsing is an
    // IllegalArgumentException and is caught below, leaving the image unchanged.
    public class AntennaPhoneStateListener extends PhoneStateListener {
        Context mContext;

        AntennaPhoneStateListener(Context context) {
            super();
            this.mContext = context;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            try {
                // Every public method is checked by name and the loop does not stop at a match, so
                // each method named getLteRsrp is called.
                for (Method m : SignalStrength.class.getMethods()) {

                    if (m.getName().equals("getLteRsrp")){

                        // Example: an RSRP of -95 has magnitude 95 and shows antenna1; -75 gives
                        // 75 and antenna3; -55 gives 55 and antenna4.
                        String signalPower = m.invoke(signalStrength).toString();
                        // Buckets by magnitude, where a larger one is a weaker signal: up to 10
                        // gives antenna1; 11..29 changes nothing; 30..49 gives antenna5; 50..69
                        // gives antenna4; 70..89 gives antenna3; 90 and above, and the unavailable
                        // value, give antenna1.
                        int signalValue = Math.abs(Integer.parseInt(signalPower));
                        if(signalValue <= 10){
                            antenna.setImageResource(R.drawable.antenna1);
                        }
                        else if(signalValue >= 90){
                            antenna.setImageResource(R.drawable.antenna1);
                        }
                        else if(signalValue >= 70){
                            antenna.setImageResource(R.drawable.antenna3);
                        }
                        else if(signalValue >= 50){
                            antenna.setImageResource(R.drawable.antenna4);
                        }
                        else if(signalValue >= 30){
                            antenna.setImageResource(R.drawable.antenna5);
                        }
                    }

                }
            }
            catch (SecurityException e){
                e.printStackTrace();
            }
            catch(IllegalArgumentException e){
                e.printStackTrace();
            }
            catch(IllegalAccessException e){
                e.printStackTrace();
            }
            catch(InvocationTargetException e){
                e.printStackTrace();
            }
        }
    }


    // Immersive sticky mode hides both system bars; a swipe from the edge shows them briefly and
    // they hide again by themselves.
    public void hideNavBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // Runs when focus is gained and when it is lost. Each time it reapplies the immersive flags,
    // redraws the rotation and network indicators, and starts a news fetch if none has succeeded
    // yet.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        int uiOptions =
                  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // The rotation indicator is shown only while auto-rotate is off, meaning the orientation
        // is locked.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            rotationStatus.setVisibility(View.INVISIBLE);
        }
        else {
            rotationStatus.setVisibility(View.VISIBLE);
        }

        // Wi-Fi shows only the Wi-Fi icon and mobile shows only the cell icon. No network hides
        // the Wi-Fi icon and leaves the cell icon as it was, and other connection types change
        // neither.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) { // not connected to the internet
            wifi.setVisibility(View.GONE);

        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            wifi.setVisibility(View.VISIBLE);
            cell.setVisibility(View.GONE);

        }
        else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
            cell.setVisibility(View.VISIBLE);
            wifi.setVisibility(View.GONE);
        }

        // Because focus changes often, several fetches can be started before the first one sets
        // newsLoad.
        if (!newsLoad)
        {
            new XmlParsing(getNewsUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null);
        }
    }

    // Each resume reapplies immersive mode, marks the app as in front, refreshes panel states and
    // the bar heights, registers the battery receiver again (onStop unregisters it) and reloads
    // the wallpaper. The grid setup inside the null check runs only once.
    @Override
    public void onResume() {
        super.onResume();

        hideNavBar();
        New_iLauncher_MainActivity.statusInApp = true;

        // The layout is horizontal with one span, so grid pages sit side by side and scroll
        // sideways.
        if(recyclerViewPage == null){
            recyclerViewPage = findViewById(R.id.gridAppsHorizontal);
            recyclerViewPage.setHasFixedSize(true);
            recyclerViewPage.setItemViewCacheSize(200);
            recyclerViewPage.setDrawingCacheEnabled(true);
            recyclerViewPage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


            // Example: a 780 dp tall screen with no stored row count gives (780 - 125) / 95 = 655
            // / 95 = 6 rows per page.
            int screenHeightDp = getScreenHeightInDPs(this);
            Log.d("height", "" + screenHeightDp);

            // A getColis() value of 0 means rows per page are derived from the screen: height in
            // dp minus 125 dp, divided by 95 dp per row, rounded down.
            // The dp round trip through the conversion helpers can shift each term by one
            // through rounding.
            if ( getColis() == 0)
                calcRowInOnePage = (screenHeightDp - convertPxToDp(convertDpToPx(125))) / convertPxToDp(convertDpToPx(95));

            else {
                calcRowInOnePage = getColis();
            }

            // Stored preference, default 4, used as the number of icons per row.
            rowSize = getRowis();
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerViewPage.setLayoutManager(layoutManager);
            // Queued after TestAsync on the same serial executor, so loadApps has run before
            // apps() reads manager.
            new ReadApps("").execute("");
        }

        try {
            // Showing or hiding the keyboard brings system bars back, so every change in keyboard
            // visibility reapplies immersive mode.
            KeyboardVisibilityEvent.setEventListener(
                    this,
                    new KeyboardVisibilityEventListener() {
                        @Override
                        public void onVisibilityChanged(boolean isOpen) {
                            hideNavBar();
                        }
                    });
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Redraws the panel from real system state, which covers any change the user made in a
        // settings screen opened from the panel.
        updateStateBt();


        try {
            registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The stored index must lie in 0..4, the bounds of myImageList; the default is 0, the
        // first wallpaper.
        int wallpaperIndex = getSharedPreferences("wallpaper", MODE_PRIVATE).getInt("wallpaper", 0);
        Log.e("---vvh---", "onCreate snowDensity : " + wallpaperIndex);
        main.setBackground(getResources().getDrawable(myImageList[wallpaperIndex]));
    }

    // Wallpaper choices indexed by the "wallpaper" preference read in onResume.
    int[] myImageList = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5};

    // Only clears the in-app flag; receivers and listeners stay registered until onStop or
    // onDestroy.
    @Override
    public void onPause() {
        super.onPause();
        New_iLauncher_MainActivity.statusInApp = false;
    }

    // On M and later, when this app cannot draw overlays yet, it opens the overlay permission
    // screen for this package, expecting a result under the shared request code.
    public void PermissionOverlay() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    String uri = "package:" + getPackageName();
                    if (this.getPackageName() != null) {
                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(uri));
                        startActivityForResult(myIntent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    // Only the overlay request code is examined; other requests just pass through to the
    // superclass.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }

    }


    // Unregisters the battery receiver that onCreate or onResume registered and closes both
    // progress dialogs. An unregister of a receiver that is not registered throws, which the catch
    // absorbs, so super.onStop still runs.
    @Override
    protected void onStop() {
        try {
            if(mBatInfoReceiver != null) {
                unregisterReceiver(mBatInfoReceiver);
            }


            if (customProgressDialog != null) {
                if (customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }


            if (pd.isShowing()) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    // Example: level 15 while not charging first gets the yellow drawable; level 8 passes both low
    // checks and ends red. The progress is set to the raw level without dividing by EXTRA_SCALE.
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Level defaults to 0 and status to -1 when missing; status 2 is
                // BATTERY_STATUS_CHARGING. When not charging, above 20 shows white, 11..20 yellow
                // and 10 or below red. The red check runs after the yellow one and replaces it.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                String levelText = level + "% ";
                battery.setText(levelText);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                Log.e("---vvh---", "onReceive intExtra : " + level);
                Log.e("---vvh---", "onReceive intExtra2 : " + status);
                Log.e("---vvh---", "onReceive sb : " + levelText);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    chargeStatus.setVisibility(View.VISIBLE);
                    batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.green_progress));
                } else { // not charging
                    chargeStatus.setVisibility(View.GONE);
                    if (level > 20) {
                        batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.white_progress));

                    }
                    if (level <= 20) {
                        batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.yellow_progress));
                    }
                    if (level <= 10) {
                        batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.red_progress));
                    }
                }


                batteryBar.setProgress(level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    // Registering the same listener with LISTEN_NONE stops all signal callbacks for it.
    @Override
    public void onDestroy() {
        super.onDestroy();
        tManager.listen(antennaListener, PhoneStateListener.LISTEN_NONE);

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;

        }

    }



    // Fetches the sitemap at url and fills ItemsWidgetArray with a type-0 header followed by one
    // type-1 entry per url element. The execute argument is ignored.
    public class XmlParsing extends AsyncTask<String,Void,String> {

        /**
         * Sitemap address fixed when the task is created, normally from getNewsUrl.
         */
        String url;
        // Each run fills its own list and row, so runs that overlap on the thread pool don't add
        // to each other's list.
        ArrayList<New_iLauncher_appItemsWidget> items;
        New_iLauncher_appItemsWidget widgetItem;

        XmlParsing(String url){
            this.url = url;
        }
        public void onPreExecute() {
        }

        /**
         * Runs off the main thread. Any exception ends the parse, and whatever entries were added
         * before it stay in items for onPostExecute.
         */
        public String doInBackground(String... params) {
            try {

                // The adapter built in onPostExecute gets whatever this run collected.
                items = new ArrayList<New_iLauncher_appItemsWidget>();
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // This feature makes the parser reject any document that has a DOCTYPE
                // declaration. A parser that does not know it throws ParserConfigurationException,
                // which is ignored, and parsing goes on without the feature.
                try {
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    // parser does not know this feature
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc;
                // try-with-resources closes the stream once parsing finishes, whether or not parse
                // throws.
                try (InputStream in = new URL(url).openStream()) {
                    doc = db.parse(new InputSource(in));
                }
                doc.getDocumentElement().normalize();
                // The default factory is not namespace-aware, so tag names are matched literally,
                // prefix included, which is why the lookups below use "news:title" and
                // "image:loc".
                NodeList nodeList = doc.getElementsByTagName("url");

                // The header entry comes first in every result, even when the sitemap has no url
                // elements.
                widgetItem = new New_iLauncher_appItemsWidget();
                widgetItem.setTitle("APP SUGGESTIONS");
                widgetItem.setType(0);
                widgetItem.setUrl("");
                widgetItem.setTitleImg(New_iLauncher_MainActivity.this.readDrawable(R.drawable.siri));
                widgetItem.setContent("");
                widgetItem.setImgContent("");

                items.add(widgetItem);

                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element element = (Element) nodeList.item(i);
                    // Each entry takes the text of its first news:title element. An entry without
                    // one throws a NullPointerException, which ends the loop through the outer
                    // catch.
                    NodeList titleNodes = element.getElementsByTagName("news:title").item(0).getChildNodes();
                    System.out.println("news:title : " + titleNodes.item(0).getNodeValue());

                    NodeList imageNodes = null;
                    if(element.getElementsByTagName("image:loc").item(0).getChildNodes() != null) {
                        imageNodes = element.getElementsByTagName("image:loc").item(0).getChildNodes();
                    }

                    // A literal name match picks only elements whose tag is exactly "loc", not
                    // "image:loc", so this is the article's own address.
                    NodeList locNodes = element.getElementsByTagName("loc").item(0).getChildNodes();
                    System.out.println("image:loc : " + locNodes.item(0).getNodeValue());

                    widgetItem = new New_iLauncher_appItemsWidget();
                    widgetItem.setTitle("");
                    widgetItem.setType(1);
                    widgetItem.setTitleImg(New_iLauncher_MainActivity.this.readDrawable(R.drawable.siri));
                    widgetItem.setContent(titleNodes.item(0).getNodeValue());
                    if (imageNodes.item(0).getNodeValue() != null)
                        widgetItem.setImgContent(imageNodes.item(0).getNodeValue());
                    widgetItem.setUrl(locNodes.item(0).getNodeValue());
                    items.add(widgetItem);
                    // Set on the first added entry, so even a feed that fails later in the loop
                    // counts as loaded.
                    newsLoad = true;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        /**
         * Runs on the main thread. A failure while binding, such as recyclerViewWidget not yet
         * assigned, clears newsLoad so that a later call starts another fetch.
         */
        public void onPostExecute(String result) {
            try {
                New_iLauncher_MainActivity.ItemsWidgetArray = items;
                WidgetAdapter = new New_iLauncher_WidgetAdapter(New_iLauncher_MainActivity.this, items);
                recyclerViewWidget.setAdapter(WidgetAdapter);
            } catch (Exception e) {
                newsLoad = false;
            }
        }
    }

    // Builds the app grid off the main thread while customProgressDialog is showing, then sets up
    // the pager and checks whether this app is the default home.
    public class ReadApps extends AsyncTask<String,Void,String> {

        /**
         * The string argument is ignored.
         */
        ReadApps(String s) {
        }

        public void onPreExecute() {
            customProgressDialog.show();
        }

        public String doInBackground(String... params) {
            try {
                apps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after apps() has returned. The grid binding runnable that apps()
         * posted is queued before this callback.
         */
        public void onPostExecute(String result) {
            wizardAdapter = new New_iLauncher_WizardPagerAdapter();
            pager = findViewById(R.id.pager);
            pager.setPageTransformer(true, new RandomTransformer());
            pager.setAdapter(wizardAdapter);
            // The pager opens on its page 1, so page 0 lies one swipe away.
            pager.setCurrentItem(1);
            OverScrollDecoratorHelper.setUpOverScroll(pager);
            // With the search-and-news preference off, swiping between pager pages is disabled.
            pager.setPagingEnabled(getCb_search_and_news());
            customProgressDialog.dismiss();

            // The set-as-default prompt appears after every app load in which another home app is
            // the default.
            if (!isMyLauncherDefault()) {
                showDialogForSetLauncher();
            }
        }
    }


    // super.onBackPressed is never called, so Back never finishes this activity. It only collapses
    // the panel and, when this app is not the default home, shows the prompt again.
    @Override
    public void onBackPressed()
    {
        if(!isMyLauncherDefault())
        {
            showDialogForSetLauncher();
        }


        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    // Only the home item is handled here; every other item goes to the superclass.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                if (!isMyLauncherDefault()) {
                    showDialogForSetLauncher();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // Builds a new dialog on every call and replaces the dialog field with it. The set-default
    // button opens the home-settings screen directly for manufacturer names that contain any of
    // the listed strings, uses the chooser reset otherwise, and falls back to home settings if
    // either path throws.
    private void showDialogForSetLauncher() {
        dialog = new Dialog(New_iLauncher_MainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.set_default_launcher_dialog);
        //for hide dialog box
        ImageView btn_close = dialog.findViewById(R.id.btn_close);
        Button set_as_default = dialog.findViewById(R.id.btn_set_default);
        set_as_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("--------", "on default set Exaption : " + Build.MANUFACTURER);
                try {
                    if ( Build.MANUFACTURER.contains("Realme") || Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo") ) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_HOME_SETTINGS);
                        New_iLauncher_MainActivity.this.startActivity(intent);
                    }
                    else{
                        resetPreferredLauncherAndOpenChooser(New_iLauncher_MainActivity.this);
                    }
                }
                catch (Exception e1){
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_HOME_SETTINGS);
                    New_iLauncher_MainActivity.this.startActivity(intent);
                    Log.e("--------", "on default set Exaption : " + e1);
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    // HomeReset is enabled only for the moment the home intent is sent and then returned to its
    // manifest default. DONT_KILL_APP keeps this process alive through both changes.
    public static void resetPreferredLauncherAndOpenChooser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, HomeReset.class);
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(selector);

        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }
    // Resolves the home intent with MATCH_DEFAULT_ONLY and compares the resolved package with this
    // one. When no default is set, the system's chooser activity resolves instead, so the result
    // is false.
    private boolean isMyLauncherDefault() {
        final PackageManager packageManager = getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String currentLauncherPackage = resolveInfo.activityInfo.packageName;
        return currentLauncherPackage.equals(getPackageName());
    }


    // Reads a JSON array of strings stored under key in the default preferences. A missing key
    // gives a null string, and Gson returns null for it, which apps() treats as first launch.
    public ArrayList<String> getArrayList(String key, Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    // Address of the news sitemap; the "news_sitemap_url" preference can point it elsewhere.
    private String getNewsUrl(){
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getString("news_sitemap_url", "https://edition.cnn.com/sitemaps/news.xml");
    }

    // Defaults to true, which gives the pull-up panel its visible strip in onCreate.
    private boolean getCb_control_center(){
        return getSharedPreferences("control", MODE_PRIVATE)
                .getBoolean("control_center_selected_is",true);
    }

    // Used as rows per page. The default of 0 makes onResume compute the value from the screen
    // height.
    public int getColis(){
        return getSharedPreferences("col_is", MODE_PRIVATE)
                .getInt("show_col_is", 0);
    }

    // Used as icons per row (rowSize); the default is 4.
    public int getRowis(){
        return getSharedPreferences("row_is", MODE_PRIVATE)
                .getInt("show_row_is",4);
    }

    // Defaults to false, leaving the notch image hidden.
    private boolean getCb_Notch(){
        return getSharedPreferences("notch", MODE_PRIVATE)
                .getBoolean("notch_selected_is",false);
    }
}
