package com.raldebex.quizapp.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.raldebex.quizapp.interfaces.InternetRetryListener;

/**
 * Message alerts for connection problems and server replies.
 */
public class ShowDialog {

    /**
     * Shows the message with an "OK" button that closes the alert.
     */
    public static void showInternetAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Shows the message with a "Retry" button that closes the alert and calls listener.onRetry();
     * with a null listener it only closes.
     */
    public static void showInternetAlertWithRetry(Activity activity, String message, InternetRetryListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Retry", (dialog, which) -> {
                    if (listener != null) {
                        listener.onRetry();
                    }
                })
                .show();
    }
}
