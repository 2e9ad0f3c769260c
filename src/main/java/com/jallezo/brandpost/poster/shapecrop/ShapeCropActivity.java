/*
 * Builds a square, screen-width preview in which a chosen fill is shown only through a chosen
 * shape, with the shared FestivalUtils.sourceBitmap behind it (blurred on demand), and returns a
 * saved PNG to the caller. Shape, gradient and pattern lists come from JSON cached in preferences
 * or from a form post answered in onResult, and frame colors come from an asset file. The first
 * pick of an item downloads its image into a cache folder, and later picks reuse that file. The
 * shared selectionMode decides whether a loaded bitmap becomes the shape (cropBitmap) or the fill
 * (maskBitmap), and applyMask combines the two into the crop or fill preview. Saving snapshots
 * collageView and cuts the shape out when the crop preview is showing, then writes the file inside
 * the interstitial callback and finishes with RESULT_OK. FestivalUtils.sourceBitmap must already
 * be set when onCreate runs.
 */
package com.jallezo.brandpost.poster.shapecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.model.FrameOption;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.adapter.GradientAdapter;
import com.jallezo.brandpost.adapter.ShapeCropAdapter;
import com.jallezo.brandpost.adapter.ShapeAdapter;
import com.jallezo.brandpost.adapter.FrameColorAdapter;
import com.jallezo.brandpost.adapter.PatternAdapter;
import com.jallezo.brandpost.pattern.PatternItem;
import com.jallezo.brandpost.utils.CenterLayoutManager;
import com.jallezo.brandpost.util.FileDownloader2;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.RecyclerTapDetector;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.util.ValueCallback;
import com.jallezo.brandpost.binding.ActivityBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements ResultCallback so the three list requests come back through onResult, and
 * ValueCallback so pattern item taps from ShapeCropAdapter come back through onValue.
 */
public class ShapeCropActivity extends AppCompatActivity implements ResultCallback, ValueCallback {

    /**
     * Values for selectionMode. With MODE_IMAGE the next loaded bitmap is stored as the shape in
     * cropBitmap; with MODE_BACKGROUND it is stored as the fill in maskBitmap.
     */
    private static final int MODE_IMAGE = 0;
    private static final int MODE_BACKGROUND = 1;

    /**
     * Request codes passed to PosterApi.postForm; onResult matches them to pick the JSON key to
     * read, the preference to cache it under, and the parser to run.
     */
    private static final int REQ_SHAPES = 1;
    private static final int REQ_GRADIENTS = 2;
    private static final int REQ_PATTERNS = 3;

    public ActivityBinding binding;
    public AdView adView;
    public ShapeAdapter shapeAdapter;
    public GradientAdapter gradientAdapter;
    public ShapeCropAdapter patternAdapter;
    public FrameColorAdapter frameAdapter;
    /**
     * Holds the fill, whatever its name suggests. It is a screenSize square erased to black or a
     * solid color, or a downloaded gradient or pattern image, and applyMask keeps it only where
     * cropBitmap is opaque.
     */
    public Bitmap maskBitmap;
    public String baseUrl;
    /**
     * Set once the matching list has been parsed, so later tab clicks only switch panels and do
     * not read preferences or fetch again.
     */
    public boolean gradientsLoaded;
    public boolean patternsLoaded;
    /**
     * Screen width in pixels, used as both the width and the height of the square previews and of
     * every solid fill.
     */
    public int screenSize;
    /**
     * cropBitmap is the current shape. It stays null until the first shape loads, and until then
     * applyMask returns null. scaledImage is the small thumbnail of the source that ShapeAdapter
     * receives.
     */
    public Bitmap cropBitmap = null, scaledImage;
    /**
     * Last solid color chosen from the frame list or the color picker.
     */
    public int fillColor = Color.WHITE;
    public int selectionMode = MODE_IMAGE;


    public ArrayList<BackgroundItem> shapeList = new ArrayList<>();
    public ArrayList<BackgroundItem> gradientList = new ArrayList<>();
    public ArrayList<PatternItem> patternList = new ArrayList<>();
    public ArrayList<FrameOption> frameColorList = new ArrayList<>();


    /**
     * Pattern whose items are currently listed; onValue uses its name as the prefix of the cached
     * file name.
     */
    public PatternItem selectedPattern;
    /**
     * Cache file name built by the most recent loadShapeImage call.
     */
    public String fileName;

    // ─────────────────────────────────────────────
    // LIFECYCLE
    // ─────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        baseUrl = FestivalUtils.getBaseUrl(ShapeCropActivity.this);
        adView = AdManager.loadBannerAd(ShapeCropActivity.this, binding.adContainer.adFrame, binding.adContainer.adShimmer, binding.adContainer.adLayout);

        // Example: a 1080x1350 source gives 1.25, so the flag is true and the preference is
        // written. A square source gives 1.0, and then the preference is left as it was rather
        // than set back.
        FestivalUtils.ratioChanged = ((float) FestivalUtils.sourceBitmap.getHeight() / (float) FestivalUtils.sourceBitmap.getWidth()) != 1;
        if (FestivalUtils.ratioChanged) {
            FestivalUtils.putMainPrefsString(ShapeCropActivity.this, "change_ratio", "true");
        }
        // The thumbnail is made once here and shared by every shape item in ShapeAdapter.
        scaledImage = createThumbnail(FestivalUtils.sourceBitmap);

        setRetryListener();
        initViews();
        setTabListeners();
        // The shapes list is the panel visible at start, so its tab is marked as selected.
        highlightTab(binding.txtShapes, binding.iconShapes);
    }

    // ─────────────────────────────────────────────
    // INIT
    // ─────────────────────────────────────────────

    public void initViews() {

        // ── Screen size & canvas ──────────────────────────────────────
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only the width is read; the preview area is forced square from it.
        screenSize = displayMetrics.widthPixels;

        // All four stacked image views are sized to the same square, so bitmaps built at
        // screenSize line up pixel for pixel with the preview.
        binding.collageView.getLayoutParams().width = screenSize;
        binding.collageView.getLayoutParams().height = screenSize;
        binding.collageView.requestLayout();
        binding.collageView.setCollageViewRatio(1.0f);

        binding.imgBlurBackground.getLayoutParams().width = screenSize;
        binding.imgBlurBackground.getLayoutParams().height = screenSize;
        binding.imgBlurBackground.requestLayout();

        binding.imgFillPreview.getLayoutParams().width = screenSize;
        binding.imgFillPreview.getLayoutParams().height = screenSize;
        binding.imgFillPreview.requestLayout();

        binding.btnClose.setOnClickListener(this::onCloseClick);

        binding.imgCropPreview.getLayoutParams().width = screenSize;
        binding.imgCropPreview.getLayoutParams().height = screenSize;
        binding.imgCropPreview.requestLayout();

        binding.btnColorPicker.setOnClickListener(this::onColorPickerClick);
        binding.btnNone.setOnClickListener(this::onNoneClick);
        binding.btnPatternBack.setOnClickListener(this::hidePatternPanel);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        // ── Frames ───────────────────────────────────────────────────
        Type framesType = new com.google.gson.reflect.TypeToken<ArrayList<FrameOption>>() {
        }.getType();
        // Frame color options come from a bundled asset, so this list needs no network request.
        String json = FestivalUtils.readAssetFile("frame_color.json", ShapeCropActivity.this);

        ArrayList<FrameOption> frameList = (ArrayList<FrameOption>) new com.google.gson.Gson().fromJson(json, framesType);

        // A second list parsed separately from the same JSON; the adapter and the tap handler both
        // work on frameList.
        frameColorList = (ArrayList<FrameOption>) new com.google.gson.Gson().fromJson(json, framesType);
        CenterLayoutManager frameLayoutManager = new CenterLayoutManager(ShapeCropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvFrameColors.setLayoutManager(frameLayoutManager);
        frameAdapter = new FrameColorAdapter(frameList);
        binding.rvFrameColors.setAdapter(frameAdapter);
        // frameList is captured, so a tap's position indexes the same list the adapter shows.
        binding.rvFrameColors.addOnItemTouchListener(new RecyclerTapDetector(ShapeCropActivity.this, (view, position) -> onFrameColorClick(frameList, view, position)));


        // The starting fill is opaque black, so the first shape appears as a black silhouette in
        // the crop preview.
        maskBitmap = Bitmap.createBitmap(screenSize, screenSize, Bitmap.Config.ARGB_8888);
        maskBitmap.eraseColor(Color.BLACK);


        binding.seekBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: progress 20 is shown as "20" and becomes a blur radius of 5.0. The blur
                // always starts from the unblurred sourceBitmap, so each setting replaces the last
                // one and never stacks on it.
                binding.txtBlurValue.setText("" + binding.seekBlur.getProgress());
                float progressFloat = (float) binding.seekBlur.getProgress() / 4;
                Bitmap blur10 = FestivalUtils.blurBitmap(ShapeCropActivity.this, progressFloat, FestivalUtils.sourceBitmap);
                binding.imgBlurBackground.setImageBitmap(blur10);
            }
        });


        // Each horizontal list gets its own layout manager instance, because a RecyclerView cannot
        // share one.
        CenterLayoutManager l = new CenterLayoutManager(ShapeCropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvShapes.setLayoutManager(l);

        CenterLayoutManager l2 = new CenterLayoutManager(ShapeCropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvGradients.setLayoutManager(l2);

        CenterLayoutManager l3 = new CenterLayoutManager(ShapeCropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvPatternItems.setLayoutManager(l3);

        CenterLayoutManager patternLayoutManager = new CenterLayoutManager(ShapeCropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvPatterns.setLayoutManager(patternLayoutManager);


        binding.rvGradients.addOnItemTouchListener(new RecyclerTapDetector(ShapeCropActivity.this, this::onGradientClick));

        // The background starts as the unblurred source until the seek bar is first released.
        binding.imgBlurBackground.setImageBitmap(FestivalUtils.sourceBitmap);

        binding.rvShapes.addOnItemTouchListener(new RecyclerTapDetector(ShapeCropActivity.this, this::onShapeClick));

        binding.rvPatterns.addOnItemTouchListener(new RecyclerTapDetector(ShapeCropActivity.this, this::onPatternClick));


        // The activity starts in crop preview mode; onSaveClick checks this same visibility to
        // decide whether to cut the shape out.
        binding.imgFillPreview.setVisibility(View.GONE);
        binding.imgCropPreview.setVisibility(View.VISIBLE);

        // If the stored shape JSON is empty it is fetched from the server; otherwise the cached
        // copy is parsed with no request.
        String cropShapeData = FestivalUtils.getMainPrefsString(ShapeCropActivity.this, "shapeCropDatas");

        if (cropShapeData.equalsIgnoreCase("")) {
            fetchShapes();
        } else {
            parseShapes(cropShapeData);
        }

    }

    public void setTabListeners() {
        binding.tabShapes.setOnClickListener(this::onShapesTabClick);
        binding.tabColors.setOnClickListener(this::onColorsTabClick);
        binding.tabPatterns.setOnClickListener(this::onPatternsTabClick);
        binding.tabTextures.setOnClickListener(this::onTexturesTabClick);
        binding.tabGradients.setOnClickListener(this::onGradientsTabClick);
    }

    public void setRetryListener() {
        // Retry always re-requests shapes, whichever request caused the error view to show.
        binding.errorLayout.btnRetry.setOnClickListener(this::onRetryClick);
    }


    // ─────────────────────────────────────────────
    // FETCH / PARSE DATA
    // ─────────────────────────────────────────────

    public void fetchShapes() {
        // Clears a previous error and shows the inline progress bar while the request is pending.
        binding.errorLayout.errorView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("shapecrop", "1");
            // The reply arrives later in onResult with REQ_SHAPES. Only an exception thrown while
            // sending reaches this catch.
            PosterApi.postForm(ShapeCropActivity.this, this,
                    "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/", params, REQ_SHAPES);
        } catch (Exception e) {
            binding.errorLayout.errorView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void fetchGradients() {
        try {

            // Gradients load after the content is already visible, so a modal dialog is used
            // instead of progressBar; onResult dismisses it.
            LoadingDialog.show(ShapeCropActivity.this, "Please Wait", false);


            HashMap<String, String> params = new HashMap<>();
            params.put("colorgradient", "1");
            PosterApi.postForm(ShapeCropActivity.this, this, "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/", params, REQ_GRADIENTS);

        } catch (Exception e) {
            binding.errorLayout.errorView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void fetchPatterns() {
        try {
            LoadingDialog.show(ShapeCropActivity.this, "Please Wait", false);
            HashMap<String, String> params = new HashMap<>();
            params.put("patterns", "1");
            PosterApi.postForm(ShapeCropActivity.this, this, "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/", params, REQ_PATTERNS);
        } catch (Exception e) {
            binding.errorLayout.errorView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void parseShapes(String data) {
        try {
            // The progress bar is hidden and the content shown on both the fetched and the cached
            // path.
            binding.progressBar.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);

            // Gson returns null for empty input, and the null check below covers that.
            shapeList = (ArrayList<BackgroundItem>) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<BackgroundItem>>() {
            }.getType());

            if (shapeList != null && shapeList.size() > 0) {
                shapeAdapter = new ShapeAdapter(shapeList, scaledImage, baseUrl);
                binding.rvShapes.setAdapter(shapeAdapter);
                // At start selectionMode is MODE_IMAGE, so the first shape becomes cropBitmap and
                // appears in the black crop preview.
                loadShape(baseUrl + shapeList.get(0).getImage_url(), "");
            }
        } catch (Exception e) {
            binding.errorLayout.errorView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void parseGradients(String data) {
        // There is no try here: a Gson failure propagates to the caller, which is onResult's catch
        // on the fetched path.
        gradientList = (ArrayList<BackgroundItem>) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<BackgroundItem>>() {
        }.getType());
        if (gradientList.size() > 0) {
            gradientAdapter = new GradientAdapter(gradientList, baseUrl);
            binding.rvGradients.setAdapter(gradientAdapter);
        }
        // The flag is set even when the list is empty, so an empty result is not requested again
        // on the next tab click.
        gradientsLoaded = true;

        // Switches to the gradient panel so that the first open lands there whether the data came
        // from the cache or from the server.
        binding.patternContainer.setVisibility(View.GONE);
        binding.textureContainer.setVisibility(View.GONE);
        binding.rvShapes.setVisibility(View.GONE);
        binding.rvGradients.setVisibility(View.VISIBLE);
        binding.colorContainer.setVisibility(View.GONE);
        highlightTab(binding.txtGradients, binding.iconGradients);
    }

    public void parsePatterns(String data) {
        // The flag is set before parsing, so it stays true even if parsing throws.
        patternsLoaded = true;
        patternList = (ArrayList<PatternItem>) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<PatternItem>>() {
        }.getType());
        if (patternList.size() > 0) {
            PatternAdapter patternListAdapter = new PatternAdapter(patternList, baseUrl);
            binding.rvPatterns.setAdapter(patternListAdapter);
        }

        // Opens on the pattern category list; the item list and its back row appear only after a
        // category is tapped.
        binding.patternContainer.setVisibility(View.VISIBLE);
        binding.rvPatterns.setVisibility(View.VISIBLE);
        binding.rvPatternItems.setVisibility(View.GONE);
        ((View) binding.btnPatternBack.getParent()).setVisibility(View.GONE); // the button with its word
        binding.colorContainer.setVisibility(View.GONE);
        binding.textureContainer.setVisibility(View.GONE);
        binding.rvShapes.setVisibility(View.GONE);
        binding.rvGradients.setVisibility(View.GONE);
        highlightTab(binding.txtPatterns, binding.iconPatterns);
    }

    // ─────────────────────────────────────────────
    // TAB SWITCHING
    // ─────────────────────────────────────────────

    private void onShapesTabClick(View v) {
        // Each tab handler hides the other panels and shows one, so exactly one panel stays
        // visible.
        binding.patternContainer.setVisibility(View.GONE);
        binding.colorContainer.setVisibility(View.GONE);
        binding.textureContainer.setVisibility(View.GONE);
        binding.rvShapes.setVisibility(View.VISIBLE);
        binding.rvGradients.setVisibility(View.GONE);
        highlightTab(binding.txtShapes, binding.iconShapes);
    }

    private void onGradientsTabClick(View v) {
        // Once loaded, this only switches panels. Otherwise parseGradients does the switch after
        // reading the cache or after onResult.
        if (gradientsLoaded) {
            binding.patternContainer.setVisibility(View.GONE);

            binding.textureContainer.setVisibility(View.GONE);
            binding.rvShapes.setVisibility(View.GONE);
            binding.rvGradients.setVisibility(View.VISIBLE);
            binding.colorContainer.setVisibility(View.GONE);
            highlightTab(binding.txtGradients, binding.iconGradients);
        } else {
            // This preference is written by onResult under the same key.
            String gradientSaveData = FestivalUtils.getMainPrefsString(ShapeCropActivity.this, "gradientData");
            if (gradientSaveData.equalsIgnoreCase("")) {
                fetchGradients();
            } else {
                parseGradients(gradientSaveData);
            }
        }
    }

    private void onPatternsTabClick(View v) {
        if (patternsLoaded) {
            // Reopening the tab always returns to the category list, whichever pattern was open.
            binding.patternContainer.setVisibility(View.VISIBLE);
            binding.rvPatterns.setVisibility(View.VISIBLE);
            binding.rvPatternItems.setVisibility(View.GONE);
            ((View) binding.btnPatternBack.getParent()).setVisibility(View.GONE); // the button with its word
            binding.colorContainer.setVisibility(View.GONE);
            binding.textureContainer.setVisibility(View.GONE);
            binding.rvShapes.setVisibility(View.GONE);
            binding.rvGradients.setVisibility(View.GONE);
            highlightTab(binding.txtPatterns, binding.iconPatterns);
        } else {
            // This preference is written by onResult under the same key.
            String patternSaveData = FestivalUtils.getMainPrefsString(ShapeCropActivity.this, "patternData");
            if (patternSaveData.equalsIgnoreCase("")) {
                fetchPatterns();
            } else {
                parsePatterns(patternSaveData);
            }
        }
    }

    private void onTexturesTabClick(View v) {
        binding.patternContainer.setVisibility(View.GONE);
        binding.colorContainer.setVisibility(View.GONE);
        binding.rvShapes.setVisibility(View.GONE);
        binding.textureContainer.setVisibility(View.VISIBLE);
        binding.rvGradients.setVisibility(View.GONE);
        highlightTab(binding.txtTextures, binding.iconTextures);
    }

    private void onColorsTabClick(View v) {
        binding.patternContainer.setVisibility(View.GONE);
        binding.textureContainer.setVisibility(View.GONE);
        binding.rvShapes.setVisibility(View.GONE);
        binding.rvGradients.setVisibility(View.GONE);
        binding.colorContainer.setVisibility(View.VISIBLE);
        highlightTab(binding.txtColors, binding.iconColors);
    }

    public void highlightTab(TextView label, AppCompatImageView icon) {
        // Reset all
        binding.txtShapes.setTextColor(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500));
        // Every label is reset first, so only the passed tab keeps the primary color.
        binding.txtPatterns.setTextColor(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500));
        binding.txtColors.setTextColor(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500));
        binding.txtTextures.setTextColor(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500));
        binding.txtGradients.setTextColor(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500));

        // SRC_IN tints the icon's opaque pixels with the color and keeps its transparency.
        binding.iconShapes.setColorFilter(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500), PorterDuff.Mode.SRC_IN);
        binding.iconPatterns.setColorFilter(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500), PorterDuff.Mode.SRC_IN);
        binding.iconColors.setColorFilter(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500), PorterDuff.Mode.SRC_IN);
        binding.iconTextures.setColorFilter(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500), PorterDuff.Mode.SRC_IN);
        binding.iconGradients.setColorFilter(ContextCompat.getColor(ShapeCropActivity.this, R.color.grey_500), PorterDuff.Mode.SRC_IN);
        // Highlight selected
        label.setTextColor(ContextCompat.getColor(ShapeCropActivity.this, R.color.colorPrimary));
        icon.setColorFilter(ContextCompat.getColor(ShapeCropActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    // ─────────────────────────────────────────────
    // CLICK HANDLERS (adapters / click listeners)
    // ─────────────────────────────────────────────

    private void onShapeClick(View view, int position) {
        // Tapping a shape switches the mode back, so the loaded bitmap replaces cropBitmap and the
        // current fill is kept.
        selectionMode = MODE_IMAGE;
        binding.rvShapes.smoothScrollToPosition(position);
        loadShape(baseUrl + shapeList.get(position).getImage_url(), "");
        // Selection is set directly on the adapter field, and the full rebind redraws both the old
        // and the new highlight.
        shapeAdapter.selectedPosition = position;
        shapeAdapter.notifyDataSetChanged();
    }

    private void onGradientClick(View view, int position) {
        // A gradient loads as the fill, so cropBitmap keeps the current shape.
        selectionMode = MODE_BACKGROUND;
        binding.rvGradients.smoothScrollToPosition(position);
        loadShape(baseUrl + gradientList.get(position).getImage_url(), "");
        try {
            // Clears the frame color highlight so that only the gradient shows as the active fill.
            frameAdapter.setSelectedPosition(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gradientAdapter.selectedPosition = position;
        gradientAdapter.notifyDataSetChanged();
    }

    private void onFrameColorClick(ArrayList<FrameOption> listingData, View view, int position) {
        binding.rvFrameColors.smoothScrollToPosition(position);
        try {
            // gradientAdapter is null until parseGradients runs, so before then this throws a
            // NullPointerException, which the catch absorbs.
            gradientAdapter.selectedPosition = -1;
            gradientAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameAdapter.setSelectedPosition(position);
        // Entry 0 restores the default: a black fill shown in the crop preview. Any other entry
        // shows the fill preview with a solid square of that entry's color.
        if (position == 0) {
            maskBitmap = Bitmap.createBitmap(screenSize, screenSize, Bitmap.Config.ARGB_8888);
            maskBitmap.eraseColor(Color.BLACK);
            binding.imgFillPreview.setVisibility(View.GONE);
            binding.imgCropPreview.setVisibility(View.VISIBLE);
            binding.imgCropPreview.setImageBitmap(applyMask(maskBitmap, cropBitmap));
        } else {
            // The entry's framecolor string is parsed with Color.parseColor, for example "#FF0000"
            // gives opaque red.
            fillColor = Color.parseColor(listingData.get(position).getFramecolor());
            binding.imgCropPreview.setVisibility(View.GONE);
            binding.imgFillPreview.setVisibility(View.VISIBLE);
            maskBitmap = Bitmap.createBitmap(screenSize, screenSize, Bitmap.Config.ARGB_8888);
            maskBitmap.eraseColor(fillColor);
            binding.imgFillPreview.setImageBitmap(applyMask(maskBitmap, cropBitmap));
        }
    }

    private void onPatternClick(View view, int position) {
        selectedPattern = patternList.get(position);
        binding.rvPatterns.setVisibility(View.GONE);
        binding.rvPatternItems.setVisibility(View.VISIBLE);
        ((View) binding.btnPatternBack.getParent()).setVisibility(View.VISIBLE); // the button with its word
        // Old item views are cleared before a fresh adapter is set for the chosen pattern's items.
        binding.rvPatternItems.removeAllViews();
        // The activity is passed as the callback, so an item tap comes back through onValue.
        patternAdapter = new ShapeCropAdapter(selectedPattern.getItems(), ShapeCropActivity.this, baseUrl);
        binding.rvPatternItems.setAdapter(patternAdapter);
    }

    private void onNoneClick(View view) {
        // Same result as frame entry 0, except that the frame list selection is left as it was.
        try {
            gradientAdapter.selectedPosition = -1;
            gradientAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        maskBitmap = Bitmap.createBitmap(screenSize, screenSize, Bitmap.Config.ARGB_8888);
        maskBitmap.eraseColor(Color.BLACK);
        binding.imgFillPreview.setVisibility(View.GONE);
        binding.imgCropPreview.setVisibility(View.VISIBLE);
        binding.imgCropPreview.setImageBitmap(applyMask(maskBitmap, cropBitmap));
    }

    private void onColorPickerClick(View view) {
        showColorPicker();
    }

    private void hidePatternPanel(View view) {
        // Returns from a pattern's items to the category list and hides the back row.
        binding.rvPatterns.setVisibility(View.VISIBLE);
        binding.rvPatternItems.setVisibility(View.GONE);
        ((View) binding.btnPatternBack.getParent()).setVisibility(View.GONE); // the button with its word
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        // Only the shape list is requested again.
        fetchShapes();
    }

    private void onSaveClick(View view) {
        try {
            // The old cache is destroyed before rebuilding, so the snapshot reflects the current
            // preview.
            binding.collageView.destroyDrawingCache();
            binding.collageView.setDrawingCacheEnabled(true);
            binding.collageView.buildDrawingCache();
            binding.collageView.setDrawingCacheQuality(1048576);
            Bitmap bitmap = binding.collageView.getDrawingCache();

            // Output goes to the ".Images" sub-directory that FestivalUtils resolves.
            String filePath = FestivalUtils.getAppSubDirectory(ShapeCropActivity.this, ".Images");

            Bitmap result;
            // With the crop preview visible, the shape is cut out of the snapshot; otherwise the
            // snapshot is saved as it is.
            if (binding.imgCropPreview.getVisibility() == View.VISIBLE) {
                // This local hides the thumbnail field of the same name. The snapshot is rescaled
                // to screenSize square before masking.
                Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, screenSize, screenSize, true);
                // cropBitmap acts as the mask here. When no shape has loaded it is null, this
                // throws, and the catch shows the toast.
                result = applyInverseMask(cropBitmap, scaledImage);
            } else {
                result = bitmap;
            }

            // Copied to a variable assigned once so the lambda can capture it.
            Bitmap finalBitmap = result;
            // Writing and finishing happen only when AdManager runs this callback.
            AdManager.showInterstitialAd(ShapeCropActivity.this, () -> {
                saveAndFinish(finalBitmap, filePath);
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void saveAndFinish(Bitmap bitmap, String filePath) {
        // On a null path the activity stays open, so the user can save again.
        String croppedFilePath = saveBitmapToFile(bitmap, new File(filePath));
        if (croppedFilePath == null) {
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            return;
        }
        Intent returnIntent = new Intent();
        // The caller receives the saved file as a file Uri in the result intent's data.
        returnIntent.setData(Uri.fromFile(new File(croppedFilePath)));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    // ─────────────────────────────────────────────
    // IMAGE LOADING
    // ─────────────────────────────────────────────

    public final Bitmap createThumbnail(Bitmap original) {
        // Fits the image inside a 100x100 box and keeps its aspect ratio. For example, 1080x1920
        // gives a ratio of 0.5625, so the size is 56x100, and 1920x1080 gives 100x56.
        float aspectRatio = (float) original.getWidth() / original.getHeight();
        int desiredWidth = 100;
        int desiredHeight = 100;
        int width, height;
        if ((float) desiredWidth / desiredHeight > aspectRatio) {
            width = (int) (desiredHeight * aspectRatio);
            height = desiredHeight;
        } else {
            width = desiredWidth;
            height = (int) (desiredWidth / aspectRatio);
        }
        return Bitmap.createScaledBitmap(original, width, height, true);
    }

    public void loadShape(String url, String maskPicker) {
        // Every shape, gradient and pattern image shares the ".Shapes" cache folder.
        String finalFolder = FestivalUtils.getAppSubDirectory(ShapeCropActivity.this, ".Shapes");
        loadShapeImage(url, finalFolder, maskPicker);
    }

    public void loadShapeImage(String url, String path, String imgsrc) {
        // Example: ".../heart.png" gives "heart.png", or "Floral_heart.png" with the prefix
        // "Floral". The prefix keeps items of different patterns that share a file name in
        // separate cache files.
        fileName = url.substring(url.lastIndexOf('/') + 1);
        if (!imgsrc.equalsIgnoreCase("")) {
            fileName = imgsrc + "_" + fileName;
        }

        File f = new File(path, fileName);

        // A cached file is decoded at once; a missing file is downloaded and handled in loadImage.
        if (f.exists()) {
            try {
                Bitmap image = FestivalUtils.decodeBitmapFromUri(ShapeCropActivity.this, Uri.fromFile(f));
                if (selectionMode == MODE_IMAGE) {
                    // In image mode the bitmap becomes the shape and both previews are refreshed,
                    // so whichever preview is visible is already up to date.
                    cropBitmap = image;
                    binding.imgCropPreview.setImageBitmap(applyMask(maskBitmap, image));
                    binding.imgFillPreview.setImageBitmap(applyMask(maskBitmap, cropBitmap));
                } else {
                    binding.imgCropPreview.setVisibility(View.GONE);
                    binding.imgFillPreview.setVisibility(View.VISIBLE);
                    maskBitmap = image;
                    // The result takes the size of the gradient or pattern image, because
                    // applyMask sizes its output to the fill.
                    binding.imgFillPreview.setImageBitmap(applyMask(image, cropBitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        } else {
            // The dialog stays up until loadImage dismisses it.
            LoadingDialog.show(ShapeCropActivity.this, "Downloading Resource...", false);
            FileDownloader2.download(url, fileName, path,
                    ShapeCropActivity.this::loadImageOnUiThread);
        }
    }

    private void loadImageOnUiThread(String imagePath) {
        // loadImage touches views, and runOnUiThread makes it run on the main thread whichever
        // thread the downloader calls back on.
        runOnUiThread(() -> loadImage(imagePath));
    }

    private void loadImage(String imagePath) {
        try {
            // The dialog is dismissed first, so a failed download does not leave it showing.
            LoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null path means the download produced no file, and the previews are left unchanged.
        if (imagePath != null) {
            try {
                Bitmap bitmap = FestivalUtils.decodeBitmapFromUri(ShapeCropActivity.this, Uri.fromFile(new File(imagePath)));
                if (selectionMode == MODE_IMAGE) {
                    cropBitmap = bitmap;
                    binding.imgCropPreview.setImageBitmap(applyMask(maskBitmap, bitmap));
                    binding.imgFillPreview.setImageBitmap(applyMask(maskBitmap, cropBitmap));
                } else {
                    maskBitmap = bitmap;
                    binding.imgCropPreview.setVisibility(View.GONE);
                    binding.imgFillPreview.setVisibility(View.VISIBLE);
                    binding.imgFillPreview.setImageBitmap(applyMask(maskBitmap, cropBitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ─────────────────────────────────────────────
    // MASK
    // ─────────────────────────────────────────────


    public final Bitmap applyMask(Bitmap maskBitmap, Bitmap cropBitmap) {
        // Returns a bitmap the size of maskBitmap that holds maskBitmap's pixels only where
        // cropBitmap is opaque. Here maskBitmap is the fill and cropBitmap the shape. cropBitmap
        // is first stretched to that size, ignoring its aspect ratio. The result is null when
        // maskBitmap or cropBitmap is null or memory runs out.
        Bitmap result = null;
        if (maskBitmap != null && cropBitmap != null) {
            try {
                int rWidth = maskBitmap.getWidth();
                int rHeight = maskBitmap.getHeight();

                result = Bitmap.createBitmap(rWidth, rHeight, Bitmap.Config.ARGB_8888);
                cropBitmap = Bitmap.createScaledBitmap(cropBitmap, rWidth, rHeight, true);


                Canvas mCanvas = new Canvas(result);
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN multiplies each fill pixel already drawn by the shape's alpha at that
                // point. For example, a shape pixel at half alpha leaves the fill at half alpha,
                // and a transparent one clears it.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // Draw the fill bitmap on the canvas
                mCanvas.drawBitmap(maskBitmap, 0, 0, null);
                // Keep the fill only where the shape bitmap is opaque
                mCanvas.drawBitmap(cropBitmap, 0, 0, mPaint);

                mPaint.setXfermode(null);

                mPaint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Draws the snapshot (cropBitmap here) and removes it wherever maskBitmap, the shape, is
     * opaque. The shape is first stretched to the snapshot's size, and the result has that size.
     */
    public Bitmap applyInverseMask(Bitmap maskBitmap, Bitmap cropBitmap) {

        Bitmap result;
        Bitmap scaledMask = Bitmap.createScaledBitmap(maskBitmap, cropBitmap.getWidth(), cropBitmap.getHeight(), true);

        result = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(result);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the snapshot scaled by one minus the shape's alpha. For example, a shape
        // alpha of 0.25 leaves 75% of the snapshot pixel, and a fully opaque one clears it.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));


        mCanvas.drawBitmap(cropBitmap, 0, 0, null);

        // Cut the shape out of the snapshot
        mCanvas.drawBitmap(scaledMask, 0, 0, mPaint);
        mPaint.setXfermode(null);
        return result;
    }


    // ─────────────────────────────────────────────
    // COLOR PICKER
    // ─────────────────────────────────────────────

    public void showColorPicker() {
        com.azeesoft.lib.colorpicker.ColorPickerDialog cp = com.azeesoft.lib.colorpicker.ColorPickerDialog.createColorPickerDialog(ShapeCropActivity.this);
        cp.hideOpacityBar();
        // The picker opens on black whatever color was last chosen; onColorPicked receives the
        // choice.
        cp.setInitialColor(Color.BLACK);
        cp.setOnColorPickedListener(this::onColorPicked);
        cp.show();
    }

    @Override
    public void onValue(String image, int mode) {
        // Pattern items load as the fill, so the current shape is kept.
        selectionMode = MODE_BACKGROUND;
        // The second argument is used as the item's list position for scrolling.
        binding.rvPatternItems.smoothScrollToPosition(mode);
        try {
            // A null gradientAdapter throws here before the frame reset runs; the catch absorbs
            // it.
            gradientAdapter.selectedPosition = -1;
            gradientAdapter.notifyDataSetChanged();
            frameAdapter.setSelectedPosition(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pattern name prefixes the cache file, as loadShapeImage shows.
        loadShape(baseUrl + image, selectedPattern.getName());
    }

    private void onColorPicked(int newColor, String hexVal) {
        // A picked color always shows the fill preview with a new screenSize square of that color.
        binding.imgCropPreview.setVisibility(View.GONE);
        binding.imgFillPreview.setVisibility(View.VISIBLE);
        maskBitmap = Bitmap.createBitmap(screenSize, screenSize, Bitmap.Config.ARGB_8888);
        maskBitmap.eraseColor(newColor);
        fillColor = newColor;
        binding.imgFillPreview.setImageBitmap(applyMask(maskBitmap, cropBitmap));
    }

    // ─────────────────────────────────────────────
    // RESULT CALLBACK  (shapes / gradients / patterns)
    // ─────────────────────────────────────────────

    @Override
    public void onResult(JSONObject response, int requestCode) {
        try {
            // Shapes use progressBar rather than the dialog, so the dialog is dismissed only if it
            // is showing.
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            // Each branch caches the raw JSON under the preference key that initViews or the tab
            // handlers read back, so later openings skip the request.
            if (response != null && requestCode == REQ_SHAPES) {
                String data = response.getString("shape_crop_data");
                FestivalUtils.putMainPrefsString(ShapeCropActivity.this, "shapeCropDatas", data);
                parseShapes(data);
            } else if (response != null && requestCode == REQ_GRADIENTS) {
                String data = response.getString("gradient_data");
                FestivalUtils.putMainPrefsString(ShapeCropActivity.this, "gradientData", data);
                parseGradients(data);
            } else if (response != null && requestCode == REQ_PATTERNS) {
                String data = response.getString("pattern_data");
                FestivalUtils.putMainPrefsString(ShapeCropActivity.this, "patternData", data);
                parsePatterns(data);
            } else {
                // A null response or an unknown request code shows the error view, whose retry
                // requests shapes.
                binding.errorLayout.errorView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A reply without the expected key makes getString throw a JSONException, which ends
            // here.
            binding.errorLayout.errorView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    // ─────────────────────────────────────────────
    // UTILITY
    // ─────────────────────────────────────────────

    public final String saveBitmapToFile(Bitmap bitmap, File directory) {
        // Creates the directory if needed and writes a PNG named "temp_" plus the current time in
        // milliseconds. It returns null when the directory is missing and cannot be created, or
        // when writing fails. The quality argument has no effect for PNG.
        String filePath = null;
        boolean isDirectoryCreated = directory.exists();
        if (!isDirectoryCreated) {
            isDirectoryCreated = directory.mkdirs();
        }
        if (isDirectoryCreated) {
            // Each save in a different millisecond gets its own file, so earlier saves are not
            // overwritten.
            File imageFile = new File(directory, "temp_" + System.currentTimeMillis() + ".png");
            filePath = imageFile.getAbsolutePath();
            try {
                OutputStream fos = new FileOutputStream(imageFile);
                // compress returning false marks the save as failed even though the file may
                // already exist.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    filePath = null;
                }
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                filePath = null;
            }
        }
        return filePath;
    }


}
