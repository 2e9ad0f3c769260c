/*
 * Boots the app. On create it runs a once-a-day preference reset that carries selected keys
 * forward, then clears a set of poster and plan strings. If the device is online it posts a form
 * request through PosterApi, with this activity as the ResultCallback. handleConfigResponse parses
 * the reply into AppConfigResponse and stores app_config keys and the raw JSON. When a version
 * field matches, it refreshes login, premium and profile state, checks maintenance, and then
 * routes by the notification_type extra before finishing. Failures show the inline error view,
 * whose retry button restarts the network check; when offline, a dialog's choice either retries or
 * finishes.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.chat.ChatActivity;
import com.google.gson.Gson;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.login.ReferAndEarnActivity;
import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.ProfileData;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.setting.HowToUseActivity;
import com.jallezo.brandpost.setting.MaintenanceActivity;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FileDownloader2;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.binding.ActivitySplashBinding;
import com.jallezo.brandpost.binding.AlertDialogBinding;
import com.jallezo.brandpost.database.ProfileRepository;
import com.welrovo.PaymentActivity;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implementing ResultCallback lets PosterApi hand the config reply to onResult along with the
 * request code passed in fetchAppData.
 */
public class SplashActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Holds the last navigation intent; routeByNotification and openMaintenance assign it, and
     * onDestroy clears it.
     */
    public Intent launchIntent;
    /**
     * Per-app preference helper; checkDailyReset reads, clears and rewrites it, and
     * checkMaintenance returns early once onDestroy has set it to null.
     */
    public FestivalUtils prefHelper;
    /**
     * JSON text of the last status-1 reply; it is set in onResult and again in
     * handleConfigResponse before being stored under main_data.
     */
    public String responseJson;
    public ActivitySplashBinding binding;
    /**
     * Parsed reply; routeByNotification calls getAppStatus on it, so routing must run only after
     * handleConfigResponse has assigned it.
     */
    public AppConfigResponse appConfig;
    public PosterApi apiClient;
    public Gson jsonParser;
    /**
     * Repository passed to FestivalUtils.updateUserProfile for each profile in the reply.
     */
    public ProfileRepository adHelper;
    /**
     * Absolute image URLs to download, each built from the base URL plus a profile's relative logo
     * or photo path.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * App sub-directory named profile; it is the download target and is passed to every profile
     * update.
     */
    public String profilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefHelper = new FestivalUtils(this);
        setupListeners();
        adHelper = new ProfileRepository(this);
        profilePath = FestivalUtils.getAppSubDirectory(this, "profile");
        jsonParser = new Gson();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        checkDailyReset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        prefHelper = null;
        launchIntent = null;

        appConfig = null;
        apiClient = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.progressBar.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
        if (FestivalUtils.isNetworkConnected(SplashActivity.this)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.txtTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats dates at day granularity; two launches on the same calendar day yield equal strings,
     * so the reset runs at most once per day.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Runs on every create. The reset block runs only when today's string differs from the stored
     * date, which includes a first launch with nothing stored yet.
     */
    public void checkDailyReset() {
        String today = dateFormat.format(new Date());
        Analytics.logScreen(SplashActivity.this, "SplashActivity");
        // Once per day the preferences are cleared, keeping only the values saved here
        if (!today.equalsIgnoreCase(prefHelper.getStringOrEmpty("date"))) {
            // Every kept value is read before clearPrefs, because clearing would lose it; a new
            // key that must survive the reset needs both a read here and a write below.
            String isShowFirstTime = prefHelper.getStringValue("isShowFirstTime");
            String isSaveAlert = prefHelper.getStringValue("isSaveAlert");
            String isAlertHelp = prefHelper.getStringValue("isAlertHelp");
            int isUpdate = prefHelper.getIntValue("is_update_flag", -1);
            String personalProfileId = prefHelper.getStringOrEmpty("personal_profile");
            int is_primary_politics = prefHelper.getIntValue("is_primary_politics", 0);
            int is_primary_personal = prefHelper.getIntValue("is_primary_personal", 0);
            String is_under_maintenance = prefHelper.getStringOrEmpty("is_under_maintenance");
            String maintenance_msg = prefHelper.getStringOrEmpty("maintenance_msg");
            String ref = prefHelper.getStringOrEmpty("ref");
            int is_primary = prefHelper.getIntValue("is_primary", 0);
            int current_flag = prefHelper.getIntValue("current_flag", -1);
            // Purchase status is captured as 1 or 0 through FestivalUtils and restored after
            // clearing by setPurchaseStatus with a boolean.
            int isPurchased = FestivalUtils.isPurchased(this) ? 1 : 0;
            String is_show_purchase_dialog = prefHelper.getStringOrEmpty("is_trial_show_new");
            int is_profile_update = prefHelper.getIntOrZero("set_profile_update");
            int delete_db = prefHelper.getIntOrZero("delete_db");

            // These three keys live in the main preferences store. is_profile_update_local
            // defaults to 1, so a missing value enables the is_profile field that fetchAppData
            // sends.
            int updatePoliticalFrame = FestivalUtils.getIntFromMainPrefs(this, "updatePoliticalFrame", 0);
            int updateProfileSyn = FestivalUtils.getIntFromMainPrefs(this, "updateProfileSyn", 0);
            int is_profile_update_local = FestivalUtils.getIntFromMainPrefs(this, "is_profile_update_local", 1);

            // Everything not read above is lost from here on, including isshow, which
            // routeByNotification then treats as 1 through its default.
            prefHelper.clearPrefs(this);
            prefHelper.saveIntValue("is_primary_politics", is_primary_politics);
            prefHelper.saveIntValue("is_primary_personal", is_primary_personal);
            prefHelper.setStringValue("is_under_maintenance", is_under_maintenance);
            prefHelper.setStringValue("maintenance_msg", maintenance_msg);
            // current_flag is written back under is_update_stciker_flag, keeping yesterday's
            // content flag under that name; handleConfigResponse then rewrites current_flag from
            // the reply.
            prefHelper.setIntValue("is_update_stciker_flag", current_flag);
            // Storing today's date is what keeps the reset from repeating until the day changes.
            prefHelper.setStringValue("date", today);
            prefHelper.setIntValue("is_update_flag", isUpdate);
            prefHelper.setIntValue("is_primary", is_primary);
            prefHelper.setStringValue("isSaveAlert", isSaveAlert);
            prefHelper.setStringValue("isShowFirstTime", isShowFirstTime);
            prefHelper.setStringValue("isAlertHelp", isAlertHelp);
            prefHelper.setStringValue("personal_profile", personalProfileId);
            prefHelper.setStringValue("ref", ref);
            prefHelper.setStringValue("is_trial_show_new", is_show_purchase_dialog);
            prefHelper.setIntValue("set_profile_update", is_profile_update);
            // delete_db was read through prefHelper but is written to the main store with
            // putMainPrefsInt.
            FestivalUtils.putMainPrefsInt(this, "delete_db", delete_db);

            FestivalUtils.putMainPrefsInt(this, "updatePoliticalFrame", updatePoliticalFrame);
            FestivalUtils.putMainPrefsInt(this, "updateProfileSyn", updateProfileSyn);
            FestivalUtils.putMainPrefsInt(this, "is_profile_update_local", is_profile_update_local);
            FestivalUtils.setPurchaseStatus(this, isPurchased == 1);
        }

        // These strings are blanked on every launch, not only after the daily reset; for premium
        // users, handleConfigResponse sets expiryDate again.
        FestivalUtils.putMainPrefsString(this, "poster_details_frame", "");
        FestivalUtils.putMainPrefsString(this, "poster_details_story", "");
        FestivalUtils.putMainPrefsString(this, "poster_details_personal", "");
        FestivalUtils.putMainPrefsString(this, "poster_details_political", "");
        prefHelper.setStringValue("political_party", "");
        prefHelper.setStringValue("in_app_id", "");
        FestivalUtils.putMainPrefsString(this, "expiryDate", "");

        // Starts with the error view, spinner and title hidden; checkNetworkAndLoad shows the
        // spinner and title again only when online.
        binding.error.errorContainer.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);

        checkNetworkAndLoad();
    }

    /**
     * Shared entry for the first load, the retry button and the retry choice of the no-internet
     * dialog.
     */
    public void checkNetworkAndLoad() {
        if (FestivalUtils.isNetworkConnected(this)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.txtTitle.setVisibility(View.VISIBLE);
            fetchAppData();
        } else {
            // Posted to the UI thread because the dialog needs it.
            runOnUiThread(this::requestStoragePermission);
        }
    }

    /**
     * Guests send an empty map; signed-in users send their ids, tokens and OneSignal ids, and the
     * reply comes back to onResult.
     */
    public void fetchAppData() {
        HashMap<String, String> postData = new HashMap<>();
        if (FestivalUtils.isLoggedIn(this)) {
            postData.put("user_id", FestivalUtils.getUserId(this));
            postData.put("gl_token", FestivalUtils.getGlToken(this));
            postData.put("session_id", FestivalUtils.getUserAppId(this));
            postData.put("onesignal_app_id", FestivalUtils.currentSignature);
            postData.put("onesignal_id", FestivalUtils.currentCategory);

            // When the cached subscription id is null or empty, it is read from the OneSignal SDK,
            // kept in the static field for later requests, and replaces the empty value put above.
            if (FestivalUtils.currentSignature == null || FestivalUtils.currentSignature.equalsIgnoreCase("")) {
                FestivalUtils.currentSignature = OneSignal.getUser().getPushSubscription().getId();
                postData.put("onesignal_app_id", FestivalUtils.currentSignature);
            }

            // Same fallback for the OneSignal user id, which also overwrites the earlier put.
            if (FestivalUtils.currentCategory == null || FestivalUtils.currentCategory.equalsIgnoreCase("")) {
                FestivalUtils.currentCategory = OneSignal.getUser().getOnesignalId();
                postData.put("onesignal_id", FestivalUtils.currentCategory);
            }

            String is_profile_update = FestivalUtils.getMainPrefsStringOr(this, "is_profile_update", "0");
            int is_profile_update_local = FestivalUtils.getIntFromMainPrefs(this, "is_profile_update_local", 1);

            // Sends is_profile once per local flag. With a server flag of "1" and a local value of
            // 1, the request carries is_profile=1 and the local value becomes 0, so later requests
            // omit it; the daily reset carries the 0 forward.
            if (is_profile_update.equalsIgnoreCase("1") && is_profile_update_local == 1) {
                postData.put("is_profile", "1");
                FestivalUtils.putMainPrefsInt(this, "is_profile_update_local", 0);
            }
        }
        // The endpoint string is passed as it stands; the final 1 is the request code echoed back
        // to onResult.
        PosterApi.postForm(this, this, "QITHgqKAFDlPC58Zvg/OfRGWQv1MzZqIPCIBOchWSHvxH2lKjGxj9mcle8mBzz6l", postData, 1);
    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        if (binding == null) return;
        try {
            if (response != null && response.getInt("status") == 1) {
                responseJson = response.toString();
                handleConfigResponse(response);
            } else {
                runOnUiThread(this::showRetryView);
            }
        } catch (Exception ignored) {
            runOnUiThread(this::showFailureView);
        }
    }

    /**
     * UI work here is posted with runOnUiThread. Every exception inside, including a null v1, v2
     * or v3 (because equalsIgnoreCase is called on them), ends in the error state.
     */
    public void handleConfigResponse(JSONObject response) {
        try {
            appConfig = jsonParser.fromJson(response.toString(), AppConfigResponse.class);
            // Saves the reply's content flag; checkDailyReset later carries it over under another
            // key.
            prefHelper.saveIntValue("current_flag", appConfig.getContent_update_flag());

            // app_config is a JSON string nested in the reply, and each key becomes its own string
            // preference. For example, {"db_del":"2","x":"y"} stores current_flag_bd=2 and x=y;
            // optString turns numbers into their text.
            if (appConfig.getApp_config() != null && !appConfig.getApp_config().equalsIgnoreCase("")) {
                JSONObject obj = new JSONObject(appConfig.getApp_config());
                Iterator<String> itr = obj.keys();
                while (itr.hasNext()) {
                    String key = itr.next();
                    String value = obj.optString(key);
                    if (key.equalsIgnoreCase("db_del")) {
                        prefHelper.saveStringValue("current_flag_bd", value);
                    } else {
                        prefHelper.saveStringValue(key, value);
                    }
                }
            }

            responseJson = response.toString();
            prefHelper.saveStringValue("main_data", responseJson);

            // Unless one of the listed versions matches 7.9, the user is asked to update
            if (appConfig.getV2().equalsIgnoreCase("7.9") || appConfig.getV3().equalsIgnoreCase("7.9") || appConfig.getV1().equalsIgnoreCase("7.9")) {


                // The session is refreshed only for login_action 1 with user details present;
                // otherwise the else branch below clears it.
                if (appConfig.getUserData() != null && appConfig.getUserData().getLoginAction() == 1 && appConfig.getUserData().getUserDetails() != null) {

                    UserResponse userResponse = new UserResponse();
                    userResponse.setUserData(appConfig.getUserData());
                    userResponse.setLoginAction(appConfig.getUserData().getLoginAction());

                    // Purchase and subscription flags are reset to false first, so they end up
                    // true only if the premium branch sets them again.
                    FestivalUtils.setPurchaseStatus(this, false);
                    FestivalUtils.saveSubscriptionState(this, false, false, 0);

                    // Screen-recording setting and login state string are copied from the user
                    // details on every refresh.
                    FestivalUtils.setScreenRecordingSetting(this, userResponse.getUserData().getUserDetails().getIs_screen_recording());
                    FestivalUtils.setLoginStateString(this, userResponse.getUserData().getUserDetails().getUstate());

                    if (userResponse.getUserData().getUserDetails().getUserProfiles() != null
                            && userResponse.getUserData().getUserDetails().getUserProfiles().size() > 0) {

                        // Primary-profile flags in the main store are zeroed before the profiles
                        // are applied.
                        FestivalUtils.putMainPrefsInt(this, "is_primary", 0);
                        FestivalUtils.putMainPrefsInt(this, "is_primary_personal", 0);
                        FestivalUtils.putMainPrefsInt(this, "is_primary_politics", 0);
                        FestivalUtils.putMainPrefsInt(this, "is_primary_ngo", 0);


                        // A null logo or photo is skipped; two profiles that each have both images
                        // give four URLs.
                        for (ProfileData data : userResponse.getUserData().getUserDetails().getUserProfiles()) {
                            if (data.getBusinessLogo() != null) {
                                imagePaths.add(FestivalUtils.getBaseUrl(this) + data.getBusinessLogo());
                            }
                            if (data.getProfilePhoto() != null) {
                                imagePaths.add(FestivalUtils.getBaseUrl(this) + data.getProfilePhoto());
                            }
                        }
                        if (imagePaths.size() > 0) {
                            // With images, profiles are applied in the download callback, so they
                            // follow the download; with no URLs, they are applied at once.
                            FileDownloader2.download(this, imagePaths, profilePath, path -> updateUserProfiles(userResponse, path));
                        } else {
                            for (ProfileData data : userResponse.getUserData().getUserDetails().getUserProfiles()) {
                                FestivalUtils.updateUserProfile(data, profilePath, adHelper, this);

                            }
                        }
                    }

                    // Premium users get the premium tag, purchase status true and their expiry
                    // date.
                    if (userResponse.getUserData().getUserDetails().getIsPremium() == 1) {
                        OneSignal.getUser().addTag("premium_status", FestivalUtils.premiumStatusTag);
                        // custom_frame is cleared first and set only when the user has at least
                        // one frame, stored as Gson JSON.
                        FestivalUtils.putMainPrefsString(this, "custom_frame", "");
                        FestivalUtils.setPurchaseStatus(this, true);
                        FestivalUtils.putMainPrefsString(this, "expiryDate", userResponse.getUserData().getUserDetails().getExpiryDate());

                        if (userResponse.getUserData().getUserDetails().getUser_frame() != null &&
                                userResponse.getUserData().getUserDetails().getUser_frame().size() > 0) {
                            FestivalUtils.putMainPrefsString(this, "custom_frame", jsonParser.toJson(userResponse.getUserData().getUserDetails().getUser_frame()));
                        }

                        if (userResponse.getUserData().getUserDetails().getPlanDetails() != null &&
                                userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList() != null) {
                            // The feature list supplies the multiple-profile value and the ad-free
                            // and watermark flags, where 1 means enabled.
                            FestivalUtils.saveLoginSession(this, appConfig.getUserData().getUserDetails().getEmail(),
                                    userResponse.getUserData().getUserDetails().getId(),
                                    appConfig.getUserData().getUserDetails().getGlToken(),
                                    userResponse.getUserData().getUserDetails().getSessionId(),
                                    response.toString(),
                                    userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());

                            FestivalUtils.saveSubscriptionState(this,
                                    userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getAds_free() == 1,
                                    userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getWatermark() == 1,
                                    userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());

                        } else {
                            // Without plan details or a feature list, 0 is passed for multiple
                            // profiles, and the subscription state stays as reset above.
                            FestivalUtils.saveLoginSession(this, appConfig.getUserData().getUserDetails().getEmail(),
                                    userResponse.getUserData().getUserDetails().getId(),
                                    appConfig.getUserData().getUserDetails().getGlToken(),
                                    userResponse.getUserData().getUserDetails().getSessionId(), response.toString(), 0);
                        }

                    } else {
                        // Non-premium users get the default tag and an empty custom_frame, and the
                        // session is saved with 0 for multiple profiles.
                        OneSignal.getUser().addTag("premium_status", FestivalUtils.defaultImageType);
                        FestivalUtils.putMainPrefsString(this, "custom_frame", "");

                        FestivalUtils.saveLoginSession(this, appConfig.getUserData().getUserDetails().getEmail(),
                                userResponse.getUserData().getUserDetails().getId(),
                                appConfig.getUserData().getUserDetails().getGlToken(),
                                userResponse.getUserData().getUserDetails().getSessionId(), response.toString(), 0);
                    }

                } else {
                    // With no usable user data, the default tag is set and the saved login session
                    // is cleared.
                    OneSignal.getUser().addTag("premium_status", FestivalUtils.defaultImageType);
                    FestivalUtils.clearLoginSession(this);
                }
                // The maintenance check and routing run only on the matching-version path.
                runOnUiThread(this::checkMaintenance);

            } else {
                // Any other version value stops at the update dialog and never routes.
                runOnUiThread(this::showUpdateDialog);
            }

        } catch (Exception ignored) {
            runOnUiThread(this::showErrorState);
        }
    }

    public void setupListeners() {
        // Retry restarts the whole network check rather than only the request.
        binding.error.retryButton.setOnClickListener(this::onRetryClicked);
        FestivalUtils.setupErrorView(binding.error.title,
                binding.error.message,
                binding.error.layout,
                binding.error.icon);
    }

    /**
     * Shows the no-internet dialog, whose choice goes to onUpdateChoice.
     */
    private void requestStoragePermission() {
        FestivalUtils.showNoInternetDialog(this, this::onUpdateChoice);
    }

    /**
     * Also hides the icon, which onRetryClicked makes visible again.
     */
    private void showRetryView() {
        if (binding == null) return;
        binding.error.errorContainer.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
    }

    private void showFailureView() {
        if (binding == null) return;
        binding.error.errorContainer.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
    }

    /**
     * Finishing removes the splash, so back does not return to it.
     */
    public void openMaintenance() {
        launchIntent = new Intent(this, MaintenanceActivity.class);
        startActivity(launchIntent);
        finish();
    }

    /**
     * Not cancelable, so only the two buttons close it, and both finish the activity.
     */
    public void showUpdateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This local binding for the dialog layout shadows the activity's field inside this
        // method.
        AlertDialogBinding binding = AlertDialogBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Stores is_screen_recording as 2 each time the dialog is built.
        FestivalUtils.putMainPrefsInt(this, "is_screen_recording", 2);

        binding.cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        binding.updateButton.setOnClickListener(v -> {
            try {
                dialog.dismiss();
                // Tries the store app's market URI first; if starting it throws, for example
                // because the store app is absent, the web store page opens instead.
                Uri market = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, market);
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            finish();
        });

        dialog.show();
    }

    /**
     * The notification_type extra, which is 0 when absent, picks the target. An app status other
     * than 1 replaces all of this with a view intent.
     */
    public void routeByNotification() {
        try {
            Intent intent = null;
            int is_notification = getIntent().getIntExtra("notification_type", 0);
            if (appConfig.getAppStatus() == 1) {
                if (is_notification == 1) {
                    String categoryId = getIntent().getStringExtra("categoryId");
                    String categoryName = getIntent().getStringExtra("title");
                    // A category id that is null or empty falls back to the dashboard.
                    if (categoryId != null && !categoryId.equalsIgnoreCase("")) {
                        launchIntent = new Intent(getBaseContext(), SelectBackgroundActivity.class);
                        launchIntent.putExtra("title", categoryName);
                        launchIntent.putExtra("categoryId", categoryId);
                        launchIntent.putExtra("is_notification", true);
                        launchIntent.putExtra("categoryType", 1);
                        intent = launchIntent;
                    } else {
                        launchIntent = new Intent(getBaseContext(), DashBroadActivity.class);
                        intent = launchIntent;
                    }
                } else if (is_notification == 2) {
                    // The chat screen needs a signed-in user; otherwise login opens with type
                    // 1000.
                    if (FestivalUtils.isLoggedIn(this)) {
                        launchIntent = new Intent(getBaseContext(), ChatActivity.class);
                        launchIntent.putExtra("isFirst", true);
                        intent = launchIntent;
                    } else {
                        launchIntent = new Intent(getBaseContext(), LoginActivity.class);
                        launchIntent.putExtra("type", 1000);
                        intent = launchIntent;
                    }
                } else if (is_notification == 3) {
                    // isExplore carries the current purchase status to the payment screen.
                    launchIntent = new Intent(getBaseContext(), PaymentActivity.class);
                    launchIntent.putExtra("isFirst", true);
                    launchIntent.putExtra("isExplore", FestivalUtils.isPurchased(this));
                    intent = launchIntent;
                } else if (is_notification == 4) {
                    launchIntent = new Intent(getBaseContext(), HowToUseActivity.class);
                    launchIntent.putExtra("isBack", true);
                    intent = launchIntent;
                } else if (is_notification == 5 || is_notification == 8 || is_notification == 9 || is_notification == 10) {
                    FestivalUtils.categoryId = "1";
                    if (is_notification == 8) {
                        FestivalUtils.categoryId = "6";
                    } else if (is_notification == 9) {
                        FestivalUtils.categoryId = "9";
                    } else if (is_notification == 10) {
                        FestivalUtils.categoryId = "8";
                    }

                    launchIntent = new Intent(getBaseContext(), NewTabCategoryPosterActivity.class);
                    launchIntent.putExtra("isBack", true);
                    intent = launchIntent;
                } else if (is_notification == 6) {
                    launchIntent = new Intent(getBaseContext(), SelectCustomPostActivity.class);
                    launchIntent.putExtra("isBack", true);
                    intent = launchIntent;
                } else if (is_notification == 7) {
                    // Refer-and-earn needs a signed-in user; otherwise login opens with type
                    // 10001.
                    if (FestivalUtils.isLoggedIn(this)) {
                        launchIntent = new Intent(getBaseContext(), ReferAndEarnActivity.class);
                        launchIntent.putExtra("isBack", true);
                        intent = launchIntent;
                    } else {
                        launchIntent = new Intent(getBaseContext(), LoginActivity.class);
                        launchIntent.putExtra("type", 10001);
                        intent = launchIntent;
                    }
                } else if (is_notification == 11) {
                    FestivalUtils.categoryId = "1";
                    launchIntent = new Intent(getBaseContext(), CategoryPosterActivity.class);
                    launchIntent.putExtra("isBack", true);
                    intent = launchIntent;
                } else if (is_notification == 12) {
                    String categoryId = getIntent().getStringExtra("categoryId");
                    String categoryName = getIntent().getStringExtra("title");
                    launchIntent = new Intent(SplashActivity.this, SelectPosterActivity.class);
                    launchIntent.putExtra("title", categoryName);
                    launchIntent.putExtra("categoryId", categoryId);
                    launchIntent.putExtra("type", 3);
                    startActivity(launchIntent);
                    finish();
                    return;
                } else {
                    // The paywall opens only when all five conditions hold. isshow becomes 0 so it
                    // does not show again that day, and the daily reset drops isshow, so the
                    // default 1 returns the next day.
                    if (FestivalUtils.getMainPrefsString(this, "is_show_offer_banner")
                            .equalsIgnoreCase("0") &&
                            !FestivalUtils.isPurchased(this) &&
                            prefHelper.getStringOrEmpty("is_show_purchase").equalsIgnoreCase("1") &&
                            prefHelper.getStringOrEmpty("is_show_purchase_dialog_once_day").equalsIgnoreCase("1") &&
                            prefHelper.getStringWithDefault("isshow", "1").equalsIgnoreCase("1")) {

                        prefHelper.setStringValue("isshow", "0");
                        launchIntent = new Intent(getBaseContext(), PaymentActivity.class);
                        launchIntent.putExtra("isFirst", true);
                        launchIntent.putExtra("isExplore", FestivalUtils.isPurchased(this));
                        intent = launchIntent;

                    } else {
                        // Login is shown to guests unless is_login_hide is 1; otherwise the
                        // dashboard opens.
                        if (!FestivalUtils.isLoggedIn(this) &&
                                FestivalUtils.getIntFromMainPrefs(this, "is_login_hide", 0) != 1) {
                            launchIntent = new Intent(getBaseContext(), LoginActivity.class);
                            launchIntent.putExtra("isFirst", true);
                            intent = launchIntent;
                        } else {
                            launchIntent = new Intent(getBaseContext(), DashBroadActivity.class);
                            intent = launchIntent;
                        }
                    }
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/new_app/" + getPackageName()));
            }
            // Shared tail: every branch except type 12 starts its intent here and finishes the
            // splash.
            startActivity(intent);
            this.finish();
        } catch (Exception e2) {
            Toast.makeText(getApplicationContext(), "Something went wrong\nPlease try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Used when handleConfigResponse throws; it leaves the same screen as the other error views.
     */
    private void showErrorState() {
        if (binding == null) return;
        binding.error.errorContainer.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
    }

    /**
     * Restores the icon, spinner and title hidden by the error views before trying again.
     */
    private void onRetryClicked(View view) {
        binding.imgIcon.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.txtTitle.setVisibility(View.VISIBLE);
        binding.error.errorContainer.setVisibility(View.GONE);
        checkNetworkAndLoad();
    }

    /**
     * Choice 1 retries the network check; any other value finishes the activity.
     */
    private void onUpdateChoice(int choice) {
        if (choice == 1) checkNetworkAndLoad();
        else finish();
    }

    /**
     * Download callback; it applies every profile from the reply once the images are fetched.
     */
    private void updateUserProfiles(UserResponse response, String val) {

        for (ProfileData data : response.getUserData().getUserDetails().getUserProfiles()) {
            FestivalUtils.updateUserProfile(data, profilePath, adHelper, this);
        }
    }

    /**
     * The null guard covers a posted runnable that runs after onDestroy. The maintenance screen
     * opens only when the flag is "1" and maintenance_alert is not "show"; a flag of "1" with the
     * alert set to "show" routes normally.
     */
    private void checkMaintenance() {
        if (prefHelper == null || binding == null) return;
        if (prefHelper.getStringOrEmpty("is_under_maintenance").equalsIgnoreCase("1") &&
                !prefHelper.getStringOrEmpty("maintenance_alert").equalsIgnoreCase("show")) {
            openMaintenance();
        } else {
            routeByNotification();
        }
    }


}
