/*
 * Each construction replaces the static weak reference with the newest Context, which garbage
 * collection may still clear.
 */
package com.raldebex.quizapp.manager;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AppWeakReferenceManager {

    public static WeakReference<Context> mWeakReference = null;

    public AppWeakReferenceManager(Context context) {
        mWeakReference = new WeakReference<>(context);
    }
}
