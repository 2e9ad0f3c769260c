package com.jallezo.brandpost.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The plans screen from the dashboard's premium button, for a user with referral points and a past plan. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppRun.app();
    }

    private PaymentActivity openPlans() {
        DashBroadActivity dashboard = AppRun.launch(AppRun.signedIn("3", "returning-session-3"));
        shadowOf(AppRun.app()).clearNextStartedActivities(); // its notification permission request
        dashboard.binding.btnPurchase.performClick();
        PaymentActivity payment = AppRun.launch(AppRun.nextStarted(5));
        AppRun.waitFor("the plans", 10, () -> payment.findViewById(R.id.btn_plan_buy) != null);
        return payment;
    }

    @Test
    public void aPurchaseWithPointsEndsUnpaidAndTheUserStaysFree() {
        PaymentActivity payment = openPlans();
        // plan types from the server, and the past one-time plan (history) left out
        assertEquals(3, payment.binding.viewPager.getAdapter().getCount());
        assertEquals(4, payment.pricing.getData().size());
        assertEquals(1, payment.purchasedPlans.size());

        payment.findViewById(R.id.btn_plan_buy).performClick(); // Business Basic, 199
        String dialog = AppRun.screenText(payment);
        assertTrue(dialog, dialog.contains("₹50") && dialog.contains("₹149")); // 10% of 500 points
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_use_points).performClick();

        AppRun.waitFor("the payment error", 10, () -> AppRun.screenText(payment).contains("Contact Support"));
        assertFalse(FestivalUtils.isPurchased(context));
        assertFalse(FestivalUtils.isAdsFree(context));
    }

    @Test
    public void aPaidPurchaseTurnsOnPremiumUntilTheServerSaysOtherwise() throws Exception {
        PaymentActivity payment = openPlans();
        // The server's reply to a paid purchase, handed to the screen by the test (no payment can be made here).
        payment.onResult(new JSONObject("{\"status\": 1, \"login_action\": 1, \"user_data\": {\"login_action\": 1,"
                + " \"user_details\": {\"id\": \"3\", \"email\": \"returning@example.com\", \"session_id\": \"returning-session-3\","
                + " \"is_premium\": 1, \"expiry_date\": \"2099-01-01\", \"plan_details\": {\"id\": \"301\","
                + " \"featured_list\": {\"ads_free\": 1, \"watermark\": 1, \"multiple_profile\": 1}}}}}"), 10000);
        assertTrue(FestivalUtils.isPurchased(context));
        assertTrue(FestivalUtils.isAdsFree(context));
        assertEquals("1", FestivalUtils.getMainPrefsString(context, "newly_purchase"));
        assertEquals(DashBroadActivity.class.getName(), AppRun.nextStarted(5).getComponent().getClassName());

        // the next start asks the server, which has no such purchase
        assertEquals(DashBroadActivity.class.getName(), AppRun.start().getComponent().getClassName());
        assertFalse(FestivalUtils.isPurchased(context));
    }
}
