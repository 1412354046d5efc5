/*
 * Shows a progress dialog the user cannot cancel, loads one interstitial per call and sends every
 * outcome through next: ad dismissed, ad failed to show, or ad failed to load. The ad unit id is
 * read from Admob_Key each time the method runs, so it is whatever the ad configuration has set by
 * then. next closes the dialog and opens the target screen, so every path ends on the new screen.
 */
package pridazo.iphonelauncher.Admob;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows an interstitial before opening a screen. The screen opens whether or not the ad shows.
 */
public class Admob_Interstitial {

    /**
     * The screen that hosts the ad, starts the next screen and is finished when asked.
     */
    private final Activity activity;

    public Admob_Interstitial(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads an interstitial for ADMOB_INTERSTITIAL_ID, as the splash does. When the ad is
     * dismissed, or fails to load or show, starts the intent, and finishes the activity when
     * finish is true.
     */
    public void Show_With_Intent(final Intent intent, final boolean finish) {
        // The user cannot back out while the load is pending; next is the only place this dialog
        // is dismissed.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(activity, "Showing Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        InterstitialAd.load(activity, Admob_Key.ADMOB_INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The callback is set before show so that both outcomes of showing reach next; a
                // shown ad leads to next only after it is dismissed.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        next(progressDialog, intent, finish);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        next(progressDialog, intent, finish);
                    }
                });
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("Admob_Interstitial", "onAdFailedToLoad: " + loadAdError.getMessage());
                // A failed load still opens the screen, so a missing ad never blocks navigation.
                next(progressDialog, intent, finish);
            }
        });
    }

    /**
     * The shared end of all three paths. With finish true the caller's screen is replaced by the
     * new one; with false it stays below it in the back stack.
     */
    private void next(CustomProgressDialog progressDialog, Intent intent, boolean finish) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
