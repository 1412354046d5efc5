/*
 * Binds each launcher app entry to a grid cell showing its icon and label, and wires the cell's
 * taps. A tap first reads the JSON list of locked packages from default shared preferences under
 * "app_locked" and sends a locked package to CheckAppLock_Activity. Otherwise the label picks a
 * built-in action, and any label without its own case starts the package's own launch intent. A
 * long press opens system settings for the entry. Cell and icon sizes come from the separate
 * "icon_size_is" preference file and are applied on every bind. Because getItemViewType returns
 * the position, a holder is only reused for its own position, and the tag-guarded one-time binding
 * depends on that.
 */
package pridazo.iphonelauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import pridazo.iphonelauncher.Admob.Admob_Interstitial;
import pridazo.iphonelauncher.Cleaner.acts.Cleaner_SplashActivity;
import pridazo.iphonelauncher.LockScreen.ScreenLock_MainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class New_iLauncher_appsAdapter extends RecyclerView.Adapter<New_iLauncher_appsAdapter.ItemsViewHolder> {

    /**
     * Reloaded from preferences on every tap, so lock changes made elsewhere take effect without
     * rebuilding the adapter; it is null when nothing has been saved.
     */
    private ArrayList<String> store_List = new ArrayList<>();
    private Activity mContext;
    /**
     * Held by reference, not copied, so the item count and each click's lookup by position follow
     * the caller's list.
     */
    private ArrayList<New_iLauncher_appItems> mItemMain;

    New_iLauncher_appsAdapter(Activity activity, ArrayList<New_iLauncher_appItems> itemMain) {
        mContext = activity;
        mItemMain = itemMain;
    }


    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the cell layout's own params
        // without adding the view; RecyclerView attaches it itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_ilauncher_apps_cell, parent, false);
        return new ItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemsViewHolder holder, final int position) {
        Log.d("items adapter", mItemMain.get(position).getPackageName() + "");
        // A stored size of 0 means none was saved, so the card and icon keep their layout sizes;
        // any other value sets both width and height in pixels, e.g. 150 gives a 150 by 150 card
        // and icon.
        if (getIconSizeis(mContext) != 0) {
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(getIconSizeis(mContext), getIconSizeis(mContext));
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(getIconSizeis(mContext), getIconSizeis(mContext));
            holder.imgView.setLayoutParams(iconParams);
            holder.cards.setLayoutParams(cardParams);
        }
        // The constructor tags a new holder "0", and the first bind replaces the tag with the app
        // label, so content and listeners are set once per holder; with one view type per
        // position, a later bind of that holder is for the same entry.
        if (holder.imgView.getTag().toString().equals("0")) {
            final New_iLauncher_appItems item = mItemMain.get(position);
            final Drawable icon = item.getImgIcon();
            final String appLabel = item.getName();

            holder.imgView.setTag(appLabel);
            holder.appName.setText(appLabel);
            holder.imgView.setImageDrawable(icon);
            // An entry whose package name is "system" opens the list of all app settings; every
            // other entry opens its own details page through a "package:" URI.
            holder.imgView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Log.e("---vvh---", "onLongClick : " + mItemMain.get(position).getPackageName());
                    if (mItemMain.get(position).getPackageName().equals("system")) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mItemMain.get(position).getPackageName()));
                        mContext.startActivity(intent);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for the same gesture.
                    return true;
                }
            });
            holder.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    store_List = getArrayList("app_locked", mContext);
                    // A locked package is not launched here: CheckAppLock_Activity receives its
                    // name under "intent_packagename", and the return skips the launch switch.
                    if (store_List != null && store_List.contains(mItemMain.get(position).getPackageName())) {
                        String package_name = mItemMain.get(position).getPackageName();
                        Intent intent = new Intent(mContext, CheckAppLock_Activity.class);
                        intent.putExtra("intent_packagename", package_name);
                        mContext.startActivity(intent);
                        return;
                    }
                    // Built-in entries are matched by their displayed label, not their package
                    // name, so an entry whose label matches no case falls through to default.
                    switch (appLabel) {
                        case "Mail":
                            try {
                                Intent mailIntent = new Intent(Intent.ACTION_MAIN);
                                mailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
                                // Restricting the email intent to one package means that if it is
                                // missing, the start throws, the exception is caught and nothing
                                // opens.
                                mailIntent.setPackage("com.google.android.gm");
                                mContext.startActivity(mailIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Photos":
                            Intent photosIntent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                            mContext.startActivity(photosIntent);
                            break;
                        case "Camera":
                            try {
                                PackageManager packageManager = mContext.getPackageManager();
                                // Finds which activity handles image capture and starts that
                                // component as a main launcher entry rather than a capture
                                // request; if nothing resolves, resolveInfo is null and the
                                // resulting exception is caught.
                                Intent testIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                ResolveInfo resolveInfo = packageManager.resolveActivity(testIntent, 0);
                                Intent cameraIntent = new Intent();
                                cameraIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                                        resolveInfo.activityInfo.name));
                                cameraIntent.setAction(Intent.ACTION_MAIN);
                                cameraIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                mContext.startActivity(cameraIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Maps":
                            try {
                                Intent mapsIntent = new Intent(Intent.ACTION_VIEW);
                                // The explicit maps activity is tried first; any failure falls
                                // back to viewing the maps web address in whatever app handles it.
                                mapsIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                                mapsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(mapsIntent);
                            } catch (Exception e) {
                                Intent mapsIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://maps.google.com"));
                                mapsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(mapsIntent);
                            }
                            break;
                        case "Safari":
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // This label opens Chrome; if Chrome is missing, the fallback intent
                            // names no package, so any browser can show the search page.
                            intent.setPackage("com.android.chrome");
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://www.google.com"));
                                intent.setPackage(null);
                                mContext.startActivity(intent);
                            }
                            break;
                        case "New_iLauncher_App Store":
                            try {
                                // This label opens the Play web address in whatever handles the
                                // link.
                                Intent playstore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/"));
                                mContext.startActivity(playstore);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Instagram":
                            Log.e("click", "click");
                            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/"));
                            // The Instagram app is tried first; without it, the same address opens
                            // in a browser.
                            instagramIntent.setPackage("com.instagram.android");
                            try {
                                mContext.startActivity(instagramIntent);
                            } catch (ActivityNotFoundException e) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://instagram.com/")));
                            }
                            break;
                        case "Facebook":
                            try {
                                // The action string here is the launcher category constant, paired
                                // with an explicit class in the Facebook package; failures are
                                // only printed.
                                Intent facebook = new Intent(Intent.CATEGORY_LAUNCHER);
                                facebook.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
                                mContext.startActivity(facebook);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Messenger":
                            try {
                                // getLaunchIntentForPackage returns null when the package has no
                                // launch activity, and the failed start is caught and printed.
                                Intent facebookMess = mContext.getPackageManager().getLaunchIntentForPackage("com.facebook.orca");
                                mContext.startActivity(facebookMess);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "YouTube":
                            try {
                                // Relies on an installed app handling the youtube scheme;
                                // otherwise the exception is printed.
                                Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://"));
                                mContext.startActivity(youtube);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Clock":
                            try {
                                // Opens the set-alarm screen in a new task.
                                Intent intent_clock = new Intent(AlarmClock.ACTION_SET_ALARM);
                                intent_clock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent_clock);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Setting":
                            Intent setting = new Intent(mContext, SettingActivity.class);
                            // The settings screen is not started with startActivity; the intent is
                            // handed to Admob_Interstitial.Show_With_Intent with false.
                            Admob_Interstitial admob_interstitial = new Admob_Interstitial(mContext);
                            admob_interstitial.Show_With_Intent(setting,false);
                            break;
                        case "Lock Screen":
                            mContext.startActivity(new Intent(mContext, ScreenLock_MainActivity.class));
                            break;
                        case "Music":
                            try {
                                // A selector intent lets the system choose among apps in the music
                                // category.
                                Intent musicIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
                                musicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(musicIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Speed Booster":
                            mContext.startActivity(new Intent(mContext, Cleaner_SplashActivity.class));
                            break;
                        case "Assistive":
                            // A null static view means the floating widget has not been created,
                            // so the flag is set before the service starts; otherwise repeated
                            // taps switch the view between VISIBLE and GONE without restarting the
                            // service.
                            if (New_iLauncher_FloatingWidgetService.assistive_touch == null) {
                                New_iLauncher_constant.isRun = true;
                                mContext.startService(new Intent(mContext, New_iLauncher_FloatingWidgetService.class));
                            } else {
                                if (New_iLauncher_FloatingWidgetService.assistive_touch.getVisibility() == View.VISIBLE) {
                                    New_iLauncher_FloatingWidgetService.assistive_touch.setVisibility(View.GONE);
                                } else {
                                    New_iLauncher_FloatingWidgetService.assistive_touch.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case "App Lock":
                            Intent app_lock = new Intent(mContext, SetAppLock_Activity.class);
                            mContext.startActivity(app_lock);
                            break;
                        default:
                            try {
                                // The package's launcher intent is null when it has none; the
                                // exception from starting it is caught and printed.
                                mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(mItemMain.get(position).getPackageName()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mItemMain.size();
    }

    /**
     * Reads the JSON string under key and parses it as a list of strings; a missing key gives a
     * null string, which Gson turns into null, so callers must check for null, while a stored
     * ["a","b"] gives a two-element list.
     */
    public ArrayList<String> getArrayList(String key, Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Reads a private preference file; the default 0 is what onBindViewHolder treats as no custom
     * size.
     */
    public int getIconSizeis(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("icon_size_is", Context.MODE_PRIVATE);
        return (prefs.getInt("show_icon_size_is", 0));
    }

    /**
     * Each position gets its own view type, so RecyclerView only hands a holder back to the
     * position that created it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ItemsViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        TextView appName;
        CardView cards;

        ItemsViewHolder(View v) {
            super(v);

            imgView = v.findViewById(R.id.appIcon);
            appName = v.findViewById(R.id.appName);
            cards = v.findViewById(R.id.cards);
            // "0" marks a holder whose content and listeners are not set yet.
            imgView.setTag("0");
        }
    }
}
