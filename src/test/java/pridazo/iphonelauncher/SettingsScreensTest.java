/*
 * Opens each settings screen through its row on SettingActivity, makes a choice there, then builds
 * a new home screen with LauncherHomeTest.openHome to check that the choice took effect. Because
 * the home activity is created after the choice, it must pick the choice up when it starts.
 * install and idle are shared with LauncherHomeTest.
 */
package pridazo.iphonelauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pridazo.iphonelauncher.LauncherHomeTest.idle;
import static pridazo.iphonelauncher.LauncherHomeTest.install;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings screens reached from the settings hub, and what the home screen makes of their choices. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Taps the hub's row, checks it starts screen (the hub's row job), and opens that intent. */
    private static <T extends Activity> T fromHub(int row, Class<T> screen) {
        // A fresh hub is built for each call, so the same screen can be reached more than once in
        // one test.
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.findViewById(row).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return opened;
    }

    /** The first page of the home grid, as the user sees it. */
    private static View homePage0() {
        // Child 0 of the horizontal grid is the view for home page 0.
        return ((RecyclerView) LauncherHomeTest.openHome().findViewById(R.id.gridAppsHorizontal)).getChildAt(0);
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void hubNotchCheckboxShowsHomeNotch() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A single click toggles the checkbox from its unchecked start.
        hub.findViewById(R.id.cb_notch).performClick();
        idle();
        assertEquals(View.VISIBLE, LauncherHomeTest.openHome().findViewById(R.id.img_notch).getVisibility());
    }

    @Test
    public void chosenWallpaperBecomesHomeBackground() {
        SetWallpepar_Activity screen = fromHub(R.id.lay_wallpaper, SetWallpepar_Activity.class);
        ViewPager pictures = screen.findViewById(R.id.viewPager);
        // false skips the scroll animation, so page 2 is current without waiting for it.
        pictures.setCurrentItem(2, false);
        idle();
        ImageView shown = null; // the page on screen
        // ViewPager also keeps neighbouring pages as children, so the page on screen is the child
        // whose left edge equals the pager's scroll offset, not a fixed child index.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            View p = pictures.getChildAt(i);
            shown = p.getLeft() == pictures.getScrollX() ? p.findViewById(R.id.imageView) : shown;
        }
        assertEquals(R.drawable.b3, resId(shown.getDrawable()));
        screen.findViewById(R.id.btn_set_wallpaper).performClick();
        idle();
        // The chosen picture becomes the background of the home screen's main view.
        assertEquals(R.drawable.b3, resId(LauncherHomeTest.openHome().findViewById(R.id.main).getBackground()));
    }

    @Test
    public void desktopRowsAndColumnsShapeHomePages() {
        DesktopSettings screen = fromHub(R.id.lay_desktop, DesktopSettings.class);
        screen.findViewById(R.id.txt_row_3).performClick(); // icons per row
        screen.findViewById(R.id.txt_col_2).performClick(); // rows per page
        idle();
        // Installed after the choice, so the new home screen reads the settings when it lays out
        // these apps.
        for (int i = 1; i <= 7; i++) {
            install("com.example.app" + i, "App " + i);
        }
        RecyclerView page0 = homePage0().findViewById(R.id.recyclerPage);
        assertEquals(3, ((GridLayoutManager) page0.getLayoutManager()).getSpanCount());
        // Three icons per row and two rows make six cells on page 0, which the seven apps fill, so
        // the page is full.
        assertEquals(6, page0.getAdapter().getItemCount());
    }

    @Test
    public void iconSizeReachesHomeAndSurvivesAVisitWithoutTap() {
        IconSizeSetting screen = fromHub(R.id.lay_icon_size, IconSizeSetting.class);
        screen.findViewById(R.id.txt_size_12).performClick();
        // Leaving by btn_back after picking size 12 must keep the choice.
        screen.findViewById(R.id.btn_back).performClick();
        idle();
        // A second visit that makes no choice and leaves by btn_back must not reset the size.
        fromHub(R.id.lay_icon_size, IconSizeSetting.class).findViewById(R.id.btn_back).performClick();
        idle();
        // The home icon must take the width the assertion expects for size 12, 136 px.
        assertEquals(136, homePage0().findViewById(R.id.appIcon).getLayoutParams().width);
    }

    @Test
    public void swipeActionsOffRemoveHandleAndKeepPagerOffSearchPage() {
        SwipeActionActivity screen = fromHub(R.id.lay_swipe_action, SwipeActionActivity.class);
        // The test expects these taps to turn both swipe actions off.
        screen.findViewById(R.id.cb_control_center).performClick();
        screen.findViewById(R.id.cb_search_and_news).performClick();
        idle();
        New_iLauncher_MainActivity home = LauncherHomeTest.openHome();
        // A panel height of 0 means the control-center handle is gone.
        assertEquals(0, ((SlidingUpPanelLayout) home.findViewById(R.id.sliding_layout)).getPanelHeight());
        ViewPager pager = home.findViewById(R.id.pager);
        // Home opens on page 1; page 0 is the search-and-news page.
        assertEquals(1, pager.getCurrentItem());
        swipeRight(pager); // towards page 0
        idle();
        // With search and news off, a rightward swipe must leave the pager on page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Sends a synthetic left-to-right drag along the view's middle: a down event at x 0, ten moves
     * 20 ms apart, each a further twelfth of the width along, then an up event at 10/12 of the
     * width after 220 ms. For a width of 1200 the moves run from x 100 to x 1000.
     */
    private static void swipeRight(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, v.getWidth() * i / 12f, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, v.getWidth() * 10 / 12f, y, 0));
    }
}
