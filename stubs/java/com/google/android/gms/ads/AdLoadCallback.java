/*
 * Stand-in for Google Mobile Ads: com.google.android.gms.ads.AdLoadCallback, the base of the
 * full-screen ad load callbacks.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /**
     * Used by the stand-in's load methods: no ad loads, so the failure is reported on the main
     * thread, after the load call has returned, as the SDK does.
     */
    public static void failLater(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
