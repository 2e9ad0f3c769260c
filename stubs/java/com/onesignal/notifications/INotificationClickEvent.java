/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.notifications.INotificationClickEvent.
 */
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();
}
