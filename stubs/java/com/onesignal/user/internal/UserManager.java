/*
 * Stand-in for the OneSignal SDK v5 user manager. No device registers with a push service here,
 * so the subscription id and the OneSignal id are empty, as the SDK reports them before its
 * backend has answered. Tags are kept in memory.
 */
package com.onesignal.user.internal;

import com.onesignal.user.IUserManager;
import com.onesignal.user.subscriptions.IPushSubscription;

import java.util.HashMap;
import java.util.Map;

public class UserManager implements IUserManager {
    private final Map<String, String> tags = new HashMap<>();
    private final IPushSubscription pushSubscription = () -> "";

    @Override
    public IPushSubscription getPushSubscription() {
        return pushSubscription;
    }

    @Override
    public String getOnesignalId() {
        return "";
    }

    @Override
    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    @Override
    public Map<String, String> getTags() {
        return new HashMap<>(tags);
    }
}
