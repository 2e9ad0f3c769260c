/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.notifications.INotificationWillDisplayEvent,
 * handed to foreground listeners before a notification is shown.
 */
package com.onesignal.notifications;

public interface INotificationWillDisplayEvent {
    IDisplayableNotification getNotification();
}
