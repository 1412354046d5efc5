/*
 * Replacement for me.everything.android.ui.overscroll.OverScrollDecoratorHelper: the library
 * (overscroll-decor-android) is not served by the registry. Only setUpOverScroll(ViewPager) is
 * called; it turns on the platform's edge effect, which shows when the pager is pulled past
 * its first or last page.
 */
package me.everything.android.ui.overscroll;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class OverScrollDecoratorHelper {

    public static void setUpOverScroll(ViewPager viewPager) {
        // There is no bounce, unlike the library; only the edge glow shows.
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
