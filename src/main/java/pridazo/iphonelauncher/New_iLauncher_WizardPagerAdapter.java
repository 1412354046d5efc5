/*
 * Pages a ViewPager between two views that already sit inside the container: the widgets part at
 * position 0 and the main content at position 1. instantiateItem looks these views up rather than
 * creating them. Each page object is the view itself, matched by identity in isViewFromObject, and
 * destroyItem leaves the views in place.
 */
package pridazo.iphonelauncher;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class New_iLauncher_WizardPagerAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int resId = 1;
        switch (position) {
            case 0:
                resId = R.id.WidgetsPart;
                break;
            case 1:
                resId = R.id.iphoneContent;
                break;
        }
        return container.findViewById(resId);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
