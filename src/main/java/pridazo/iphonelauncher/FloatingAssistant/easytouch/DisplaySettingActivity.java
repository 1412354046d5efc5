/*
 * Edits the floating button's animation speed, size and transparency. onCreate reads the stored
 * values from the application object, fills in defaults for unset ones and attaches the listeners.
 * Each listener writes a changed value back through mApp and then sends EasyTouchService's start
 * action. Both the system back key and the header container close the screen with
 * ActivityAnim.slideOut.
 */
package pridazo.iphonelauncher.FloatingAssistant.easytouch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.FloatingAssistant.animation.ActivityAnim;
import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;
import pridazo.iphonelauncher.R;

public class DisplaySettingActivity extends FragmentActivity
{
	public RadioButton rbAnimSmooth;
	public RadioButton rbAnimNormal;
	public RadioButton rbAnimQuick;
	public New_iLauncher_App mApp;
	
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
		setContentView(R.layout.display_setting_activity_layout);
		// The cast requires New_iLauncher_App as the application class, or it throws
		// ClassCastException.
		mApp = (New_iLauncher_App)getApplicationContext();
		this.findViewById(R.id.display_setting_layout_back_container).setOnClickListener(onClickListener);
		RadioGroup radioGroup = this.findViewById(R.id.display_setting_rg_anim);
		rbAnimSmooth = this.findViewById(R.id.display_setting_rb_anim_smooth);
		rbAnimNormal = this.findViewById(R.id.display_setting_rb_anim_normal);
		rbAnimQuick = this.findViewById(R.id.display_setting_rb_anim_quick);
		// The listener is attached before the stored value is applied below, so checking that
		// button fires it once during onCreate, writing the same value back and sending the start
		// action.
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
		
		SeekBar seekBarSize = this.findViewById(R.id.display_setting_seekbar_size);
		SeekBar seekBarAlpha= this.findViewById(R.id.display_setting_seekbar_alpha);
		
		seekBarSize.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seekBarAlpha.setOnSeekBarChangeListener(onSeekBarChangeListener);
		
		//init data
		int anim = mApp.getDisplayAnim();
		int size = mApp.getDisplaySize();
		int alpha = mApp.getDisplayAlpha();
		
		// 1 = smooth, 2 = normal, 3 = quick
		switch (anim){
			case 1:
				rbAnimSmooth.setChecked(true);
				break;
			case 2:
				rbAnimNormal.setChecked(true);
				break;
			case 3:
				rbAnimQuick.setChecked(true);
				break;
		}
		//if anim equals -1, the default is normal
		if (anim==-1){
			rbAnimNormal.setChecked(true);
		}
		// -1 marks an unset value, and both bars then fall back to 50; for example, getDisplaySize
		// returning -1 puts the size bar at 50.
		if(size==-1){
			size =50;
		}
		// setProgress only reaches onProgressChanged, which is empty, so loading values here
		// neither saves nor restarts anything.
		seekBarSize.setProgress(size);
		
		if(alpha==-1){
			alpha =50;
		}
		seekBarAlpha.setProgress(alpha);
	}
	
	RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			switch (checkedId){
				case R.id.display_setting_rb_anim_smooth:
					// The mapping is smooth 1, normal 2, quick 3, matching the switch in onCreate.
					rbAnimSmooth.setChecked(true);
					mApp.setDisplayAnim(1);
					startService();
					break;
				case R.id.display_setting_rb_anim_normal:
					rbAnimNormal.setChecked(true);
					mApp.setDisplayAnim(2);
					startService();
					break;
				case R.id.display_setting_rb_anim_quick:
					rbAnimQuick.setChecked(true);
					mApp.setDisplayAnim(3);
					startService();
					break;
			}
		}
	};
	View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId()){
				case R.id.display_setting_layout_back_container:
					// Same exit as onBackPressed: finish, then the slide-out transition.
					finish();
					ActivityAnim.slideOut(DisplaySettingActivity.this);
					break;
			}
		}
	};
	SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			
		}
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Values are saved only when the finger lifts, so dragging from 20 to 80 writes 80
			// once and sends one start action rather than one per step.
			int progress = seekBar.getProgress();
			int id = seekBar.getId();
			switch (id){
				case R.id.display_setting_seekbar_alpha:
					mApp.setDisplayAlpha(progress);
					startService();
					break;
				case R.id.display_setting_seekbar_size:
					mApp.setDisplaySize(progress);
					startService();
					break;
			}
		}
	};
	
	/**
	 * Sends the start action to EasyTouchService on every call, whether or not it is running.
	 */
	public void startService(){
		Intent startIntent = new Intent(this, EasyTouchService.class);
		startIntent.setAction(EasyTouchService.ACTION_START);
		startService(startIntent);
	}
}
