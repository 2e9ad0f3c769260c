/*
 * Sets a static flag to true on onStart and to false on onStop of the lifecycle it observes, and
 * logs each change. Other code can read inForeground without holding a reference to the observer.
 */
package com.jallezo.brandpost.lifecycle;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the whole app moving to the foreground and to the background.
 */
public class ProcessLifecycleObserver implements DefaultLifecycleObserver {

    private static final String TAG = "ProcessLifecycle";

    /**
     * False until the first onStart arrives, so a read before then reports background.
     */
    public static boolean inForeground;

    public Context context;

    public ProcessLifecycleObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        inForeground = true;
        Log.d(TAG, "app in foreground");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        inForeground = false;
        Log.d(TAG, "app in background");
    }
}
