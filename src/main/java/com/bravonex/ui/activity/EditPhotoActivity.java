/*
 * Runs a photo editor that shows the image from the intent's "path" extra in a GL image view and
 * lets the user stack preset layers (filter, gradient, dust, mask, light) plus adjust values, then
 * saves the rendered result. Each preset or adjust change is written into filterConfigs under its
 * layer key, and the whole map is joined into one space-separated config string for
 * setFilterWithConfig. currentMode records which tool panel is open, and closeEditPanel uses it to
 * decide whether to close a panel or finish. Saving asks the GL view for the result bitmap, writes
 * a PNG, and finishes through the AdManager.loadInterstitialAd callback with the path stored in
 * EffectPresets.currentTag.
 */
package com.bravonex.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityEditBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdjustAdapter;
import com.jallezo.brandpost.editor.FilterAdapter;
import com.jallezo.brandpost.editor.ToolsAdapter;
import com.jallezo.brandpost.listener.AdjustListener;
import com.jallezo.brandpost.model.FilterItem;
import com.jallezo.brandpost.effects.EffectPresets;
import com.jallezo.brandpost.tools.ToolType;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.bravonex.ui.widget.DegreeSeekBar;
import com.bravonex.ui.widget.VerticalSlider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * Full-screen photo editor with CGE GLSurfaceView: filters, gradients, masks, effects, adjust tools,
 * random shuffle, save.
 */
public class EditPhotoActivity extends AppCompatActivity implements ToolsAdapter.ToolClickListener, FilterAdapter.FilterClickListener, AdjustListener {

    public ActivityEditBinding binding;
    /**
     * Tool strip adapter; it is built with this activity as its ToolClickListener, so tool taps
     * arrive in onToolSelected.
     */
    public final ToolsAdapter effectHistoryAdapter = new ToolsAdapter(this);
    /**
     * Keys are FilterItem types for presets, and 5 for the adjust string. A LinkedHashMap keeps
     * first-insertion order, so a later put on an existing key replaces its value but does not
     * move the layer within the joined config.
     */
    public LinkedHashMap<Integer, String> filterConfigs;
    /**
     * One adapter per preset tool, swapped in and out of rvFilterView, so each tool keeps its own
     * selected position between visits.
     */
    public FilterAdapter lightAdapter,maskAdapter,dustAdapter,gradientAdapter,filterAdapter;
    public AdjustAdapter adjustAdapter;
    /**
     * NONE means no panel is open, and a back press then finishes the activity.
     */
    public ToolType currentMode = ToolType.NONE;
    /**
     * The preset that the intensity slider edits; it is set on a tool switch and on every preset
     * tap.
     */
    public FilterItem currentItem;
    /**
     * Set before the PNG is written, so returnSavedPhoto can read it later on the UI thread.
     */
    public String savedPhotoPath;
    public boolean isHueMode;
    /**
     * The bitmap handed to the GL view; it is recycled in onDestroy.
     */
    public Bitmap previewBitmap;


    /**
     * Callback the native library uses to load images by asset name; any open or decode failure
     * returns null instead of throwing.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            try {
                try (InputStream is = getAssets().open(name)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    return bitmap;
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Recycles the asset bitmap once the library signals that loading has finished.
            bmp.recycle();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rlItemNone.setBackground(null);

        // Check if we have a hue parameter
        isHueMode = getIntent().getBooleanExtra("isHue", false);

        // Registered before the surface and filters are set up, so later asset lookups go through
        // loadImageCallback.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        // Loads the thumbnail for the "none" entry from the app's assets.
        Glide.with(this).load(Uri.parse("file:///android_asset/ic_image_original.webp")).centerCrop().into(binding.filterViewNone);
        extracted();
        binding.imgBack.setOnClickListener(this::onBackClick);
        binding.save.setOnClickListener(this::onSaveClick);
    }

    /**
     * Reads a preset index for each tool from extras "0" to "4", and an intensity for tools 1 to 4
     * from "<n>_intensive". Missing intensities default to 100 for dust, 80 for light, 25 for mask
     * and 40 for gradient. Each index is passed straight to getItemList().get(), so it must lie
     * inside that tool's preset list.
     */
    private void extracted() {
        Intent inten = getIntent();
        int indexFilter = inten.getIntExtra("0", 0);

        int indexPresetFilterdust = inten.getIntExtra("2", 0);
        int intensiveFilterPresetdust = inten.getIntExtra("2_intensive", 100);

        int indexPresetFilterLight = inten.getIntExtra("1", 0);
        int intensiveFilterPresetLight = inten.getIntExtra("1_intensive", 80);

        int indexPresetFilterMask = inten.getIntExtra("4", 0);
        int intensiveFilterPresetMask = inten.getIntExtra("4_intensive", 25);

        int indexPresetFilterGradient = inten.getIntExtra("3", 0);
        int intensiveFilterPresetGradient = inten.getIntExtra("3_intensive", 40);


        String path = inten.getStringExtra("path");

        // Decoding waits until the GL surface exists; the lambda captures path for that later
        // call.
        binding.glSurfaceView.setSurfaceCreatedCallback(() -> onSurfaceReady(path));

        // ============ CONFIGURE GLSURFACEVIEW ============
        ImageGLSurfaceView.DisplayMode default_mode = ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT;
        binding.glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        // System back is routed to closeEditPanel, and the callback's result value is ignored.
        FestivalUtils.registerBackCallback(this, result -> closePanelOnResult(result));

        filterConfigs = new LinkedHashMap<>();
        binding.intensive.setVisibility(View.GONE);

        filterAdapter = new FilterAdapter(this, this, EffectPresets.loadFilterLayers());
        filterAdapter.setSelectedPosition(indexFilter);


        gradientAdapter = new FilterAdapter(this, this, EffectPresets.loadGradientLayers());
        gradientAdapter.setSelectedPosition(indexPresetFilterGradient);
        gradientAdapter.getItemList().get(indexPresetFilterGradient).setIntensive(intensiveFilterPresetGradient);

        dustAdapter = new FilterAdapter(this, this, EffectPresets.loadDustLayers());
        dustAdapter.setSelectedPosition(indexPresetFilterdust);
        dustAdapter.getItemList().get(indexPresetFilterdust).setIntensive(intensiveFilterPresetdust);

        maskAdapter = new FilterAdapter(this, this, EffectPresets.loadMaskLayers());
        maskAdapter.setSelectedPosition(indexPresetFilterMask);
        maskAdapter.getItemList().get(indexPresetFilterMask).setIntensive(intensiveFilterPresetMask);

        lightAdapter = new FilterAdapter(this, this, EffectPresets.loadLightLayers());
        lightAdapter.setSelectedPosition(indexPresetFilterLight);
        lightAdapter.getItemList().get(indexPresetFilterLight).setIntensive(intensiveFilterPresetLight);

        // Add display mode setting
        binding.glSurfaceView.setDisplayMode(default_mode);

        // Configure adjust seek bar
        binding.adjustLevel.setDegreeRange(-50, 50);
        // Each degree change, in the -50..50 range set above, goes to the adjust adapter and
        // re-renders at once; the finish callback renders once more with the final value.
        binding.adjustLevel.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollFinished() {
                applyFilterConfig();
            }

            @Override
            public void onScrollStarted() {

            }

            @Override
            public void onScrollChanged(int degrees) {
                getAdjustAdapter(EditPhotoActivity.this).applyProgress(degrees);
                applyFilterConfig();
            }
        });
        // Panels start transparent and are slid down after the layout pass, when getHeight has a
        // real value. They become opaque after 1000 ms, so the first slide is not seen.
        binding.adjust.setAlpha(0f);
        binding.rvFilterView.setAlpha(0f);
        binding.activityLayout.post(EditPhotoActivity.this::hideToolPanels);
        new Handler().postDelayed(this::fadeInPanels, 1000);

        binding.rvConstraintTools.setAdapter(effectHistoryAdapter);
        // Uses the application context and this activity as its listener, so taps arrive in
        // onAdjustSelected.
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        binding.rvAdjustView.setAdapter(adjustAdapter);
        setupIntensitySlider();
        bindClickListeners();
    }

    private void onBackClick(View v){
        closeEditPanel();
    }
    private void onSaveClick(View v){
        saveEditedImage();
    }

    private void onSurfaceReady(String path) {
        loadPreviewBitmap(path);
    }

    private void closePanelOnResult(int result) {
        closeEditPanel();
    }

    private void fadeInPanels() {
        binding.adjust.setAlpha(1f);
        binding.rvFilterView.setAlpha(1f);
    }

    private void hideToolPanels() {
        slideDown(binding.adjust);
        slideDown(binding.rvFilterView);
    }

    /**
     * Decodes the image at the given path and shows it on the GL surface view.
     */
    public void loadPreviewBitmap(String fileUri) {
        // In hue mode the URI-decoded bitmap is lightened using FestivalUtils.lastSelectedIndex
        // and shown. Otherwise the file is decoded again with EXIF handling, and that copy is
        // shown. Any exception is printed and the earlier preview stays.
        Bitmap decoded = null;
        try {
            decoded = FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(new File(fileUri)));
            if (isHueMode) {
                decoded = FestivalUtils.lightenBitmap(decoded, FestivalUtils.lastSelectedIndex);
            }
            previewBitmap = isHueMode ? decoded : FestivalUtils.decodeBitmapWithExif(fileUri);
            binding.glSurfaceView.setImageBitmap(previewBitmap);

            // Recycles the URI-decoded bitmap only when it is a separate object from the one now
            // shown.
            if (previewBitmap != decoded && decoded != null) {
                try {
                    decoded.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────
    // Close current edit panel
    // ─────────────────────────────────────────

    public void closeEditPanel() {
        // Compares enum names, not values. With no panel open, back leaves the editor.
        if (currentMode.name().equalsIgnoreCase("NONE")) {
            finish();
            return;
        }
        // ADJUST closes the adjust panel; every other tool closes the shared preset list.
        slideDown(currentMode.name().equalsIgnoreCase("ADJUST") ? binding.adjust : binding.rvFilterView);
        currentMode = ToolType.NONE;
    }

    // ─────────────────────────────────────────
    // Save edited image
    // ─────────────────────────────────────────

    public void saveEditedImage() {
        // The dialog cannot be cancelled and stays up until saveBitmapToFile dismisses it, whether
        // the write succeeds or fails.
        LoadingDialog.show(this, "Processing...", false);
        binding.glSurfaceView.getResultBitmap(bitmap -> saveBitmapToFile(bitmap));
    }

    public final void saveBitmapToFile(Bitmap bitmap) {
        File saveFolder = new File(FestivalUtils.getAppSubDirectory(this, ".Create"));
        // The file is named photo_<epoch millis>.png inside the ".Create" app subfolder. PNG is
        // lossless, so the quality value 100 has no effect.
        File file = new File(saveFolder, "photo_" + System.currentTimeMillis() + ".png");
        savedPhotoPath = file.getAbsolutePath();
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LoadingDialog.dismiss();
            // runOnUiThread makes the return run on the UI thread, whichever thread delivered the
            // bitmap. On failure only the dialog is dismissed and the editor stays open.
            runOnUiThread(this::returnSavedPhoto);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.dismiss();
        }
    }

    private void returnSavedPhoto() {
        saveThenFinish(savedPhotoPath);
    }

    // ─────────────────────────────────────────
    // Filter Config
    // ─────────────────────────────────────────

    public void applyFilterConfig() {
        // Refreshes the adjust entry under key 5 before joining. For example, {0:"a", 3:"b"}
        // becomes "a b c " once 5:"c" is added, including the trailing space.
        filterConfigs.put(5, adjustAdapter.toCommandString());
        String result = "";
        for (Map.Entry<Integer, String> mat : filterConfigs.entrySet()) {
            result += mat.getValue() + " ";
        }
        binding.glSurfaceView.setFilterWithConfig(result);
    }

    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustItem item) {
        // Moves the seek bar to the selected item's value, converted to slider degrees by the
        // adapter.
        binding.adjustLevel.setCurrentDegrees(adjustAdapter.toSliderProgress(item.value));
    }

    // ─────────────────────────────────────────
    // Tool Click
    // ─────────────────────────────────────────

    @Override
    public void onToolSelected(ToolType toolType) {
        // Selecting the tool that is already open does nothing, so its panel is not slid again.
        if (toolType == currentMode)
            return;
        currentMode = toolType;

        switch (toolType.name()) {
            case "DUST":
                // Highlights the "none" entry only when position 0 is selected; the four other
                // preset branches follow the same pattern.
                if (dustAdapter.getSelectedPosition() == 0)
                    binding.rlItemNone.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_filter_item));
                else
                    binding.rlItemNone.setBackground(null);
                slideDown(binding.adjust);
                slideUp(binding.rvFilterView);
                currentItem = dustAdapter.getItemList().get(dustAdapter.getSelectedPosition());
                binding.intensive.setVisibility(View.VISIBLE);
                // Scrolls so that the selection sits up to two items in from the start (see
                // getScrollPosition).
                binding.rvFilterView.scrollToPosition(getScrollPosition(dustAdapter));
                binding.rvFilterView.setAdapter(dustAdapter);

                break;
            case "GRADIENT":
                if (gradientAdapter.getSelectedPosition() == 0)
                    binding.rlItemNone.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_filter_item));
                else
                    binding.rlItemNone.setBackground(null);
                slideDown(binding.adjust);
                slideUp(binding.rvFilterView);
                currentItem = gradientAdapter.getItemList().get(gradientAdapter.getSelectedPosition());
                binding.intensive.setVisibility(View.VISIBLE);
                binding.rvFilterView.scrollToPosition(getScrollPosition(gradientAdapter));
                binding.rvFilterView.setAdapter(gradientAdapter);
                break;
            case "MASK":
                if (maskAdapter.getSelectedPosition() == 0)
                    binding.rlItemNone.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_filter_item));
                else
                    binding.rlItemNone.setBackground(null);
                slideDown(binding.adjust);
                slideUp(binding.rvFilterView);
                currentItem = maskAdapter.getItemList().get(maskAdapter.getSelectedPosition());
                binding.intensive.setVisibility(View.VISIBLE);
                binding.rvFilterView.scrollToPosition(getScrollPosition(maskAdapter));
                binding.rvFilterView.setAdapter(maskAdapter);
                break;
            case "LIGHT":
                if (lightAdapter.getSelectedPosition() == 0)
                    binding.rlItemNone.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_filter_item));
                else
                    binding.rlItemNone.setBackground(null);
                slideDown(binding.adjust);
                slideUp(binding.rvFilterView);
                currentItem = lightAdapter.getItemList().get(lightAdapter.getSelectedPosition());
                binding.intensive.setVisibility(View.VISIBLE);
                binding.rvFilterView.scrollToPosition(getScrollPosition(lightAdapter));
                binding.rvFilterView.setAdapter(lightAdapter);
                break;
            // ADJUST leaves currentItem unchanged, so the block below still reads the last preset.
            case "ADJUST":
                slideDown(binding.rvFilterView);
                slideUp(binding.adjust);
                binding.rvAdjustView.setAdapter(adjustAdapter);
                break;
            case "FILTER":
                if (filterAdapter.getSelectedPosition() == 0)
                    binding.rlItemNone.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_filter_item));
                else
                    binding.rlItemNone.setBackground(null);
                slideDown(binding.adjust);
                slideUp(binding.rvFilterView);
                currentItem = filterAdapter.getItemList().get(filterAdapter.getSelectedPosition());
                binding.intensive.setVisibility(View.VISIBLE);
                binding.rvFilterView.scrollToPosition(getScrollPosition(filterAdapter));
                binding.rvFilterView.setAdapter(filterAdapter);
                break;
        }

        // Sets the slider from the item's 0..100 intensity, for example 40 to 0.4. The slider is
        // hidden for presets with an empty config and for type 0 (the filter layer).
        if (currentItem != null) {
            binding.intensive.setProgress(currentItem.getIntensive() / 100.0f);
            if (currentItem.getConfig().isEmpty() || currentItem.getType() == 0)
                binding.intensive.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the tapped preset's filter config with its intensity and applies the combined config.
     */
    @Override
    public void onFilterSelected(FilterItem item) {
        // Any preset with a config removes the "none" highlight.
        if (!item.getConfig().equals(""))
            binding.rlItemNone.setBackground(null);

        // For type 0, intensity is scaled to 0..1, so 80 becomes "0.80". Other types pass the raw
        // value, so 40 becomes "40.00". MessageFormat substitutes that text into the preset's {0}
        // placeholder, and Locale.US keeps the decimal point a dot.
        if (item.getType() == 0) {
            filterConfigs.put(item.getType(), MessageFormat.format(item.getConfig(), String.format(Locale.US, "%.2f", item.getIntensive() / 100f)));
        } else {
            filterConfigs.put(item.getType(), MessageFormat.format(item.getConfig(), String.format(Locale.US, "%.2f", (float) item.getIntensive())));
        }
        // On the UI thread runOnUiThread runs this at once, so the GONE check below then has the
        // final say.
        runOnUiThread(() -> showIntensityBar(item));
        currentItem = item;
        if (currentItem.getConfig().isEmpty() || currentItem.getType() == 0) {
            binding.intensive.setVisibility(View.GONE);
        }
        // Same join as applyFilterConfig, but the adjust entry under key 5 is not refreshed first.
        String finalString = "";
        for (Map.Entry<Integer, String> mat : filterConfigs.entrySet()) {
            finalString += mat.getValue() + " ";
        }
        binding.glSurfaceView.setFilterWithConfig(finalString);
    }

    private void showIntensityBar(FilterItem item) {
        binding.intensive.setProgress(item.getIntensive() / 100.0f);
        binding.intensive.setVisibility(View.VISIBLE);
    }

    public final void bindClickListeners() {
        binding.rlShuffle.setOnClickListener(this::applyRandomEffect);
        binding.noneFilter.setOnClickListener(this::resetToDefault);
    }

    public final void saveThenFinish(String path) {
        // Finishing is deferred to the AdManager callback.
        AdManager.loadInterstitialAd(this, () -> finishWithPath(path));
    }

    private void finishWithPath(String path) {
        Intent returnIntent = new Intent();
        // The saved path is passed back through EffectPresets.currentTag, not the result intent,
        // which carries no extras.
        EffectPresets.currentTag = path;
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycled only when the activity is destroyed, after the GL view has been torn down by
        // super.onDestroy.
        if (previewBitmap != null) {
            previewBitmap.recycle();
        }
    }

    // ─────────────────────────────────────────
    // Apply random effect (functional shuffle)
    // ─────────────────────────────────────────

    private void applyRandomEffect(View v) {
        // Shuffle does nothing when no panel is open.
        if (currentMode == ToolType.NONE) {
            return;
        }

        RecyclerView.Adapter<?> adapter = binding.rvFilterView.getAdapter();
        // randomIndex(count - 1) returns 1..count-1, so the "none" entry at index 0 is never
        // picked. For example, 10 items give nextInt(9) + 1, which is 1..9.
        int randomPosition = randomIndex(adapter.getItemCount() - 1);
        FilterAdapter targetAdapter = (FilterAdapter) binding.rvFilterView.getAdapter();
        // The selection is set before the click is dispatched, then the whole list is redrawn to
        // move the highlight.
        targetAdapter.setSelectedPosition(randomPosition);
        targetAdapter.dispatchFilterClick(randomPosition);
        targetAdapter.notifyDataSetChanged();
        binding.rvFilterView.scrollToPosition(targetAdapter.getSelectedPosition());
    }

    private void resetToDefault(View v) {
        resetEffect();
    }

    /**
     * Selects item 0 of the active preset adapter and passes it through onFilterSelected, so its
     * config replaces that layer's entry in filterConfigs.
     */
    public final void resetEffect() {
        binding.rlItemNone.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_filter_item));
        RecyclerView.Adapter<?> adapter = binding.rvFilterView.getAdapter();
        // Does nothing to the config while the list holds no FilterAdapter.
        if (adapter != null && adapter instanceof FilterAdapter) {
            FilterAdapter activeAdapter = (FilterAdapter) adapter;
            activeAdapter.setSelectedPosition(0);
            activeAdapter.notifyDataSetChanged();
            List<FilterItem> items = activeAdapter.getItemList();
            FilterItem noneItem = items.get(0);
            onFilterSelected(noneItem);
        }
    }

    /**
     * Keeps two items of context before the selection: 7 gives 5, while 0, 1 or 2 give 0.
     */
    public final int getScrollPosition(FilterAdapter adapter) {
        if (adapter.getSelectedPosition() <= 2) {
            return 0;
        } else {
            return adapter.getSelectedPosition() - 2;
        }
    }

    /**
     * Returns a value in 1..max; max must be at least 1, because nextInt rejects zero.
     */
    public final int randomIndex(int max) {
        Random random = new Random();
        return random.nextInt((max - 1) + 1) + 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the GL view's resources before pausing its surface.
        binding.glSurfaceView.release();
        binding.glSurfaceView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.glSurfaceView.onResume();
    }

    private void setupIntensitySlider() {
        // Only the end of a drag is acted on. Progress 0..1 is truncated to an int percentage
        // (0.456 becomes 45), stored on currentItem, and re-applied through onFilterSelected. With
        // no current item the slider is hidden instead.
        binding.intensive.setOnSliderProgressChangeListener(new VerticalSlider.ProgressChangeListener() {
            @Override
            public void onProgressChanged(float progress) {

            }

            @Override
            public void onFinish() {

                if (getCurrentItem(EditPhotoActivity.this) != null) {
                    getCurrentItem(EditPhotoActivity.this).setIntensive((int) (binding.intensive.getProgress() * 100));
                    onFilterSelected(getCurrentItem(EditPhotoActivity.this));
                } else {
                    binding.intensive.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Static accessors used by the anonymous listeners to read the activity's current fields.
     */
    public static FilterItem getCurrentItem(EditPhotoActivity editPhotoActivity) {
        return editPhotoActivity.currentItem;
    }

    public static AdjustAdapter getAdjustAdapter(EditPhotoActivity editPhotoActivity) {
        return editPhotoActivity.adjustAdapter;
    }

    /**
     * Animates translationY from 0 down to the view's height; it always starts from 0, wherever
     * the view currently sits. Hiding the preset list also slides away the "none" button and hides
     * shuffle.
     */
    public void slideDown(View m) {

        if (m == binding.rvFilterView) {
            slideDown(binding.noneFilter);
            binding.rlShuffle.setVisibility(View.GONE);
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(m, "translationY", 0, m.getHeight());
        animator.start();
    }

    /**
     * The mirror of slideDown: it moves the view from its height back to 0, and showing the preset
     * list also brings back the "none" button and shuffle.
     */
    public void slideUp(View m) {
        if (m == binding.rvFilterView) {
            slideUp(binding.noneFilter);
            binding.rlShuffle.setVisibility(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(m, "translationY", m.getHeight(), 0);
        animator.start();
    }


}
