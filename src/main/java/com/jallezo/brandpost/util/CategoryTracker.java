package com.jallezo.brandpost.util;

import android.util.Log;

/**
 * Records which editor tool categories are used (for example "Curve"). No analytics service is
 * linked, so each use goes to the log, as in {@link Analytics}.
 */
public class CategoryTracker {

    private static final String TAG = "CategoryTracker";

    public static void addCategoryIcon(String category) {
        Log.i(TAG, "category_used: " + category);
    }
}
