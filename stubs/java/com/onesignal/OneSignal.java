/*
 * Stand-in for the OneSignal SDK v5 (com.onesignal.OneSignal): push can't be had here. It keeps
 * the app id, the registered notification listeners and the tags the app sets; no device is
 * registered, so both ids stay empty. A test delivers a notification through
 * com.onesignal.notifications.internal.NotificationsManager. An init from another application
 * object starts with no listeners, as a new process would (each Robolectric test makes one).
 */
package com.onesignal;

import android.content.Context;

import com.onesignal.notifications.INotificationsManager;
import com.onesignal.notifications.internal.NotificationsManager;
import com.onesignal.user.IUserManager;
import com.onesignal.user.internal.UserManager;

public final class OneSignal {
    private static NotificationsManager notifications = new NotificationsManager();
    private static Context appContext;
    private static final UserManager user = new UserManager();
    private static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
        if (context.getApplicationContext() != appContext) {
            appContext = context.getApplicationContext();
            notifications = new NotificationsManager();
        }
    }

    public static INotificationsManager getNotifications() {
        return notifications;
    }

    public static IUserManager getUser() {
        return user;
    }
}
