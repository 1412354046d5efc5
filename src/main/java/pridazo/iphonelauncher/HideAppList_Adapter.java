/*
 * Shows each package name in the list as a row with the app's label, one fixed hidden icon and an
 * eye button, and unhides an app when its eye is tapped. The tap reloads the JSON string list
 * stored under "app_hide" in the default shared preferences, removes that package, and writes the
 * list back. It then raises New_iLauncher_Glob.reloadNeeded and drops the row from the list the
 * adapter was given. storeArray and loadArray keep a boolean array under per-index keys in a
 * separate preferences file.
 */
package pridazo.iphonelauncher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HideAppList_Adapter extends RecyclerView.Adapter<HideAppList_Adapter.MyViewHolder> {

    /**
     * Rows shown, one package name each; it is held by reference, and getItemCount reads its size.
     */
    public ArrayList<String> packageList;
    public Context mContext;
    /**
     * Refilled from storage on every bind and only logged there.
     */
    ArrayList<String> store_List = new ArrayList<>();
    /**
     * Working list for a tap; it is replaced by the stored list whenever one exists.
     */
    ArrayList<String> store_packageList_for_hide = new ArrayList<>();

    public HideAppList_Adapter(ArrayList<String> packageList, Context context) {
        this.packageList = packageList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_lock_app_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        String packageName = packageList.get(position);
        PackageManager manager = mContext.getPackageManager();
        String appName = "";
        try {
            // If the package is no longer installed, the exception is caught below and the row
            // shows an empty name.
            ApplicationInfo info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appName = (String) manager.getApplicationLabel(info);
            Log.e("ffffffff", "onBindViewHolder appName : " + appName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Every row gets the same hidden_icon drawable, not the app's own icon.
        holder.icn_apps.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hidden_icon));

        holder.txt_appname.setText(appName);
        Log.e("33333333", "App Name : " + appName);

        store_List = getArrayList("app_hide", mContext);
        Log.e("uuuuuuuu", "app_locked package : " + store_List);

        // Set on each bind because a recycled holder may still carry another row's state.
        holder.img_lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_close_eye));

        holder.img_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.img_lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_close_eye));

                // start from the saved hidden list so only this app gets unhidden
                ArrayList<String> hiddenList = getArrayList("app_hide", mContext);
                // getArrayList returns null when nothing is stored under the key; the field then
                // keeps its earlier contents, an empty list on the first tap.
                if (hiddenList != null) {
                    store_packageList_for_hide = hiddenList;
                }

                // remove(Object) drops the first equal string; a package not in the list leaves it
                // unchanged.
                store_packageList_for_hide.remove(packageList.get(position));
                Log.e("uuuuuuuu", "store_packageList : " + store_packageList_for_hide);

                // After the last app is removed this stores "[]", which reads back as an empty
                // list rather than null.
                saveArrayList(store_packageList_for_hide, "app_hide", mContext);

                New_iLauncher_Glob.reloadNeeded = true;

                // This is the caller's list, so the caller sees it shrink too.
                packageList.remove(position);
                // Rebinds every row so the positions after the removed one line up with the shrunk
                // list.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_appname;
        public ImageView icn_apps, img_lock;

        public MyViewHolder(View itemView) {
            super(itemView);


            txt_appname = itemView.findViewById(R.id.txt_appname);
            icn_apps = itemView.findViewById(R.id.icn_apps);
            img_lock = itemView.findViewById(R.id.img_lock);

        }
    }

    /**
     * Writes the length under arrayName_size and each value under arrayName_i, e.g. flags_0 and
     * flags_1; commit writes synchronously and returns whether it succeeded.
     */
    public boolean storeArray(boolean array[], String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("preferencename", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(arrayName + "_size", array.length);
        for (int i = 0; i < array.length; i++)
            editor.putBoolean(arrayName + "_" + i, array[i]);
        return editor.commit();
    }

    public boolean[] loadArray(String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("preferencename", Context.MODE_PRIVATE);

        // The length follows the current package list, not the stored _size key; any index never
        // written reads as false.
        int size = packageList.size();
        boolean array[] = new boolean[size];
        for (int i = 0; i < size; i++)
            array[i] = prefs.getBoolean(arrayName + "_" + i, false);
        return array;
    }

    public void saveArrayList(ArrayList<String> list, String key, Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public ArrayList<String> getArrayList(String key, Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Gson gson = new Gson();
        // A missing key yields null here, and Gson turns a null string into a null result, so
        // callers must check for null.
        String json = prefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which a plain
        // class literal would lose to erasure.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
