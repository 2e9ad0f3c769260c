/*
 * Stand-in for Google Mobile Ads: com.google.android.gms.ads.FullScreenContentCallback. Never
 * called here, since no full-screen ad is ever shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
