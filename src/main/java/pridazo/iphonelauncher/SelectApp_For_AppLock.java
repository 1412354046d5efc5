/*
 * Shows the launcher's app entries in a vertical list through AppLockAppList_Adapter, with an
 * adaptive banner ad above or beside it and a back button that acts like system back.
 */
package pridazo.iphonelauncher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pridazo.iphonelauncher.Admob.Native_Ads;

import java.util.ArrayList;
import java.util.List;

public class SelectApp_For_AppLock extends AppCompatActivity {

    RecyclerView recy_applist;
    List<New_iLauncher_appItems> app_list;
    AppLockAppList_Adapter mAdapter;
    ImageView btn_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app_for_app_lock);

        Native_Ads ad = new Native_Ads(this);
        ad.Adaptive_Banner(findViewById(R.id.adaptive_banner));

        recy_applist = findViewById(R.id.recy_applist);
        btn_back = findViewById(R.id.btn_back);

        // The adapter gets the static ItemsArray itself, not a copy; if it is null, no layout
        // manager or adapter is set and the list stays empty.
        ArrayList<New_iLauncher_appItems> list = New_iLauncher_MainActivity.ItemsArray;
        app_list = list;
        if (list != null){
            mAdapter = new AppLockAppList_Adapter(list, this);
            recy_applist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recy_applist.setItemAnimator(new DefaultItemAnimator());
            recy_applist.setAdapter(mAdapter);
        }

        // app_list is then set to a new empty list, so it no longer refers to the list the adapter
        // shows.
        app_list = new ArrayList<>();

        // The back button goes through onBackPressed, the same path as the system back key.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
