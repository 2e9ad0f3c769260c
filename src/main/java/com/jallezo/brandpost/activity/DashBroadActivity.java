/*
 * Runs the app's main screen: toolbar buttons for purchase, settings, chat and more apps, above a
 * bottom bar whose tabs switch which of four stacked containers is visible. onCreate inflates the
 * binding, starts the profile repository and a font-folder scan on background threads, then shows
 * the home fragment. Each tab handler recolors the bar through highlightTab and hides every
 * container through hideAllFragments before showing its own. currentTab and isHomeVisible are the
 * shared state that make repeat taps cheap and decide whether back leaves or returns home. Making
 * a post runs checkLoginThenProfile, profile-type selection, font download, storage permission and
 * an interstitial ad before CustomPostActivity opens.
 */
package com.jallezo.brandpost.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.DashBroadBinding;
import com.jallezo.brandpost.chat.ChatActivity;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.fragments.HomeFragment;
import com.jallezo.brandpost.fragments.SearchFragment;
import com.jallezo.brandpost.fragments.TabbedFragment;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.login.MyProfileActivity;
import com.jallezo.brandpost.model.BackgroundPreview;
import androidx.core.app.ActivityCompat;
import com.jallezo.brandpost.poster.activity.FeaturedLayoutActivity;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.setting.MoreAppsActivity;
import com.jallezo.brandpost.setting.SettingActivity;
import com.jallezo.brandpost.util.AdHelper;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PermissionHelper;
import com.welrovo.PaymentActivity;

import java.io.File;

public class DashBroadActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy; every handler here dereferences it without a null
     * check.
     */
    public DashBroadBinding binding;
    public BackgroundPreview drawerBinding;
    public HomeFragment homeFragment;
    public TabbedFragment myDesignFragment;
    public SearchFragment searchFragment;
    public Analytics analytics;

    /**
     * True while the home tab is showing. highlightTab clears it, showHomeFragment and onHomeClick
     * set it, and handleBack and onResume read it to choose between leaving and going home.
     */
    public boolean isHomeVisible = false;
    /**
     * Code of the visible tab: 0 home, 3 my design, 6 search. Each handler does its work only when
     * currentTab differs from its code. onResume sets 1, which matches no tab, so the next home
     * click rebuilds the home tab.
     */
    public int currentTab = 0;
    /**
     * Resolved once in onCreate so highlightTab can reuse them on every tab switch.
     */
    public int lightGrayColor;
    public int primaryColor;

    /**
     * Request codes for LoginActivity; onActivityResult uses them to resume the action that the
     * login interrupted.
     */
    private static final int REQ_LOGIN_PROFILE = 1000;
    private static final int REQ_LOGIN_CHAT = 1001;

    /**
     * Built on the UI thread and initialized on a worker thread; it stays null if its constructor
     * throws. onProfileTypeSelected asks it which profile kinds exist.
     */
    public ProfileRepository profileHelper;

    /**
     * Set to true only when the business type is picked, and cleared again on every onResume.
     */
    public boolean isNewBusiness = false;
    /**
     * Holds the last intent built by most handlers; openCustomPost uses a local variable instead.
     */
    public Intent intent;

    /**
     * Profile kind sent to CustomPostActivity as the "selectType" extra; onProfileTypeSelected
     * sets it to 1, 5, 6 or 7.
     */
    public int selectType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DashBroadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the setting
        // is on.
        if (FestivalUtils.isScreenRecordingBlocked(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Resetting the flag here means onResume only reacts to a "1" written after this screen
        // started.
        FestivalUtils.putMainPrefsString(this, "newly_purchase", "0");

        // Back presses are routed to onSettingsResult, which ignores its code and calls
        // handleBack.
        FestivalUtils.registerBackCallback(this, this::onSettingsResult);

        try {
            profileHelper = new ProfileRepository(this);
            // Initialization runs off the main thread; any failure is only printed, so the screen
            // still opens.
            new Thread(() -> {
                try {
                    profileHelper.initialize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        lightGrayColor = ContextCompat.getColor(this, R.color.light_gray);
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimaryPix);

        setupViews();
        showHomeFragment();
    }

    public void setupViews() {

        // Ads are preloaded only for users without the ads-free state.
        if (!FestivalUtils.isAdsFree(this)) {
            AdHelper.preloadAds(this);
        }

        // Hidden by default; the check below shows it only when "is_show_purchase" is "1" and
        // nothing has been bought yet.
        binding.btnPurchase.setVisibility(View.GONE);


        Analytics.logScreen(this, "DashBroadActivity");

        binding.btnMoreApps.setOnClickListener(this::onMoreAppsClick);
        binding.btnPurchase.setOnClickListener(this::onPurchaseClick);
        binding.btnSettings.setOnClickListener(this::onSettingsClick);
        binding.btnChat.setOnClickListener(this::onChatClick);

        if (FestivalUtils.getMainPrefsString(this, "is_show_purchase").equalsIgnoreCase("1") && !FestivalUtils.isPurchased(this)) {
            binding.btnPurchase.setVisibility(View.VISIBLE);
        }

        // Bottom nav click listeners
        binding.bottomBar.tabHome.setOnClickListener(this::onHomeClick);
        binding.bottomBar.tabProfile.setOnClickListener(this::onProfileClick);
        binding.bottomBar.tabSearch.setOnClickListener(this::onSearchClick);
        binding.bottomBar.tabFeatured.setOnClickListener(this::onFeaturedClick);
        // The my-design tab goes through onAddClick, so the storage permission request comes
        // before showMyDesign.
        binding.bottomBar.tabMyDesign.setOnClickListener(this::onAddClick);

        loadFontsAsync();
    }

    private void onSettingsResult(int code) {
        handleBack();
    }

    public void loadFontsAsync() {
        new Thread(() -> {
            loadFonts();
        }).start();
    }

    /**
     * Adds a relative "fonts/<name>" path for each file in the app's fonts subdirectory to the
     * shared FestivalUtils.pendingFontPaths list, skipping paths already in it. Names are
     * lowercased, so "Title.TTF" becomes "fonts/title.ttf". It runs on the thread started by
     * loadFontsAsync.
     */
    private void loadFonts() {
        File fontDir = new File(FestivalUtils.getAppSubDirectory(this, "fonts"));
        File[] files = fontDir.listFiles();

        // listFiles gives null for a missing directory. An empty directory adds nothing.
        if (files != null && files.length > 0) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                String path = "fonts/" + name;
                if (!FestivalUtils.pendingFontPaths.contains(path)) {
                    FestivalUtils.pendingFontPaths.add(path);
                }
            }
        }
    }

    /**
     * On home, back closes the activity unless the "isShowFirstTime" preference is still empty; in
     * that case showPosterLimitDialog is shown instead. On any other tab, back simulates a home
     * tap, so leaving takes two presses from a non-home tab.
     */
    public void handleBack() {
        if (isHomeVisible) {
            if (FestivalUtils.getMainPrefsString(this, "isShowFirstTime").equalsIgnoreCase("")) {
                FestivalUtils.showPosterLimitDialog(this, "isShowFirstTime");
            } else {
                finish();
            }
        } else {
            binding.bottomBar.tabHome.performClick();
        }
    }

    private void onHomeClick(View view) {
        binding.toolbarTitle.setVisibility(View.VISIBLE);
        binding.toolbarTitle.setText(getString(R.string.app_name));

        // A tap on home while already on home only resets the title and the flag below.
        if (currentTab != 0) {
            // Hide all fragments first
            hideAllFragments();

            if (binding.homeContainer.getVisibility() != View.VISIBLE) {
                binding.homeContainer.setVisibility(View.VISIBLE);
            }
            currentTab = 0;
            highlightTab(binding.bottomBar.homeLabel, binding.bottomBar.homeIcon);
            showHomeFragment();
        }

        // Must run after highlightTab, which sets isHomeVisible to false; without it handleBack
        // would keep sending the user home instead of closing.
        isHomeVisible = true;
    }

    private void onSearchClick(View view) {
        binding.toolbarTitle.setText(getString(R.string.search));

        if (currentTab != 6) {
            currentTab = 6;

            FestivalUtils.putMainPrefsInt(this, "is_type", 1);
            highlightTab(binding.bottomBar.searchLabel, binding.bottomBar.searchIcon);

            // The fragment is created only on the first visit; later switches to this tab scroll
            // the existing one to the top.
            if (searchFragment == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                searchFragment = new SearchFragment();
                ft.replace(binding.searchContainer.getId(), searchFragment);
                ft.commit();
            } else {
                searchFragment.scrollToTop();
            }

            // commit only schedules the transaction, so the fragment attaches after this method
            // returns; only container visibility changes here.
            hideAllFragments();
            if (binding.searchContainer.getVisibility() != View.VISIBLE) {
                binding.searchContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onFeaturedClick(View view) {
        startActivity(new Intent(getBaseContext(), FeaturedLayoutActivity.class));
    }

    /**
     * Unlike chat, no result is awaited, so a login started here does not open the profile
     * afterwards.
     */
    private void onProfileClick(View view) {
        if (FestivalUtils.isLoggedIn(this)) {
            intent = new Intent(getBaseContext(), MyProfileActivity.class);
        } else {
            intent = new Intent(getBaseContext(), LoginActivity.class);
        }
        startActivity(intent);
    }

    private void onChatClick(View view) {
        if (FestivalUtils.isLoggedIn(this)) {
            startActivity(intent = new Intent(getApplicationContext(), ChatActivity.class));
        } else {
            // Login is started for a result with REQ_LOGIN_CHAT, so a successful login opens chat
            // through onActivityResult.
            startActivityIfNeeded(intent = new Intent(getApplicationContext(), LoginActivity.class), REQ_LOGIN_CHAT);
        }
    }

    private void onSettingsClick(View view) {
        startActivity(intent = new Intent(getApplicationContext(), SettingActivity.class));
    }

    private void onPurchaseClick(View view) {
        intent = new Intent(getApplicationContext(), PaymentActivity.class);
        intent.putExtra("isDashbroad", true);
        startActivity(intent);
    }

    private void onMoreAppsClick(View view) {
        startActivity(intent = new Intent(getApplicationContext(), MoreAppsActivity.class));
    }

    /**
     * The code argument is ignored. Unlike search, a new TabbedFragment replaces the old one on
     * every switch to this tab, so its state starts fresh each visit.
     */
    private void showMyDesign(int code) {
        binding.toolbarTitle.setText(getString(R.string.my_design));

        if (currentTab != 3) {
            currentTab = 3;
            highlightTab(binding.bottomBar.myDesignLabel, binding.bottomBar.myDesignIcon);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            myDesignFragment = new TabbedFragment();
            ft.replace(binding.myDesignContainer.getId(), myDesignFragment);
            ft.commit();

            hideAllFragments();
            if (binding.myDesignContainer.getVisibility() != View.VISIBLE) {
                binding.myDesignContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onAddClick(View view) {
        // showMyDesign is handed to the permission request as its callback.
        FestivalUtils.requestStoragePermission(this, this::showMyDesign);
    }

    /**
     * Greys the icons and labels of the home, my-design, profile and search tabs, then colors the
     * given pair with primaryColor. It also clears isHomeVisible, so any caller that shows home
     * must set the flag again afterwards.
     */
    public void highlightTab(TextView textView, ImageView imageView) {
        isHomeVisible = false;
        binding.bottomBar.homeIcon.setColorFilter(lightGrayColor, PorterDuff.Mode.SRC_IN);
        binding.bottomBar.myDesignIcon.setColorFilter(lightGrayColor, PorterDuff.Mode.SRC_IN);
        binding.bottomBar.profileIcon.setColorFilter(lightGrayColor, PorterDuff.Mode.SRC_IN);
        binding.bottomBar.searchIcon.setColorFilter(lightGrayColor, PorterDuff.Mode.SRC_IN);

        binding.bottomBar.homeLabel.setTextColor(lightGrayColor);
        binding.bottomBar.myDesignLabel.setTextColor(lightGrayColor);
        binding.bottomBar.profileLabel.setTextColor(lightGrayColor);
        binding.bottomBar.searchLabel.setTextColor(lightGrayColor);

        textView.setTextColor(primaryColor);
        imageView.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
    }

    public void showHomeFragment() {
        isHomeVisible = true;

        FestivalUtils.putMainPrefsInt(this, "is_type", 1);

        // Created once and refreshed on later calls; onResume nulls homeFragment after a purchase
        // so that a new fragment replaces it.
        if (homeFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            homeFragment = new HomeFragment();
            ft.replace(binding.homeContainer.getId(), homeFragment);
            ft.commit();
        } else {
            homeFragment.refresh();
        }

        binding.loadingView.setVisibility(View.GONE);

        // On Android 13 and later, notification permission is requested on every call while it is
        // not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1);
            }
        }
    }

    /**
     * Goes through the tab's click listener, so the full onHomeClick path runs, including its
     * currentTab check.
     */
    public void triggerHomeClick() {
        binding.bottomBar.tabHome.performClick();
    }

    public void hideAllFragments() {
        binding.homeContainer.setVisibility(View.GONE);
        binding.myDesignContainer.setVisibility(View.GONE);
        binding.extraContainer.setVisibility(View.GONE);
        binding.searchContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped so the destroyed activity does not keep its views and fragments
        // reachable.
        homeFragment = null;
        myDesignFragment = null;
        searchFragment = null;
        binding = null;
        drawerBinding = null;
        analytics = null;
        intent = null;
    }

    public void openCustomPostWithAd() {
        // openCustomPost is handed to the interstitial call as its callback.
        AdManager.showInterstitialAd(DashBroadActivity.this, this::openCustomPost);
    }

    private void openCustomPost() {
        Intent intent = new Intent(getBaseContext(), CustomPostActivity.class);
        intent.putExtra("selectType", selectType);
        startActivity(intent);
    }

    /**
     * Logged-in users get the profile-type dialog, whose choice goes to onProfileTypeSelected.
     * Others are sent to login with REQ_LOGIN_PROFILE, and a RESULT_OK there brings control back
     * to this method.
     */
    public void checkLoginThenProfile() {
        if (FestivalUtils.isLoggedIn(this)) {
            FestivalUtils.showProfileTypeDialog(this,
                    (selectedType) -> {
                        onProfileTypeSelected(selectedType);
                    });
        } else {
            startActivityIfNeeded(intent = new Intent(this, LoginActivity.class), REQ_LOGIN_PROFILE);
        }
    }

    /**
     * Maps the dialog choice to a stored "is_type" and selectType: 1 to 1, 2 to 5, 3 to 6, 4 to 7;
     * any other value returns without effect. If that kind of profile does not exist yet, its add
     * screen opens with isNext=2 and the flow stops; otherwise it continues to checkPermissions.
     */
    private void onProfileTypeSelected(int isNext) {
        if (isNext == 1) {
            isNewBusiness = true;
            selectType = 1;
            FestivalUtils.putMainPrefsInt(this, "is_type", 1);
            if (!profileHelper.hasBusinessProfile()) {
                intent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
                intent.putExtra("isNext", 2);
                startActivity(intent);
                return;
            }
        } else if (isNext == 2) {
            selectType = 5;
            FestivalUtils.putMainPrefsInt(this, "is_type", 5);
            if (!profileHelper.hasPersonalProfile()) {
                intent = new Intent(getBaseContext(), AddPersonalProfileActivity.class);
                intent.putExtra("isNext", 2);
                startActivity(intent);
                return;
            }
        } else if (isNext == 4) {
            FestivalUtils.putMainPrefsInt(this, "is_type", 7);
            selectType = 7;
            if (!profileHelper.hasNgoProfile()) {
                intent = new Intent(getBaseContext(), AddNGOProfileActivity.class);
                intent.putExtra("isNext", 2);
                startActivity(intent);
                // Only the NGO branch also closes this activity after opening the add screen.
                finish();
                return;
            }
        } else if (isNext == 3) {
            FestivalUtils.putMainPrefsInt(this, "is_type", 6);
            selectType = 6;
            if (!profileHelper.hasPoliticalProfile()) {
                intent = new Intent(getBaseContext(), AddPoliticalProfileActivity.class);
                intent.putExtra("isNext", 2);
                startActivity(intent);
                return;
            }
        } else {
            return;
        }
        checkPermissions();
    }

    public void checkPermissions() {
        // Fonts are downloaded first; checkStoragePermission runs as the callback and ignores the
        // code it gets.
        FestivalUtils.downloadFonts(this, true, this::checkStoragePermission);
    }

    private void checkStoragePermission(int code) {
        PermissionHelper.requestPermission(this, this::onPermissionResult);
    }

    private void onPermissionResult(int code) {
        // Only code 1 goes on to the ad and the editor; any other code shows a toast.
        if (code == 1) {
            openCustomPostWithAd();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only RESULT_OK with one of the two login codes acts, so a cancelled login leaves the
            // screen as it was.
            if (resultCode == Activity.RESULT_OK && requestCode == REQ_LOGIN_PROFILE) {
                checkLoginThenProfile();
            } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_LOGIN_CHAT) {
                startActivity(intent = new Intent(getApplicationContext(), ChatActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a purchase the buy button is hidden.
        if (FestivalUtils.isPurchased(this)) {
            binding.btnPurchase.setVisibility(View.GONE);

            if (FestivalUtils.getMainPrefsString(this, "newly_purchase").equalsIgnoreCase("1")) {
                FestivalUtils.putMainPrefsString(this, "newly_purchase", "0");
                // Setting currentTab to 1 and nulling homeFragment makes the simulated home tap
                // pass onHomeClick's currentTab check and build a new HomeFragment.
                currentTab = 1;
                homeFragment = null;
                binding.bottomBar.tabHome.performClick();
            }

            if (FestivalUtils.isAdsFree(this)) {
                binding.btnMoreApps.setVisibility(View.GONE);
            }
        }

        // A pending sharing flag sends the user back to home when another tab is showing.
        if (FestivalUtils.isSharingEnabled && !isHomeVisible) {
            FestivalUtils.isSharingEnabled = false;
            binding.bottomBar.tabHome.performClick();
        }

        isNewBusiness = false;
        // Cleared on every resume, so the flag works at most once.
        FestivalUtils.isSharingEnabled = false;
    }

    /**
     * Toggles both the clickable and the enabled state of all five bottom-bar tabs; the toolbar
     * buttons are left untouched.
     */
    public void setButtonsEnabled(boolean enabled) {
        try {
            binding.bottomBar.tabHome.setClickable(enabled);
            binding.bottomBar.tabFeatured.setClickable(enabled);
            binding.bottomBar.tabSearch.setClickable(enabled);
            binding.bottomBar.tabProfile.setClickable(enabled);
            binding.bottomBar.tabMyDesign.setClickable(enabled);
            binding.bottomBar.tabHome.setEnabled(enabled);
            binding.bottomBar.tabFeatured.setEnabled(enabled);
            binding.bottomBar.tabSearch.setEnabled(enabled);
            binding.bottomBar.tabProfile.setEnabled(enabled);
            binding.bottomBar.tabMyDesign.setEnabled(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
