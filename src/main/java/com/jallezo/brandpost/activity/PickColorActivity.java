/*
 * Lets the user pick a color by touching the shared bitmap FestivalUtils.previewBitmap, shown at
 * its pixel size above a banner ad. Each touch reads the pixel under the finger, stores it in
 * FestivalUtils.lastSelectedIndex, and shows its hex code and a swatch. Done returns RESULT_OK and
 * Cancel returns RESULT_CANCELED, both with an empty intent, so callers read the color from the
 * shared field.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.PickColorBinding;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.google.android.gms.ads.AdView;

public class PickColorActivity extends AppCompatActivity {

    public PickColorBinding binding;
    public AdView adView;

    /**
     * -1 is opaque white (0xFFFFFFFF), which is the swatch shown before any touch.
     */
    public int selectedColor = -1;
    public float touchX, touchY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PickColorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adView = AdManager.loadBannerAd(this,
                binding.adContainer.adFrame,
                binding.adContainer.adLoading,
                binding.adContainer.adLayout);

        Analytics.logScreen(this, "PickColorActivity");

        adjustPreviewImageSize();
        setupListeners();
    }

    /**
     * Sizing the view to the bitmap's pixel size lets a touch coordinate be used directly as a
     * getPixel index. previewBitmap must be set before this activity starts.
     */
    private void adjustPreviewImageSize() {
        binding.imagePreview.getLayoutParams().height = FestivalUtils.previewBitmap.getHeight();
        binding.imagePreview.getLayoutParams().width = FestivalUtils.previewBitmap.getWidth();

        binding.imagePreview.requestLayout();
        binding.imagePreview.setImageBitmap(FestivalUtils.previewBitmap);
    }

    private void setupListeners() {
        binding.btnDone.setOnClickListener(this::onConfirmClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.colorPreview.setBackgroundColor(selectedColor);

        binding.imagePreview.setOnTouchListener(this::onColorTouch);
    }

    /**
     * Handles every touch event (down, move and up) and returns true so that the rest of the
     * gesture keeps arriving. A touch outside the bitmap makes getPixel throw; the catch then sets
     * selectedColor to 0 and lastSelectedIndex keeps its previous value.
     */
    private boolean onColorTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        try {
            selectedColor = FestivalUtils.previewBitmap.getPixel((int) touchX, (int) touchY);
            FestivalUtils.lastSelectedIndex = selectedColor;

            // The mask drops the alpha byte, so 0xFF3366CC is shown as "#3366CC".
            String hex = String.format("#%06X", (0xFFFFFF & selectedColor));

            binding.colorCode.setText("Color Code : " + hex);
            binding.colorPreview.setBackgroundColor(selectedColor);

        } catch (Exception e) {
            e.printStackTrace();
            selectedColor = 0x00000000;
        }

        return true;
    }

    private void onConfirmClick(View view) {
        // The result carries no extra. The picked color is read from
        // FestivalUtils.lastSelectedIndex.
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void onCancelClick(View view) {
        Intent resultIntent = new Intent();
        // Cancel also returns an empty intent, but lastSelectedIndex still holds any color touched
        // before it.
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                // Destroying the banner releases the ad along with the screen.
                adView.destroy();
            }

            binding = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
