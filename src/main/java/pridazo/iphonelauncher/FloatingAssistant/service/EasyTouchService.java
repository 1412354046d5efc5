/*
 * Runs as a foreground service and draws two overlay windows through WindowManager. One is the
 * round button, created once and restyled on later start commands; the other is a panel, added and
 * removed on each tap. Display settings and panel choices come from New_iLauncher_App, with
 * defaults filled in where a value reads -1. dragListener either moves the button's window or
 * turns a short touch into a click that calls togglePanel. floatingView and panelView are non-null
 * exactly while their windows are attached.
 */
package pridazo.iphonelauncher.FloatingAssistant.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.R;
import pridazo.iphonelauncher.SettingActivity;

/**
 * Foreground service that shows the floating button over other apps. The start action shows the
 * button, or redraws it from the saved display settings while it is shown. A tap on the button
 * opens or closes the panel of the actions chosen in panel settings.
 */
public class EasyTouchService extends Service {

    /**
     * onStartCommand reacts only to an intent with this action; any other start leaves the button
     * as it is.
     */
    public static final String ACTION_START = "com.truiton.foregroundservice.action.startforeground";
    static final String CHANNEL_ID = "easy_touch";
    static final int NOTIFICATION_ID = 101;

    /**
     * The button's icons, indexed by the saved display theme.
     */
    public static final int[] THEMES = {R.drawable.floating_theme_0, R.drawable.floating_theme_1,
            R.drawable.floating_theme_2, R.drawable.floating_theme_3};

    /**
     * The panel's actions, indexed as runAction and New_iLauncher_App.getPanelAction take them.
     */
    public static final int[] PANEL_NAMES = {R.string.floating_action_home, R.string.floating_action_settings,
            R.string.floating_action_launcher_settings, R.string.floating_action_camera,
            R.string.floating_action_flashlight, R.string.floating_action_volume_up,
            R.string.floating_action_volume_down};
    /**
     * Parallel to PANEL_NAMES: one index gives an action's label and its icon, so both arrays must
     * keep the same length and order.
     */
    public static final int[] PANEL_ICONS = {android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_manage,
            android.R.drawable.ic_menu_preferences, android.R.drawable.ic_menu_camera,
            android.R.drawable.star_big_on, android.R.drawable.arrow_up_float,
            android.R.drawable.arrow_down_float};

    public New_iLauncher_App mApp;
    WindowManager windowManager;
    public ImageView floatingView;
    /**
     * The button window's layout. dragListener moves the window by writing x and y here, and
     * showFloatingView keeps them on a redraw, so the button stays where it was dragged.
     */
    WindowManager.LayoutParams params;
    public View panelView;
    /**
     * Length in ms of the panel's opening animation, from the saved animation speed.
     */
    public int animDuration;
    /**
     * Flipped on each successful toggle; it holds only what this service last set.
     */
    boolean torchOn;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = (New_iLauncher_App) getApplicationContext();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            showFloatingView();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the button comes back.
        return START_REDELIVER_INTENT;
    }

    /**
     * Adds the button on the first call and redraws it on later ones. Size and alpha are the
     * 0..100 seek bar values, 50 while unset: size gives 40..80 dp, alpha 0.2..1, so the button
     * never vanishes.
     */
    protected void showFloatingView() {
        // A non-null view is the only sign that the button's window already exists.
        boolean shown = floatingView != null;
        if (!shown) {
            startForeground(NOTIFICATION_ID, buildNotification());
            floatingView = new ImageView(this);
            floatingView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            floatingView.setOnTouchListener(dragListener);
            floatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePanel();
                }
            });
            // Width and height are filled in below from the size setting; the window starts at the
            // left edge, 200 dp from the top.
            params = overlayParams(0, 0);
            params.gravity = Gravity.TOP | Gravity.START;
            params.y = dp(200);
        }
        // Unset values get defaults: size and alpha 50, the first colour of the list, icon 0.
        int size = mApp.getDisplaySize() == -1 ? 50 : mApp.getDisplaySize();
        int alpha = mApp.getDisplayAlpha() == -1 ? 50 : mApp.getDisplayAlpha();
        int color = mApp.getDisplayBackground() == -1 ? mApp.getColorList()[0] : mApp.getDisplayBackground();
        int theme = mApp.getDisplayTheme() == -1 ? 0 : mApp.getDisplayTheme();
        int anim = mApp.getDisplayAnim();
        // Unset or 2 gives 300 ms; 1 gives 500 and 3 gives 150.
        animDuration = anim == 1 ? 500 : anim == 3 ? 150 : 300;

        // Integer arithmetic: size 50 gives 40 + 2000 / 100 = 60 dp, size 0 gives 40 dp and size
        // 100 gives 80 dp.
        params.width = params.height = dp(40 + size * 40 / 100);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        floatingView.setBackground(background);
        floatingView.setImageResource(THEMES[theme]);
        // A fifth of the width on each side leaves the icon three fifths of the button, e.g. 36 of
        // 60 px.
        floatingView.setPadding(params.width / 5, params.width / 5, params.width / 5, params.width / 5);
        // Alpha 50 gives 0.2 + 0.4 = 0.6.
        floatingView.setAlpha(0.2f + alpha * 0.008f);
        // Adding an attached view again would throw, so a button already shown is only updated.
        if (shown) {
            windowManager.updateViewLayout(floatingView, params);
        } else {
            windowManager.addView(floatingView, params);
        }
    }

    private Notification buildNotification() {
        // Channels exist from Android 8.0. Creating one with an existing id keeps the existing
        // channel, so this can run each time the button is first shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.floating_channel),
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.floating_theme_0)
                .setContentTitle(getString(R.string.floating_notification))
                .build();
    }

    private WindowManager.LayoutParams overlayParams(int width, int height) {
        // Android 8.0 and later require the overlay type, while earlier versions use the phone
        // type. Either one needs the draw-over-other-apps permission.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so keys and input focus stay with the app underneath.
        return new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    private int dp(int value) {
        // Converts dp to whole pixels, e.g. 60 dp at density 2.75 gives 165 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the button with the finger. A touch that stays within the touch slop is a tap.
     */
    final View.OnTouchListener dragListener = new View.OnTouchListener() {
        // The window position and the raw finger position at the down event; each move is measured
        // from these.
        int startX, startY;
        float touchX, touchY;
        // Once the slop is passed the gesture stays a drag, even if the finger comes back near the
        // start.
        boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = params.x;
                    startY = params.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    moved = false;
                    // Returning true claims the gesture, so this listener receives the later move
                    // and up events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are relative to the screen, so the offset is not disturbed
                    // by the window moving under the finger.
                    int dx = (int) (event.getRawX() - touchX);
                    int dy = (int) (event.getRawY() - touchY);
                    // With a slop of 24 px, a 10 px move keeps the touch a tap; a 30 px move
                    // starts the drag, and the window jumps by the full 30 px.
                    int slop = ViewConfiguration.get(EasyTouchService.this).getScaledTouchSlop();
                    if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                    }
                    if (moved) {
                        params.x = startX + dx;
                        params.y = startY + dy;
                        windowManager.updateViewLayout(floatingView, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        // Runs the click listener set in showFloatingView, which toggles the
                        // panel.
                        v.performClick();
                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * A tap while the panel is open closes it. Otherwise the panel is built from scratch each
     * time, so changed panel settings apply on the next open.
     */
    void togglePanel() {
        if (panelView != null) {
            closePanel();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup panel = (ViewGroup) inflater.inflate(R.layout.floating_panel, null);
        for (int i = 0; i < PANEL_NAMES.length; i++) {
            // Hidden actions are skipped but keep their index, so action still names the same
            // entry of PANEL_NAMES.
            if (!mApp.getPanelAction(i)) {
                continue;
            }
            TextView item = (TextView) inflater.inflate(R.layout.floating_panel_item, panel, false);
            item.setText(PANEL_NAMES[i]);
            item.setCompoundDrawablesWithIntrinsicBounds(0, PANEL_ICONS[i], 0, 0);
            final int action = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runAction(action);
                    // Closing after every action keeps the panel from staying over the screen the
                    // action opened.
                    closePanel();
                }
            });
            panel.addView(item);
        }
        panelView = panel;
        windowManager.addView(panelView, overlayParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        // Fades in from transparent over animDuration, the length taken from the speed setting.
        panelView.setAlpha(0f);
        panelView.animate().alpha(1f).setDuration(animDuration).start();
    }

    void closePanel() {
        windowManager.removeView(panelView);
        panelView = null;
    }

    /**
     * The index follows PANEL_NAMES; indices outside 0..6 do nothing. These activities start from
     * a service, so each intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    void runAction(int action) {
        switch (action) {
            case 0:
                startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 1:
                startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 2:
                startActivity(new Intent(this, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 3:
                startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 4:
                toggleTorch();
                break;
            // Moves media volume up one step and shows the system volume bar; case 6 moves it down
            // the same way.
            case 5:
                ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case 6:
                ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
    }

    /**
     * Turns the first camera with a flash on or off. The torch API needs Android 6.0.
     */
    private void toggleTorch() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            // Only the first camera that reports a flash is switched, then the method returns;
            // with no such camera nothing changes.
            for (String id : cameraManager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing value, null, as no flash.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, !torchOn);
                    // Flipped only after setTorchMode has returned, so an exception leaves the
                    // recorded state as it was.
                    torchOn = !torchOn;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Removes both windows so that the overlays do not outlive the service.
        if (panelView != null) {
            closePanel();
        }
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            floatingView = null;
        }
        super.onDestroy();
    }
}
