package com.jallezo.brandpost.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.util.FestivalUtils;

/** Real starts through the launcher, which put the server's config and user in the prefs. */
final class Starts {
    private Starts() {
    }

    /** Starts the app from the launcher and returns the screen the splash opens next. */
    static Intent start(Context context) {
        shadowOf(AppRun.app()).clearNextStartedActivities();
        AppRun.launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return AppRun.nextStarted(15);
    }

    /** Starts the app with the server user of this id and session signed in; returns the dashboard intent. */
    static Intent signedIn(Context context, String userId, String sessionId) {
        FestivalUtils.saveLoginSession(context, "", userId, "", sessionId, "{}", 0);
        Intent next = start(context);
        assertEquals(DashBroadActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
