/*
 * Supplies the fragment for each ViewPager page: position 0 is UnHide_Apps_Activity and position 1
 * is HideList, in the order the activity adds its tabs.
 */
package pridazo.iphonelauncher;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class Hide_Unhide_Adapter extends FragmentPagerAdapter {

    private Context myContext;
    int totalTabs;

    public Hide_Unhide_Adapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new UnHide_Apps_Activity();
            case 1:
                return new HideList();

            default:
                // Not reached while getCount is two, since the pager asks only for positions below
                // the count.
                return null;
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
