/*
 * Builds a barcode image from typed text in a format chosen from a spinner, and returns it to the
 * caller as a cached image file. Choosing a format calls resetAndBindViews, which clears the last
 * image, sets the input type, hint, length limit and output size through updateFormatHints, adds a
 * text watcher and wires the generate button. Generating shows a loading dialog and runs
 * prepareEncode on a short-lived HandlerThread. prepareEncode maps the format name to a ZXing
 * BarcodeFormat, and generateBarcode renders the result into barcodeBitmap. displayBitmap then
 * runs on the UI thread to show the image and reveal the save layout. A banner ad follows the
 * activity lifecycle and is hidden while the soft keyboard is open.
 */
package com.jallezo.brandpost.poster.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.jallezo.brandpost.binding.GenerateBarCodeBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.zxing.common.BitMatrix;
import com.jallezo.brandpost.render.BitMatrixRenderer;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.CategoryTracker;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.io.File;

public class GenerateBarCodeActivity extends AppCompatActivity {

    /**
     * Set by updateCharCount when the typed text is longer than maxInputLength.
     */
    public boolean inputTooLong = false;
    /**
     * Per-format limit set by updateFormatHints; it stays 0 until a format has been chosen.
     */
    public int maxInputLength = 0;
    /**
     * Kept so the same listener can be removed in onActivityResult and onDestroy; it stays null
     * for ads-free users, who get no listener.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public  BitMatrix  bitMatrix;
    public   Bitmap barcodeBitmap;
    public   BarcodeFormat barcodeFormat;
    /**
     * barcodeFormatName is the spinner text, compared case-insensitively in both updateFormatHints
     * and prepareEncode, so the two if-chains must list the same names.
     */
    public String barcodeFormatName, inputText, lengthNotePrefix = "Note: Length must be Less than ";
    /**
     * These defaults are overwritten by updateFormatHints before any generation, because the
     * generate button is wired only after that call.
     */
    public int barcodeWidth = 880, barcodeHeight = 880;

    public GenerateBarCodeBinding binding;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenerateBarCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backImage.setOnClickListener(this::onCloseClicked);
        // The returned AdView is kept so onPause, onResume and onDestroy can forward the lifecycle
        // to it.
        adView = AdManager.loadBannerAd(this, binding.bannerBinding.bannerLayout, binding.bannerBinding.shimmerText, binding.bannerBinding.adContainer);

        if (FestivalUtils.isPurchased(this)) {
            binding.purchaseButton.setVisibility(View.GONE);
            binding.purchaseImage.setVisibility(View.GONE);
        }

        // The entries of R.array.barcode_array are the names that the format chains match on.
        ArrayAdapter < CharSequence > adapter = ArrayAdapter.createFromResource(this,R.array.barcode_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.codeTypeSpinner.setAdapter(adapter);
        binding.dropdownLayout.setOnClickListener(this::onDropdownClicked);
        binding.addImageLayout.setOnClickListener(this::onSaveClicked);
        binding.purchaseButton.setOnClickListener(this::onRemoveWatermarkClicked);

        // The keyboard watcher only matters when a banner is shown, so ads-free users skip it.
        if (!FestivalUtils.isAdsFree(this)) {
            layoutListener = this::adjustButtonsForKeyboard;
            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        binding.codeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                barcodeFormatName = parent.getItemAtPosition(position).toString();
                if (!barcodeFormatName.isEmpty()) {
                    // The previous image is dropped so an image in the old format cannot be saved
                    // under the new one.
                    barcodeBitmap = null;
                    refreshOnFormatChangeStatic(GenerateBarCodeActivity.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {
            }
        });

    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onDropdownClicked(View view) {
        binding.codeTypeSpinner.performClick();
    }

    private void onSaveClicked(View view) {
        CategoryTracker.addCategoryIcon("Bar Code");

        saveBitmapAndFinish();
    }

    private void onRemoveWatermarkClicked(View view) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("isErase", true);
        // Request code 1001 is handled in onActivityResult, which hides the purchase controls and
        // the banner.
        startActivityIfNeeded(intent, 1001);
    }


    /**
     * Treats the layout as keyboard-open when the hidden part of the screen is over 15% of the
     * root height. For example, with a height of 2000 and a visible bottom of 1200, 800 > 300 and
     * the banner is hidden; with a bottom of 1950, 50 < 300 and it shows again.
     */
    private void adjustButtonsForKeyboard() {
        Rect rect = new Rect();
        binding.getRoot().getWindowVisibleDisplayFrame(rect);
        int screenHeight = binding.getRoot().getRootView().getHeight();
        int keypadHeight = screenHeight - rect.bottom;
        if (keypadHeight > screenHeight * 0.15) {
            binding.bannerBinding.adContainer.setVisibility(View.GONE);
        } else {
            binding.bannerBinding.adContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onCreateClicked(View view) {
        startGeneration();
    }

    /**
     * Dismisses the dialog first so every path closes it. binding is null after onDestroy, so a
     * result that arrives late is dropped.
     */
    public final void displayBitmap() {
        LoadingDialog.dismiss();
        if (binding == null) {
            return;
        }
        if (barcodeBitmap == null) {
            binding.barcodeImage.setImageBitmap(null);
            return;
        }
        binding.barcodeImage.setImageBitmap(barcodeBitmap);
        binding.addImageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts from plain text, a limit of 10 and a 500x500 size, then lets the matching format
     * override them; a name that matches no branch keeps those defaults. It also empties the
     * input, so the new limit never cuts off old text.
     */
    public final void updateFormatHints() {
        binding.subjectEditText.setText("");
        maxInputLength = 10;
        binding.subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.subjectEditText.setHint(getString(R.string.text_without_special_character));
        // These locals shadow the fields and are copied into them at the end, so the field
        // defaults of 880 never survive a format change.
        int barcodeWidth = 500, barcodeHeight = 500;

        if (barcodeFormatName.equalsIgnoreCase("CODABAR")) {
            // CODABAR keeps the default width of 500 and changes only the height.
            barcodeHeight = 180;
            maxInputLength = 20;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.subjectEditText.setHint("Only digits");

        } else if (barcodeFormatName.equalsIgnoreCase("CODE_39")) {
            barcodeWidth = 600;
            maxInputLength = 10;
            barcodeHeight = 180;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            binding.subjectEditText.setHint(this.getString(R.string.text_in_uppercase_without_special_characters));

        } else if (barcodeFormatName.equalsIgnoreCase("CODE_93")) {
            barcodeWidth = 550;
            maxInputLength = 20;
            barcodeHeight = 180;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            binding.subjectEditText.setHint(this.getString(R.string.text_in_uppercase_without_special_characters));

        } else if (barcodeFormatName.equalsIgnoreCase("CODE_128")) {
            maxInputLength = 70;
            barcodeWidth = 550;
            barcodeHeight = 180;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.subjectEditText.setHint(getString(R.string.text_without_special_character));

        } else if (barcodeFormatName.equalsIgnoreCase("DATA_MATRIX")) {
            maxInputLength = 200;
            barcodeWidth = 550;
            barcodeHeight = 550;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.subjectEditText.setHint(getString(R.string.text_without_special_character));

        } else if (barcodeFormatName.equalsIgnoreCase("EAN_8")) {
            // The limits of 7, 12 and 11 digits for EAN_8, EAN_13 and UPC_A match hints that leave
            // out the checksum digit.
            maxInputLength = 7;
            barcodeWidth = 600;
            barcodeHeight = 400;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.subjectEditText.setHint(getString(R.string._7_digits_1_checksum_digit));

        } else if (barcodeFormatName.equalsIgnoreCase("EAN_13")) {
            maxInputLength = 12;
            barcodeWidth = 600;
            barcodeHeight = 300;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.subjectEditText.setHint(getString(R.string._12_digits_1_checksum_digit));


        } else if (barcodeFormatName.equalsIgnoreCase("PDF_417")) {
            maxInputLength = 200;
            barcodeWidth = 600;
            barcodeHeight = 300;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.subjectEditText.setHint("Text");

        } else if (barcodeFormatName.equalsIgnoreCase("UPC_A")) {
            maxInputLength = 11;
            barcodeWidth = 600;
            barcodeHeight = 300;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.subjectEditText.setHint(getString(R.string._11_digits_1_checksum_digit));

        } else if (barcodeFormatName.equalsIgnoreCase("UPC_E")) {
            maxInputLength = 7;
            barcodeWidth = 600;
            barcodeHeight = 220;
            binding.subjectEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.subjectEditText.setHint(getString(R.string._7_digits_1_checksum_digit));
        }

        this.barcodeWidth = barcodeWidth;
        this.barcodeHeight = barcodeHeight;
        // Replaces any earlier filters, so typing is capped at the current format's limit.
        binding.subjectEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxInputLength)});
        // For example, CODE_93 shows "Note: Length must be Less than 20".
        binding.lengthTextView.setText(lengthNotePrefix + maxInputLength);

    }

    /**
     * Replaces the note with the number of characters left. With a limit of 12, five typed
     * characters show 7. Fourteen characters give 2 extra, which sets inputTooLong and puts an
     * error on the field instead.
     */
    public final void updateCharCount(String input) {
        if (input == null) {
            inputTooLong = false;
            binding.lengthTextView.setText(String.valueOf(0));
        } else {
            int extraCharacters = input.length() - maxInputLength;
            if (extraCharacters > 0) {
                inputTooLong = true;
                binding.subjectEditText.setError(getString(R.string.out_of_number));
            } else {
                inputTooLong = false;
                binding.lengthTextView.setText(String.valueOf(maxInputLength - input.length()));
            }
        }

    }

    /**
     * Uses the format from prepareEncode and the size from updateFormatHints; BitMatrixRenderer
     * turns the encoded matrix into the bitmap.
     */
    public void generateBarcode(String contents) {
        try {
            // Encoder exceptions are swallowed. On failure barcodeBitmap is cleared, so
            // displayBitmap clears the image.
            bitMatrix = new MultiFormatWriter().encode(contents, barcodeFormat, barcodeWidth, barcodeHeight);
            BitMatrixRenderer bitMatrixRenderer = new BitMatrixRenderer();
            barcodeBitmap = bitMatrixRenderer.createBitmap(bitMatrix);

        } catch (Exception e) {
            barcodeBitmap = null;
            e.printStackTrace();
        }
    }


    /**
     * Each call starts a new thread. quitSafely still lets the task that is already posted run,
     * then ends the thread, so no looper is left behind.
     */
    public final void startGeneration() {
        LoadingDialog.show(this, "Please Wait", false);

        HandlerThread thread = new HandlerThread("MyHandlerThread");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(GenerateBarCodeActivity.this::generateInBackground);
        thread.quitSafely();
    }

    /**
     * Encoding runs here, off the UI thread; only the display step goes back to the UI thread.
     */
    private void generateInBackground() {
        prepareEncode();
        runOnUiThread(this::displayBitmap);

    }

    /**
     * Empty input only shows the error; the displayBitmap step that generateInBackground queues
     * next still runs and shows whatever barcodeBitmap holds.
     */
    public final void prepareEncode() {

        inputText = binding.subjectEditText.getText().toString();
        LoadingDialog.show(this, "Please Wait", false);

        if (inputText.isEmpty()) {
            runOnUiThread(this::showEmptyInputError); // Call in UI Thread
            return;
        }

        hideKeyboard();
        // AZTEC is the fallback when the name matches none of the branches below.
        this.barcodeFormat = BarcodeFormat.AZTEC;

        if (barcodeFormatName.equalsIgnoreCase("CODABAR")) {
            barcodeFormat = BarcodeFormat.CODABAR;
        } else if (barcodeFormatName.equalsIgnoreCase("CODE_39")) {
            barcodeFormat = BarcodeFormat.CODE_39;
        } else if (barcodeFormatName.equalsIgnoreCase("CODE_93")) {
            barcodeFormat = BarcodeFormat.CODE_93;
        } else if (barcodeFormatName.equalsIgnoreCase("CODE_128")) {
            barcodeFormat = BarcodeFormat.CODE_128;
        } else if (barcodeFormatName.equalsIgnoreCase("DATA_MATRIX")) {
            barcodeFormat = BarcodeFormat.DATA_MATRIX;
        } else if (barcodeFormatName.equalsIgnoreCase("EAN_8")) {
            barcodeFormat = BarcodeFormat.EAN_8;
        } else if (barcodeFormatName.equalsIgnoreCase("EAN_13")) {
            barcodeFormat = BarcodeFormat.EAN_13;
        } else if (barcodeFormatName.equalsIgnoreCase("PDF_417")) {
            barcodeFormat = BarcodeFormat.PDF_417;
        } else if (barcodeFormatName.equalsIgnoreCase("UPC_A")) {
            barcodeFormat = BarcodeFormat.UPC_A;
        } else if (barcodeFormatName.equalsIgnoreCase("UPC_E")) {
            barcodeFormat = BarcodeFormat.UPC_E;
        }
        generateBarcode(inputText);
    }

    private void showEmptyInputError() {
        this.binding.subjectEditText.setError("Input cannot be empty");
        LoadingDialog.dismiss();
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocus = getCurrentFocus();
            // A new View stands in when nothing has focus, so the call still gets a view to read a
            // window token from.
            if (currentFocus == null) {
                currentFocus = new View(this);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hints are applied before barcodeBitmap is nulled and inputText is reset, so saving does
     * nothing until a new image is generated.
     */
    public final void resetAndBindViews() {
        binding.barcodeImage.setImageBitmap(null);
        updateFormatHints();
        barcodeBitmap = null;
        inputText = "";

        binding.addImageLayout.setVisibility(View.GONE);
        binding.subjectEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole field after every edit.
                updateCharCountStatic(GenerateBarCodeActivity.this, binding.subjectEditText.getText().toString());

            }
        });

        // The generate button is wired only here, so nothing can be generated before a format is
        // chosen.
        binding.generateCodeButton.setOnClickListener(this::onCreateClicked);
    }

    public void saveBitmapAndFinish() {
        if (barcodeBitmap != null) {
            String savedImagePath = FestivalUtils.saveBitmapToCache(GenerateBarCodeActivity.this, barcodeBitmap);
            FestivalUtils.pendingCount = 3;
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(new File(savedImagePath)));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000 removes the keyboard listener and then saves; result 1001 means the purchase
        // went through, so the purchase controls and the banner are hidden.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {

            if (layoutListener != null) {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            layoutListener = null;

            saveBitmapAndFinish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            binding.purchaseButton.setVisibility(View.GONE);
            binding.purchaseImage.setVisibility(View.GONE);
            binding.bannerBinding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        try {
            if (layoutListener != null) {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so a late displayBitmap from the worker thread returns early instead of touching
        // views.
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
    /**
     * Static wrapper so the anonymous TextWatcher can call updateCharCount.
     */
    public static void updateCharCountStatic(GenerateBarCodeActivity activity, String input) {
        activity.updateCharCount(input);
    }
    /**
     * Static wrapper so the spinner listener can call resetAndBindViews.
     */
    public static void refreshOnFormatChangeStatic(GenerateBarCodeActivity activity) {
        activity.resetAndBindViews();
    }
}
