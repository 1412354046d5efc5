/*
 * A single page builds one check box per entry of EasyTouchService.PANEL_NAMES. Each box starts
 * from the saved choice and writes it back on every change. The loop index is the action index
 * that the service's panel and runAction also use, so the order of PANEL_NAMES ties all three
 * together.
 */
package pridazo.iphonelauncher.FloatingAssistant.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pridazo.iphonelauncher.Common.New_iLauncher_App;
import pridazo.iphonelauncher.FloatingAssistant.service.EasyTouchService;
import pridazo.iphonelauncher.R;

/**
 * The pages of PanelSettingActivity: one page with a check box for each panel action.
 */
public class PanelSettingPagerAdapter extends FragmentPagerAdapter {

    public PanelSettingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored because there is exactly one page.
        return new ActionsPage();
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * Saves each check through New_iLauncher_App; the panel reads it the next time it opens.
     */
    public static class ActionsPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View page = inflater.inflate(R.layout.panel_setting_page, container, false);
            LinearLayout list = page.findViewById(R.id.panel_setting_page_list);
            // The cast requires New_iLauncher_App to be the app's Application class.
            final New_iLauncher_App mApp = (New_iLauncher_App) requireContext().getApplicationContext();
            for (int i = 0; i < EasyTouchService.PANEL_NAMES.length; i++) {
                CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.panel_setting_item, list, false);
                checkBox.setText(EasyTouchService.PANEL_NAMES[i]);
                // Set before the listener is attached, so loading the saved state does not write
                // it back.
                checkBox.setChecked(mApp.getPanelAction(i));
                // A final copy, so each listener keeps its own index.
                final int action = i;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mApp.setPanelAction(action, isChecked);
                    }
                });
                list.addView(checkBox);
            }
            return page;
        }
    }
}
