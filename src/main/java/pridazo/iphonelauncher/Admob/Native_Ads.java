/*
 * Each public method picks an ad unit id from Admob_Key and an AdSize, then hands both to load.
 * load builds a new AdView, puts it in the container as its only child and requests an ad.
 */
package pridazo.iphonelauncher.Admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Places an ad view into a screen's ad container and loads it. Until an ad fills, the view is
 * empty, so the container shows nothing.
 */
public class Native_Ads {

    private final Activity activity;

    public Native_Ads(Activity activity) {
        this.activity = activity;
    }

    public void Adaptive_Banner(ViewGroup container) {
        load(container, Admob_Key.ADMOB_BANNER_ID, AdSize.BANNER);
    }

    public void Large_Banner(ViewGroup container) {
        load(container, Admob_Key.ADMOB_BANNER_ID, AdSize.LARGE_BANNER);
    }

    public void Medium_Rectangle(ViewGroup container) {
        // Takes its id from ADMOB_NATIVE_ADVANCED_ID, unlike the two banner methods.
        load(container, Admob_Key.ADMOB_NATIVE_ADVANCED_ID, AdSize.MEDIUM_RECTANGLE);
    }

    private void load(ViewGroup container, String adUnitId, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        // Clearing first means repeated calls on one container replace the previous ad view
        // instead of stacking views.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
