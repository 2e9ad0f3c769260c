/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.notifications.INotificationClickListener.
 */
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
