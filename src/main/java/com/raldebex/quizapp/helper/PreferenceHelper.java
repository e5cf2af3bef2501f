package com.raldebex.quizapp.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in the SharedPreferences file "quizapp_prefs".
 */
public class PreferenceHelper {
    private static final String PREF_NAME = "quizapp_prefs";
    private static final String BOOK_BILLING_LIST = "bookbillinglist";
    /**
     * Static, so setbookbillinglistBlank() writes through the preferences of the last helper
     * created.
     */
    private static SharedPreferences mPreferences;

    public PreferenceHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores "" as the book billing list.
     */
    public static void setbookbillinglistBlank() {
        mPreferences.edit().putString(BOOK_BILLING_LIST, "").apply();
    }
}
