/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads.AdSettings, not served here):
 * no ads are served, so registering a test device does nothing.
 */
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
