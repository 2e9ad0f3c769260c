/*
 * Robolectric tests of the ads on CategoryPosterActivity for two signed-in users: one free and one
 * for whom FestivalUtils.isAdsFree is true. posterScreen signs in, launches the screen and asks
 * AdManager for an interstitial and a rewarded ad, whose callbacks write into the shared answer
 * array. Each test then checks the banner container, adView, the loading dialog and those answers.
 */
package com.jallezo.brandpost.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.lifecycle.ActivityLifecycleTracker;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banner, interstitial and rewarded ads on a poster screen, for a free and for an ads-free user. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each test instance gets its own server through this rule, which the sign-in and the screen's
     * requests run against.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;
    /**
     * answer[0] is set by the interstitial's done callback and answer[1] by the rewarded
     * callback's granted flag; null means not yet called, which is what the free-user test waits
     * on.
     */
    private final Boolean[] answer = new Boolean[2];

    @Before
    public void setUp() throws Exception {
        context = AppRun.app();
    }

    /** The poster screen as a tap on a type 11 notification opens it, after a start as this user. */
    private CategoryPosterActivity posterScreen(String userId, String sessionId) {
        AppRun.signedIn(userId, sessionId);
        CategoryPosterActivity screen = AppRun.launch(new Intent(context, CategoryPosterActivity.class));
        // Both ads are requested straight after launch, so the ads-free test can check at once
        // that the callbacks have already run.
        AdManager.loadInterstitialAd(screen, () -> answer[0] = true);
        AdManager.loadRewardedAd(screen, granted -> answer[1] = granted);
        return screen;
    }

    @Test
    public void aFreeUserWaitsForAdsThatNeverFill() {
        CategoryPosterActivity screen = posterScreen("1", "demo-session-1");
        assertEquals(View.VISIBLE, screen.binding.adBinding.adContainer.getVisibility());
        assertNotNull(screen.adView);
        // The loading dialog shows while the ads load and must be gone once both callbacks have
        // reported.
        assertTrue(LoadingDialog.isShowing());
        // No ad fills under test, so this wait ends only when both callbacks have been called.
        AppRun.waitFor("the ads to fail", 5, () -> answer[0] != null && answer[1] != null);
        assertFalse(answer[1]); // no reward
        assertFalse(LoadingDialog.isShowing());
        // Once the ads have failed, the poster screen is still the activity the tracker holds as
        // current.
        assertSame(screen, ActivityLifecycleTracker.currentActivity);
    }

    @Test
    public void anAdsFreeUserSkipsEveryAd() {
        CategoryPosterActivity screen = posterScreen("4", "adsfree-session-4");
        assertTrue(FestivalUtils.isAdsFree(context));
        assertEquals(View.GONE, screen.binding.adBinding.adContainer.getVisibility());
        assertNull(screen.adView);
        // There is no wait here: for an ads-free user both callbacks have already run inside
        // posterScreen.
        assertTrue(answer[0] && answer[1]); // at once, no ad shown
        assertFalse(LoadingDialog.isShowing());
    }
}
