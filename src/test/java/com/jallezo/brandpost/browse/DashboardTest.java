/*
 * Walks the dashboard after a signed-in start in one test, where each step relies on the state the
 * step before it left. Bottom-bar tabs swap which container is visible. Buttons and menu entries
 * must start their screens, and AppRun.started returns the intent each one started so its extras
 * can be read. A business profile is stored before the dashboard opens, so the custom post path
 * finds one.
 */
package com.jallezo.brandpost.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.fragments.SearchFragment;
import com.jallezo.brandpost.fragments.TabbedFragment;
import com.jallezo.brandpost.login.MyProfileActivity;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.poster.activity.FeaturedLayoutActivity;
import com.jallezo.brandpost.setting.MoreAppsActivity;
import com.jallezo.brandpost.setting.SettingActivity;
import com.welrovo.PaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The dashboard's tabs and menu, reached from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void tabsAndMenuOpenWhatTheyName() throws Exception {
        // Type 1 with a business name is inserted through ProfileRepository before the dashboard
        // is built, so the profile is already stored when home loads.
        BusinessProfile profile = new BusinessProfile();
        profile.setProfile_type(1);
        profile.setBusinessName("Demo Store");
        new ProfileRepository(AppRun.app()).insertProfile(profile);
        DashBroadActivity dashboard = BrowseRun.dashboard();
        AppRun.record(dashboard, new File("target/browse"), "dashboard-home");

        dashboard.binding.bottomBar.tabSearch.performClick();
        // The tab's fragment is waited for after the tap, and only then are the container
        // visibilities checked.
        AppRun.waitFor("the search tab", 5, () -> dashboard.getSupportFragmentManager()
                .findFragmentById(dashboard.binding.searchContainer.getId()) instanceof SearchFragment);
        assertEquals(View.VISIBLE, dashboard.binding.searchContainer.getVisibility());
        assertEquals(View.GONE, dashboard.binding.homeContainer.getVisibility());

        dashboard.binding.bottomBar.tabMyDesign.performClick();
        AppRun.waitFor("the my design tab", 5, () -> dashboard.getSupportFragmentManager()
                .findFragmentById(dashboard.binding.myDesignContainer.getId()) instanceof TabbedFragment);
        assertEquals(View.VISIBLE, dashboard.binding.myDesignContainer.getVisibility());
        assertEquals(View.GONE, dashboard.binding.searchContainer.getVisibility());
        assertTrue(dashboard.binding.bottomBar.tabMyDesign.isEnabled());

        // Going home needs no wait: the home container shows again at once and the my-design
        // container is hidden.
        dashboard.binding.bottomBar.tabHome.performClick();
        assertEquals(View.VISIBLE, dashboard.binding.homeContainer.getVisibility());
        assertEquals(View.GONE, dashboard.binding.myDesignContainer.getVisibility());

        dashboard.binding.btnSettings.performClick();
        AppRun.started(SettingActivity.class, 10);
        dashboard.binding.bottomBar.tabProfile.performClick();
        AppRun.started(MyProfileActivity.class, 10);
        dashboard.binding.btnPurchase.performClick();
        // The purchase button must mark its start as coming from the dashboard with isDashbroad
        // set to true.
        assertTrue(AppRun.started(PaymentActivity.class, 10).getBooleanExtra("isDashbroad", false));
        dashboard.binding.btnMoreApps.performClick();
        AppRun.started(MoreAppsActivity.class, 10);
        dashboard.binding.bottomBar.tabFeatured.performClick();
        AppRun.started(FeaturedLayoutActivity.class, 10);

        // custom post: the profile type, then (the business profile exists) fonts, permission, ad, editor
        dashboard.homeFragment.binding.imgCustom.performClick();
        AppRun.waitFor("the profile type dialog", 5, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the profile type list must start the editor with selectType 1.
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertEquals(1, AppRun.started(CustomPostActivity.class, 10).getIntExtra("selectType", 0));
    }
}
