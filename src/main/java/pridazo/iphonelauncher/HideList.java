/*
 * Lists the packages saved under "app_hide" through HideAppList_Adapter, reading them from the
 * default shared preferences when the view is created and again on each pull-to-refresh. Each read
 * builds a new adapter around the loaded list, so removals the adapter makes on a tap shrink this
 * fragment's store_List too. When nothing is stored the read gives null and no adapter is
 * attached.
 */
package pridazo.iphonelauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HideList extends Fragment {

    private RecyclerView recy_applist;
    private HideAppList_Adapter mAdapter;
    private ArrayList<String> store_List = new ArrayList<>();
    private Context mContext;
    PullRefreshLayout layout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_hide_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recy_applist = view.findViewById(R.id.recy_applist);

        // The host activity is the context for the preference reads and for the adapter.
        mContext = getActivity();

        store_List = getArrayList("app_hide", mContext);

        layout = view.findViewById(R.id.swipeRefreshLayout);
        // A refresh rereads storage and replaces the adapter, so the list shows whatever is stored
        // at that moment.
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                store_List = getArrayList("app_hide", mContext);

                if (store_List != null) {

                    mAdapter = new HideAppList_Adapter(store_List, mContext);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                    recy_applist.setLayoutManager(mLayoutManager);
                    recy_applist.setItemAnimator(new DefaultItemAnimator());
                    recy_applist.setAdapter(mAdapter);


                }

                // Runs whether or not a list was found, so the spinner stops in both cases.
                layout.setRefreshing(false);
            }
        });

        // null means the key has never been written; the RecyclerView then stays without an
        // adapter.
        if (store_List != null) {

            mAdapter = new HideAppList_Adapter(store_List, mContext);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            recy_applist.setLayoutManager(mLayoutManager);
            recy_applist.setItemAnimator(new DefaultItemAnimator());
            recy_applist.setAdapter(mAdapter);


        }

    }

    /**
     * Does nothing beyond the base call, so the list reloads only on view creation or refresh.
     */
    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Same read as HideAppList_Adapter.getArrayList: the stored JSON string list, or null when the
     * key is missing.
     */
    public ArrayList<String> getArrayList(String key, Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
