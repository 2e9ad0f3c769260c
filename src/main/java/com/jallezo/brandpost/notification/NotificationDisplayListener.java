/*
 * Marks each notification about to be shown as pending for NotificationClickHandler and then
 * displays it, so a later tap opens its target screen directly.
 */
package com.jallezo.brandpost.notification;

import androidx.annotation.NonNull;

import com.onesignal.notifications.INotificationLifecycleListener;
import com.onesignal.notifications.INotificationWillDisplayEvent;

public class NotificationDisplayListener implements INotificationLifecycleListener {

    @Override
    public void onWillDisplay(@NonNull INotificationWillDisplayEvent event) {
        NotificationClickHandler.displayPending = true;

        event.getNotification().display();
    }
}
