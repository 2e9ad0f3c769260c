/*
 * Runs a form for creating or editing a personal profile (profile type 2), prefilled from the
 * logged-in user's details and, when editing, from a profile passed as JSON in the "data" extra. A
 * tapped image either opens the picker or an options sheet. The picked image travels through
 * activity results: an erase-or-crop choice, the eraser (request 100) into the crop screen
 * (request 79), and then setImageFromUri, which stores a PNG in the app's "profile" folder. Saving
 * validates the form, copies the fields into the shared BusinessProfile, and posts a multipart
 * request. A status-1 reply then updates or inserts the local record. After an insert with a
 * nonzero "isNext" extra, the flow runs font download, a permission request and an interstitial ad
 * before opening one of three screens.
 */
package com.jallezo.brandpost.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.binding.AddPersonalProfileBinding;
import com.jallezo.brandpost.binding.ImageOptionsSheetBinding;
import com.jallezo.brandpost.binding.ShareDialogBinding;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.effects.EffectPresets;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.ProfileSaveResponse;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PermissionHelper;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.UriPathResolver;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bravonex.ui.activity.EditPhotoActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddPersonalProfileActivity extends AppCompatActivity {

    /**
     * Current image path. A non-empty value makes an image tap show the options sheet instead of
     * the picker. When editing, it holds the existing file path that readFormIntoProfile
     * overwrites with a newly chosen image.
     */
    public String imagePath = "";
    public AddPersonalProfileBinding binding;
    public BusinessProfile profile;
    /**
     * Set only by setImageFromUri. It decides whether readFormIntoProfile copies the new image and
     * whether submitProfile attaches a file to the upload.
     */
    public boolean imageChanged;
    public File sourceFile, uploadFile, imageFile;
    public ProfileRepository profileRepository;
    public String profileJson;
    /**
     * Sent as is_default. It is only ever raised to 1 here, either for the first personal profile
     * or for one already marked default.
     */
    public int defaultFlag;
    public AdView adView;
    public HashMap<String, String> requestParams;
    public Bitmap profileBitmap;
    /**
     * Size limit passed to the gallery picker in onImagePickResult.
     */
    public int maxImageSize = 400;
    /**
     * Read from the "isNext" extra. A value of 1, 2 or 3 selects the screen opened after a first
     * save; 0 means simply close.
     */
    public int nextScreen = 0;

    /**
     * Reached only after the permission grant and the interstitial. Any value other than 1 to 3
     * just closes this screen, because finish runs in every case.
     */
    private void openNextActivity() {
        Intent intent;
        if (nextScreen == 1) {
            intent = new Intent(getBaseContext(), JalleZoActivity.class);
            startActivity(intent);
        } else if (nextScreen == 2) {
            intent = new Intent(getBaseContext(), CustomPostActivity.class);
            startActivity(intent);
        } else if (nextScreen == 3) {
            intent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Ends the update path of onProfileSaveResponse once the interstitial has closed.
     */
    private void onProfileSaved() {
        FestivalUtils.isSnapEnabled = true;
        finish();
    }

    /**
     * Callback from PermissionHelper. A result of 1 continues to the ad and the next screen;
     * anything else shows a toast and closes the screen, so no next screen opens.
     */
    private void onPermissionResult(int resultCode) {
        if (resultCode == 1) {
            proceedAfterAd();
        } else {
            Toast.makeText(AddPersonalProfileActivity.this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Called when the font download completes. The value it receives is not inspected; the
     * permission request always follows.
     */
    private void onStoragePermissionResult(int resultValue) {
        PermissionHelper.requestPermission(this, this::onPermissionResult);
    }

    /**
     * Handles the save-profile reply. The loading dialog is dismissed first so it closes even when
     * parsing fails. The server's "msg" is shown whatever the status. Only status 1 changes local
     * data, so a failed save leaves the form open for another try.
     */
    private void onProfileSaveResponse(JSONObject response, int requestCode) {
        LoadingDialog.dismiss();
        try {
            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_LONG).show();
            if (response.getInt("status") == 1) {
                FestivalUtils.fontsLoaded = true;

                // The whole reply is parsed again as ProfileSaveResponse to read the server-side
                // default flag, active flag and id.
                ProfileSaveResponse profileResponse = new Gson().fromJson(response.toString(), ProfileSaveResponse.class);


                // A nonzero local bus_id means this profile already exists in the repository, so
                // it is updated; otherwise a new row is inserted.
                if (profile.getBus_id() != 0) {


                    //update profile

                    profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                    profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                    profile.setIssync(1);
                    profile.setServerId(profileResponse.getProfileDetails().getId());
                    // The ad and closing happen only when the local update succeeds. If it fails,
                    // the screen stays open after the toast.
                    if (profileRepository.updateProfile(profile)) {
                        AdManager.showInterstitialAd(this, this::onProfileSaved);
                    }


                } else {


                    //insert profile

                    profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                    profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                    profile.setIssync(1);
                    profile.setServerId(profileResponse.getProfileDetails().getId());
                    long business_id = profileRepository.insertProfile(profile);
                    FestivalUtils.isSnapEnabled = true;
                    // The returned row id must be positive before it is recorded as the primary
                    // personal profile. This replaces the placeholder 1 that loadProfileIntoForm
                    // stored for a first profile.
                    if (business_id > 0) {
                        if (profileResponse.getProfileDetails().getIsDefault() == 1) {
                            FestivalUtils.putMainPrefsInt(this, "is_primary_personal", (int) business_id);
                        }
                        // Only a caller that asked for a next screen goes through fonts,
                        // permission and ad; other callers return straight away.
                        if (nextScreen != 0) {
                            FestivalUtils.downloadFonts(this, false, this::onStoragePermissionResult);
                        } else {
                            finish();
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Erase choice from the dialog. It uses request 100, so onActivityResult forwards the erased
     * image to the crop screen.
     */
    private void openEraserWithUri(AlertDialog dialog, Uri uri, View v) {
        dialog.dismiss();
        Intent i = new Intent(getApplicationContext(), EraserActivity.class);
        i.setData(uri);
        i.putExtra("is_editor", true);
        i.putExtra("getData", true);
        startActivityIfNeeded(i, 100);
    }

    /**
     * Crop choice. It sets the shared FestivalUtils canvas to 720 by 720 and offline mode before
     * launching, as onActivityResult does for the eraser-to-crop step. Request 79 sends the
     * cropped result to setImageFromUri.
     */
    private void openCropWithUri(AlertDialog dialog, Uri uri, View v) {
        dialog.dismiss();
        Intent i = new Intent(getApplicationContext(), CropActivity.class);
        i.setData(uri);
        FestivalUtils.isOfflineMode = true;
        FestivalUtils.canvasWidth = 720;
        FestivalUtils.canvasHeight = 720;
        startActivityIfNeeded(i, 79);
    }

    /**
     * Returning false leaves the default Done handling in place; this only hides the keyboard from
     * the last field.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.twitterInput);
        }
        return false;
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Permission result for the image picker. A result of 1 opens the gallery limited to
     * maxImageSize; otherwise the app's permission dialog is shown.
     */
    private void onImagePickResult(int resultCode) {
        if (resultCode == 1) {
            ImagePickerHelper.openGallery(AddPersonalProfileActivity.this, maxImageSize);
        } else {
            FestivalUtils.showPermissionDialog(AddPersonalProfileActivity.this);
        }
    }

    private void onImageClick(View v) {
        if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
            showImageOptions(imagePath);
        } else {
            openImagePicker();
        }
    }

    /**
     * Validation order matters. The name must be non-empty. The mobile number may be empty, but if
     * present it must be valid. An image path must already be set on the profile. Only after these
     * checks are the form values copied and the request sent.
     */
    private void onSaveClick(View v) {
        FestivalUtils.hideKeyboard(AddPersonalProfileActivity.this);
        if (binding.nameInput.getText().toString().equalsIgnoreCase("")) {
            binding.nameInput.setError("Please enter your name");
            binding.nameInput.requestFocus();

        } else if ((binding.mobileInput.getText().toString().equalsIgnoreCase("")) ||
                FestivalUtils.isValidPhoneNumber(binding.mobileInput.getText())) {
            // For a new profile the path comes only from setImageFromUri; for an edit it comes
            // from the loaded JSON.
            if (profile.getFilepath() == null || (profile.getFilepath() != null && profile.getFilepath().equalsIgnoreCase(""))) {
                Snackbar.make(binding.saveButton, "Please select your image", Snackbar.LENGTH_LONG).show();
            } else {
                LoadingDialog.show(AddPersonalProfileActivity.this, "Please Wait...", false);
                if (profile.getIsdefault() == 1) {
                    defaultFlag = 1;
                }
                // This must run before submitProfile, which builds the request from the profile
                // fields rather than the form widgets.
                readFormIntoProfile();
                submitProfile(defaultFlag);
            }
        } else {

            binding.mobileInput.setError("please enter valid mobile number");
            binding.mobileInput.requestFocus();

        }
    }

    private void onPickerOptionClick(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
        openImagePicker();
    }

    private void onEditOptionClick(BottomSheetDialog bottomSheetDialog, String imagePath, View v) {
        bottomSheetDialog.dismiss();
        openPhotoEditor(imagePath);
    }

    private void onCutoutOptionClick(BottomSheetDialog bottomSheetDialog, String imagePath, View v) {
        bottomSheetDialog.dismiss();
        openEraserWithPath(imagePath);
    }

    public void openImagePicker() {
        FestivalUtils.requestStoragePermission(this, this::onImagePickResult);
    }

    /**
     * The existing image is opened in the eraser with request 79, so its result goes straight to
     * setImageFromUri without passing through the crop screen.
     */
    public void openEraserWithPath(String imagePath) {
        Intent i = new Intent(getApplicationContext(), EraserActivity.class);
        i.setData(Uri.fromFile(new File(imagePath)));
        i.putExtra("is_editor", true);
        i.putExtra("getData", true);
        startActivityIfNeeded(i, 79);
    }

    /**
     * The logged-in user's name and mobile are filled in first. A profile from the "data" extra
     * then overwrites them, so an edit shows the stored values.
     */
    public void loadProfileIntoForm() {
        if (FestivalUtils.isLoggedIn(this)) {
            String userRes = FestivalUtils.getUserDetailsJson(this);
            UserResponse userResponse = new Gson().fromJson(userRes, UserResponse.class);
            binding.mobileInput.setText(userResponse.getUserData().getUserDetails().getMobile());
            binding.mobileInput.setSelection(binding.mobileInput.getText().toString().length());
            binding.nameInput.setText(userResponse.getUserData().getUserDetails().getName());
            binding.nameInput.setSelection(binding.nameInput.getText().toString().length());
        }

        if (profileJson != null && !profileJson.isEmpty()) {
            profile = new Gson().fromJson(profileJson, BusinessProfile.class);
            binding.nameInput.setText(profile.getPerson_name());
            binding.nameInput.setSelection(binding.nameInput.getText().length());
            binding.mobileInput.setText(profile.getfMobile());
            binding.mobileInput.setSelection(binding.mobileInput.getText().length());
            binding.emailInput.setText(profile.getEmail());
            binding.emailInput.setSelection(binding.emailInput.getText().length());
            binding.instagramInput.setText(profile.getSocialeAccount());
            binding.instagramInput.setSelection(binding.instagramInput.getText().toString().length());
            binding.facebookInput.setText(profile.getSocialeAccountFB());
            binding.facebookInput.setSelection(binding.facebookInput.getText().toString().length());
            binding.twitterInput.setText(profile.getSocialeAccountTwitter());
            binding.twitterInput.setSelection(binding.twitterInput.getText().toString().length());
            binding.saveButton.setText("Update");
            binding.titleText.setText(getString(R.string.edit_personal));
            // The image is loaded without disk or memory caching because an edit keeps writing to
            // the same file path. A cached copy could show the old picture.
            if (profile.getFilepath() != null) {
                try {
                    imagePath = profile.getFilepath();
                    binding.profileImage.setPadding(2, 2, 2, 2);
                    Glide.with(this).load(profile.getFilepath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.profileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        binding.profileImage.setOnClickListener(this::onImageClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        // No JSON means a new profile. If no primary personal profile is recorded yet (the
        // preference is 0), this one becomes default, and 1 is stored at once as a placeholder
        // until an insert stores the real row id.
        if (profile == null) {
            profile = new BusinessProfile();
            if (FestivalUtils.getIntFromMainPrefs(AddPersonalProfileActivity.this, "is_primary_personal", 0) == 0) {
                defaultFlag = 1;
                profile.setIsdefault(1);
                FestivalUtils.putMainPrefsInt(AddPersonalProfileActivity.this, "is_primary_personal", 1);
            }
        }
    }

    /**
     * Copies the form into the shared profile and always sets profile type 2.
     */
    public void readFormIntoProfile() {
        profile.setPerson_name(binding.nameInput.getText().toString());
        profile.setfMobile(binding.mobileInput.getText().toString());

        // The image is handled only when a new one was picked. When editing (imagePath holds the
        // old path), the new PNG is copied over the old location and the profile keeps that path.
        // For a new profile, imagePath simply adopts the new file's path.
        if (imageChanged && profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
            try {
                if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
                    sourceFile = new File(profile.getFilepath());
                    imagePath = FestivalUtils.copyToPngFile(sourceFile, new File(imagePath));
                    profile.setFilepath(imagePath);
                } else {
                    imagePath = profile.getFilepath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        profile.setProfile_type(2);
        profile.setEmail(binding.emailInput.getText().toString());
        profile.setSocialeAccount(binding.instagramInput.getText().toString());
        profile.setSocialeAccountFB(binding.facebookInput.getText().toString());
        profile.setSocialeAccountTwitter(binding.twitterInput.getText().toString());
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Turns a picked or edited image into a PNG with a random 16-character name in the app's
     * "profile" folder. A source over one megabyte is decoded and scaled with a target of 720
     * before saving; smaller files are copied. The profile path and imageChanged are updated only
     * after the file is written.
     */
    public void setImageFromUri(Uri uri) {
        String destPath;
        try {
            String path = UriPathResolver.getPath(this, uri);
            destPath = "Profile_" + FestivalUtils.randomString(16) + ".png";
            File destFile = new File(FestivalUtils.getAppSubDirectory(this, "profile"), destPath);

            if (FestivalUtils.isFileOverOneMb(new File(path))) {
                profileBitmap = FestivalUtils.decodeBitmapFromUri(this, uri);
                profileBitmap = FestivalUtils.scaleBitmap(profileBitmap, 720);
                FestivalUtils.saveBitmapAsPng(profileBitmap, destFile);
            } else {
                FestivalUtils.copyToPngFile(new File(path), destFile);
            }
            profile.setFilepath(destFile.getAbsolutePath());
            imageChanged = true;
            Glide.with(this).load(destFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.profileImage);
            binding.profileImage.setPadding(2, 2, 2, 2);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to load the selected image, please try another", Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        }
    }

    /**
     * Bottom sheet for an existing image: replace it through the picker, open the photo editor, or
     * open the eraser. The extra option is hidden.
     */
    public final void showImageOptions(String imagePath) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AddPersonalProfileActivity.this);
        ImageOptionsSheetBinding sheetBinding = ImageOptionsSheetBinding.inflate(getLayoutInflater());
        sheetBinding.changeImageOption.setOnClickListener(v -> onPickerOptionClick(bottomSheetDialog, v));
        sheetBinding.editImageOption.setOnClickListener(v -> onEditOptionClick(bottomSheetDialog, imagePath, v));
        sheetBinding.eraseImageOption.setOnClickListener(v -> onCutoutOptionClick(bottomSheetDialog, imagePath, v));
        sheetBinding.extraOption.setVisibility(View.GONE);
        bottomSheetDialog.setContentView(sheetBinding.getRoot());
        bottomSheetDialog.show();
    }

    public void proceedAfterAd() {
        AdManager.showInterstitialAd(this, this::openNextActivity);
    }

    /**
     * Builds the multipart form. The profile's email value travels under "designation", while
     * "email" and "website" are sent empty. "profile_id" is added only when a server id exists, so
     * the server can tell an update from a new profile.
     */
    public void submitProfile(int defaultFlag) {
        try {
            requestParams = new HashMap<>();
            requestParams.put("category_id", profile.getBusinessId());
            requestParams.put("name", profile.getPerson_name());
            requestParams.put("email", "");
            requestParams.put("website", "");
            requestParams.put("business_name", profile.getName());
            requestParams.put("business_category", profile.getBusinessName());
            // A file is attached only when the image changed and the file exists. Otherwise
            // uploadFile stays unset and the request carries no new image.
            if (imageChanged) {
                imageFile = new File(profile.getFilepath());
                if (imageFile.exists()) {
                    uploadFile = imageFile;
                }
            }
            if (profile.getServerId() != null) {
                requestParams.put("profile_id", profile.getServerId());
            }
            requestParams.put("user_id", FestivalUtils.getUserId(this));
            requestParams.put("address", profile.getAddress());
            requestParams.put("mobile1", profile.getfMobile());
            requestParams.put("mobile2", profile.getsMobile());
            requestParams.put("designation", profile.getEmail());
            requestParams.put("profile_type", "" + profile.getProfile_type());
            requestParams.put("insta_id", "" + profile.getSocialeAccount());
            requestParams.put("fb_id", "" + profile.getSocialeAccountFB());
            requestParams.put("twitter_id", "" + profile.getSocialeAccountTwitter());
            // "0" is written first and then replaced, so exactly one value is sent.
            requestParams.put("is_default", "0");
            if (defaultFlag == 1) {
                requestParams.put("is_default", "1");
            }
            PosterApi.postMultipart(this, this::onProfileSaveResponse, FestivalUtils.SAVE_PROFILE_ENDPOINT, requestParams, 1000, uploadFile, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown after a fresh pick. Both buttons close the dialog before launching, and cancelling
     * leaves the current image unchanged.
     */
    public void showEraseOrCropDialog(Uri uri) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ShareDialogBinding shareBinding = ShareDialogBinding.inflate(getLayoutInflater());
        builder.setView(shareBinding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        shareBinding.eraseButton.setOnClickListener(v -> openEraserWithUri(dialog, uri, v));
        shareBinding.cropButton.setOnClickListener(v -> openCropWithUri(dialog, uri, v));
        dialog.show();
    }

    /**
     * Request 1000 makes onActivityResult read the edited file from EffectPresets.currentTag.
     */
    public void openPhotoEditor(String path) {
        Intent editorIntent = new Intent(getApplicationContext(), EditPhotoActivity.class);
        editorIntent.putExtra("path", path);
        startActivityIfNeeded(editorIntent, 1000);
    }

    /**
     * Request codes drive the image flow. 79 is a finished crop or erase, which becomes the
     * profile image. 100 is an erased image, which goes on to crop. 1000 is the photo editor,
     * accepted unless cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == 79) {
            setImageFromUri(data.getData());
        } else if (resultCode == RESULT_OK && data != null && requestCode == 100) {
            Intent i = new Intent(getApplicationContext(), CropActivity.class);
            i.setData(data.getData());
            FestivalUtils.isOfflineMode = true;
            FestivalUtils.canvasWidth = 720;
            FestivalUtils.canvasHeight = 720;
            startActivityIfNeeded(i, 79);
        } else if (requestCode == 1000 && resultCode != RESULT_CANCELED) {
            try {
                setImageFromUri(Uri.fromFile(new File(EffectPresets.currentTag)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The picker helper sees every result, not just picker results, after the branches above.
        // Only the first picked file is used, and picker errors are ignored.
        ImagePickerHelper.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> files, ImagePickerHelper.PickerSource source, int requestCode) {
                try {
                    Uri imgUri = Uri.fromFile(files.get(0));
                    showEraseOrCropDialog(imgUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onImagePickerError(Exception e, ImagePickerHelper.PickerSource source, int requestCode) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the listeners, the banner and loadProfileIntoForm, all of
        // which use its views.
        this.binding = AddPersonalProfileBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.twitterInput.setOnEditorActionListener(this::onEditorAction);

        // Created before any save, since onProfileSaveResponse writes through it.
        profileRepository = new ProfileRepository(this);


        // Both extras are read before loadProfileIntoForm, which decides between edit and create
        // from profileJson.
        nextScreen = getIntent().getIntExtra("isNext", 0);
        profileJson = getIntent().getStringExtra("data");

        binding.backButton.setOnClickListener(this::onCloseClick);
        adView = AdManager.loadBannerAd(AddPersonalProfileActivity.this, this.binding.adLayout.adFrame, this.binding.adLayout.adPlaceholder, this.binding.adLayout.adContainer);
        loadProfileIntoForm();
    }

    /**
     * Releases the banner ad and drops the binding so views are not held after the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
            this.binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
