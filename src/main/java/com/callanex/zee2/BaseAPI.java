package com.callanex.zee2;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's server. Its base URL is the one the dashboard got from Splash;
 * callbacks run on the main thread.
 */
public class BaseAPI {

    static String baseUrl = "https://api.backend.example/";
    private static Retrofit retrofit;

    public static synchronized void setBaseUrl(String url) {
        if (url == null || url.isEmpty())
            return;
        String fixed = url.endsWith("/") ? url : url + "/";
        if (!fixed.equals(baseUrl)) {
            baseUrl = fixed;
            retrofit = null;
        }
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build();
        }
        return retrofit;
    }
}
