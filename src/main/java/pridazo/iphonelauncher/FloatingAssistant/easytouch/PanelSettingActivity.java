/*
 * Shows the panel settings as pages in a ViewPager backed by PanelSettingPagerAdapter, with a
 * banner ad above them. A cover layout is shown on open and hidden 1.5 seconds later by a delayed
 * runnable. The system back key and the header back container both close the screen with
 * ActivityAnim.slideOut.
 */
package pridazo.iphonelauncher.FloatingAssistant.easytouch;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import pridazo.iphonelauncher.Admob.Native_Ads;
import pridazo.iphonelauncher.FloatingAssistant.adapter.PanelSettingPagerAdapter;
import pridazo.iphonelauncher.FloatingAssistant.animation.ActivityAnim;
import pridazo.iphonelauncher.R;

public class PanelSettingActivity extends FragmentActivity
{
	FrameLayout loadingCover;
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		ActivityAnim.slideOut(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.panel_setting_activity_layout);
		new Native_Ads(this).Large_Banner(findViewById(R.id.larger_banner));

		loadingCover=findViewById(R.id.frame_lay) ;
		loadingCover.setVisibility(View.VISIBLE);
		// A Handler built without a looper binds to the calling thread's looper, here the main
		// thread, so the runnable may change the view after 1500 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingCover.setVisibility(View.GONE);
			}
		},1500);
		ViewPager viewPager = findViewById(R.id.setting_layout_viewpager);
		// The adapter's fragments are managed by FragmentActivity's support fragment manager, and
		// page 0 is shown first.
		PanelSettingPagerAdapter adapter = new PanelSettingPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		this.findViewById(R.id.panel_setting_layout_back_container).setOnClickListener(onClickListener);
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId()){
				case R.id.panel_setting_layout_back_container:
					finish();
					ActivityAnim.slideOut(PanelSettingActivity.this);
					break;
			}
		}
	};
}
