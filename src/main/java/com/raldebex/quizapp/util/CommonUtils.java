package com.raldebex.quizapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldebex.quizapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity helpers (version name, secure window) and static text, date and image helpers.
 */
public class CommonUtils {
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * The app's version name, "" when the package has none.
     */
    public String VersionName = "";
    private final Activity mActivity;

    public CommonUtils(Activity activity) {
        mActivity = activity;
        try {
            String versionName = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
            if (versionName != null) {
                VersionName = versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            VersionName = "";
        }
    }

    /**
     * Marks the activity's window secure, so it cannot be captured or shown in recent apps.
     */
    public void screenCaptureFLAGSECURE() {
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Returns the text, or "" for null or empty text.
     */
    public static String checkStringEmptyOrNull(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text;
    }

    /**
     * Today as "dd-MM-yyyy", e.g. "18-12-2024".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
    }

    /**
     * Turns a server timestamp "yyyy-MM-dd HH:mm:ss" into "dd-MM-yyyy", the form of
     * getCurrentDate(); "" when it does not parse.
     */
    public static String getAutoEndDate(String dateTime) {
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault()).parse(dateTime);
            return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The loader drawable shows while the image loads.
     */
    public static void loadImageUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.loader).into(imageView);
    }

    /**
     * Circle-crops the image. The profile drawable shows while loading and when the load fails.
     */
    public static void loadImageInCircularShape(Activity activity, String imagePath, ImageView imageView) {
        Glide.with(activity).load(imagePath).placeholder(R.drawable.profile).
                error(R.drawable.profile).apply(new RequestOptions().circleCrop()).into(imageView);
    }
}
