/*
 * Writes the fetched ad configuration into static fields of Admob_Key, and the interstitial load
 * at the end reads them from there. A reply that cannot be parsed therefore leaves those fields
 * with their earlier values. The network callback only schedules Admob_First_With_Intent, and all
 * navigation happens in that method's three ad callbacks, which repeat the same branch on the
 * iphone_ad_status preference. Both branches start First_Activity and finish, so the preference
 * only decides whether the progress bar is hidden first.
 */
package pridazo.iphonelauncher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import pridazo.iphonelauncher.Admob.Admob_Key;
import pridazo.iphonelauncher.Admob.CustomProgressDialog;
import pridazo.iphonelauncher.AdsData.APIClient;
import pridazo.iphonelauncher.AdsData.APIInterface;
import pridazo.iphonelauncher.AdsData.AdsData;
import pridazo.iphonelauncher.Common.New_iLauncher_App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Startup screen. It initialises the ad SDKs, fetches the remote ad configuration, and after a
 * 4000 ms delay shows an interstitial. Every path ends by starting First_Activity and finishing
 * this activity, unless the splash was closed or destroyed during the delay.
 */
public class Splash_Activity extends AppCompatActivity{

    /**
     * Spinner shown while the splash waits; only HomeScreenWithoutFinish hides it.
     */
    private ProgressBar progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        progress = findViewById(R.id.progress);

        // Initialisation is started, but its completion callback is empty and nothing waits on it;
        // the interstitial load comes at least 4000 ms later, after the network reply.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The application id is set before sdkInitialize so the SDK starts with it.
        FacebookSdk.setApplicationId(Admob_Key.FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this.getApplication());
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Success, parse error and network failure all schedule Admob_First_With_Intent. The
        // splash therefore advances, unless it was closed first, even when the configuration could
        // not be fetched.
        apiInterface.getAdsdata().enqueue(new Callback<AdsData>() {
            @Override
            public void onResponse(Call<AdsData> call, Response<AdsData> response) {
                // An error response has no body; continue as on a failed request
                if (response.body() == null) {
                    // onFailure ignores its Throwable, so passing null is enough to take the
                    // failure path.
                    onFailure(call, null);
                    return;
                }
                String dbResponse = response.body().getJsonData();

                try{
                    JSONObject jsonObject = new JSONObject(dbResponse);
                    JSONArray array = jsonObject.getJSONArray("Data");
                    // Only the first element of the Data array is read; an empty array makes
                    // get(0) throw JSONException, which lands in the catch below and still
                    // schedules the next step.
                    JSONObject adData = new JSONObject(array.get(0).toString());

                    // getString throws JSONException for a missing key, and the assignments run in
                    // order. If, for example, "fb-full" is absent, the four Admob ids are already
                    // replaced while the Facebook ids and flags keep their earlier values.
                    Admob_Key.ADMOB_INTERSTITIAL_ID = adData.getString("admob-full");
                    Admob_Key.ADMOB_NATIVE_ADVANCED_ID = adData.getString("admob-native");
                    Admob_Key.ADMOB_BANNER_ID = adData.getString("admob-banner");
                    Admob_Key.ADMOB_OPEN_AD_ID = adData.getString("admob-open");

                    Admob_Key.FACEBOOK_INTERSTITIAL_ID = adData.getString("fb-full");
                    Admob_Key.FACEBOOK_BANNER = adData.getString("fb-banner");
                    Admob_Key.FACEBOOK_NATIVE_ID = adData.getString("fb-native");

                    Admob_Key.Adflag = adData.getString("Adflag");
                    Admob_Key.qureka = adData.getString("qureka");
                    Admob_Key.account = adData.getString("account");
                    Admob_Key.ad_time = adData.getString("Adtime");
                    Admob_Key.Adstatus = adData.getString("Adstatus");
                    Log.e("Tester", "onResponse: " + Admob_Key.Adstatus);
                    // The delay starts only after the reply, so the total wait is the request time
                    // plus four seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Admob_First_With_Intent();
                        }
                    }, 4000);
                }catch (JSONException e){
                    Log.e("Tester", "onResponse: " +e.getMessage());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Admob_First_With_Intent();

                        }
                    }, 4000);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AdsData> call, Throwable t) {
                // Network failures and error responses get the same delay and continue with
                // whatever Admob_Key already held.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Admob_First_With_Intent();
                    }
                }, 4000);
            }
        });



    }

    /**
     * Hides the spinner and starts First_Activity but leaves finishing to the caller; every caller
     * here calls finish() right after.
     */
    private void HomeScreenWithoutFinish() {
        progress.setVisibility(View.GONE);
        startActivity(new Intent(Splash_Activity.this, First_Activity.class));
    }

    /**
     * Shows a non-cancelable progress dialog, then loads an interstitial with whatever
     * ADMOB_INTERSTITIAL_ID currently holds. Load failure, show failure and dismissal all dismiss
     * the dialog, start First_Activity and finish. A splash that was closed or destroyed during
     * the delay does neither.
     */
    void Admob_First_With_Intent(){
        // The splash may have been closed during the delay; returning here keeps a dialog off a
        // finishing or destroyed activity and starts nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final CustomProgressDialog progressDialog = new CustomProgressDialog(Splash_Activity.this,"Showing Ad...");
        // Back or an outside touch cannot close it while the ad loads; only the ad callbacks below
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();



        // The ad unit id is read at this moment: the fetched "admob-full" value if parsing got
        // that far, otherwise the earlier value of ADMOB_INTERSTITIAL_ID.
        InterstitialAd.load(Splash_Activity.this,Admob_Key.ADMOB_INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The content callback is attached before show() so that a show failure or a
                // dismissal reaches it.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        progressDialog.dismiss();
                        // Any exception thrown while reading the preference falls back to starting
                        // First_Activity and finishing, so the splash never stays open on this
                        // path.
                        try {
                            if (New_iLauncher_App.prefs.getBoolean("iphone_ad_status", false)) {
                                Log.e("adstatus", "true");
                                HomeScreenWithoutFinish();
                                finish();
                            } else {
                                Log.e("adstatus", "false");
                                startActivity(new Intent(Splash_Activity.this, First_Activity.class));
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            startActivity(new Intent(Splash_Activity.this, First_Activity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Unlike the failure paths, this checks that the dialog is still showing
                        // before dismissing it.
                        if(progressDialog !=null){
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                        try {
                            if (New_iLauncher_App.prefs.getBoolean("iphone_ad_status", false)) {
                                Log.e("adstatus", "true");
                                HomeScreenWithoutFinish();
                                finish();
                            } else {
                                Log.e("adstatus", "false");
                                startActivity(new Intent(Splash_Activity.this, First_Activity.class));
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            startActivity(new Intent(Splash_Activity.this, First_Activity.class));
                            finish();
                        }

                    }
                });
                interstitialAd.show(Splash_Activity.this);

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load takes the same exit as a dismissed ad, so the user reaches
                // First_Activity without seeing one.
                progressDialog.dismiss();
                try {
                    if (New_iLauncher_App.prefs.getBoolean("iphone_ad_status", false)) {
                        Log.e("adstatus", "true");
                        HomeScreenWithoutFinish();
                        finish();
                    } else {
                        Log.e("adstatus", "false");
                        startActivity(new Intent(Splash_Activity.this, First_Activity.class));
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    startActivity(new Intent(Splash_Activity.this, First_Activity.class));
                    finish();
                }
            }
        });
    }



}
