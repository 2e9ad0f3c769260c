/*
 * Shows an exported image and offers to share the file, rate the app or share the app. onCreate
 * previews the "filepath" extra and keeps the "pdfFile" extra for sharing, falling back to the
 * image path when no PDF is given. shareFile wraps that path in a FileProvider content URI under
 * the package name plus ".fileprovider", grants read access and opens a chooser. The banner AdView
 * is kept only so that onDestroy can destroy it.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.binding.ImageSaveBinding;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ImageSaveActivity extends AppCompatActivity {

    public Uri savedUri;
    public ImageSaveBinding binding;
    public String filePath;
    /**
     * The file that shareFile sends. It equals filePath unless a non-blank "pdfFile" extra was
     * given.
     */
    public String pdfPath;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.logScreen(this, "ImageSave Activity");

        filePath = getIntent().getStringExtra("filepath");

        pdfPath = getIntent().getStringExtra("pdfFile");

        // If the extra is missing or blank, the image itself is shared. So a save with no PDF
        // still shares the file that was previewed.
        if(pdfPath == null || pdfPath.equalsIgnoreCase("")) {
            pdfPath = filePath;
        }

        Glide.with(this).load(filePath).into(binding.previewImage);

        AdContainerBinding adContainerBinding = binding.adBinding;
        adView = AdManager.loadBannerAd(this, adContainerBinding.adFrame, adContainerBinding.adShimmer, adContainerBinding.adContainer);



        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.rateAppButton.setOnClickListener(this::onRateAppClick);
        binding.shareFileButton.setOnClickListener(this::onShareFileClick);
        binding.shareAppButton.setOnClickListener(this::onShareAppClick);
    }

    private void onCloseClick(View v) {

        finish();
    }

    /**
     * First tries the store's market URI, limited to the Play Store app package. If starting it
     * throws, for example with ActivityNotFoundException because that app is missing, the store's
     * web page is opened with whatever handles it.
     */
    private void onRateAppClick(View v) {

        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void onShareFileClick(View v) {
        shareFile();
    }

    /**
     * getUriForFile throws IllegalArgumentException when the path lies outside the provider's
     * configured roots. That, and any failure to start the chooser, is caught and shown as the
     * same retry toast.
     */
    public void shareFile() {
        try {
            savedUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider",
                    new File(pdfPath));
            if (savedUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", FestivalUtils.getShareText(this));
                if (pdfPath.contains(".pdf")) {
                    shareIntent.setType("application/pdf");
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, savedUri);
                // Without this flag, the receiving app cannot open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            } else {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares only text, the app name as subject and the shared share text as body, with no file
     * attached.
     */
    private void onShareAppClick(View v) {

        Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        shareAppIntent.setType("text/plain");
        shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareAppIntent.putExtra(Intent.EXTRA_TEXT, FestivalUtils.getShareText(this));
        startActivity(Intent.createChooser(shareAppIntent, "Share App"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }

            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
