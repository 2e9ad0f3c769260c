/*
 * Keeps at most one dialog in a static field shared by show, isShowing and dismiss. show builds
 * the spinner and message layout in code on the UI thread, closes any earlier dialog, stores the
 * new one and shows it. dismissNow closes it and clears the field. A lifecycle callback on the
 * Application closes the dialog when its owner activity is destroyed, so a caller that never calls
 * dismiss does not leave it behind.
 */
package com.jallezo.brandpost.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one app-wide "please wait" dialog: a spinner and a message. Callable from any thread; the
 * work is done on the UI thread. Showing it again replaces the one on screen.
 */
public class LoadingDialog {

    /**
     * The dialog now on screen, or null. show sets it inside runOnUiThread and dismissNow clears
     * it; isShowing reads it from whatever thread calls.
     */
    private static Dialog dialog;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) {}
                @Override public void onActivityStarted(Activity a) {}
                @Override public void onActivityResumed(Activity a) {}
                @Override public void onActivityPaused(Activity a) {}
                @Override public void onActivityStopped(Activity a) {}
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
                // Only the destruction of the dialog's own owner activity closes it; other
                // activities ending leave it open.
                @Override public void onActivityDestroyed(Activity a) {
                    if (dialog != null && dialog.getOwnerActivity() == a) dismissNow();
                }
            };

    public static void show(Activity activity, String message, boolean cancelable) {
        activity.runOnUiThread(() -> {
            // Any earlier dialog is closed first, so a second show replaces the first instead of
            // stacking on it.
            dismissNow();
            // Registered once per application: the dialog goes with the activity it was shown on.
            activity.getApplication().unregisterActivityLifecycleCallbacks(CALLBACKS);
            activity.getApplication().registerActivityLifecycleCallbacks(CALLBACKS);
            try {
                // 24 dp in pixels; at density 2.0 this is 48 px on each side.
                int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(padding, padding, padding, padding);

                ProgressBar progressBar = new ProgressBar(activity);
                layout.addView(progressBar);

                TextView text = new TextView(activity);
                text.setText(message);
                text.setPadding(padding, 0, 0, 0);
                layout.addView(text);

                Dialog loading = new Dialog(activity);
                // onActivityDestroyed compares against this owner, so this line is what ties the
                // dialog to the activity.
                loading.setOwnerActivity(activity);
                loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loading.setContentView(layout);
                loading.setCancelable(cancelable);
                // When cancelable, the back key can close it, but a touch outside never does.
                loading.setCanceledOnTouchOutside(false);
                dialog = loading;
                loading.show();
            } catch (Exception e) {
                // A failure here is only printed and the caller is not told.
                e.printStackTrace();
            }
        });
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        // On the main thread the dialog is closed at once, so isShowing is false right after. From
        // another thread the close is posted and happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissNow();
        } else {
            new Handler(Looper.getMainLooper()).post(LoadingDialog::dismissNow);
        }
    }

    private static void dismissNow() {
        if (dialog == null) return;
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // The window may already be gone with its activity.
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so later calls do not see a dead dialog.
        dialog = null;
    }
}
