/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.user.IUserManager, the members the app calls.
 */
package com.onesignal.user;

import com.onesignal.user.subscriptions.IPushSubscription;

import java.util.Map;

public interface IUserManager {
    IPushSubscription getPushSubscription();

    String getOnesignalId();

    void addTag(String key, String value);

    Map<String, String> getTags();
}
