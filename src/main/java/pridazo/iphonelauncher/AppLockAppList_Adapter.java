/*
 * Lists apps in a RecyclerView with a lock toggle on each row, and keeps the locked package names
 * as a JSON string list under the "app_locked" key of the default shared preferences. Each bind
 * rebuilds lockedFlags from that saved list through loadArray, so a row's icon follows the stored
 * state. A tap flips the row's flag, adds or removes its package name, and writes the whole list
 * back with saveArrayList. getArrayList and saveArrayList both go through Gson with an
 * ArrayList<String> type.
 */
package pridazo.iphonelauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppLockAppList_Adapter extends RecyclerView.Adapter<AppLockAppList_Adapter.MyViewHolder> {
    /**
     * One flag per appList index, replaced by a new array on every bind; every row's click handler
     * reads and writes whichever array was built last.
     */
    private boolean[] lockedFlags;
    private List<New_iLauncher_appItems> appList;
    public Context mContext;
    /**
     * Working list that gets saved; each tap first replaces it with the saved list when one
     * exists, so it starts from stored state.
     */
    private ArrayList<String> store_packageList = new ArrayList<>();

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_appname;
        ImageView icn_apps, img_lock;

        MyViewHolder(View view) {
            super(view);
            txt_appname = view.findViewById(R.id.txt_appname);
            icn_apps = view.findViewById(R.id.icn_apps);
            img_lock = view.findViewById(R.id.img_lock);
        }

    }

    AppLockAppList_Adapter(List<New_iLauncher_appItems> appList, Context mContext) {
        this.appList = appList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_lock_app_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.icn_apps.setImageDrawable(appList.get(position).getImgIcon());
        holder.txt_appname.setText(appList.get(position).getName());

        // Rebuilt on every bind so a recycled row shows the latest saved state, including taps
        // made on other rows.
        lockedFlags =loadArray(mContext);

        // Used only for the log line; concatenating with "" turns a null result into the text
        // "null" instead of failing.
        String app_locked = getArrayList("app_locked", mContext) + "";
        Log.e("uuuuuuuu", "app_locked package : " + app_locked);

        // Indexing by position works because loadArray sizes the array to appList.size().
        if (lockedFlags[position]){
            holder.img_lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_lock));
        }else {
            holder.img_lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_unlock));
        }


        holder.img_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start from the saved locked list so apps locked on an earlier visit stay locked
                ArrayList<String> lockedList = getArrayList("app_locked", mContext);
                if (lockedList != null) {
                    store_packageList = lockedList;
                }

                // position is the value captured when this row was bound, so the flag and package
                // toggled are those of that bind.
                if (lockedFlags[position]) {
                    //current image lock then set unlock at img_lock
                    holder.img_lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_unlock));
                    lockedFlags[position] = false;
                    store_packageList.remove(appList.get(position).getPackageName());
                } else {
                    //current image unlock then set lock at img_lock
                    holder.img_lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_lock));
                    lockedFlags[position] = true;
                    store_packageList.add(appList.get(position).getPackageName());
                }

                Log.e("uuuuuuuu", "store_packageList : " + store_packageList);
                // The whole list replaces the stored JSON; apply updates the in-memory preferences
                // at once, so the next getArrayList already sees the change.
                saveArrayList(store_packageList, "app_locked", mContext);
            }
        });

    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    // An app shows as locked while its package is in the saved locked list, wherever the app
    // stands in appList.
    private boolean[] loadArray(Context mContext) {
        ArrayList<String> lockedList = getArrayList("app_locked", mContext);
        int size = appList.size();
        boolean array[] = new boolean[size];
        for(int i=0;i<size;i++)
            array[i] = lockedList != null && lockedList.contains(appList.get(i).getPackageName());
        return array;
    }

    private void saveArrayList(ArrayList<String> list, String key, Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // Gson writes the list as a JSON array of strings, e.g. a two-item list becomes
        // ["a.b","c.d"].
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    private ArrayList<String> getArrayList(String key, Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // A missing key gives null here, and Gson returns null for null input, so callers must
        // handle a null list.
        String json = prefs.getString(key,null);
        // The TypeToken keeps the generic element type so Gson builds an ArrayList<String> rather
        // than a raw list.
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
