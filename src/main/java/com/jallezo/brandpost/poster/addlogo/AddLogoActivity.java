/*
 * Lets the user pick an image, copies it into the app's Addlogo subdirectory under a timestamped
 * PNG name, and refreshes an embedded LogoListFragment so the new file can appear. onCreate wires
 * the back button, logs the screen, loads a banner ad and installs the fragment. The picker dialog
 * calls launchPicker, and gallery results come back through onActivityResult, which hands them to
 * ImagePickerHelper. onImagePicked takes a different route: it returns a chosen Uri to the caller
 * as RESULT_OK and shows an interstitial on every third call, counted in
 * FestivalUtils.pendingDownloads.
 */
package com.jallezo.brandpost.poster.addlogo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.jallezo.brandpost.binding.ActivityAddLogoBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.logo.LogoListFragment;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.UriPathResolver;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddLogoActivity extends AppCompatActivity {
    public ActivityAddLogoBinding binding;
    public AdView adView;
    public String saveDir;
    public LogoListFragment contentFragment;
    /**
     * Request code the gallery picker is started with.
     */
    public int pickRequestCode = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddLogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Resolved once here; every copied image is written under this directory.
        saveDir = FestivalUtils.getAppSubDirectory(this, "Addlogo");

        // Setup errors are only printed, so a failure in ad loading or the fragment transaction
        // leaves the screen partly built instead of crashing.
        try {
            binding.backButton.setOnClickListener(v -> {
                onBackClick(v);
            });
            Analytics.logScreen(this, "AddlogoActivity");
            adView = AdManager.loadBannerAd(this, binding.adLayout.adFrame, binding.adLayout.adPlaceholder, binding.adLayout.adRoot);
            showFragment();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Dialog callback: 1 opens the gallery with pickRequestCode, and any other value opens the
     * system picker through FestivalUtils.
     */
    private void launchPicker(int method) {
        if (method == 1) {
            try {
                ImagePickerHelper.openGallery(this, pickRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            FestivalUtils.openSystemPicker(this);
        }
    }

    private void returnResult(Uri data) {
        Intent intent = new Intent();
        intent.setData(data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Copies the whole file through NIO channels, starting at position 0. If the source is missing
     * it returns silently and no destination is created. Both channels close through
     * try-with-resources even when the transfer throws.
     */
    public final void copyFile(File sourceFile, File destFile) throws Exception {
        if (!sourceFile.exists()) return;
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            destination.transferFrom(source, 0, source.size());
        }
    }

    public void showPickOptions() {
        FestivalUtils.showPickerDialog(this, this::launchPicker);
    }


    /**
     * Each non-null Uri increments FestivalUtils.pendingDownloads. At 3 the counter resets to 0
     * and the result is sent from the interstitial's callback, so calls one and two finish at once
     * and call three waits on the ad. A null Uri only shows an Error toast, and the activity stays
     * open.
     */
    public void onImagePicked(Uri data) {
        try {

            // Closes any loading dialog left over from the pick before finishing.
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }

            if (data != null) {
                FestivalUtils.pendingDownloads++;
                if (FestivalUtils.pendingDownloads == 3) {
                    FestivalUtils.pendingDownloads = 0;
                    AdManager.showInterstitialAd(this, () -> {
                        returnResult(data);
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setData(data);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses replace rather than add, so calling this again swaps in a fresh fragment and points
     * contentFragment at it.
     */
    public void showFragment() {
        contentFragment = new LogoListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(binding.fragmentContainer.getId(), contentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ImagePickerHelper.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
                @Override
                public void onImagesPicked(List<File> files, ImagePickerHelper.PickerSource source, int index) {
                    try {

                        // Only the first picked file is used; its path is resolved from a file Uri
                        // before the copy.
                        String filepath = UriPathResolver.getPath(AddLogoActivity.this, Uri.fromFile(files.get(0)));
                        // The name is AddLogo_ plus a 14-digit yyyyMMddHHmmss stamp in US locale,
                        // so the digits stay ASCII, then .png.
                        String strTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                        String fileName = "AddLogo_" + strTime + ".png";
                        File destFile = new File(saveDir, fileName);
                        AddLogoActivity.this.copyFile(new File(filepath), destFile);

                        Toast.makeText(getApplicationContext(), "Photo Added ", Toast.LENGTH_LONG).show();
                        // Refreshing lets the fragment's list pick up the newly copied file.
                        if (contentFragment != null) {
                            contentFragment.refresh();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onImagePickerError(Exception throwable, ImagePickerHelper.PickerSource source, int requestCode) {

                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the banner and drops the binding so the activity does not hold the
            // destroyed view tree.
            if (adView != null) {
                adView.destroy();
            }
            binding = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
