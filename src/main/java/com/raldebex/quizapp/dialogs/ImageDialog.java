package com.raldebex.quizapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldebex.quizapp.R;

/**
 * Shows one image from a URL in a dialog. The dialog is kept in a static field, so a new one
 * replaces the one still open and checkOpenDialog() can close it from anywhere.
 */
public class ImageDialog {
    private static Dialog dialog;

    public static void ImageDisplayUrl(Context context, String url) {
        checkOpenDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        dialog.setContentView(imageView);
        Glide.with(context).load(url).placeholder(R.drawable.ic_loader).into(imageView);
        dialog.show();
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public static void checkOpenDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
