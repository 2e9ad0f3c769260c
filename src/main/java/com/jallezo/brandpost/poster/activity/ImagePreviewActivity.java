package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.binding.ImagePreviewBinding;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.google.android.gms.ads.AdView;

/**
 * Shows a full-screen bitmap handed over through the static FestivalUtils.previewBitmap, with a
 * banner ad and a close button. The caller sets that field before starting this screen, and
 * onDestroy clears it. adView follows the activity lifecycle: paused in onPause, resumed in
 * onResume, destroyed in onDestroy.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    public ImagePreviewBinding binding;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdContainerBinding adContainerBinding = binding.adBinding;
        adView = AdManager.loadBannerAd(this, adContainerBinding.adFrame, adContainerBinding.adShimmer, adContainerBinding.adContainer);

        binding.closeButton.setOnClickListener(this::onCloseClick);

        // If previewBitmap is null, the image view is left without a picture.
        binding.previewImage.setImageBitmap(FestivalUtils.previewBitmap);
    }

    private void onCloseClick(View v) {

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Clearing the static field drops this screen's hold on the bitmap, so the next preview
        // needs a bitmap set again by its caller.
        FestivalUtils.previewBitmap = null;
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
