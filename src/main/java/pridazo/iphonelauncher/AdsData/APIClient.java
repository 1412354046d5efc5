/*
 * Each call builds a new Retrofit instance from BASE_URL as it is at that moment, with Gson
 * turning JSON response bodies into model objects.
 */
package pridazo.iphonelauncher.AdsData;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the ad configuration server.
 */
public class APIClient {

    /**
     * The server's address. A run sets it with the system property adsdata.base_url.
     */
    public static String BASE_URL = System.getProperty("adsdata.base_url", "http://localhost:8080/");

    /**
     * BASE_URL is read only here, so changing it affects only clients built afterwards; Retrofit
     * requires the base URL to end in a slash.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread. Retrofit does so by itself only on a device;
                // on a plain JVM it would call back on the network thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }
}
