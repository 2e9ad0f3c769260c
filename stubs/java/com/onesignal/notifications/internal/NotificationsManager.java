/*
 * Stand-in for the OneSignal SDK v5 notifications manager. It keeps the listeners the app
 * registers. Since no push arrives here, a test hands a notification in: receiveInForeground
 * runs the foreground listeners (as when a push arrives while the app is open), and click runs
 * the click listeners (as when the user taps the notification).
 */
package com.onesignal.notifications.internal;

import com.onesignal.notifications.IDisplayableNotification;
import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationLifecycleListener;
import com.onesignal.notifications.INotificationWillDisplayEvent;
import com.onesignal.notifications.INotificationsManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NotificationsManager implements INotificationsManager {
    private final List<INotificationClickListener> clickListeners = new ArrayList<>();
    private final List<INotificationLifecycleListener> lifecycleListeners = new ArrayList<>();

    @Override
    public void addClickListener(INotificationClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public void addForegroundLifecycleListener(INotificationLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    /**
     * A notification with this additional data and launch URL (either may be null) arrives while
     * the app is in the foreground. Returns it, with isDisplayed() telling whether a listener
     * displayed it.
     */
    public Notification receiveInForeground(JSONObject additionalData, String launchUrl) {
        Notification notification = new Notification(additionalData, launchUrl);
        INotificationWillDisplayEvent event = () -> notification;
        for (INotificationLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onWillDisplay(event);
        }
        return notification;
    }

    /**
     * The user taps a notification with this additional data and launch URL (either may be null).
     */
    public void click(JSONObject additionalData, String launchUrl) {
        Notification notification = new Notification(additionalData, launchUrl);
        INotificationClickEvent event = () -> notification;
        for (INotificationClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onClick(event);
        }
    }

    public static class Notification implements IDisplayableNotification {
        private final JSONObject additionalData;
        private final String launchUrl;
        private boolean displayed;

        public Notification(JSONObject additionalData, String launchUrl) {
            this.additionalData = additionalData;
            this.launchUrl = launchUrl;
        }

        @Override
        public JSONObject getAdditionalData() {
            return additionalData;
        }

        @Override
        public String getLaunchURL() {
            return launchUrl;
        }

        @Override
        public void display() {
            displayed = true;
        }

        public boolean isDisplayed() {
            return displayed;
        }
    }
}
