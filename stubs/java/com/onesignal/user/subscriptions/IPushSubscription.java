/*
 * Stand-in for the OneSignal SDK v5: com.onesignal.user.subscriptions.IPushSubscription.
 */
package com.onesignal.user.subscriptions;

public interface IPushSubscription {
    String getId();
}
