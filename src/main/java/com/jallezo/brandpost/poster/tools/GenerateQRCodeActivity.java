/*
 * Lets the user pick a QR content type from a spinner, shows the matching input form, turns that
 * form into a payload string, encodes it into a bitmap off the main thread, previews it and
 * returns the cached image file as the activity result. Picking a type sets qrType, resets the
 * screen and wires the generate and save buttons. Generate runs buildQrContent, then
 * startGeneration, then generateAndShow on a worker thread, and finally showPreview on the UI
 * thread. Save calls saveAndReturn. The fields qrType, qrContent, errorMessage and qrBitmap are
 * shared by these steps. A banner ad is also managed, and a layout listener hides the purchase row
 * while the soft keyboard is open.
 */
package com.jallezo.brandpost.poster.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.binding.GenerateCodeBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class GenerateQRCodeActivity extends AppCompatActivity {
    public GenerateCodeBinding binding;
    public AdView adView;

    /**
     * Holds the lowercased spinner text; it stays empty until a type is picked, and the generate
     * and save buttons get no listeners before that.
     */
    public String qrType = "";
    /**
     * Holds the payload to encode; an empty value means validation failed and nothing is
     * generated.
     */
    public String qrContent = "";
    /**
     * Holds the text of the last failed check; it is shown when buildQrContent ends with empty
     * content and is never cleared between attempts.
     */
    public String errorMessage = "";
    /**
     * Written on the worker thread and read on the UI thread; null after a reset or when encoding
     * failed, which both keeps saveAndReturn idle and makes showPreview clear the image.
     */
    public Bitmap qrBitmap;
    /**
     * Registered only when ads are shown, so both removal sites check it for null first.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Treats a visible-frame gap above 15% of the root height as an open keyboard; e.g. root 2000
     * px with visible bottom 1200 gives 800 > 300, so the purchase row is hidden.
     */
    private void onLayoutChanged() {
        Rect rect = new Rect();
        binding.getRoot().getWindowVisibleDisplayFrame(rect);
        int height = binding.getRoot().getRootView().getHeight();
        int keyboardHeight = height - rect.bottom;
        double threshold = height * 0.15;
        if (keyboardHeight > threshold) {
            this.binding.banner.purchaseLayout.setVisibility(View.GONE);
        } else {
            this.binding.banner.purchaseLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onTypeButtonClicked(View view) {
        // Lets the custom dropdown row open the spinner's own popup.
        binding.codeTypeSpinner.performClick();
    }

    public static void notifyTypeChanged(GenerateQRCodeActivity activity) {
        // Static entry used by the spinner listener after qrType has been updated, so the reset
        // sees the new type.
        activity.resetFields();
    }

    private void onCreateClicked(View view) {
        buildQrContent();
    }

    private void onSaveClicked(View view) {
        saveAndReturn();
    }

    /**
     * Runs on the worker thread; views may only be touched on the main thread, so the preview is
     * posted there after encoding finishes.
     */
    private void generateAndShow() {
        generateQrBitmap();
        runOnUiThread(this::showPreview);
    }

    public void generateQrBitmap() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text such as accented names be encoded; a margin of 1 keeps a
        // one-module quiet zone around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        QRCodeWriter barcodeWriter = new QRCodeWriter();
        try {
            // Asks for a 1024x1024 matrix; the writer scales the modules up to fill it, so the
            // loops below touch about a million pixels, which is why this runs off the main
            // thread.
            BitMatrix bitMatrix = barcodeWriter.encode(qrContent, BarcodeFormat.QR_CODE, 1024, 1024, hints);
            int height = bitMatrix.getHeight();
            int width = bitMatrix.getWidth();
            qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // Copies each matrix cell into a pixel, black for set modules and white
                    // otherwise.
                    qrBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (Exception e) {
            // Any encoding failure, for example content too long to fit in a QR code, leaves the
            // bitmap null instead of keeping a stale one.
            qrBitmap = null;
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();
            // With no focused view, a throwaway View supplies a window token, so getWindowToken is
            // never called on null.
            if (view == null) {
                view = new View(this);
            }
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startGeneration() {
        // Whitespace-only content is ignored silently, with no error dialog.
        if (qrContent.trim().isEmpty()) return;

        LoadingDialog.show(this, "Please Wait...", false);

        // Each generation gets its own thread, which quitSafely ends after its single task.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();

        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> {
            generateAndShow();
            handlerThread.quitSafely();
        });
    }

    public final void resetFields() {
        // Clears the old bitmap and payload so a previous code cannot be saved under a new type;
        // the typed text in the form fields is kept.
        qrBitmap = null;
        qrContent = "";
        // Hides every form and the save row so that updateFormForType shows only the one form for
        // the new type.
        binding.relAddImage.setVisibility(View.GONE);
        binding.ccvCardView.setVisibility(View.GONE);
        binding.ccUrlView.setVisibility(View.GONE);
        binding.ccSmsView.setVisibility(View.GONE);
        binding.ccEmailView.setVisibility(View.GONE);
        binding.ccEventView.setVisibility(View.GONE);
        updateFormForType();
    }

    public void buildQrContent() {
        hideKeyboard();
        // Cleared first so content from an earlier attempt cannot pass the check at the end when
        // the new input is invalid.
        qrContent = "";
        if (qrType.equalsIgnoreCase("vcard")) {
            // matches("") is true only for an empty string; because of the &&, the check passes
            // when at least one of the two name fields has text.
            if (binding.ccvCardFirstnameTxt.getText().toString().matches("") && binding.ccvCardLastNameTxt.getText().toString().matches(""))
                errorMessage = "You must type at least a First and Last name.";
            else {
                // Builds a vCard 3.0 where N is "Last;First" and FN is "First Last"; fields left
                // blank still appear as empty properties.
                this.qrContent = "BEGIN:VCARD" + "\n" +
                        "VERSION:3.0" + "\n" +
                        "N:" + binding.ccvCardLastNameTxt.getText().toString() + ";" + binding.ccvCardFirstnameTxt.getText().toString() + "\n" +
                        "FN:" + binding.ccvCardFirstnameTxt.getText().toString() + " " + binding.ccvCardLastNameTxt.getText().toString() + "\n" +
                        "TITLE:" + binding.ccvCardPositionTxt.getText().toString() + "\n" +
                        "ORG:" + binding.ccvCardOrganizationTxt.getText().toString() + "\n" +
                        "URL:" + binding.ccvWebsiteTxt.getText().toString() + "\n" +
                        "EMAIL;TYPE=INTERNET:" + binding.ccvCardEmailTxt.getText().toString() + "\n" +
                        "TEL;TYPE=voice,work,pref:" + binding.ccvCardPhoneWorkTxt.getText().toString() + "\n" +
                        "TEL;TYPE=voice,home,pref:" + binding.ccvCardPhonePrivateTxt.getText().toString() + "\n" +
                        "TEL;TYPE=voice,cell,pref:" + binding.ccvCardPhoneMobileTxt.getText().toString() + "\n" +
                        "TEL;TYPE=fax,work,pref:" + binding.ccvCardFaxWorkTxt.getText().toString() + "\n" +
                        "TEL;TYPE=fax,home,pref:" + binding.ccvCardFaxPrivateTxt.getText().toString() + "\n" +
                        "ADR:;;" + binding.ccvStreetTxt.getText().toString() + ";" + binding.ccvCityTxt.getText().toString() + ";" + binding.ccvStateTxt.getText().toString() + ";" + binding.ccvZipTxt.getText().toString() + ";" + binding.ccvCountryTxt.getText().toString() + "\n" +
                        "END:VCARD";
            }
        } else if (qrType.equalsIgnoreCase("website") || qrType.equalsIgnoreCase("facebook") || qrType.equalsIgnoreCase("X") || qrType.equalsIgnoreCase("instagram") || qrType.equalsIgnoreCase("youtube")) {
            // The five link-style types share one text field and are encoded as typed, with no URL
            // check.
            if (binding.ccUrlTxt.getText().toString().matches(""))
                errorMessage = "You must type something.";
            else {
                this.qrContent = binding.ccUrlTxt.getText().toString();
            }
        } else if (qrType.equalsIgnoreCase("Phone Number")) {
            if (binding.ccUrlTxt.getText().toString().matches(""))
                errorMessage = "You must type a phone number.";
            else {
                // A "tel:" prefix makes scanners offer to dial the number.
                this.qrContent = "tel:" + binding.ccUrlTxt.getText().toString();
            }
        } else if (qrType.equalsIgnoreCase("sms")) {
            if (binding.ccSmsPhoneNrTxt.getText().toString().matches("") && binding.ccSmsMessageTxt.getText().toString().matches(""))
                errorMessage = "You must type a phone number and a message!";
            else {
                // Format is SMSTO:number:message, e.g. "SMSTO:5551234:Hi".
                this.qrContent = "SMSTO:" + binding.ccSmsPhoneNrTxt.getText().toString() + ":" + binding.ccSmsMessageTxt.getText().toString();
            }
        } else if (qrType.equalsIgnoreCase("email")) {
            if (binding.ccEmEmailTxt.getText().toString().matches("") && binding.ccEmSubjectTxt.getText().toString().matches("") && binding.ccEmMessageTxt.getText().toString().matches(""))
                errorMessage = "You must type a valid email address, a subject and a message!";
            else {
                // Subject and body go through Uri.encode, so a space becomes %20 and "&" cannot
                // break the query; the address is inserted unencoded.
                this.qrContent = "mailto:" + binding.ccEmEmailTxt.getText().toString() + "?subject=" + Uri.encode(binding.ccEmSubjectTxt.getText().toString()) + "&body=" + Uri.encode(binding.ccEmMessageTxt.getText().toString());
            }
        } else if (qrType.matches("text")) {
            if (binding.ccUrlTxt.getText().toString().matches(""))
                errorMessage = "You must type some text.";
            else {
                this.qrContent = binding.ccUrlTxt.getText().toString();
            }
        } else if (qrType.matches("event")) {
            if (binding.ccEventNameTxt.getText().toString().matches("") && binding.ccEventLocationTxt.getText().toString().matches("") && binding.ccEventStartDateTxt.getText().toString().matches("") && binding.ccEventEndDateTxt.getText().toString().matches(""))
                errorMessage = "You must type an Event name, its Address and its Start/End dates (in the correct format)";
            else {
                // Slashes are removed first; with the edits below, input shaped "YYYY/MM/DD HH:MM"
                // becomes "YYYYMMDDTHHMM00", with "00" as the seconds.
                String startDate = binding.ccEventStartDateTxt.getText().toString().replace("/", "");
                String endDate = binding.ccEventEndDateTxt.getText().toString().replace("/", "");
                qrContent = "BEGIN:VEVENT" + "\n" +
                        "SUMMARY:" + binding.ccEventNameTxt.getText().toString() + "\n" +
                        "LOCATION:" + binding.ccEventLocationTxt.getText().toString() + "\n" +
                        "DTSTART:" + startDate.replace(" ", "T").replace(":", "") + "00" + "\n" +
                        "DTEND:" + endDate.replace(" ", "T").replace(":", "") + "00" + "\n" +
                        "END:VEVENT" + "\n";
            }
        }
        // Reaches generation only when some branch produced content; otherwise, including a type
        // with no branch, the stored error message is shown.
        if (this.qrContent != null && !this.qrContent.equalsIgnoreCase("")) {
            startGeneration();
        } else {
            showErrorDialog(errorMessage);
        }
    }

    public void saveAndReturn() {
        // Does nothing until a bitmap exists, so a save tap before a successful generation is
        // ignored.
        if (qrBitmap != null) {
            String path = FestivalUtils.saveBitmapToCache(this, qrBitmap);
            FestivalUtils.pendingCount = 2;
            Intent data = new Intent();
            // The cached file is returned as a file URI in the result intent, and the activity
            // closes.
            data.setData(Uri.fromFile(new File(path)));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public final void showPreview() {
        // Dismissed before any other check so the loading dialog closes even when encoding failed
        // or the activity is gone.
        LoadingDialog.dismiss();
        // onDestroy nulls the binding, and the worker may finish after that, so the views are left
        // alone in that case.
        if (binding == null) return;
        if (qrBitmap == null) {
            binding.ccQRcodeImg.setImageBitmap(null);
            return;
        }
        binding.ccQRcodeImg.setImageBitmap(qrBitmap);
        // The save row appears only after a successful encode.
        binding.relAddImage.setVisibility(View.VISIBLE);
    }

    public void updateFormForType() {
        // Resets the shared text field's input type so a previous type's keyboard setting does not
        // carry over to the new type.
        binding.ccUrlTxt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        if (qrType.equalsIgnoreCase("vcard"))
            binding.ccvCardView.setVisibility(View.VISIBLE);
        else if (qrType.equalsIgnoreCase("Website")) {
            binding.ccUrlView.setVisibility(View.VISIBLE);
            binding.ccUrlTitleTxt.setText("Website");
            binding.ccUrlTxt.setHint("http://");
            binding.ccUrlTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        } else if (qrType.equalsIgnoreCase("facebook")) {
            binding.ccUrlView.setVisibility(View.VISIBLE);
            binding.ccUrlTitleTxt.setText("Facebook URL");
            binding.ccUrlTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
            binding.ccUrlTxt.setHint("https://facebook.com/username");
        } else if (qrType.equalsIgnoreCase("X")) {
            binding.ccUrlView.setVisibility(View.VISIBLE);
            binding.ccUrlTitleTxt.setText("X URL");
            binding.ccUrlTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
            binding.ccUrlTxt.setHint("https://x.com/username");
        } else if (qrType.equalsIgnoreCase("instagram")) {
            binding.ccUrlView.setVisibility(View.VISIBLE);
            binding.ccUrlTitleTxt.setText("Instagram URL");
            binding.ccUrlTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
            binding.ccUrlTxt.setHint("https://instagram.com/username");
        } else if (qrType.equalsIgnoreCase("youtube")) {
            binding.ccUrlView.setVisibility(View.VISIBLE);
            binding.ccUrlTitleTxt.setText("YouTube URL");
            binding.ccUrlTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
            binding.ccUrlTxt.setHint("https://youtube.com/channelname");
        } else if (qrType.equalsIgnoreCase("sms"))
            binding.ccSmsView.setVisibility(View.VISIBLE);
        else if (qrType.matches("email")) {
            // The email form uses its own fields; this only changes the shared text field's input
            // type.
            binding.ccUrlTxt.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            binding.ccEmailView.setVisibility(View.VISIBLE);
        } else if (qrType.equalsIgnoreCase("Phone Number")) {
            binding.ccUrlView.setVisibility(View.VISIBLE);
            binding.ccUrlTitleTxt.setText("Phone Number");
            binding.ccUrlTxt.setHint("Type a phone number");
            binding.ccUrlTxt.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (qrType.equalsIgnoreCase("text")) {
            binding.ccUrlView.setVisibility(View.VISIBLE);
            binding.ccUrlTitleTxt.setText("Text");
            binding.ccUrlTxt.setHint("Type some text");
            binding.ccUrlTxt.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (qrType.matches("event"))
            binding.ccEventView.setVisibility(View.VISIBLE);

        // The buttons are wired here, on each type change, not in onCreate.
        binding.ccGenerateCodeButton.setOnClickListener(v -> onCreateClicked(v));
        binding.relAddImage.setOnClickListener(v -> onSaveClicked(v));
    }


    public void showErrorDialog(String msg) {
        // A null listener on OK means the button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(GenerateQRCodeActivity.this);
        builder.setMessage(msg)
                .setTitle(R.string.app_name)
                .setPositiveButton("OK", null)
                .setIcon(R.mipmap.ic_launcher)
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 1000 the keyboard listener is removed before saving, since
        // saveAndReturn finishes the activity.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            try {
                if (layoutListener != null) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            } catch (Exception e) {
                // If removal throws, the reference is dropped so onDestroy will not try again.
                layoutListener = null;
            }

            saveAndReturn();
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // For request code 1001 every purchase element is hidden, matching the purchased state
            // set in onCreate.
            binding.btnPurchase.setVisibility(View.GONE);
            binding.imgPurchase.setVisibility(View.GONE);
            binding.banner.purchaseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before anything below uses its views.
        binding = GenerateCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adView = AdManager.loadBannerAd(
                this,
                binding.banner.bannerContainer,
                binding.banner.shimmerView,
                binding.banner.purchaseLayout
        );
        // A purchased user does not see the purchase button and image, but the ad call above still
        // runs.
        if (FestivalUtils.isPurchased(GenerateQRCodeActivity.this)) {
            binding.btnPurchase.setVisibility(View.GONE);
            binding.imgPurchase.setVisibility(View.GONE);
        }

        binding.imgBack.setOnClickListener(this::onCloseClicked);

        // Detect keyboard opening/closing
        if (!FestivalUtils.isAdsFree(GenerateQRCodeActivity.this)) {
            layoutListener = () -> onLayoutChanged();
            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        // Create the adapter and set it to the spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this,
                R.array.code_type_array,
                android.R.layout.simple_spinner_item
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.codeTypeSpinner.setAdapter(adapter);
        binding.relDropdown.setOnClickListener(this::onTypeButtonClicked);

        binding.codeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                // Empty entries are skipped, so qrType and the form stay as they were.
                if (!selectedItem.isEmpty()) {
                    qrType = selectedItem.toLowerCase();
                    GenerateQRCodeActivity.notifyTypeChanged(GenerateQRCodeActivity.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onDestroy() { // AdMob - Destroy banner ad
        super.onDestroy();
        // Releases the banner ad before the views go away.
        if (adView != null) adView.destroy();
        try {
            if (layoutListener != null) {
                // Removal goes through the binding, so it must run before the binding is set to
                // null below.
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null binding tells showPreview that the activity is gone if a late worker result
        // arrives.
        binding = null;
    }

    @Override
    public void onPause() { // AdMob - Pause banner ad
        super.onPause();
        if (adView != null) {
            // Pauses the banner ad while the activity is not in the foreground.
            adView.pause();
        }
    }

    @Override
    public void onResume() { // AdMob - Resume banner ad
        super.onResume();
        if (adView != null) {
            // Resumes the banner ad that was paused in onPause.
            adView.resume();
        }
    }
}
