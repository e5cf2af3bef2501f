/*
 * Lazily created singleton that reads the default display's width and height once, when first
 * built, and returns those stored values afterwards. Both sizes are final, so they are never read
 * again for the life of the process.
 */
package com.raldebex.quizapp.manager;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.util.Objects;

public class AppWindowsManager {
    private final int width;
    private final int height;
    private final WindowManager mWindowManager;
    private static AppWindowsManager mAppWindowsManager = null;

    /**
     * Once the instance exists, the Context passed on later calls is ignored.
     */
    public static AppWindowsManager getInstance(Context context) {
        if (mAppWindowsManager == null) {
            mAppWindowsManager = new AppWindowsManager(context);
            return mAppWindowsManager;
        }
        return mAppWindowsManager;
    }

    private AppWindowsManager(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Throws NullPointerException here if the system returns no window manager, before any
        // size is read.
        Objects.requireNonNull(mWindowManager);
        Display display = mWindowManager.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
