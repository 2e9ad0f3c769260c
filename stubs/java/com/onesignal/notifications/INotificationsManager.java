/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.notifications.INotificationsManager, the
 * members the app calls.
 */
package com.onesignal.notifications;

public interface INotificationsManager {
    void addClickListener(INotificationClickListener listener);

    void addForegroundLifecycleListener(INotificationLifecycleListener listener);
}
