/*
 * Robolectric tests of taps on push notifications: each payload is handed to OneSignal's
 * NotificationsManager, and the intent the app then starts is checked against ROUTES. The first
 * test calls receiveInForeground before each click and expects the target screen to be started
 * directly. The second test only clicks and expects SplashActivity, carrying notification_type,
 * which must start the target and finish. opened checks an intent's component and launches it, so
 * the target must also start from that intent.
 */
package com.jallezo.brandpost.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.login.ReferAndEarnActivity;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.setting.HowToUseActivity;
import com.jallezo.brandpost.util.FestivalUtils;
import com.onesignal.OneSignal;
import com.onesignal.notifications.internal.NotificationsManager;
import com.welrovo.PaymentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap on a push notification, through the handlers App registers with OneSignal. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /** notification_type, the screen opened while the app is in front, the screen the splash opens. */
    private static final Object[][] ROUTES = {
            {1, SelectBackgroundActivity.class, SelectBackgroundActivity.class},
            {2, ChatActivity.class, ChatActivity.class},
            {3, PaymentActivity.class, PaymentActivity.class},
            {4, HowToUseActivity.class, HowToUseActivity.class},
            {5, NewTabCategoryPosterActivity.class, NewTabCategoryPosterActivity.class},
            {6, SelectCustomPostActivity.class, SelectCustomPostActivity.class},
            {7, ReferAndEarnActivity.class, ReferAndEarnActivity.class},
            {11, CategoryPosterActivity.class, CategoryPosterActivity.class},
            {12, SelectPosterActivity.class, SelectPosterActivity.class},
            {8, NewTabCategoryPosterActivity.class, NewTabCategoryPosterActivity.class},
    };

    /**
     * Each test instance gets its own server through this rule, which the sign-in and the opened
     * screens run against.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;
    /**
     * Cast to the SDK's manager class so the tests can call receiveInForeground and click directly
     * with a payload.
     */
    private NotificationsManager notifications;

    @Before
    public void setUp() throws Exception {
        context = AppRun.app();
        notifications = (NotificationsManager) OneSignal.getNotifications();
        // Signs in as user 1 before each test, so both tests start from a signed-in app.
        AppRun.signedIn("1", "demo-session-1");
    }

    private static JSONObject payload(int type) throws Exception {
        // Type 12 gets category_id 101 and every other type gets 1; name is the same for all.
        return new JSONObject().put("notification_type", type).put("name", "Makar Sankranti")
                .put("category_id", type == 12 ? "101" : "1");
    }

    /**
     * Fails unless the intent targets that screen's class, then launches it, so a screen that
     * cannot start from the notification's extras fails the test too.
     */
    private static String opened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = AppRun.launch(intent);
        return activity.getClass().getName();
    }

    @Test
    public void tapInFrontOpensTheScreenDirectly() throws Exception {
        // ROUTES is walked in order with type 8 last, and the categoryId check after the loop
        // depends on that.
        for (Object[] route : ROUTES) {
            // Each payload must count as displayed while the app is in front before it is clicked.
            assertTrue(notifications.receiveInForeground(payload((int) route[0]), null).isDisplayed());
            notifications.click(payload((int) route[0]), null);
            Class<?> screen = (Class<?>) route[1];
            assertEquals("type " + route[0], screen.getName(), opened(screen, AppRun.nextStarted(5)));
        }
        assertEquals("6", FestivalUtils.categoryId); // type 8's category, which its screen shows
    }

    @Test
    public void tapInBackgroundGoesThroughTheSplash() throws Exception {
        for (Object[] route : ROUTES) {
            notifications.click(payload((int) route[0]), null);
            Intent splash = AppRun.nextStarted(5);
            // The type reaches the splash as an int extra; the later wait for the target is longer
            // (15) because that start comes only after the splash has run.
            assertEquals(route[0], splash.getIntExtra("notification_type", 0));
            assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
            Activity start = AppRun.launch(splash);
            Class<?> screen = (Class<?>) route[2];
            assertEquals("type " + route[0], screen.getName(), opened(screen, AppRun.nextStarted(15)));
            // the splash is not left under the screen it opened
            assertTrue("type " + route[0], start.isFinishing());
        }
    }
}
