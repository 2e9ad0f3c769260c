/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.notifications.INotification, the members the
 * app reads.
 */
package com.onesignal.notifications;

import org.json.JSONObject;

public interface INotification {
    JSONObject getAdditionalData();

    String getLaunchURL();
}
