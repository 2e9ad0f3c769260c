/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.notifications.INotificationLifecycleListener.
 */
package com.onesignal.notifications;

public interface INotificationLifecycleListener {
    void onWillDisplay(INotificationWillDisplayEvent event);
}
