package com.jallezo.brandpost.util;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads an interstitial ahead of time into AdManager, whose showInterstitialAd shows it later
 * without a wait.
 */
public class AdHelper {

    public static void preloadAds(Activity activity) {
        if (AdManager.interstitialAd != null) return;

        String adId = FestivalUtils.getMainPrefsStringOr(activity, AdManager.full2AdKey, "#");
        if (adId.equalsIgnoreCase("#")) {
            adId = FestivalUtils.getMainPrefsStringOr(activity, AdManager.fullAdKey, "#");
        }
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                AdManager.interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdManager.interstitialAd = null;
            }
        });
    }
}
