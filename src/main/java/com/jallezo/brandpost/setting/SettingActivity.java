/*
 * Settings screen that binds each row of its layout to a handler in onCreate; most handlers start
 * another screen or an outside app through the shared intent field. Cache clearing runs as a
 * chain. A tap shows a confirm dialog with the size last shown on screen. Confirming clears memory
 * and the cache directory, a background thread then clears the disk cache, and the UI thread
 * recomputes and redraws the size. Login state decides which account buttons are shown, and
 * onActivityResult refreshes them when the login screen returns with request code 1000 or 20010.
 * Purchase flags stored in preferences control the premium, plans and more-apps rows, checked in
 * onCreate and again in onResume.
 */
package com.jallezo.brandpost.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivitySettingBinding;
import com.jallezo.brandpost.chat.ChatActivity;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends AppCompatActivity {
    /**
     * Reused by most handlers for the next screen to start; it holds only the last intent built.
     */
    public Intent intent;

    /**
     * Set in onCreate; every method that touches views depends on it, so none of them may run
     * before onCreate.
     */
    public ActivitySettingBinding binding;

    private void onBackClick(View view) {
        finish();
    }

    private void openHelpCenter(View view) {
        intent = new Intent(getBaseContext(), HelpCenterActivity.class);
        startActivity(intent);
    }

    private void openHowToUse(View view) {
        intent = new Intent(getBaseContext(), HowToUseActivity.class);
        startActivity(intent);
    }

    private void openPrivacyPolicy(View view) {
        intent = new Intent(getBaseContext(), TermsActivity.class);
        // The extra picks the page in TermsActivity, where 1 loads the privacy policy.
        intent.putExtra("type", 1);
        startActivity(intent);

    }

    private void openTerms(View view) {
        intent = new Intent(getBaseContext(), TermsActivity.class);
        // Value 2 falls into the terms branch of TermsActivity, which treats every value other
        // than 1 as terms.
        intent.putExtra("type", 2);
        startActivity(intent);

    }

    private void onFacebookClick(View view) {
        openFacebookPage();
    }

    private void onInstagramClick(View view) {
        openInstagramPage();
    }

    private void openFeedback(View view) {
        intent = new Intent(getBaseContext(), FeedbackActivity.class);
        startActivity(intent);
    }

    private void onSyncClick(View view) {
        showSyncDialog();
    }

    private void openExplorePayment(View view) {
        intent = new Intent(getBaseContext(), PaymentActivity.class);
        intent.putExtra("isExplore", true);
        startActivity(intent);

    }

    private void onHelpGifClick(View view) {
        intent = new Intent(getBaseContext(), HowToUseActivity.class);
        startActivity(intent);
    }

    private void openDashboardPayment(View view) {

        intent = new Intent(getBaseContext(), PaymentActivity.class);
        intent.putExtra("isDashbroad", true);
        startActivity(intent);
    }

    private void onCacheClick(View view) {

        // The dialog shows the size text already on screen, i.e. the value from the last
        // updateCacheSize, not a fresh measurement.
        showClearCacheDialog(binding.cacheSizeText.getText().toString());
    }

    private void rateApp(View view) {

        try {
            // The intent is limited to the store app's package. If that app is missing,
            // startActivity throws ActivityNotFoundException and the catch opens the same listing
            // in a browser.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void openChat(View view) {

        if (FestivalUtils.isLoggedIn(this)) {
            intent = new Intent(getBaseContext(), ChatActivity.class);
            startActivity(intent);
        } else {
            // Chat opens after a successful login, see onActivityResult
            intent = new Intent(getBaseContext(), LoginActivity.class);
            // Request code 20010 is what onActivityResult matches to open chat after login; a
            // result other than RESULT_OK leaves the user on this screen.
            startActivityIfNeeded(intent, 20010);

        }
    }

    private void onLogoutClick(View view) {

        FestivalUtils.sendSupportEmail(this);
    }


    private void shareApp(View view) {
        intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareMessage = FestivalUtils.getShareText(this);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        // Wrapping the intent in a chooser lets the user pick the target app each time instead of
        // using a stored default.
        startActivity(Intent.createChooser(intent, "Share App"));

    }

    private void openMoreApps(View view) {
        intent = new Intent(getBaseContext(), MoreAppsActivity.class);
        startActivity(intent);
    }

    // Runs on a background thread, then refreshes the shown size on the UI thread
    private void clearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread, while view updates must run on
        // it, which is why the refresh is posted back.
        Glide.get(this).clearDiskCache();
        runOnUiThread(this::updateCacheSize);
    }

    private void onClearCacheConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearAppCache();
    }

    private void showSyncSuccess() {
        LoadingDialog.dismiss();
        Toast.makeText(SettingActivity.this, "Sync frame successfully.", Toast.LENGTH_SHORT).show();
    }


    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

    public static void dismissSyncDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onSyncConfirmed(DialogInterface dialog, int which) {


        dialog.dismiss();
        LoadingDialog.show(this, "Sync Frame", false);
        // The loading dialog is closed by showSyncSuccess after a fixed 2000 ms delay posted
        // below, not by any signal from syncFrames.
        new ProfileRepository(this).syncFrames();
        // Clear the stored poster details so they are loaded again
        FestivalUtils.putMainPrefsString(this, "political_party", "");
        FestivalUtils.putMainPrefsString(this, "poster_details_frame", "");
        FestivalUtils.putMainPrefsString(this, "poster_details_story", "");
        FestivalUtils.putMainPrefsString(this, "poster_details_personal", "");
        FestivalUtils.putMainPrefsString(this, "poster_details_political", "");
        // Posted to the main looper because showSyncSuccess dismisses the dialog and shows a
        // toast.
        new Handler(Looper.getMainLooper()).postDelayed((this::showSyncSuccess), 2000);
    }

    private void onProfileClick(View view) {
        FestivalUtils.showLogoutDialog(SettingActivity.this);
    }

    private void onSecondaryClick(View view) {
        FestivalUtils.showDeleteAccountDialog(SettingActivity.this);
    }

    private void openLoginForResult(View view) {
        intent = new Intent(getApplicationContext(), LoginActivity.class);
        // Request code 1000 only refreshes the account buttons in onActivityResult, without
        // opening chat.
        startActivityIfNeeded(intent, 1000);
    }

    public void clearAppCache() {
        // Glide's clearMemory must be called on the main thread, so it runs here before the disk
        // work moves to a background thread.
        Glide.get(getBaseContext()).clearMemory();
        // Deletes the whole cache directory tree, including the directory itself, synchronously on
        // the calling thread; the boolean result is not used here.
        deleteFile(getCacheDir());
        new Thread(this::clearDiskCache).start();
    }

    /**
     * Deletes depth-first, removing children before their directory because File.delete only
     * removes empty directories. It stops at the first child that fails and returns false, leaving
     * later siblings and the directory in place. A null path, or one that is neither a file nor a
     * directory, returns false.
     */
    public boolean deleteFile(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteFile(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public long calculateFolderSize(File folder) {
        long totalSize = 0;

        try {
            // listFiles returns null when the path is not a readable directory. The loop then
            // throws, the catch logs it, and the method returns the sum so far (0 in that case).
            File[] files = folder.listFiles();
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        // Subdirectory totals are added recursively; only regular files add their
                        // length.
                        totalSize += calculateFolderSize(file);
                    } else if (file.isFile()) {
                        totalSize += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    public void openFacebookPage() {
        try {
            PackageManager pm = getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, which moves
            // control to the catch and the next option: main app, then lite app, then the web page
            // in a browser.
            pm.getPackageInfo("com.facebook.katana", 0);
            String url = "fb://page/" + "100000000000000";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {

            try {
                PackageManager pm = getPackageManager();
                pm.getPackageInfo("com.facebook.lite", 0);
                String url = "fb://page/" + "100000000000000";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + "poststudio")));
            }

        }
    }


    public final void updateCacheSize() {
        long cacheSize = 0;
        // Only the app's internal cache directory is measured, the same directory that
        // clearAppCache deletes.
        cacheSize += calculateFolderSize(getCacheDir());
        displayCacheSize(cacheSize);
    }

    public void openInstagramPage() {
        String url = "https://instagram.com/_u/" + "poststudio";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Limiting the intent to the app's package makes startActivity throw when the app is not
        // installed, which triggers the browser fallback in the catch.
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + "poststudio")));
        }
    }



    public void displayCacheSize(long sizeInBytes) {
        String sizeText;
        if (sizeInBytes > 0) {
            String[] units = {"Bytes", "KB", "MB", "GB", "TB"};
            // Index of the unit: number of whole powers of 1024 in the size
            int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));
            DecimalFormat df = new DecimalFormat("#,##0");
            // Example for 5,000 bytes: log10(5000)/log10(1024) ≈ 1.23, truncated to 1, so the unit
            // is KB. 5000/1024 ≈ 4.88 is formatted with no decimals as "5 KB". Sizes from 1 to
            // 1023 bytes give index 0 and print in Bytes.
            sizeText = df.format(sizeInBytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        } else {
            // Zero, as for an empty or unreadable cache, shows "0 KB". This branch also keeps
            // log10 from being called on 0, which would give negative infinity.
            sizeText = "0 KB";
        }
        binding.cacheSizeText.setText(sizeText);
    }


    public void showClearCacheDialog(String cacheSize) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The size is bolded through HTML and followed by the localized explanation; this
        // two-argument fromHtml needs API 24 or later.
        builder.setMessage(Html.fromHtml("<b>" + cacheSize + "</b> " + getString(R.string.cache_text), Html.FROM_HTML_MODE_LEGACY));
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.cache_clear));
        builder.setNegativeButton(getString(R.string.btn_cancel), SettingActivity::dismissDialog);
        builder.setPositiveButton(getString(R.string.clear), this::onClearCacheConfirmed);
        builder.create().show();

    }

    public void showSyncDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.premission_sync));
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.sync_frame));
        builder.setNegativeButton(getString(R.string.btn_cancel), SettingActivity::dismissSyncDialog);
        builder.setPositiveButton(getString(R.string.sync), this::onSyncConfirmed);
        builder.create().show();
    }

    public void updateAccountButtons() {
        // Only the logged-in branch hides the login button. The logged-out branch shows the login
        // button but leaves the logout and delete buttons at whatever visibility they already
        // have.
        if (FestivalUtils.isLoggedIn(this)) {
            binding.logoutButton.setVisibility(View.VISIBLE);
            binding.deleteAccountButton.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
            binding.logoutButton.setOnClickListener(this::onProfileClick);
            binding.deleteAccountButton.setOnClickListener(this::onSecondaryClick);
        } else {
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loginButton.setOnClickListener(this::openLoginForResult);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are results from LoginActivity; only 20010, started from the chat row, goes
        // on to open chat once the buttons reflect the new login.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            updateAccountButtons();
        } else if (resultCode == RESULT_OK && requestCode == 20010) {
            updateAccountButtons();
            intent = new Intent(getBaseContext(), ChatActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        binding.backButton.setOnClickListener(this::onBackClick);
        updateCacheSize();
        // The help center row and its animated icon keep their layout visibility unless the stored
        // flag is exactly "1"; an absent flag defaults to "0".
        if (FestivalUtils.getMainPrefsStringOr(this, "is_show_help_center", "0").equals("1")) {
            binding.helpCenterButton.setVisibility(View.VISIBLE);
            ((View) binding.helpGif.getParent()).setVisibility(View.VISIBLE); // the button with its word
            Glide.with(this).load(R.raw.help_gif).into(binding.helpGif);
            Glide.with(this).load(R.raw.help_gif).into(binding.helpCenterGif);
            // SRC_IN tints every drawn pixel of the animation white while keeping its
            // transparency.
            binding.helpGif.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        }
        binding.helpCenterButton.setOnClickListener(this::openHelpCenter);
        binding.helpGif.setOnClickListener(this::onHelpGifClick);
        binding.versionText.setText("V : 7.9");
        // Hidden first, so it appears only when the purchase flag is "1" (case-insensitive) and
        // the user has not purchased.
        binding.premiumButton.setVisibility(View.GONE);
        String visible = FestivalUtils.getMainPrefsString(this, "is_show_purchase");
        if (visible.equalsIgnoreCase("1")) {
            if (!FestivalUtils.isPurchased(this)) {
                binding.premiumButton.setVisibility(View.VISIBLE);
            }
        }

        binding.premiumButton.setOnClickListener(this::openDashboardPayment);
        binding.clearCacheButton.setOnClickListener(this::onCacheClick);
        binding.rateAppButton.setOnClickListener(this::rateApp);
        binding.chatButton.setOnClickListener(this::openChat);
        binding.supportButton.setOnClickListener(this::onLogoutClick);
        binding.shareAppButton.setOnClickListener(this::shareApp);
        binding.moreAppsButton.setOnClickListener(this::openMoreApps);
        binding.howToUseButton.setOnClickListener(this::openHowToUse);
        binding.privacyPolicyButton.setOnClickListener(this::openPrivacyPolicy);
        binding.termsButton.setOnClickListener(this::openTerms);
        binding.facebookButton.setOnClickListener(this::onFacebookClick);
        binding.instagramButton.setOnClickListener(this::onInstagramClick);
        binding.feedbackButton.setOnClickListener(this::openFeedback);
        binding.syncFrameButton.setOnClickListener(this::onSyncClick);
        binding.explorePlansButton.setOnClickListener(this::openExplorePayment);

        // Called last, once the binding exists, to set the account buttons for the current login
        // state.
        updateAccountButtons();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Checked on every resume, so a purchase completed in PaymentActivity hides the premium
        // button and shows the plans row when the user returns. The more-apps row is hidden only
        // when the ads-free flag is also set.
        if (FestivalUtils.isPurchased(this)) {

            binding.premiumButton.setVisibility(View.GONE);
            binding.explorePlansButton.setVisibility(View.VISIBLE);
            if (FestivalUtils.isAdsFree(this)) {
                binding.moreAppsButton.setVisibility(View.GONE);

            }
        }


    }


}
