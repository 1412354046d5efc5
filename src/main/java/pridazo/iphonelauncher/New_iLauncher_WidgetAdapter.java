/*
 * Feeds a RecyclerView with two kinds of rows built from New_iLauncher_appItemsWidget entries.
 * Type 1 rows are cards with text, a remote image and a click that opens the item's URL. Every
 * other type is an app row with a title, an icon and a fixed set of shortcut buttons.
 * getItemViewType passes each item's type to onCreateViewHolder, which inflates the matching
 * layout (a tablet variant for app rows on large screens) and marks the view with a string tag.
 * ItemsViewHolder reads that tag to find its child views and wire the buttons, and
 * onBindViewHolder then fills only the views of the row's type.
 */
package pridazo.iphonelauncher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;

public class New_iLauncher_WidgetAdapter extends RecyclerView.Adapter<New_iLauncher_WidgetAdapter.ItemsViewHolder> {
    /**
     * Used to inflate layouts, read display metrics, query the package manager and start every
     * activity the rows launch.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so later changes the caller makes to it are
     * read on the next bind; its size is the item count.
     */
    private ArrayList<New_iLauncher_appItemsWidget> mItemMain;

    New_iLauncher_WidgetAdapter(Context context, ArrayList<New_iLauncher_appItemsWidget> base) {
        this.mContext = context;
        this.mItemMain = base;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is the item's getType() value from getItemViewType; only 1 selects the card
        // layout, so any other value, such as 0 or 2, gets the app layout.
        if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.new_ilauncher_notifi_layout, parent, false);
            // The string tag tells ItemsViewHolder's constructor which child views this layout
            // has, so it has to be set before the holder is built.
            view.setTag("1");
        } else {
            if (isTablet()) {
                view = LayoutInflater.from(mContext).inflate(R.layout.new_ilauncher_notifi_layout_app_tablet, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.new_ilauncher_notifi_layout_app, parent, false);
            }
            // Every non-card view is tagged "0", which the holder treats as an app row and wires
            // its shortcut buttons.
            view.setTag("0");
        }
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, final int position) {
        try {
            // The branch follows the same type that chose the layout, so in this branch imgTitle
            // exists and imgTitleApp is null, and the reverse in the else branch.
            if (mItemMain.get(position).getType() == 1) {
                // The tag holds the item the holder was filled with, so a later bind of the same
                // item leaves it as it is and a recycled holder is filled with its new item.
                if (holder.imgTitle.getTag() != mItemMain.get(position)) {
                    holder.imgTitle.setTag(mItemMain.get(position));
                    // The "&apos;" entity is turned back into an apostrophe; a null content throws
                    // and is caught below.
                    holder.tvTextContent.setText(mItemMain.get(position).getContent().replaceAll("&apos;", "'"));
                    // Picasso loads the image string asynchronously into imgContent, so the
                    // picture can appear after the bind returns.
                    Picasso.get().load(mItemMain.get(position).getImgContent()).into(holder.imgContent);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click opens the URL of the item at the position captured when
                            // the holder was last filled.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(mItemMain.get(position).getUrl())));
                        }
                    });
                }
            } else {
                // Same fill-once-per-item rule as for the card rows, using the app row's own image
                // view as the marker.
                if (holder.imgTitleApp.getTag() != mItemMain.get(position)) {
                    holder.imgTitleApp.setTag(mItemMain.get(position));
                    // Only the title and icon change per item, because the shortcut listeners were
                    // set once when the holder was created.
                    holder.tvTitleApp.setText(mItemMain.get(position).getTitle());
                    holder.imgTitleApp.setImageDrawable(mItemMain.get(position).getTitleImg());

                }
            }
        } catch (Exception ex) {
            // Any exception while filling, such as a null content string, is only printed, so the
            // row keeps whatever the steps before it had set.
            ex.printStackTrace();
        }
    }

    /**
     * Treats a screen with a diagonal of at least 6 inches as a tablet. Any failure yields false.
     */
    private boolean isTablet() {
        boolean isTablet = false;
        try {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // widthPixels is an int and xdpi a float, so this is floating-point division into
            // inches; for example 1080 px and 2340 px at 400 dpi give 2.7 and 5.85 inches, a
            // diagonal of about 6.44, so that screen counts as a tablet.
            double widthInches = dm.widthPixels / dm.xdpi;
            double heightInches = dm.heightPixels / dm.ydpi;
            double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
            isTablet = diagonalInches >= 6.0d;
        } catch (Throwable t) {
        }
        return isTablet;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the item's own type keeps onCreateViewHolder and onBindViewHolder on the same
        // layout; with no list it falls back to the card type 1.
        if (mItemMain != null)
            return mItemMain.get(position).getType();
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        return mItemMain.size();
    }

    /**
     * Holds the child views of either layout; the fields of the layout that wasn't inflated stay
     * null.
     */
    class ItemsViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTitle, imgContent, imgTitleApp;
        TextView tvTitleApp;
        ImageView photo;
        ImageView camera;
        ImageView music;
        ImageView store;
        ImageView browser;
        ImageView facebook;
        ImageView messenger;
        ImageView instagram;
        EmojiTextView tvTextContent;

        ItemsViewHolder(View itemView) {
            super(itemView);
            // getTag() must be non-null here, which holds because onCreateViewHolder tags every
            // view it inflates.
            if (itemView.getTag().equals("1")) {
                imgTitle = itemView.findViewById(R.id.imgTitle);
                imgContent = itemView.findViewById(R.id.imgContent);
                tvTextContent = itemView.findViewById(R.id.tvTextContent);
            } else {
                imgTitleApp = itemView.findViewById(R.id.imgTitleApp);
                tvTitleApp = itemView.findViewById(R.id.tvTitleApp);
                photo = itemView.findViewById(R.id.photos);
                camera = itemView.findViewById(R.id.camera);
                music = itemView.findViewById(R.id.music);
                store = itemView.findViewById(R.id.store);
                browser = itemView.findViewById(R.id.browser);
                facebook = itemView.findViewById(R.id.facebook);
                messenger = itemView.findViewById(R.id.messenger);
                instagram = itemView.findViewById(R.id.instagram);
                // Listeners are attached once per holder rather than per bind, since the buttons
                // open the same targets for every app row.
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks any viewer to show the media store's internal images collection.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                MediaStore.Images.Media.INTERNAL_CONTENT_URI));
                    }
                });
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The capture intent is only used to find which activity handles photo
                            // capture; that activity is then started as a plain launcher entry, so
                            // the camera opens normally instead of returning a photo. If nothing
                            // resolves, resolveInfo is null and the resulting exception is
                            // printed.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            ResolveInfo resolveInfo = mContext.getPackageManager().resolveActivity(intent, 0);
                            Intent cameraIntent = new Intent();
                            cameraIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                            cameraIntent.setAction(Intent.ACTION_MAIN);
                            cameraIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            mContext.startActivity(cameraIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The selector lets the system choose an app from the music category,
                            // and the new-task flag starts it in a task of its own.
                            Intent musicIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                                    Intent.CATEGORY_APP_MUSIC);
                            musicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(musicIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                store.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens a fixed web address in whatever activity handles view intents
                            // for it.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                browser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A view intent with no data, limited to one fixed browser package; if
                        // that package is absent, the ActivityNotFoundException is printed and
                        // nothing opens.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.setPackage("com.android.chrome");
                        try {
                            mContext.startActivity(browserIntent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                facebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The intent names an exact activity class in a fixed package, so it
                            // opens only if that class exists; any failure is printed.
                            Intent facebookIntent = new Intent(Intent.CATEGORY_LAUNCHER);
                            facebookIntent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
                            mContext.startActivity(facebookIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                messenger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // getLaunchIntentForPackage gives null when the package isn't
                            // installed, and any exception from starting it is printed.
                            mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.facebook.orca"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                instagram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First tries the address inside one fixed app package; if no activity
                        // there can handle it, the same address goes to any handler, such as a
                        // browser.
                        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/"));
                        instagramIntent.setPackage("com.instagram.android");
                        try {
                            mContext.startActivity(instagramIntent);
                        } catch (ActivityNotFoundException e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://instagram.com/")));
                        }
                    }
                });
            }
        }
    }
}
