/*
 * Hosts two tabs over a ViewPager, with a banner ad from Native_Ads at the top.
 * Hide_Unhide_Adapter supplies one fragment per tab, and two listeners keep the pager and the tab
 * strip in step: swiping selects the matching tab, and tapping a tab moves the pager.
 */
package pridazo.iphonelauncher;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pridazo.iphonelauncher.Admob.Native_Ads;

public class Hide_Unhide_Activity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_unhide);

        Native_Ads native_ads = new Native_Ads(this);
        native_ads.Adaptive_Banner(findViewById(R.id.adaptive_banner));

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        tabLayout.addTab(tabLayout.newTab().setText("Un Hide Apps"));
        tabLayout.addTab(tabLayout.newTab().setText("Hide Apps"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from the tab count, two, so both pages exist only because both tabs
        // are added above.
        final Hide_Unhide_Adapter adapter = new Hide_Unhide_Adapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match page positions, 0 and 1, so the index passes through
                // unchanged.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
