/*
 * Declares a single GET of the adsdata path, resolved against APIClient's base URL and answered as
 * AdsData.
 */
package pridazo.iphonelauncher.AdsData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {

    @GET("adsdata")
    Call<AdsData> getAdsdata();
}
