/*
 * Shows a saved image named by the "filepath" extra, with a banner ad and buttons to close, rate
 * the app, share the image or share the app. Glide loads the path into the preview, and shareImage
 * later turns the same path into a content URI through the app's FileProvider. The AdView returned
 * by AdManager is kept so that onDestroy can destroy it.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ImageSaveBinding;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ImageSaveActivity extends AppCompatActivity {

    public ImageSaveBinding binding;
    public AdView adView;
    public String filePath;
    public Uri shareUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ImageSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.logScreen(this, "ImageSaveActivity");

        // Stores 1 under the "is_type" preference each time this screen opens.
        FestivalUtils.putMainPrefsInt(this, "is_type", 1);

        filePath = getIntent().getStringExtra("filepath");

        Glide.with(this)
                .load(filePath)
                .into(binding.imagePreview);

        adView = AdManager.loadBannerAd(this,
                binding.adContainer.adFrame,
                binding.adContainer.adLoading,
                binding.adContainer.adLayout);

        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnRate.setOnClickListener(this::onRateClick);
        binding.btnShareImage.setOnClickListener(this::onShareImageClick);
        binding.btnShareApp.setOnClickListener(this::onShareAppClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRateClick(View view) {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());

            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            rateIntent.setPackage("com.android.vending");

            startActivity(rateIntent);
        } catch (Exception e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
            ));
        }
    }

    private void onShareImageClick(View view) {
        shareImage();
    }

    /**
     * The authority is the package name plus ".fileprovider", which has to match the provider
     * declared for the app. A null path or a file outside the provider's paths throws, and the
     * catch shows the same toast as a null URI. The read-URI flag lets the receiving app open the
     * image.
     */
    public void shareImage() {
        try {
            shareUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    new File(filePath)
            );

            if (shareUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, FestivalUtils.getShareText(this));
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(shareIntent, "Share"));
            } else {
                Toast.makeText(getBaseContext(), "Please try again", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares only text, the app name as subject and the share text as body, with no image
     * attached.
     */
    private void onShareAppClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, FestivalUtils.getShareText(this));

        startActivity(Intent.createChooser(intent, "Share App"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                // The banner is destroyed here so the ad stops loading and is released along with
                // the screen.
                adView.destroy();
            }

            binding = null;
            shareUri = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
