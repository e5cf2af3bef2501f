package com.raldebex.quizapp.customView;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short text messages as toasts.
 */
public class CustomToast {

    public void Show_Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
