/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.notifications.IDisplayableNotification, a
 * notification that a foreground listener may display.
 */
package com.onesignal.notifications;

public interface IDisplayableNotification extends INotification {
    void display();
}
