/*
 * Loads and shows banner, interstitial and rewarded ads, reading each ad unit id from the main
 * preferences under the key constants below. Results go back through a ToggleCallback (rewarded)
 * or PosterEventListener (interstitial). A rewarded request tries a rewarded ad first and falls
 * back to a rewarded interstitial when no rewards id is stored or the load fails. Loaded ads live
 * in static fields shared by every caller. The rewardGranted flag is reset before a show, set by
 * the reward listener and read on dismissal. Ads-free users skip ads: rewarded requests report
 * true, interstitials complete and banners hide their slot.
 */
package com.jallezo.brandpost.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.shimmer.ShimmerAnimator;
import com.jallezo.brandpost.view.shimmer.ShimmerTextView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.jallezo.brandpost.dialog.LoadingDialog;

public class AdManager {

    /**
     * Preference keys under which the ad unit ids are stored; each is passed to
     * getMainPrefsStringOr with a default for a missing entry.
     */
    public static String bannerAdKey = "banner_ads";
    public static String fullAdKey = "full_ads";
    public static String banner2AdKey = "banner_ads2";
    public static String full2AdKey = "full_ads2";
    public static String nativeAdKey = "native_ads";
    public static String fullRewardsAdKey = "fullrewards_ads";
    public static String rewardsAdKey = "rewards_ads";
    public static String appOpenAdKey = "appopen_ads";

    /**
     * Most recently loaded ad of each format; set in the load callbacks and reset to null after a
     * dismissal or failed show, so the next request loads a fresh ad.
     */
    public static RewardedInterstitialAd rewardedInterstitialAd;
    public static RewardedAd rewardedAd;
    public static InterstitialAd interstitialAd;
    /**
     * Shared by both rewarded formats: cleared just before a show, set true by the earned-reward
     * listener, and passed to the callback when the ad closes.
     */
    public static boolean rewardGranted;

    /**
     * Loads a rewarded interstitial with the unit id under fullRewardsAdKey (empty string if
     * unset) and shows it as soon as it loads; a failed load reports false. Either branch
     * dismisses the loading dialog if it is up.
     */
    public static void loadRewardedInterstitialAd(Activity activity, ToggleCallback callback) {
        RewardedInterstitialAd.load(activity, FestivalUtils.getMainPrefsStringOr(activity, fullRewardsAdKey, ""),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        if (LoadingDialog.isShowing())
                            LoadingDialog.dismiss();
                        presentRewardedInterstitialAd(activity, callback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // The try keeps an exception from the dialog dismissal from skipping the
                        // false result below.
                        try {
                            if (LoadingDialog.isShowing())
                                LoadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onToggle(false);
                    }
                });
    }

    /**
     * Reached from loadRewardedAd when the rewarded ad fails to load; the loading dialog is still
     * open and is closed by the rewarded interstitial's load callbacks.
     */
    public static void loadRewardedInterstitialFallback(Activity activity, ToggleCallback callback) {
        loadRewardedInterstitialAd(activity, callback);
    }

    public static void presentRewardedInterstitialAd(Activity activity, ToggleCallback callback) {
        showRewardedInterstitialAd(activity, callback);
    }

    /**
     * Expects rewardedInterstitialAd to be set, as it is when called from onAdLoaded; the content
     * callback is attached before show so the dismiss and failure events are caught.
     */
    public static void showRewardedInterstitialAd(Activity activity, ToggleCallback callback) {
        rewardGranted = false;
        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // True only if onRewardedInterstitialEarned ran while the ad was on screen;
                // closing early leaves the false set above.
                callback.onToggle(rewardGranted);
                rewardedInterstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                rewardedInterstitialAd = null;
                callback.onToggle(rewardGranted);
            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        });
        // The reward listener only flips the flag; the result is delivered by the dismiss
        // callback.
        rewardedInterstitialAd.show(activity, rewardItem -> onRewardedInterstitialEarned(rewardItem));
    }

    public static void onRewardedInterstitialEarned(RewardItem item) {
        rewardGranted = true;
    }

    /**
     * Ads-free users get true at once with no ad. Otherwise the loading dialog opens, and the
     * rewards unit id decides the path: empty means go straight to the rewarded interstitial,
     * otherwise a rewarded ad is loaded and shown, with the rewarded interstitial as fallback on
     * load failure.
     */
    public static void loadRewardedAd(Activity activity, ToggleCallback callback) {
        if (FestivalUtils.isAdsFree(activity)) {
            callback.onToggle(true);
            return;
        }
        LoadingDialog.show(activity, activity.getString(R.string.show_ads), false);
        AdRequest adRequest = new AdRequest.Builder().build();
        String adId = FestivalUtils.getMainPrefsStringOr(activity, rewardsAdKey, "");
        // Example: rewards_ads never stored gives adId "", so the rewarded interstitial loads
        // instead, with the dialog left open until that load resolves.
        if (adId.equalsIgnoreCase("")) {
            loadRewardedInterstitialAd(activity, callback);
            return;
        }
        RewardedAd.load(activity, adId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
                loadRewardedInterstitialFallback(activity, callback);
            }

            @Override
            public void onAdLoaded(RewardedAd _rewardedAd) {
                rewardedAd = _rewardedAd;
                if (LoadingDialog.isShowing())
                    LoadingDialog.dismiss();
                presentRewardedAd(activity, callback);
            }
        });
    }

    public static void presentRewardedAd(Activity activity, ToggleCallback callback) {
        showRewardedAd(activity, callback);
    }

    public static void showRewardedAd(Activity activity, ToggleCallback callback) {
        // Guard for a call with nothing loaded: reports false without showing anything.
        if (rewardedAd == null) {
            callback.onToggle(false);
            return;
        }
        rewardGranted = false;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                rewardedAd = null;
                callback.onToggle(false);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedAd = null;
                callback.onToggle(rewardGranted);
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        rewardedAd.show(activity, rewardItem -> onRewardedEarned(rewardItem));
    }

    public static void onRewardedEarned(RewardItem item) {
        rewardGranted = true;
    }

    /**
     * Computes an anchored adaptive banner size for the full display width in dp, using the real
     * metrics of the whole display. Example: 1080 px wide at density 2.625 gives 411.43, truncated
     * to 411 dp.
     */
    public static AdSize getBannerSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        float density = displayMetrics.density;

        float adWidthPixels = displayMetrics.widthPixels;

        float adWidth = adWidthPixels / density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) adWidth);
    }

    /**
     * Ads-free users get the outer slot hidden and null back. Otherwise adSlot is cleared and
     * shows an animated shimmer placeholder while an AdView for the banner unit id loads. The
     * AdView is returned before it has loaded and is put into adSlot only once loading succeeds.
     */
    public static AdView loadBannerAd(Activity activity, RelativeLayout adSlot, ShimmerTextView shimmer, LinearLayout slot) {
        if (FestivalUtils.isAdsFree(activity)) {
            slot.setVisibility(View.GONE);
            return null;
        }
        adSlot.removeAllViews();
        ShimmerAnimator shim = new ShimmerAnimator();
        shim.start(shimmer);
        AdSize adSize = getBannerSize(activity);
        adSlot.addView(shimmer);
        // Sizing the placeholder to the banner's pixel height reserves the space the ad will take,
        // so the layout does not jump when the ad replaces it.
        shimmer.getLayoutParams().height = adSize.getHeightInPixels(activity);
        shimmer.requestLayout();
        shimmer.invalidate();
        String adId = FestivalUtils.getMainPrefsStringOr(activity, bannerAdKey, "");
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adId);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Stops the placeholder animation and hides it before adding the loaded ad view
                // beside it in adSlot.
                shim.cancel();
                shimmer.setVisibility(View.GONE);
                adSlot.addView(adView);
            }
        });
        return adView;
    }

    /**
     * Ads-free users complete at once. Otherwise the loading dialog opens, a cached interstitial
     * is shown right away, or a new one is loaded and shown. A failed load completes without an
     * ad, so the caller carries on either way.
     */
    public static void loadInterstitialAd(Activity activity, PosterEventListener callback) {
        if (FestivalUtils.isAdsFree(activity)) {
            callback.onComplete();
            return;
        }
        LoadingDialog.show(activity, activity.getString(R.string.show_ads), false);
        // "#" marks a missing entry: full2AdKey is preferred, and fullAdKey is read only when it
        // is absent.
        String adId = FestivalUtils.getMainPrefsStringOr(activity, full2AdKey, "#");
        if (adId.equalsIgnoreCase("#")) {
            adId = FestivalUtils.getMainPrefsStringOr(activity, fullAdKey, "#");
        }
        // An interstitial left from an earlier load is reused without a new request.
        if (interstitialAd == null) {
            InterstitialAd.load(activity, adId,
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd _interstitialAd) {
                            if (LoadingDialog.isShowing())
                                LoadingDialog.dismiss();
                            interstitialAd = _interstitialAd;
                            showInterstitialAd(activity, callback);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            interstitialAd = null;
                            if (LoadingDialog.isShowing())
                                LoadingDialog.dismiss();
                            callback.onComplete();
                        }
                    });
        } else {
            if (LoadingDialog.isShowing())
                LoadingDialog.dismiss();
            showLoadedInterstitial(activity, callback);
        }
    }

    public static void showInterstitialAd(Activity activity, PosterEventListener callback) {
        showLoadedInterstitial(activity, callback);
    }

    /**
     * Completes immediately if the user is ads-free or nothing is cached. Both dismissal and a
     * failed show clear the cached ad and then complete, so the next call loads a fresh one.
     */
    public static void showLoadedInterstitial(Activity activity, PosterEventListener callback) {
        if (FestivalUtils.isAdsFree(activity) || interstitialAd == null) {
            callback.onComplete();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                interstitialAd = null;
                callback.onComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                interstitialAd = null;
                callback.onComplete();
            }
        });
        interstitialAd.show(activity);
    }
}
