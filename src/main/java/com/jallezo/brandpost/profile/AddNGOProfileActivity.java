/*
 * Lets a user create or edit an NGO profile with a logo and a profile photo, sends it to the
 * server, then stores it locally. onCreate calls loadProfileData, which fills the form from the
 * logged-in user and, when editing, from a profile passed as JSON, and wires the click handlers.
 * Tapping an image sets isProfilePhoto, and each later step of the pick, erase, crop or edit chain
 * writes into the slot that flag names, ending in onActivityResult with a PNG in the app's
 * "profile" folder. Saving runs validateAndSave, fillProfileFromForm and submitProfile in that
 * order. handleSaveResponse then updates or inserts the local row and decides where the screen
 * goes next, using the deleteState bits, the two changed flags and the two shown paths.
 */
package com.jallezo.brandpost.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.ProfileSaveResponse;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.google.gson.Gson;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.util.PermissionHelper;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.UriPathResolver;
import com.jallezo.brandpost.binding.ActivityNgoProfileBinding;
import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.binding.AlertDeletePopupBinding;
import com.jallezo.brandpost.binding.BottomSheetImageBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.effects.EffectPresets;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravonex.ui.activity.EditPhotoActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds one BusinessProfile for the whole screen; the fields below carry state between the image
 * result callbacks, the save path and the server callback.
 */
public class AddNGOProfileActivity extends AppCompatActivity {
    public ActivityNgoProfileBinding binding;
    /**
     * Scratch handle that submitProfile uses to test whether a saved image still exists before
     * attaching it.
     */
    public File tempFile;
    public BusinessProfile profile;
    /**
     * Chooses the image slot: true for the profile photo, false for the logo. It is set on each
     * tap of an image and read when the result returns, so it must not change while a pick or edit
     * is open.
     */
    public boolean isProfilePhoto;
    /**
     * profilePhotoFile and logoFile are the files attached to the upload; delete clears them, and
     * submitProfile sets them only when the image changed and the file exists. businessFile is
     * only a copy source in fillProfileFromForm.
     */
    public File profilePhotoFile, logoFile, businessFile;
    /**
     * Rebuilt on each submit as the multipart form fields.
     */
    public HashMap<String, String> requestParams;
    /**
     * Path of the photo currently shown. When it is empty a tap goes straight to the picker
     * instead of the options sheet; delete and a failed load both empty it.
     */
    public String profilePhotoPath = "";
    public AdView adView;
    public ProfileRepository profileDbHelper;
    /**
     * Passed to the gallery picker; saved results are scaled separately, with a limit of 720, when
     * they are over one megabyte.
     */
    public int maxImageSize = 1080;
    /**
     * Read from the "isNext" extra. 0 closes the screen after a new profile is saved; any other
     * value goes on to the font download, permission request and goToNextScreen.
     */
    public int nextMode = 0;
    public Intent nextIntent;
    /**
     * Same role as profilePhotoPath, for the logo.
     */
    public String logoPath = "";
    /**
     * Set when a new image has been saved for the slot. fillProfileFromForm and submitProfile copy
     * and upload an image only while its flag is true, and deletePhoto clears it.
     */
    public boolean isProfilePhotoChanged = false;
    public boolean isLogoChanged = false;
    /**
     * profileJson comes from the "data" extra; when it is present the screen works in update mode.
     */
    public String profileJson, businessName;
    // 1 = logo deleted, 2 = profile photo deleted, 3 = both deleted
    public int deleteState = 0;
    /**
     * A value of 1 asks the server to make this the default profile. A new profile gets 1 only
     * while the stored "is_primary_ngo" value is 0; after a default insert that value is the row id
     * insertProfile returned, so it is not read as this flag.
     */
    public int primaryState;
    /**
     * Ends each step of the image chain. Code 69 (eraser) leads to a crop with code 79. Codes 79
     * (crop, or eraser from the sheet) and 1000 (photo editor) save the result as a PNG and show
     * it in the slot isProfilePhoto names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 0 is RESULT_CANCELED, so a cancelled step changes nothing.
        if (requestCode == 79 && resultCode != 0 && data != null) {
            String filePath = UriPathResolver.getPath(this, data.getData());

            // A random 16-character name gives each result its own file in the profile folder, so
            // an earlier image is not overwritten at this step.
            String imagePath = "Profile_" + FestivalUtils.randomString(16) + ".png";
            File file = new File(FestivalUtils.getAppSubDirectory(this, "profile"), imagePath);
            try {
                File file2 = new File(filePath);
                // A file over one megabyte is decoded, scaled with a limit of 720 and written as
                // PNG; a smaller one is copied to PNG as it is.
                if (FestivalUtils.isFileOverOneMb(file2)) {

                    Bitmap mark = (FestivalUtils.decodeBitmapFromUri(this, data.getData()));
                    mark = FestivalUtils.scaleBitmap(mark, 720);
                    FestivalUtils.saveBitmapAsPng(mark, file);


                } else {
                    FestivalUtils.copyToPngFile(file2, file);

                }

                if (isProfilePhoto) {
                    isProfilePhotoChanged = true;
                    // Clearing bit 2 withdraws a pending photo delete now that a new photo exists;
                    // for example, deleteState 3 becomes 1 and only the logo delete is still sent.
                    deleteState &= ~2;
                    profile.setFilepath(file.getAbsolutePath());

                    com.bumptech.glide.Glide.with(this)
                            .load(file)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.imgProfilePhoto);
                    // Padding 2 frames a real image; the empty upload icon uses 30.
                    binding.imgProfilePhoto.setPadding(2, 2, 2, 2);
                } else {

                    isLogoChanged = true;
                    // Same for the logo bit: deleteState 3 becomes 2.
                    deleteState &= ~1;
                    // The logo path lives in the profile's businessId field, and
                    // fillProfileFromForm, submitProfile and handleSaveResponse read it from
                    // there.
                    profile.setBusinessId(file.getAbsolutePath());
                    com.bumptech.glide.Glide.with(this)
                            .load(file)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.imgLogo);
                    binding.imgLogo.setPadding(2, 2, 2, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 69 && resultCode != 0 && data != null) {
            // Eraser output is cropped next, so the 79 branch is what finally saves it.
            Intent intent1 = new Intent(getApplicationContext(), CropActivity.class);
            intent1.setData(data.getData());
            intent1.putExtra("isFitImage", true);
            startActivityIfNeeded(intent1, 79);
        } else if (requestCode == 1000 && resultCode != 0) {
            // The photo editor hands back its output path through EffectPresets.currentTag rather
            // than the intent, so data is not required here; the file is then saved as in the 79
            // branch.
            String filePath = EffectPresets.currentTag;

            String imagePath = "Profile_" + FestivalUtils.randomString(16) + ".png";
            File file = new File(FestivalUtils.getAppSubDirectory(this, "profile"), imagePath);
            try {
                File file2 = new File(filePath);
                if (FestivalUtils.isFileOverOneMb(file2)) {

                    Bitmap mark = (FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(file2)));
                    mark = FestivalUtils.scaleBitmap(mark, 720);
                    FestivalUtils.saveBitmapAsPng(mark, file);


                } else {
                    FestivalUtils.copyToPngFile(file2, file);

                }

                if (isProfilePhoto) {
                    isProfilePhotoChanged = true;
                    profile.setFilepath(file.getAbsolutePath());
                    com.bumptech.glide.Glide.with(this)
                            .load(file)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.imgProfilePhoto);
                    binding.imgProfilePhoto.setPadding(2, 2, 2, 2);
                } else {

                    isLogoChanged = true;
                    profile.setBusinessId(file.getAbsolutePath());
                    com.bumptech.glide.Glide.with(this)
                            .load(file)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.imgLogo);
                    binding.imgLogo.setPadding(2, 2, 2, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs for every result. A gallery pick arrives here, and the first picked file goes to
        // cropImage, which starts the chain above.
        ImagePickerHelper.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> files, ImagePickerHelper.PickerSource source, int type) {
                try {
                    cropImage(Uri.fromFile(files.get(0)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onImagePickerError(Exception error, ImagePickerHelper.PickerSource source, int type) {
            }
        });
    }

    /**
     * The binding must be the content view before loadProfileData fills its fields and wires its
     * buttons; the banner ad loads last into the ad container.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNgoProfileBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // The Done key on the last field hides the keyboard; returning true marks the action as
        // handled.
        binding.edtTwitter.setOnEditorActionListener((TextView v, int actionId, KeyEvent k) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(binding.edtTwitter);
                handled = true;
            }
            return handled;
        });

        loadProfileData();
        AdContainerBinding adContainer = binding.adContainer;
        adView = AdManager.loadBannerAd(this, adContainer.adFrame, adContainer.adPlaceholder, adContainer.adLayout);

    }

    /**
     * Asks which editor to use and passes the choice on to openImageEditor.
     */
    public void cropImage(Uri uri) {
        FestivalUtils.showEditOptionDialog(this, i -> {

            openImageEditor(uri, i);
        });
    }

    /**
     * Choice 1 opens the eraser with code 69, and its result then goes to crop; any other choice
     * crops directly with code 79.
     */
    private void openImageEditor(Uri uri, int i) {
        Intent intent1;
        int reqCode;
        if (i == 1) {
            // For EraserActivity
            intent1 = new Intent(getApplicationContext(), EraserActivity.class);
            intent1.setData(uri);
            intent1.putExtra("is_editor", true);
            intent1.putExtra("getData", true);
            reqCode = 69;
        } else {
            // For CropActivity
            intent1 = new Intent(getApplicationContext(), CropActivity.class);
            intent1.setData(uri);
            intent1.putExtra("isFitImage", true);
            reqCode = 79;
        }
        startActivityIfNeeded(intent1, reqCode);
    }

    public void validateAndSave() {
        FestivalUtils.hideKeyboard(this);
        if (binding.edtName.getText().toString().equalsIgnoreCase("")) {
            binding.edtName.setError("please enter your name");
            binding.edtName.requestFocus();
        } else if (binding.edtNgoName.getText().toString().equalsIgnoreCase("")) {
            binding.edtNgoName.setError("please enter your ngo name");
            binding.edtNgoName.requestFocus();
        } else if (binding.edtRegistrationNumber.getText().toString().equalsIgnoreCase("")) {
            binding.edtRegistrationNumber.setError("please enter ngo registration number");
            binding.edtRegistrationNumber.requestFocus();

        } else if (binding.edtPrimaryMobile.getText().toString().equalsIgnoreCase("")) {
            binding.edtPrimaryMobile.setError("please enter your primary mobile number");
            binding.edtPrimaryMobile.requestFocus();

        } else if (!(FestivalUtils.isValidPhoneNumber(binding.edtPrimaryMobile.getText()))) {
            binding.edtPrimaryMobile.setError("please enter valid mobile number");
            binding.edtPrimaryMobile.requestFocus();

        } else if (!binding.edtSecondaryMobile.getText().toString().equalsIgnoreCase("") && !FestivalUtils.isValidPhoneNumber(binding.edtSecondaryMobile.getText().toString())) {
            binding.edtSecondaryMobile.setError("please enter valid mobile number");
            binding.edtSecondaryMobile.requestFocus();

        } else if (!binding.edtEmail.getText().toString().equalsIgnoreCase("") && !FestivalUtils.isValidEmailAddress(binding.edtEmail.getText().toString())) {

            binding.edtEmail.setError("please enter valid ngo email");
            binding.edtEmail.requestFocus();

        } else if (binding.edtAddressLine1.getText().toString().equalsIgnoreCase("")) {

            binding.edtAddressLine1.setError("please enter your ngo address line 1");
            binding.edtAddressLine1.requestFocus();

        } else {

            saveAndSubmit();

        }
    }

    /**
     * Marks the current slot for deletion on the server and resets it to the upload icon. Deleting
     * the photo while the logo is already marked (1) gives 3, otherwise 2; deleting the logo
     * mirrors this. Emptying the shown path makes the next tap open the picker.
     */
    private void deletePhoto(AlertDialog dialog, View v1) {
        dialog.dismiss();

        if (isProfilePhoto) {
            if (deleteState == 1) {
                deleteState = 3;
            } else {
                deleteState = 2;
            }

            // Clearing the changed flag and the file keeps submitProfile from uploading the image
            // just removed.
            isProfilePhotoChanged = false;
            profilePhotoPath = "";
            profilePhotoFile = null;

            if (profile != null) {
                profile.setFilepath("");
            }
            com.bumptech.glide.Glide.with(binding.imgProfilePhoto).load(R.drawable.ic_baseline_cloud_upload_24).into(binding.imgProfilePhoto);
            binding.imgProfilePhoto.setPadding(30, 30, 30, 30);
        } else {
            if (deleteState == 2) {
                deleteState = 3;
            } else {
                deleteState = 1;
            }
            isLogoChanged = false;

            logoPath = "";
            logoFile = null;
            if (profile != null) {
                profile.setBusinessId("");
            }
            com.bumptech.glide.Glide.with(binding.imgLogo).load(R.drawable.ic_baseline_cloud_upload_24).into(binding.imgLogo);
            binding.imgLogo.setPadding(30, 30, 30, 30);
        }

    }

    /**
     * Copies the form into profile before submit. The two address lines are joined with a newline
     * that loadProfileData splits again, so "12 Road" and "Pune" become "12 Road\nPune". The
     * registration number is stored with setBusinessName.
     */
    public void fillProfileFromForm() {
        profile.setAddress(binding.edtAddressLine1.getText().toString());
        if (binding.edtAddressLine2.getText() != null && !binding.edtAddressLine2.getText().toString().equalsIgnoreCase("")) {
            profile.setAddress(binding.edtAddressLine1.getText().toString() + "\n" + binding.edtAddressLine2.getText().toString());
        }

        profile.setName(binding.edtNgoName.getText().toString());
        profile.setPerson_name(binding.edtName.getText().toString());

        profile.setfMobile(binding.edtPrimaryMobile.getText().toString());
        profile.setsMobile(binding.edtSecondaryMobile.getText().toString());
        profile.setWebsite(binding.edtWebsite.getText().toString());
        profile.setEmail(binding.edtEmail.getText().toString());

        // When editing, a new logo is copied onto the file at the old logoPath, and businessId is
        // set to the path copyToPngFile returns. For example, with the old logo at A and the new
        // result at B, B is copied to A and the profile keeps A. With no old path, the new file's
        // path is used as it is.
        if (isLogoChanged && profile.getBusinessId() != null && !profile.getBusinessId().equalsIgnoreCase("")) {
            try {

                if (logoPath != null && !logoPath.equalsIgnoreCase("")) {
                    businessFile = new File(profile.getBusinessId());
                    logoPath = FestivalUtils.copyToPngFile(businessFile, new File(logoPath));
                    profile.setBusinessId(logoPath);
                } else {
                    logoPath = profile.getBusinessId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Same step for the profile photo, using the filepath field and profilePhotoPath.
        if (isProfilePhotoChanged && profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
            try {

                if (profilePhotoPath != null && !profilePhotoPath.equalsIgnoreCase("")) {
                    businessFile = new File(profile.getFilepath());
                    profilePhotoPath = FestivalUtils.copyToPngFile(businessFile, new File(profilePhotoPath));
                    profile.setFilepath(profilePhotoPath);
                } else {
                    profilePhotoPath = profile.getFilepath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        profile.setProfile_type(4);
        profile.setBusinessName(binding.edtRegistrationNumber.getText().toString());
        profile.setSocialeAccount(binding.edtInstagram.getText().toString());
        profile.setSocialeAccountFB(binding.edtFacebook.getText().toString());
        profile.setSocialeAccountTwitter(binding.edtTwitter.getText().toString());
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Asks for storage access first; result 1 opens the gallery with maxImageSize, and any other
     * result shows FestivalUtils' permission dialog.
     */
    public void pickImage() {
        FestivalUtils.requestStoragePermission(this, i -> {


            if (i == 1) {
                ImagePickerHelper.openGallery(this, maxImageSize);
            } else {
                FestivalUtils.showPermissionDialog(this);
            }
        });
    }

    /**
     * Opens the eraser on the image already shown, with code 79, so its result is saved directly
     * without a crop step.
     */
    public void openEraser(String path) {
        Intent intent1 = new Intent(getApplicationContext(), EraserActivity.class);
        intent1.setData(Uri.fromFile(new File(path)));
        intent1.putExtra("is_editor", true);
        intent1.putExtra("getData", true);
        startActivityIfNeeded(intent1, 79);
    }

    /**
     * Confirms before deletePhoto runs. The text names the slot isProfilePhoto points to, and
     * Cancel only dismisses.
     */
    public void showDeleteConfirm() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        AlertDeletePopupBinding dialogBinding = AlertDeletePopupBinding.inflate(this.getLayoutInflater());
        dialogBuilder.setView(dialogBinding.getRoot());
        AlertDialog builder = dialogBuilder.create();
        dialogBinding.txtTitle.setText("Delete");

        dialogBinding.txtDescription.setText("Are you sure do you to want delete this " + (isProfilePhoto ? "Profile Photo" : "Logo") + " ?");
        dialogBinding.btnCancel.setOnClickListener(v1 -> dismissDialog(builder, v1));
        dialogBinding.btnDelete.setText("Delete");
        dialogBinding.btnDelete.setOnClickListener(v1 -> deletePhoto(builder, v1));
        builder.show();
    }

    /**
     * Options for an image that is already set: pick a new one, edit or erase the current path, or
     * delete it. Each button closes the sheet before acting.
     */
    public final void showImageOptionsSheet(String path) {
        BottomSheetDialog bsd = new BottomSheetDialog(this);
        BottomSheetImageBinding dialogBinding = BottomSheetImageBinding.inflate(this.getLayoutInflater());
        dialogBinding.btnPickPhoto.setOnClickListener(v1 -> pickPhotoFromSheet(bsd, v1));
        dialogBinding.btnEdit.setOnClickListener(v1 -> openEditorFromSheet(bsd, path, v1));
        dialogBinding.btnEraser.setOnClickListener(v1 -> openEraserFromSheet(bsd, path, v1));
        dialogBinding.btnDelete.setOnClickListener(v1 -> showDeleteFromSheet(bsd, v1));
        bsd.setContentView(dialogBinding.getRoot());
        bsd.show();
    }

    /**
     * Shows an interstitial ad and goes to goToNextScreen once the ad step calls back.
     */
    public void proceedToNext() {

        FestivalUtils.isSnapEnabled = true;
        AdManager.showInterstitialAd(this, () -> {
            goToNextScreen();
        });
    }

    /**
     * Builds the multipart form from profile, posts it and routes the reply to handleSaveResponse.
     * deleteState goes out as delete_profile_photo, so 1, 2 or 3 name the stored images to remove
     * and 0 names none. is_default is "1" only when setDefault is 1.
     */
    public void submitProfile(int setDefault) {
        try {

            requestParams = new HashMap<>();
            requestParams.put("name", profile.getPerson_name());
            requestParams.put("email", profile.getEmail());
            requestParams.put("website", profile.getWebsite());
            requestParams.put("business_name", profile.getName());

            // An image file is assigned only when it changed on this screen and is still on disk.
            if (isProfilePhotoChanged) {
                tempFile = new File(profile.getFilepath());

                if (tempFile.exists()) {
                    profilePhotoFile = tempFile;
                }
            }

            requestParams.put("delete_profile_photo", "" + deleteState);
            if (isLogoChanged) {
                tempFile = new File(profile.getBusinessId());

                if (tempFile.exists()) {
                    logoFile = tempFile;
                }
            }

            requestParams.put("category_id", "");

            requestParams.put("business_category", "");
            // The registration number, kept in businessName by fillProfileFromForm, is sent as
            // "designation".
            requestParams.put("designation", profile.getBusinessName());
            // profile_id is sent only for a profile already synced that has a server id; this is
            // what separates an update from a new profile.
            if (profile.getIssync() == 1 && profile.getServerId() != null) {
                requestParams.put("profile_id", profile.getServerId());
            }
            requestParams.put("user_id", FestivalUtils.getUserId(this));
            requestParams.put("address", profile.getAddress());
            requestParams.put("mobile1", profile.getfMobile());
            requestParams.put("mobile2", profile.getsMobile());

            requestParams.put("profile_type", profile.getProfile_type() + "");
            requestParams.put("insta_id", profile.getSocialeAccount() + "");
            requestParams.put("fb_id", profile.getSocialeAccountFB() + "");
            requestParams.put("twitter_id", profile.getSocialeAccountTwitter() + "");
            requestParams.put("is_default", "0");
            if (setDefault == 1) {
                requestParams.put("is_default", "1");
            }


            PosterApi.postMultipart(this, (resp, status) -> handleSaveResponse(resp, status), FestivalUtils.SAVE_PROFILE_ENDPOINT, requestParams, 1000, profilePhotoFile, logoFile);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a loading dialog that handleSaveResponse dismisses, and copies the form into profile.
     * It asks for default status when the profile is already the default or when primaryState was
     * set for a first profile.
     */
    public void saveAndSubmit() {
        LoadingDialog.show(this, "Please Wait...", false);
        fillProfileFromForm();

        if (profile.getIsdefault() == 1) {
            primaryState = 1;
        }

        submitProfile(primaryState);

    }

    /**
     * Shows the server's msg and acts only when its status is 1. A non-zero bus_id means a local
     * row already exists and is updated; otherwise a new row is inserted. Both paths copy the
     * server's default flag, active flag and id, and set issync to 1 so the next save sends
     * profile_id.
     */
    private void handleSaveResponse(JSONObject response, int status) {

        LoadingDialog.dismiss();

        try {
            JSONObject mainObj = response;
            Toast.makeText(this, mainObj.getString("msg"), Toast.LENGTH_LONG).show();

            if (mainObj.getInt("status") == 1) {
                FestivalUtils.fontsLoaded = true;
                ProfileSaveResponse data = new Gson().fromJson(mainObj.toString(), ProfileSaveResponse.class);

                if (profile.getBus_id() != 0) {

                    profile.setIsdefault(data.getProfileDetails().getIsDefault());

                    profile.setIsActive(data.getProfileDetails().getIsActive());
                    profile.setIssync(1);
                    // Mirrors the server-side deletes locally: 3 clears both images and
                    // profilePhoto, 2 only the photo path, and 1 only the logo path.
                    if (deleteState == 3) {
                        profile.setProfilePhoto("");
                        profile.setFilepath("");
                        profile.setBusinessId("");
                    } else if (deleteState == 2) {

                        profile.setFilepath("");
                    } else if (deleteState == 1) {
                        profile.setBusinessId("");
                    }

                    profile.setServerId(data.getProfileDetails().getId());

                    // The screen closes only after a successful local update, behind an
                    // interstitial ad.
                    boolean insert = profileDbHelper.updateProfile(profile);

                    if (insert) {
                        AdManager.showInterstitialAd(this, () -> {
                            finishAfterSync();
                        });
                    }

                } else {

                    profile.setIsdefault(data.getProfileDetails().getIsDefault());

                    profile.setIsActive(data.getProfileDetails().getIsActive());
                    profile.setIssync(1);
                    profile.setServerId(data.getProfileDetails().getId());

                    long inserId = profileDbHelper.insertProfile(profile);
                    FestivalUtils.isSnapEnabled = true;

                    if (inserId > 0) {
                        // The default-profile preference is written only when the server made this
                        // profile the default.
                        if (data.getProfileDetails().getIsDefault() == 1) {
                            FestivalUtils.putMainPrefsInt(this, "is_primary_ngo", (int) inserId);
                        }

                        // When a next step was requested, fonts download first and then storage
                        // permission is asked; only a granted permission leads on to
                        // proceedToNext. With nextMode 0 the screen just closes.
                        if (nextMode != 0) {
                            FestivalUtils.downloadFonts(this, false, i -> requestStoragePermission(i));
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
     * Logged-in user details fill mobile, name and email first, so a profile passed in "data"
     * overwrites them below. Each setSelection puts the cursor at the end of its text.
     */
    public void loadProfileData() {

        if (FestivalUtils.isLoggedIn(this)) {
            String userDetails = FestivalUtils.getUserDetailsJson(this);
            UserResponse userResponse = new Gson().fromJson(userDetails, UserResponse.class);
            binding.edtPrimaryMobile.setText(userResponse.getUserData().getUserDetails().getMobile());
            binding.edtPrimaryMobile.setSelection(binding.edtPrimaryMobile.getText().toString().length());
            binding.edtName.setText(userResponse.getUserData().getUserDetails().getName());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
            binding.edtEmail.setText(userResponse.getUserData().getUserDetails().getEmail());
            binding.edtEmail.setSelection(binding.edtEmail.getText().toString().length());
        }
        nextMode = getIntent().getIntExtra("isNext", 0);

        profileJson = getIntent().getStringExtra("data");
        profileDbHelper = new ProfileRepository(this);


        binding.btnBack.setOnClickListener(v -> onBackClicked(v));

        binding.btnSave.setOnClickListener(v -> onSaveClicked(v));

        binding.imgLogo.setOnClickListener(v -> onLogoClicked(v));

        binding.imgProfilePhoto.setOnClickListener(v -> onProfilePhotoClicked(v));
        // Edit mode: the passed JSON becomes profile, the fields are filled, the button and title
        // switch to Update, and both images load from their stored paths.
        if (profileJson != null && !profileJson.isEmpty()) {
            profile = new Gson().fromJson(profileJson, BusinessProfile.class);
            businessName = profile.getBusinessName();
            binding.edtName.setText(profile.getPerson_name());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());

            String addr = profile.getAddress().trim();
            // The address is split on newlines the way fillProfileFromForm joins it, and only the
            // first two pieces are shown; "A\nB\nC" shows A and B.
            String[] split = addr.split("\n");
            if (split.length > 1) {
                binding.edtAddressLine1.setText(split[0]);
                binding.edtAddressLine1.setSelection(binding.edtAddressLine1.getText().toString().length());
                binding.edtAddressLine2.setText(split[1]);
                binding.edtAddressLine2.setSelection(binding.edtAddressLine2.getText().toString().length());
            } else {
                binding.edtAddressLine1.setText(addr);
                binding.edtAddressLine1.setSelection(binding.edtAddressLine1.getText().toString().length());
            }


            binding.edtNgoName.setText(profile.getName());
            binding.edtNgoName.setSelection(binding.edtNgoName.getText().toString().length());
            binding.edtRegistrationNumber.setText(profile.getBusinessName());
            binding.edtRegistrationNumber.setSelection(binding.edtRegistrationNumber.getText().toString().length());

            binding.edtPrimaryMobile.setText(profile.getfMobile());
            binding.edtPrimaryMobile.setSelection(binding.edtPrimaryMobile.getText().toString().length());
            binding.edtSecondaryMobile.setText(profile.getsMobile());
            binding.edtSecondaryMobile.setSelection(binding.edtSecondaryMobile.getText().toString().length());
            binding.edtEmail.setText(profile.getEmail());
            binding.edtEmail.setSelection(binding.edtEmail.getText().toString().length());
            binding.edtWebsite.setText(profile.getWebsite());
            binding.edtWebsite.setSelection(binding.edtWebsite.getText().toString().length());
            binding.edtInstagram.setText(profile.getSocialeAccount());
            binding.edtInstagram.setSelection(binding.edtInstagram.getText().toString().length());
            binding.edtFacebook.setText(profile.getSocialeAccountFB());
            binding.edtFacebook.setSelection(binding.edtFacebook.getText().toString().length());
            binding.edtTwitter.setText(profile.getSocialeAccountTwitter());
            binding.edtTwitter.setSelection(binding.edtTwitter.getText().toString().length());
            binding.btnSave.setText("Update");
            binding.txtTitle.setText("Update NGO & Organization Profile");
            profilePhotoPath = profile.getFilepath();
            logoPath = profile.getBusinessId();
            // With both caches off, the image is read from its file each time, so content
            // rewritten at the same path is not masked by a cached copy.
            com.bumptech.glide.Glide.with(this)
                    .load(logoPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_baseline_cloud_upload_24)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        private void applyErrorPadding() {
                            binding.imgLogo.setPadding(30, 30, 30, 30);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException err,
                                                    Object model,
                                                    Target<Drawable> t,
                                                    boolean first) {
                            // A failed load empties logoPath so the next tap opens the picker
                            // instead of the options sheet. Returning false lets Glide carry on
                            // with its own failure handling.
                            logoPath = "";
                            runOnUiThread(this::applyErrorPadding);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable res,
                                                       Object model,
                                                       Target<Drawable> t,
                                                       DataSource src,
                                                       boolean first) {
                            // Returning false lets Glide put the loaded image on the view.
                            binding.imgLogo.setPadding(2, 2, 2, 2);

                            return false;
                        }
                    })
                    .into(binding.imgLogo);


            com.bumptech.glide.Glide.with(this)
                    .load(profilePhotoPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_baseline_cloud_upload_24)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        private void applyErrorPadding() {
                            binding.imgProfilePhoto.setPadding(30, 30, 30, 30);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException err,
                                                    Object model,
                                                    Target<Drawable> t,
                                                    boolean first) {
                            // Same as for the logo: the photo slot is treated as empty after a
                            // failed load.
                            profilePhotoPath = "";
                            runOnUiThread(this::applyErrorPadding);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable res,
                                                       Object model,
                                                       Target<Drawable> t,
                                                       DataSource src,
                                                       boolean first) {
                            binding.imgProfilePhoto.setPadding(2, 2, 2, 2);

                            return false;
                        }
                    })
                    .into(binding.imgProfilePhoto);

        }
        // New profile: if no default NGO profile is recorded yet, this one asks to become default
        // and the preference is set to 1 at once.
        if (profile == null) {
            profile = new BusinessProfile();

            if (FestivalUtils.getIntFromMainPrefs(this, "is_primary_ngo", 0) == 0) {
                primaryState = 1;
                profile.setIsdefault(primaryState);
                FestivalUtils.putMainPrefsInt(this, "is_primary_ngo", 1);
            }
        }
    }

    /**
     * The result returns with code 1000 and is read from EffectPresets.currentTag in
     * onActivityResult.
     */
    public void openPhotoEditor(String path) {
        Intent intent = new Intent(getApplicationContext(), EditPhotoActivity.class);
        intent.putExtra("path", path);
        startActivityIfNeeded(intent, 1000);
    }

    /**
     * Destroys the banner ad view and drops the binding.
     */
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

    /**
     * The view argument only matches the click listener's shape.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Each sheet action closes the sheet before its next step starts.
     */
    private void pickPhotoFromSheet(BottomSheetDialog bsd, View v1) {
        bsd.dismiss();
        pickImage();
    }

    private void openEditorFromSheet(BottomSheetDialog bsd, String path, View v1) {
        bsd.dismiss();
        openPhotoEditor(path);
    }

    private void openEraserFromSheet(BottomSheetDialog bsd, String path, View v1) {
        bsd.dismiss();
        openEraser(path);
    }

    private void showDeleteFromSheet(BottomSheetDialog bsd, View v1) {
        bsd.dismiss();
        showDeleteConfirm();
    }

    /**
     * nextMode 2 opens CustomPostActivity and 3 opens CustomPostWithFrameActivity. Any other value
     * opens JalleZoActivity, and this screen then closes.
     */
    private void goToNextScreen() {
        nextIntent = new Intent(getBaseContext(), JalleZoActivity.class);
        if (nextMode == 2) {
            nextIntent = new Intent(getBaseContext(), CustomPostActivity.class);
        } else if (nextMode == 3) {
            nextIntent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
        }
        startActivity(nextIntent);
        finish();
    }

    private void finishAfterSync() {
        FestivalUtils.isSnapEnabled = true;
        finish();
    }

    /**
     * Called with the permission result after the fonts download. 1 continues to proceedToNext;
     * any other value shows a toast and closes the screen, with the profile already saved.
     */
    private void handlePermissionResult(int permissionState) {
        if (permissionState == 1) {
            proceedToNext();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Reached from the downloadFonts callback; asks PermissionHelper and routes the answer to
     * handlePermissionResult.
     */
    private void requestStoragePermission(int request) {
        PermissionHelper.requestPermission(this, i -> handlePermissionResult(i));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSaveClicked(View v) {
        validateAndSave();
    }

    /**
     * Marks the logo as the target slot first, since every later step of the image chain reads
     * isProfilePhoto.
     */
    private void onLogoClicked(View v) {
        isProfilePhoto = false;
        if (logoPath == null || logoPath.equalsIgnoreCase("")) {
            pickImage();
        } else {
            showImageOptionsSheet(logoPath);
        }
    }

    /**
     * Same for the profile photo: with an empty path the picker opens directly; otherwise the
     * options sheet gets the current path.
     */
    private void onProfilePhotoClicked(View v) {
        isProfilePhoto = true;
        if (profilePhotoPath == null || profilePhotoPath.equalsIgnoreCase("")) {
            pickImage();
        } else {
            showImageOptionsSheet(profilePhotoPath);
        }
    }
}
