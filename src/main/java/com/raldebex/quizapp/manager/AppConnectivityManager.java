package com.raldebex.quizapp.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, from the system's ConnectivityManager.
 */
public class AppConnectivityManager {
    private final ConnectivityManager mConnectivityManager;

    /**
     * A new instance per call, bound to the application context's ConnectivityManager, so it never
     * keeps an activity or an earlier application alive.
     */
    public static AppConnectivityManager getInstance(Context context) {
        return new AppConnectivityManager(context);
    }

    private AppConnectivityManager(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
