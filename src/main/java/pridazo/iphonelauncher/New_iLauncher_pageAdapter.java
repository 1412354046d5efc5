/*
 * Builds each launcher page as a vertical grid whose column count comes from the "row_is"
 * preference, filled with fresh copies of the entries in the static ItemsArray. The page count
 * comes from the list passed in, while the apps come only from ItemsArray. Each page gets its own
 * New_iLauncher_appsAdapter, built once per holder.
 */
package pridazo.iphonelauncher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One item per launcher page. Each page holds a nested grid of the apps whose getPage equals
 * the page position.
 */
public class New_iLauncher_pageAdapter extends RecyclerView.Adapter<New_iLauncher_pageAdapter.ItemsViewHolder> {


    private Activity mContext;
    private ArrayList<New_iLauncher_appPages> mItemMain;
    /**
     * Starts at 4 and is overwritten on every bind from getRowis before being used as the grid's
     * span count.
     */
    int rowSize = 4;

    New_iLauncher_pageAdapter(Activity activity, ArrayList<New_iLauncher_appPages> itemMain) {
        mContext = activity;
        mItemMain = itemMain;
    }


    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the XML layout params, so explicit MATCH_PARENT params
        // make each page fill the outer list.
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_ilauncher_page_cell, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return new ItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemsViewHolder holder, final int position) {
        rowSize = getRowis(mContext);

        // The tag changes from "0" to "1" so the nested grid is built once per holder; since each
        // page has its own view type, a later bind keeps the grid and column count built the first
        // time.
        if (holder.recyclerView.getTag().equals("0")) {

            holder.recyclerView.setTag("1");
            holder.recyclerView.setHasFixedSize(true);
            // Keeps up to 200 app cells cached, so scrolling within a page rarely rebinds them.
            holder.recyclerView.setItemViewCacheSize(200);
            holder.recyclerView.setDrawingCacheEnabled(true);
            holder.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // In a vertical grid the span count is the number of columns, e.g. a stored 5 lays out
            // five apps per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, rowSize);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(gridLayoutManager);

            Log.d("addPage", position+"");

            ArrayList<New_iLauncher_appItems> items = new ArrayList<>();
            // Copies every entry on this page into new item objects. For example, position 2 gets
            // only the entries whose getPage() is 2, in ItemsArray order.
            for (int j = 0; j <= New_iLauncher_MainActivity.ItemsArray.toArray().length - 1; j++) {
                if (New_iLauncher_MainActivity.ItemsArray.get(j).getPage() == position) {
                    New_iLauncher_appItems item = new New_iLauncher_appItems();
                    item.setPage(position);
                    item.setName(New_iLauncher_MainActivity.ItemsArray.get(j).getName());
                    item.setImgIcon(New_iLauncher_MainActivity.ItemsArray.get(j).getImgIcon());
                    item.setPackageName(New_iLauncher_MainActivity.ItemsArray.get(j).getPackageName());
                    items.add(item);
                }
            }
            // Every page gets a separate apps adapter over only its own filtered copies.
            New_iLauncher_appsAdapter newIlauncherAppsAdapter = new New_iLauncher_appsAdapter(mContext, items);
            newIlauncherAppsAdapter.notifyDataSetChanged();
            holder.recyclerView.setAdapter(newIlauncherAppsAdapter);

        }
    }

    @Override
    public int getItemCount() {
        // Only the size of the page list is used; its entries are not read here.
        return mItemMain.size();
    }

    public int getRowis(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("row_is", Context.MODE_PRIVATE);
        // Falls back to 4 columns when no value has been saved.
        return (prefs.getInt("show_row_is", 4));
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per page keeps each page's holder, and the grid built in it, tied
        // to that page.
        return position;
    }

    class ItemsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        ItemsViewHolder(View v) {
            super(v);

            recyclerView = v.findViewById(R.id.recyclerPage);
            recyclerView.setTag("0");
        }
    }
}
