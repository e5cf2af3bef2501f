package com.raldebex.quizapp.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Static helpers: bundled asset text, device identity and mobile number check.
 */
public class Utils {

    /**
     * Returns the text of the asset file as UTF-8, or null when it cannot be read.
     */
    public static String loadJSONFromAsset(String fileName, Context context) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Settings.Secure.ANDROID_ID, or "" when the device has none, so it can be sent as a form
     * field.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 7".
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * True for exactly 10 digits, e.g. "9876543210".
     */
    public static boolean mobileValidator(String mobile) {
        return mobile.matches("[0-9]{10}");
    }
}
