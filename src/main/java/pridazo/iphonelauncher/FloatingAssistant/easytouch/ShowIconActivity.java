/*
 * Sends EasyTouchService its start action and finishes at once without setting a layout, so
 * launching it shows no screen of its own.
 */
package pridazo.iphonelauncher.FloatingAssistant.easytouch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;

public class ShowIconActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = new Intent(this,EasyTouchService.class);
		intent.setAction(EasyTouchService.ACTION_START);
		startService(intent);
		this.finish();
		
	}
}
