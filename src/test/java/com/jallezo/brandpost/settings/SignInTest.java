/*
 * Walks a new user through sign-in and checks the session survives a restart: the first start
 * shows the login form, submitting a name, email and mobile number through the server leads to the
 * dashboard, and a second start goes straight to the dashboard with the same user id and saved
 * details that hold the typed name.
 */
package com.jallezo.brandpost.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in a new user meets at the start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppRun.app();
    }

    @Test
    public void aNewUserSignedInThroughTheServerStaysSignedIn() {
        LoginActivity login = AppRun.launch(AppRun.start());
        login.nameInput.setText("Asha Rao");
        login.emailInput.setText("asha@example.com");
        login.mobileInput.setText("9876543210");
        login.findViewById(R.id.btnLoginSubmit).performClick();
        assertEquals(DashBroadActivity.class.getName(), AppRun.nextStarted(10).getComponent().getClassName());
        // The id the server assigned is kept to compare after the restart.
        String userId = FestivalUtils.getUserId(context);

        // A restart with the saved session skips the login screen.
        assertEquals(DashBroadActivity.class.getName(), AppRun.start().getComponent().getClassName());
        assertTrue(FestivalUtils.isLoggedIn(context));
        assertEquals(userId, FestivalUtils.getUserId(context));
        assertTrue(FestivalUtils.getUserDetailsJson(context).contains("Asha Rao"));
    }
}
