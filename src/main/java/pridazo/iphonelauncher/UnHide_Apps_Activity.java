/*
 * Asks the package manager for every launcher activity, removes packages already stored under
 * app_hide, and hands the rest to an inner adapter. The stored list is one JSON array read and
 * written whole through Gson, on each load and on each tap, so every tap starts from the latest
 * saved state. After a change, New_iLauncher_Glob.reloadNeeded is raised for other screens to see.
 * mContext is set in onViewCreated and must be in place before loadApps or the row click handler
 * runs.
 */
package pridazo.iphonelauncher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Tab page listing the launcher's apps that are not hidden. A tap on a row's eye adds its package
 * to "app_hide", the list HideList and the home grid read, and drops the row. Pulling down
 * rebuilds the list.
 */
public class UnHide_Apps_Activity extends Fragment {

    private RecyclerView recy_applist;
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

        // Kept as a field because loadApps and the row click handler both need a context after
        // this method returns.
        mContext = getActivity();
        recy_applist = view.findViewById(R.id.recy_applist);
        recy_applist.setLayoutManager(new LinearLayoutManager(mContext));
        recy_applist.setItemAnimator(new DefaultItemAnimator());
        // Runs synchronously on the main thread and loads every label and icon before it returns.
        loadApps();

        layout = view.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadApps();
                // loadApps has finished by this point, so the spinner can be stopped at once.
                layout.setRefreshing(false);
            }
        });
    }

    private void loadApps() {
        // Null when nothing was ever stored; the filter below then keeps every app.
        ArrayList<String> store_List = getArrayList("app_hide", mContext);
        PackageManager manager = mContext.getPackageManager();
        ArrayList<App_Hides_appItems> app_list = new ArrayList<>();
        // One entry per launcher activity, so a package with two launcher activities gives two
        // rows, and a hidden package drops both.
        for (ResolveInfo ri : manager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // contains compares whole package names with equals, so hiding one package never drops
            // another that shares a prefix.
            if (store_List != null && store_List.contains(ri.activityInfo.packageName))
                continue;
            App_Hides_appItems item = new App_Hides_appItems();
            item.setName(String.valueOf(ri.loadLabel(manager)));
            item.setPackageName(ri.activityInfo.packageName);
            item.setImgIcon(ri.activityInfo.loadIcon(manager));
            app_list.add(item);
        }
        // A new adapter replaces the previous one on every load, so a refresh shows the list
        // rebuilt from scratch.
        recy_applist.setAdapter(new AppListAdapter(app_list));
    }

    class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {

        /**
         * Owned by this adapter and shrunk in place by the click handler; getItemCount reports its
         * current size.
         */
        private final ArrayList<App_Hides_appItems> app_list;

        AppListAdapter(ArrayList<App_Hides_appItems> app_list) {
            this.app_list = app_list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_lock_app_list_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            holder.icn_apps.setImageDrawable(app_list.get(position).getImgIcon());
            holder.txt_appname.setText(app_list.get(position).getName());
            holder.img_lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_close_eye));
            holder.img_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not taken from
                    // onBindViewHolder, because earlier removals shift rows. NO_POSITION means the
                    // holder is not bound to a row right now, so the tap is ignored.
                    int row = holder.getAdapterPosition();
                    if (row == RecyclerView.NO_POSITION)
                        return;
                    // Re-read on every tap, so a package stored elsewhere since the list loaded is
                    // kept; a missing key starts an empty list.
                    ArrayList<String> hiddenList = getArrayList("app_hide", mContext);
                    if (hiddenList == null)
                        hiddenList = new ArrayList<>();
                    // Example: stored [a] plus tapped b becomes [a, b], which is written back as
                    // one JSON array.
                    hiddenList.add(app_list.get(row).getPackageName());
                    saveArrayList(hiddenList, "app_hide", mContext);
                    // Raised here when a package is added to the stored list, so any reader of the
                    // flag rebuilds from the new list.
                    New_iLauncher_Glob.reloadNeeded = true;

                    // The data shrinks before notifyItemRemoved, so the count already matches when
                    // RecyclerView animates the removal; the rows below move up by one.
                    app_list.remove(row);
                    notifyItemRemoved(row);
                }
            });
        }

        @Override
        public int getItemCount() {
            return app_list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_appname;
            ImageView icn_apps, img_lock;

            MyViewHolder(View itemView) {
                super(itemView);
                txt_appname = itemView.findViewById(R.id.txt_appname);
                icn_apps = itemView.findViewById(R.id.icn_apps);
                img_lock = itemView.findViewById(R.id.img_lock);
            }
        }
    }

    /**
     * Same JSON list format as HideAppList_Adapter: written to the default preferences.
     */
    public void saveArrayList(ArrayList<String> list, String key, Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next getArrayList already sees this list.
        prefs.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public ArrayList<String> getArrayList(String key, Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The TypeToken carries the element type, so Gson builds an ArrayList of String rather
        // than a raw list.
        return new Gson().fromJson(prefs.getString(key, null), type);
    }
}
