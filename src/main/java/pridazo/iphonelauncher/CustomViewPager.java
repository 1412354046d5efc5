/*
 * One flag gates both touch paths of the ViewPager. While it is false the pager neither intercepts
 * its children's touches nor handles its own, so swipes cannot change page, but setCurrentItem
 * still can.
 */
package pridazo.iphonelauncher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Home pager whose swipes can be switched off; the "search and news" swipe setting decides it.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until it is told otherwise.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
