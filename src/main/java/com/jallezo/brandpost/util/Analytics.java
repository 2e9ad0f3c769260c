package com.jallezo.brandpost.util;

import android.content.Context;
import android.util.Log;

/**
 * Records which screens are opened. No analytics service is linked, so the views go to the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void logScreen(Context context, String screenName) {
        Log.i(TAG, "screen_view: " + screenName);
    }

    /**
     * The name says what is shown (e.g. a category title), screenClass which screen shows it.
     */
    public static void logScreen(Context context, String screenName, String screenClass) {
        Log.i(TAG, "screen_view: " + screenName + " (" + screenClass + ")");
    }
}
