/*
 * Records the most recently started or resumed activity in a static field once this object is
 * registered for activity lifecycle callbacks. Started and resumed both overwrite it. Destroyed
 * clears it only when the same activity is destroyed, so a newer activity's value survives an
 * older one's destruction.
 */
package com.jallezo.brandpost.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps track of the activity currently in front, for code that has no activity at hand.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and may be null; it holds a strong reference to the activity until that activity is
     * destroyed or another one starts.
     */
    public static Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
