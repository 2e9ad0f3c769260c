/*
 * Drives the settings screen the way a user reaches it: each test opens the demo dashboard, taps
 * its settings button and launches the activity that click recorded. It then taps further buttons
 * and checks which screen each one starts, what the server's lists fill in, and what sign-out and
 * account deletion leave in the saved session. A per-test server rule answers the app's requests,
 * and its config can be changed before a start. Each click's started intent is taken through
 * AppRun.nextStarted before the next click.
 */
package com.jallezo.brandpost.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.setting.HelpCenterActivity;
import com.jallezo.brandpost.setting.HowToUseActivity;
import com.jallezo.brandpost.setting.MaintenanceActivity;
import com.jallezo.brandpost.setting.MoreAppsActivity;
import com.jallezo.brandpost.setting.SettingActivity;
import com.jallezo.brandpost.setting.TermsActivity;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The settings screen, reached from the dashboard, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Each test gets its own server; server.get() gives its base URL and lets a test change its
     * app config before the app starts.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppRun.app();
    }

    /**
     * Clearing the recorded starts before the click means the intent taken next is the one the
     * settings button started, not the dashboard's earlier request.
     */
    private SettingActivity openSettings() {
        DashBroadActivity dashboard = AppRun.demoDashboard();
        shadowOf(AppRun.app()).clearNextStartedActivities(); // its notification permission request
        dashboard.binding.btnSettings.performClick();
        return AppRun.launch(AppRun.nextStarted(5));
    }

    /**
     * Returns the class the click started, so it only serves buttons that start a named activity;
     * share and rate start intents without one and are checked by action or data instead.
     */
    private static String clicked(View button) {
        button.performClick();
        return AppRun.nextStarted(5).getComponent().getClassName();
    }

    /**
     * Taps the positive button of the newest dialog, which must be an androidx AlertDialog or the
     * cast fails, then idles the main looper so the work the confirmation posts runs before the
     * caller asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheHelpGifOpenEachScreenAndClearTheCache() throws Exception {
        SettingActivity settings = openSettings();
        // Only a GifDrawable in the view counts, so a placeholder or still image keeps the wait
        // going.
        AppRun.waitFor("the help gif", 10, () -> settings.binding.helpGif.getDrawable() instanceof GifDrawable);
        assertEquals(HelpCenterActivity.class.getName(), clicked(settings.binding.helpCenterButton));
        assertEquals(HowToUseActivity.class.getName(), clicked(settings.binding.howToUseButton));
        assertEquals(TermsActivity.class.getName(), clicked(settings.binding.termsButton));
        assertEquals(FeedbackActivity.class.getName(), clicked(settings.binding.feedbackButton));
        assertEquals(MoreAppsActivity.class.getName(), clicked(settings.binding.moreAppsButton));
        assertEquals(ChatActivity.class.getName(), clicked(settings.binding.chatButton));
        assertEquals(PaymentActivity.class.getName(), clicked(settings.binding.premiumButton));
        // Sharing goes through a system chooser, so the started intent is recognised by its action
        // rather than a class.
        settings.binding.shareAppButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, AppRun.nextStarted(5).getAction());
        settings.binding.rateAppButton.performClick();
        assertEquals("market://details?id=" + context.getPackageName(), AppRun.nextStarted(5).getDataString());

        // 4096 bytes is 4096 / 1024 = 4 KB, which holds only if the cache directory held nothing
        // else when updateCacheSize measured it.
        File cached = new File(context.getCacheDir(), "poster.tmp");
        Files.write(cached.toPath(), new byte[4096]);
        settings.updateCacheSize();
        assertEquals("4 KB", settings.binding.cacheSizeText.getText().toString());
        // After confirming, the file's removal is polled rather than asserted at once, so a
        // deletion that finishes later still passes.
        settings.binding.clearCacheButton.performClick();
        confirm();
        AppRun.waitFor("the cache cleared", 10, () -> !cached.exists());
    }

    @Test
    public void helpHowToUseAndMoreAppsShowWhatTheServerHolds() {
        SettingActivity settings = openSettings();
        settings.binding.helpCenterButton.performClick();
        HelpCenterActivity help = AppRun.launch(AppRun.nextStarted(5));
        assertEquals(server.get().baseUrl() + "pages/help.html", shadowOf(help.binding.webView).getLastLoadedUrl());

        settings.binding.howToUseButton.performClick();
        HowToUseActivity howToUse = AppRun.launch(AppRun.nextStarted(5));
        // The adapter's appearance is taken as the server's reply having arrived; the server's
        // list holds three entries.
        AppRun.waitFor("the videos", 10, () -> howToUse.binding.rvHowtouse.getAdapter() != null);
        assertEquals(3, howToUse.binding.rvHowtouse.getAdapter().getItemCount());
        assertTrue(AppRun.screenText(howToUse).contains("How to add your business profile"));

        settings.binding.moreAppsButton.performClick();
        MoreAppsActivity moreApps = AppRun.launch(AppRun.nextStarted(5));
        AppRun.waitFor("the apps", 10, () -> moreApps.binding.recyclerviewMainList.getAdapter() != null);
        assertEquals(3, moreApps.binding.recyclerviewMainList.getAdapter().getItemCount());
        // With both lists loaded, no loading dialog may be left showing.
        assertFalse(LoadingDialog.isShowing());
    }

    @Test
    public void aFailedListRequestClosesItsLoadingDialog() {
        SettingActivity settings = openSettings();
        // The override is set after the settings screen opened, so the two list requests below are
        // the ones that meet the failing address.
        FestivalUtils.serverUrlOverride = server.get().baseUrl() + "gone/"; // every request now answers 404
        settings.binding.howToUseButton.performClick();
        AppRun.launch(AppRun.nextStarted(5));
        AppRun.waitFor("the how-to dialog closed", 10, () -> !LoadingDialog.isShowing());

        settings.binding.moreAppsButton.performClick();
        AppRun.launch(AppRun.nextStarted(5));
        AppRun.waitFor("the more-apps dialog closed", 10, () -> !LoadingDialog.isShowing());
        // The toast checked is the latest one, from the second failed request.
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutAndDeleteAccountEndTheSession() {
        SettingActivity settings = openSettings();
        settings.binding.logoutButton.performClick();
        confirm();
        assertFalse(FestivalUtils.isLoggedIn(context));
        assertEquals(SplashActivity.class.getName(), AppRun.nextStarted(5).getComponent().getClassName());

        // openSettings signs the demo user in again through a fresh dashboard, so deletion starts
        // from a live session.
        settings = openSettings();
        settings.binding.deleteAccountButton.performClick();
        confirm();
        assertEquals(SplashActivity.class.getName(), AppRun.nextStarted(10).getComponent().getClassName());
        assertFalse(FestivalUtils.isLoggedIn(context));
        // the server no longer knows the user: signing in with the old session leads to the sign-in screen
        FestivalUtils.saveLoginSession(context, "", "1", "", "demo-session-1", "{}", 0);
        // The old session id is written back locally first, so only the server's answer can send
        // this start to the sign-in screen.
        assertEquals(LoginActivity.class.getName(), AppRun.start().getComponent().getClassName());
    }

    @Test
    public void maintenanceShowsTheServersMessage() {
        // The flag is set in the server's config before the app starts, so the start itself leads
        // to the maintenance screen, whose text comes from the server.
        server.get().setAppConfig("is_under_maintenance", "1");
        MaintenanceActivity maintenance = AppRun.launch(AppRun.start());
        assertTrue(AppRun.screenText(maintenance).contains("We are improving the app."));
    }
}
