/*
 * Edits and stores a brand kit: business details, logo images, a colour palette and three font
 * paths, all held in a BackgroundLayer that is saved as Gson JSON under the main-prefs key
 * "brand_kit". onCreate restores any stored kit into the inputs and lists before it builds the
 * adapters. It then wires buttons that open the logo picker, a colour dialog, or FontsActivity
 * with request code 1, 2 or 3. onActivityResult applies font picks to brandKit and copies picked
 * logos into the BrandKit subdirectory. saveBrandKit reads the inputs back, persists the JSON and
 * finishes with RESULT_OK. For users without a purchase, a layout listener hides the banner while
 * the soft keyboard is open.
 */
package com.jallezo.brandpost.poster.brandkit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.ActivityBrandkitBinding;
import com.jallezo.brandpost.brand.BackgroundLayer;
import com.jallezo.brandpost.brand.ColorAdapter;
import com.jallezo.brandpost.brand.LogoAdapter;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.google.gson.Gson;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.UriPathResolver;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class BrandKitActivity extends AppCompatActivity {
    public ActivityBrandkitBinding binding;
    public String saveDir;
    /**
     * Logo file paths shown by logoAdapter. loadBrandKit replaces this list with the stored one,
     * and saveBrandKit writes it into brandKit.
     */
    public ArrayList<String> logoPaths = new ArrayList<>();
    /**
     * Colours as #RRGGBB strings for colorAdapter; loaded and saved the same way as logoPaths.
     */
    public ArrayList<String> colorList = new ArrayList<>();
    public LogoAdapter logoAdapter;
    public ColorAdapter colorAdapter;
    /**
     * The kit being edited. onActivityResult sets the font paths on it directly; the other fields
     * are filled only at save time.
     */
    public BackgroundLayer brandKit;
    public String brandKitJson;
    /**
     * Scratch values reused by each font load; only the button's typeface keeps the result.
     */
    public File fontFile;
    public Typeface typeface;
    public AdView adView;
    /**
     * Kept so onDestroy can remove the same listener instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrandkitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        brandKitJson = FestivalUtils.getMainPrefsString(BrandKitActivity.this, "brand_kit");
        // Null or empty JSON means no kit was saved yet, so the inputs start blank.
        if (brandKitJson != null && !brandKitJson.equalsIgnoreCase("")) {
            loadBrandKit();
        }

        // Fallback so later reads and writes of brandKit have an object even when nothing was
        // restored.
        if (brandKit==null){
            brandKit= new BackgroundLayer();
        }
        saveDir = FestivalUtils.getAppSubDirectory(this, "BrandKit");
        binding.addLogoButton.setOnClickListener(this::onLogoClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);


        // The adapters are created after loadBrandKit because it replaces logoPaths and colorList
        // with new list objects; adapters built earlier would be bound to the original empty
        // lists.
        logoAdapter = new LogoAdapter(logoPaths);
        binding.logoRecyclerView.setAdapter(logoAdapter);

        binding.backButton.setOnClickListener(this::onCloseClick);

        colorAdapter = new ColorAdapter(colorList);
        binding.colorRecyclerView.setAdapter(colorAdapter);
        binding.addColorButton.setOnClickListener(this::onColorClick);

        binding.headerFontButton.setOnClickListener(this::onHeaderFontClick);
        binding.subHeaderFontButton.setOnClickListener(this::onSubHeaderFontClick);
        binding.bodyFontButton.setOnClickListener(this::onBodyFontClick);

        adView = AdManager.loadBannerAd(this, binding.adLayout.adFrame, binding.adLayout.adPlaceholder, binding.adLayout.adRoot);
        // The keyboard watcher is installed only for users without a purchase.
        if (!FestivalUtils.isPurchased(this)) {
            layoutListener = () -> updateKeyboardVisibility();
            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

    }

    private void onLogoClick(View view) {
        showLogoPickOptions();
    }

    private void onSaveClick(View view) {
        saveBrandKit();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onColorClick(View view) {
        showColorPicker();
    }

    private void onHeaderFontClick(View view) {
        // Request codes 1, 2 and 3 tell onActivityResult whether the chosen font goes to header,
        // sub header or body.
        startActivityIfNeeded(new Intent(BrandKitActivity.this, FontsActivity.class), 1);
    }

    private void onSubHeaderFontClick(View view) {
        startActivityIfNeeded(new Intent(BrandKitActivity.this, FontsActivity.class), 2);
    }

    private void onBodyFontClick(View view) {
        startActivityIfNeeded(new Intent(BrandKitActivity.this, FontsActivity.class), 3);
    }

    /**
     * Estimates the keyboard height as the root view height minus the bottom of the visible frame,
     * and hides the ad when that exceeds 15% of the height. Example: a height of 2000 with a
     * visible bottom of 1200 gives 800, which is above 300, so the ad is hidden; a bottom of 1950
     * gives 50, so the ad shows.
     */
    private void updateKeyboardVisibility() {
        Rect rect = new Rect();
        binding.getRoot().getWindowVisibleDisplayFrame(rect);

        int screenHeight = binding.getRoot().getRootView().getHeight();
        int keypadHeight = screenHeight - rect.bottom;

        if (keypadHeight > screenHeight * 0.15) {
            binding.adLayout.adRoot.setVisibility(View.GONE);
        } else {
            binding.adLayout.adRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the gallery with request code 100, whatever source value the dialog passes.
     */
    private void openLogoPicker(int source) {
        ImagePickerHelper.openGallery(
                BrandKitActivity.this, 100);
    }

    public void showColorPicker() {
        com.azeesoft.lib.colorpicker.ColorPickerDialog colorPickerDialog = com.azeesoft.lib.colorpicker.ColorPickerDialog.createColorPickerDialog(this);
        colorPickerDialog.hideOpacityBar();
        colorPickerDialog.setInitialColor(Color.BLACK);
        colorPickerDialog.setOnColorPickedListener((color, hexColor) ->
                addColor(color, hexColor));
        colorPickerDialog.show();
    }

    private void addColor(int color, String hexColor) {
        try {
            // Masking with 0xFFFFFF drops the alpha byte and %06X zero-pads the rest, so
            // 0xFF0000FF is stored as #0000FF.
            colorList.add(String.format("#%06X", 0XFFFFFF & color));
            colorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the whole file through channels from position 0. A missing source returns silently
     * without creating the destination, and both channels are closed by try-with-resources.
     */
    public final void copyFile(File sourceFile, File destFile) throws Exception {
        if (!sourceFile.exists()) return;
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            destination.transferFrom(source, 0, source.size());
        }
    }

    public void showLogoPickOptions() {
        try {
            FestivalUtils.showPickerDialog(this, this::openLogoPicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every text input into brandKit, attaches the current lists, then serializes; onCreate
     * reads the same key back. The stored JSON also carries any font paths that onActivityResult
     * set earlier. The activity finishes with an empty RESULT_OK intent.
     */
    public void saveBrandKit() {

        brandKit.setBusinessName(binding.businessNameInput.getText().toString());
        brandKit.setPhoneNumber(binding.phoneInput.getText().toString());
        brandKit.setEmail(binding.emailInput.getText().toString());
        brandKit.setWebsite(binding.websiteInput.getText().toString());
        brandKit.setAddress(binding.addressInput.getText().toString());
        brandKit.setTagline(binding.taglineInput.getText().toString());
        brandKit.setDescription(binding.descriptionInput.getText().toString());
        brandKit.setLogoPaths(logoPaths);
        brandKit.setColors(colorList);

        String objectToSave = new Gson().toJson(brandKit);
        FestivalUtils.putMainPrefsString(BrandKitActivity.this, "brand_kit", objectToSave);
        brandKitJson = objectToSave;

        Toast.makeText(BrandKitActivity.this, "BrandKit save successfully.", Toast.LENGTH_LONG).show();

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();


    }

    public void loadBrandKit() {

        // The lists are taken from the stored kit only when non-null, so a kit saved without them
        // keeps the empty lists created with the fields.
        brandKit = new Gson().fromJson(brandKitJson, BackgroundLayer.class);

        if (brandKit.getLogoPaths() != null) {
            logoPaths = brandKit.getLogoPaths();
        }
        if (brandKit.getColors() != null) {
            colorList = brandKit.getColors();
        }
        binding.businessNameInput.setText(brandKit.businessName);
        binding.phoneInput.setText(brandKit.phoneNumber);
        binding.emailInput.setText(brandKit.email);
        binding.websiteInput.setText(brandKit.website);
        binding.addressInput.setText(brandKit.address);
        binding.taglineInput.setText(brandKit.tagline);
        binding.descriptionInput.setText(brandKit.description);

        // Each stored font path is loaded into its button's typeface and labelled with the
        // formatted file name. A font that fails to load is printed, and the remaining fonts still
        // apply.
        if (brandKit.headerFontPath != null && !brandKit.headerFontPath.equalsIgnoreCase("")) {
            try {
                fontFile = new File(brandKit.headerFontPath);
                typeface = Typeface.createFromFile(fontFile);
                binding.headerFontButton.setTypeface(typeface);
                String fontName = fontFile.getName();
                fontName = FestivalUtils.formatFontName(fontName);
                binding.headerFontButton.setText("Header" + " | " + fontName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (brandKit.subHeaderFontPath != null && !brandKit.subHeaderFontPath.equalsIgnoreCase("")) {
            try {
                fontFile = new File(brandKit.subHeaderFontPath);
                typeface = Typeface.createFromFile(fontFile);
                binding.subHeaderFontButton.setTypeface(typeface);
                String fontName = fontFile.getName();
                fontName = FestivalUtils.formatFontName(fontName);
                binding.subHeaderFontButton.setText("Sub Header" + " | " + fontName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (brandKit.bodyFontPath != null && !brandKit.bodyFontPath.equalsIgnoreCase("")) {
            try {
                fontFile = new File(brandKit.bodyFontPath);
                typeface = Typeface.createFromFile(fontFile);
                binding.bodyFontButton.setTypeface(typeface);
                String fontName = fontFile.getName();
                fontName = FestivalUtils.formatFontName(fontName);
                binding.bodyFontButton.setText("Body" + " | " + fontName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Font results are handled only when a data Uri came back. The resolved path is stored
            // on brandKit before the typeface is applied, so the path is kept for saving even if
            // the font fails to load.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                if (requestCode == 1) {
                    brandKit.headerFontPath = UriPathResolver.getPath(BrandKitActivity.this, data.getData());
                    try {
                        fontFile = new File(brandKit.headerFontPath);
                        typeface = Typeface.createFromFile(fontFile);
                        binding.headerFontButton.setTypeface(typeface);
                        String fontName = fontFile.getName();
                        fontName = FestivalUtils.formatFontName(fontName);
                        binding.headerFontButton.setText("Header" + " | " + fontName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == 2) {
                    brandKit.subHeaderFontPath = UriPathResolver.getPath(BrandKitActivity.this, data.getData());
                    try {
                        fontFile = new File(brandKit.subHeaderFontPath);
                        typeface = Typeface.createFromFile(fontFile);
                        binding.subHeaderFontButton.setTypeface(typeface);
                        String fontName = fontFile.getName();
                        fontName = FestivalUtils.formatFontName(fontName);
                        binding.subHeaderFontButton.setText("Sub Header" + " | " + fontName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == 3) {
                    brandKit.bodyFontPath = UriPathResolver.getPath(BrandKitActivity.this, data.getData());
                    try {
                        fontFile = new File(brandKit.bodyFontPath);
                        typeface = Typeface.createFromFile(fontFile);
                        binding.bodyFontButton.setTypeface(typeface);
                        String fontName = fontFile.getName();
                        fontName = FestivalUtils.formatFontName(fontName);
                        binding.bodyFontButton.setText("Body" + " | " + fontName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Every result, font results included, is also passed to ImagePickerHelper; logo picks
            // arrive in onImagesPicked.
            ImagePickerHelper.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
                @Override
                public void onImagesPicked(List<File> files, ImagePickerHelper.PickerSource source, int index) {
                    try {
                        // Only the first file is copied, under a millisecond-timestamp name in
                        // saveDir.
                        String fileName = "BrandLogo_" + System.currentTimeMillis() + ".png";
                        File destFile = new File(saveDir, fileName);
                        copyFile(files.get(0), destFile);
                        Toast.makeText(getApplicationContext(), "Photo Added", Toast.LENGTH_LONG).show();


                        // The size taken before the add is the new item's index: with two logos it
                        // is 2, and the new path lands at position 2.
                        int previousSize = logoPaths.size();
                        logoPaths.add(destFile.getAbsolutePath());
                        // Builds an adapter if none exists; otherwise it just notifies the insert.
                        if (logoAdapter == null) {
                            logoAdapter = new LogoAdapter(logoPaths);
                            binding.logoRecyclerView.setAdapter(logoAdapter);
                        } else {
                            logoAdapter.notifyItemInserted(previousSize);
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
        if (adView != null) {
            adView.destroy();
        }
        // The listener is removed before binding is nulled because the listener reads binding.
        try {
            if (layoutListener != null) {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the banner along with the activity lifecycle.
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
