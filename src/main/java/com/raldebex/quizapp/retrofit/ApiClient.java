package com.raldebex.quizapp.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the backend. BASE_URL (ending in "/") comes from the system
 * property "quizapp.base_url", else the stand-in server on 127.0.0.1:8080; tests may set it.
 */
public class ApiClient {
    public static String BASE_URL = System.getProperty("quizapp.base_url", "http://127.0.0.1:8080/");
    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    /**
     * Rebuilt when BASE_URL changed since the last call. Replies are delivered on the main thread.
     */
    public static Retrofit getClient() {
        if (retrofit == null || !BASE_URL.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            retrofitBaseUrl = BASE_URL;
        }
        return retrofit;
    }
}
