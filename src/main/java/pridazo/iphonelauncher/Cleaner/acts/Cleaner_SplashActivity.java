/*
 * onCreate does all the work at once. It records available memory, collects the package of every
 * app with a launcher activity, drops this app's own package and asks the system to kill each
 * one's background processes. Two seconds later a posted task reads memory again and replaces the
 * spinner with the result. The fields carry the earlier reading and the count into that task.
 */
package pridazo.iphonelauncher.Cleaner.acts;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;

import pridazo.iphonelauncher.R;

/**
 * "Speed Booster": asks the system to kill the background processes of every launcher app except
 * this one, then shows how many apps were stopped and how much available memory grew meanwhile.
 */
public class Cleaner_SplashActivity extends AppCompatActivity {

    TextView txt_boost_status, txt_boost_result;
    ProgressBar progress_boost;
    ActivityManager activityManager;
    long avail_before;
    int stopped_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaner_splash_activity);

        txt_boost_status = findViewById(R.id.txt_boost_status);
        txt_boost_result = findViewById(R.id.txt_boost_result);
        progress_boost = findViewById(R.id.progress_boost);

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(before);
        // Bytes, kept in a field so that the delayed task can compare against it.
        avail_before = before.availMem;

        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A set, because an app with several launcher activities would otherwise be counted and
        // killed twice.
        Set<String> packages = new HashSet<>();
        for (ResolveInfo info : getPackageManager().queryIntentActivities(launcher, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        // Removed so that the booster never kills its own process.
        packages.remove(getPackageName());
        for (String packageName : packages) {
            // Needs the KILL_BACKGROUND_PROCESSES permission and returns nothing, so whether a
            // process actually died is not known here.
            activityManager.killBackgroundProcesses(packageName);
        }
        // Counts apps asked to stop, not processes that ended.
        stopped_count = packages.size();

        // The system frees the memory of killed processes shortly after, so it is read again later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(after);
                // Clamped at zero because memory can also drop in those two seconds: before 900 MB
                // and after 850 MB would give -50 MB, which is shown as 0.
                long freed = Math.max(0, after.availMem - avail_before);
                progress_boost.setVisibility(View.GONE);
                txt_boost_status.setText(R.string.boost_done);
                txt_boost_result.setText(getString(R.string.boost_result, stopped_count,
                        Formatter.formatShortFileSize(Cleaner_SplashActivity.this, freed)));
            }
        }, 2000);
    }
}
