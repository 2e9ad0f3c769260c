/*
 * Drives the launcher activity against the stub server that the rule holds, and checks where the
 * start leads: the sign-in screen, the dashboard, maintenance, an update prompt or an offline
 * dialog. It also checks what the daily reset of the preferences keeps. Each test first seeds the
 * preferences or the server's replies, then launches the app and reads the intent it starts next.
 * The shared launch helper asserts that the manifest's launcher is SplashActivity before starting
 * it, so a change of launcher fails every routing test at once.
 */
package com.jallezo.brandpost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.setting.MaintenanceActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: the daily reset, the config request through the server, and the routes it takes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A new rule for each test, so that a setting made through server.get() in one test does not
     * carry over to the next.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppRun.app();
    }

    /**
     * Returns the intent that the splash screen starts after its config request, waiting up to 15
     * for it. nextStarted throws an AssertionError if nothing starts, so a route that ends in a
     * dialog has to be tested with waitFor instead.
     */
    private Intent launch() {
        Intent launcher = AppRun.launcher();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        AppRun.launch(launcher);
        return AppRun.nextStarted(15);
    }

    @Test
    public void newUserIsAskedToSignIn() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A first-time user is sent on with isFirst set to true; the false default passed here
        // would hide a missing extra.
        assertTrue(next.getBooleanExtra("isFirst", false));
        // the reply was decrypted and stored
        assertEquals("1", new FestivalUtils(context).getStringOrEmpty("is_show_help_center"));
        assertTrue(FestivalUtils.getMainPrefsString(context, "main_data").contains("Good Morning"));
    }

    @Test
    public void signedInUserReachesTheDashboard() {
        // A stored session that the server accepts (user "1", demo-session-1), so the splash
        // routes to the dashboard and the session survives.
        FestivalUtils.saveLoginSession(context, "demo@mail.example", "1", "demo-gl", "demo-session-1", "{}", 0);
        Intent next = launch();
        assertEquals(DashBroadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(FestivalUtils.isLoggedIn(context));
        // The dashboard intent is launched as well, so the test also fails if that screen cannot
        // open on this session.
        AppRun.launch(next);
    }

    @Test
    public void unknownSessionIsSignedOut() {
        // The server rejects user "999" with token "nope". The splash must then clear the session
        // and fall back to sign-in.
        FestivalUtils.saveLoginSession(context, "x@mail.example", "999", "gl", "nope", "{}", 0);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(FestivalUtils.isLoggedIn(context));
    }

    @Test
    public void maintenanceOpensItsScreen() {
        // The app config's maintenance flag "1" takes precedence over the usual sign-in route.
        server.get().setAppConfig("is_under_maintenance", "1");
        assertEquals(MaintenanceActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void otherVersionAsksForAnUpdate() {
        // With versions other than the app's own, the splash shows an update prompt instead of
        // starting a screen. That is why the test waits for a showing AlertDialog rather than for
        // a next intent.
        server.get().setVersions("8.0", "8.1", "8.2");
        AppRun.launch(AppRun.launcher());
        AppRun.waitFor("the update prompt", 15, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Reads with a default of 0, so a value of 2 proves that the prompt path stored
        // is_screen_recording from the reply.
        assertEquals(2, FestivalUtils.getIntFromMainPrefs(context, "is_screen_recording", 0));
    }

    @Test
    public void offlineShowsItsDialogAndRetryLoadsAgain() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be restored later; setting the active network to
        // null is what makes the app see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AppRun.launch(AppRun.launcher());
        AppRun.waitFor("the offline dialog", 5, () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.screenText(AppRun.launchedActivity()).contains("No Internet Connection"));

        // The network comes back before retry is tapped, so the retried request succeeds and
        // reaches sign-in.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(15).getComponent().getClassName());
    }

    @Test
    public void dailyResetKeepsWhatItCarries() {
        FestivalUtils prefs = new FestivalUtils(context);
        // The stored date 2000-01-01 is never today, so creating the splash runs the reset.
        prefs.saveStringValue("date", "2000-01-01");
        prefs.saveStringValue("isShowFirstTime", "1");
        prefs.saveIntValue("is_primary_politics", 4);
        prefs.saveIntValue("current_flag", 3);
        prefs.saveStringValue("ref", "friend");
        prefs.saveStringValue("something_cached", "x");
        FestivalUtils.putMainPrefsInt(context, "is_profile_update_local", 0);
        FestivalUtils.setPurchaseStatus(context, true);

        // Only create() is driven, so everything asserted below has to happen in onCreate.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();

        // Afterwards the date is today in the splash's own dateFormat. isShowFirstTime,
        // is_primary_politics, ref, is_profile_update_local and the purchase flag are kept.
        // current_flag's 3 is moved into is_update_stciker_flag, and something_cached is gone.
        assertEquals(splash.dateFormat.format(new java.util.Date()), prefs.getStringOrEmpty("date"));
        assertEquals("1", prefs.getStringOrEmpty("isShowFirstTime"));
        assertEquals(4, prefs.getIntValue("is_primary_politics", 0));
        assertEquals(3, prefs.getIntValue("is_update_stciker_flag", -1));
        assertEquals("friend", prefs.getStringOrEmpty("ref"));
        assertEquals(0, FestivalUtils.getIntFromMainPrefs(context, "is_profile_update_local", 1));
        assertTrue(FestivalUtils.isPurchased(context));
        assertNull(prefs.getStringValue("something_cached"));
    }
}
