/*
 * Creates or edits a business profile, which is then uploaded to the server and stored locally.
 * When a profile arrives as JSON in the "data" extra, the form is filled from it; otherwise a new
 * profile is started and the category list is fetched. Logo and profile-photo images pass through
 * a chain of activities (picker, edit choice, eraser with code 79, crop with code 69, or photo
 * editor with code 1000) and end as PNG files in the app's "profile" folder. Save validates the
 * form, copies it into `profile`, posts a multipart request, then updates or inserts the local row
 * and finishes or navigates per "isNext". `isProfilePhoto` tells each image result which slot to
 * fill, and the change flags and `deletePhotoState` decide what the upload sends.
 */
package com.jallezo.brandpost.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.model.BgCategory;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.model.ProfileSaveResponse;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PermissionHelper;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.util.UriPathResolver;
import com.jallezo.brandpost.binding.ActivityAddBusinessProfileBinding;
import com.jallezo.brandpost.binding.AlertDeletePopupBinding;
import com.jallezo.brandpost.binding.BottomSheetImageOptionsBinding;
import com.jallezo.brandpost.binding.DialogCategoryBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.ProfileRepository;
import com.google.gson.Gson;
import com.jallezo.brandpost.effects.EffectPresets;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravonex.ui.activity.EditPhotoActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddBusinessProfileActivity extends AppCompatActivity implements ResultCallback {

    // binding
    public ActivityAddBusinessProfileBinding binding;
    /**
     * Rebuilt each time showCategoryDialog runs; filterCategories, onCategoryEditorAction and
     * onCategorySelected read it, so it only holds views after the category dialog has been shown
     * once.
     */
    public DialogCategoryBinding dialogBinding;

    /**
     * An empty or null value means there is no logo, and tapping the logo then opens the picker
     * instead of the options sheet.
     */
    public String logoPath = "";
    public boolean isLogoChanged = false;
    public String profilePhotoPath = "";

    /**
     * Passed to the gallery picker as its size limit when an image is chosen.
     */
    public int maxImageSize = 1080;
    /**
     * Read from the "isNext" extra; openNextScreen maps 1, 2 and 3 to a follow-up screen, and 0
     * makes a successful new save simply finish.
     */
    public int nextAction = 0;
    public String profileData;
    public ProfileRepository profileDb;

    /**
     * Sorted by name in onResult and never holds the "Other" entry, so an index taken from
     * categoryNames is valid here for every real category.
     */
    public ArrayList<BgCategory> categories = new ArrayList<>();
    /**
     * Kept index-aligned with categorySearchTexts, and both end with the extra "Other" entry that
     * onResult appends after the server's categories.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<String> categorySearchTexts = new ArrayList<>();
    public CategoryAdapter categoryAdapter;

    /**
     * Server id of the chosen category; onCategorySelected sets it to null when "Other" is picked,
     * and it is sent as "category_id".
     */
    public String businessId;
    public String businessName;

    public Type categoryListType;

    public boolean isPhotoChanged = false;

    public BusinessProfile profile;

    /**
     * `photoFile` is reused as scratch by both image results and fillProfileFromForm; the two
     * upload files are only set in uploadProfile and cleared on delete.
     */
    public File photoFile, logoUploadFile, photoUploadFile, requestFile;

    public HashMap<String, String> requestParams;

    /**
     * When 1, uploadProfile sends "is_default" as "1"; set for the very first profile and for any
     * profile already marked default.
     */
    public int primaryFlag;

    /**
     * The "xxxx" token is replaced by the typed search text, so "bakery" shows "Did not match any
     * category for 'bakery'?".
     */
    public String noMatchMessage = "Did not match any category for 'xxxx'?";
    public ArrayList<String> filteredNames = new ArrayList<>();

    public AdView adView;

    /**
     * Set by the logo and profile-photo click handlers before any picker, sheet or dialog opens,
     * so later image results and deletes know which slot to change.
     */
    public boolean isProfilePhoto = false;

    /**
     * Bit mask sent as "delete_profile_photo": bit 1 means the logo was deleted, bit 2 the profile
     * photo. Deleting the logo then the photo gives 1 then 3; a new logo from the crop result then
     * clears bit 1, leaving 2.
     */
    public int deletePhotoState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set as the content view before any listener or ad setup below
        // touches its views.
        binding = ActivityAddBusinessProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.etTwitter.setOnEditorActionListener(this::onSearchEditorAction);
        adView = AdManager.loadBannerAd(this, binding.adContainer.adFrame, binding.adContainer.adPlaceholder, binding.adContainer.adLayout);
        // The layout observer is registered only when the banner container is visible; its
        // callback then toggles that container through setAdVisibility.
        if (binding.adContainer.adLayout.getVisibility() == View.VISIBLE) {
            FestivalUtils.observeLayoutChanges(binding.getRoot(), this::setAdVisibility);
        }
        // Wiring the error view first matters because initViews may call fetchCategories, whose
        // failure shows that error layout.
        setupDeleteButton();
        initViews();
    }

    private void setAdVisibility(int visible) {
        binding.adContainer.adLayout.setVisibility(visible);
    }

    public void setupDeleteButton() {
        // The error layout's retry button re-runs the category fetch through onDeleteClick.
        binding.errorLayout.btnRetry.setOnClickListener(this::onDeleteClick);
        FestivalUtils.setupErrorView(binding.errorLayout.imgError, binding.errorLayout.txtErrorTitle, binding.errorLayout.txtErrorMessage, binding.errorLayout.txtErrorHint);
    }

    private void onDeleteClick(View view) {
        fetchCategories();
    }

    /**
     * Shows the progress bar and posts the category request with code 1000; onResult handles the
     * reply but opens no dialog for this code, it only fills the lists and reveals the form.
     */
    public void fetchCategories() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorLayout.layoutError.setVisibility(View.GONE);
        HashMap<String, String> category_type = new HashMap<>();
        category_type.put("category_type", "2");

        PosterApi.postForm(this, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", category_type, 1000);
    }

    public void initViews() {
        // Prefill order matters: the logged-in user's mobile, name and email go in first, and an
        // edited profile's values overwrite them afterwards.
        nextAction = getIntent().getIntExtra("isNext", 0);
        profileData = getIntent().getStringExtra("data");
        profileDb = new ProfileRepository(this);
        binding.btnBack.setOnClickListener(this::onCloseClick);

        binding.btnSave.setOnClickListener(this::onSaveClick);
        // Gson needs this captured generic type to parse the "bg_category" JSON array into a list
        // of BgCategory.
        categoryListType = new com.google.gson.reflect.TypeToken<ArrayList<BgCategory>>() {
        }.getType();

        binding.layoutCategory.setOnClickListener(this::onCategoryClick);
        binding.imgLogo.setOnClickListener(this::onLogoClick);

        if (FestivalUtils.isLoggedIn(this)) {

            String user = FestivalUtils.getUserDetailsJson(this);
            UserResponse userResponse = new Gson().fromJson(user, UserResponse.class);
            binding.etMobile1.setText(userResponse.getUserData().getUserDetails().getMobile());
            binding.etMobile1.setSelection(binding.etMobile1.getText().toString().length());
            binding.etPersonName.setText(userResponse.getUserData().getUserDetails().getName());
            binding.etPersonName.setSelection(binding.etPersonName.getText().toString().length());
            binding.etEmail.setText(userResponse.getUserData().getUserDetails().getEmail());
            binding.etEmail.setSelection(binding.etEmail.getText().toString().length());
        }
        binding.imgProfilePhoto.setOnClickListener(this::onProfilePhotoClick);
        if (profileData != null && !profileData.isEmpty()) {
            profile = new Gson().fromJson(profileData, BusinessProfile.class);

            businessName = profile.getBusinessName();
            businessId = profile.getBusinessId();
            binding.txtCategory.setText(profile.getBusinessName());
            binding.etPersonName.setText(profile.getPerson_name());
            binding.etPersonName.setSelection(binding.etPersonName.getText().toString().length());
            binding.etAddressLine1.setText(profile.getAddress().trim());
            binding.etAddressLine1.setSelection(binding.etAddressLine1.getText().toString().length());
            try {
                String[] address = profile.getAddress().split("\n");
                if (address.length > 1) {
                    binding.etAddressLine1.setText(address[0]);
                    binding.etAddressLine1.setSelection(binding.etAddressLine1.getText().toString().length());

                    binding.etAddressLine2.setText(address[1]);
                    binding.etAddressLine2.setSelection(binding.etAddressLine2.getText().toString().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.etBusinessName.setText(profile.getName());

            binding.etBusinessName.setSelection(binding.etBusinessName.getText().toString().length());
            binding.etMobile1.setText(profile.getfMobile());
            binding.etMobile1.setSelection(binding.etMobile1.getText().toString().length());
            binding.etMobile2.setText(profile.getsMobile());
            binding.etMobile2.setSelection(binding.etMobile2.getText().toString().length());
            binding.etEmail.setText(profile.getEmail());
            binding.etEmail.setSelection(binding.etEmail.getText().toString().length());
            binding.etWebsite.setText(profile.getWebsite());
            binding.etWebsite.setSelection(binding.etWebsite.getText().toString().length());

            binding.etInstagram.setText(profile.getSocialeAccount());
            binding.etInstagram.setSelection(binding.etInstagram.getText().toString().length());
            binding.etFacebook.setText(profile.getSocialeAccountFB());
            binding.etFacebook.setSelection(binding.etFacebook.getText().toString().length());
            binding.etTwitter.setText(profile.getSocialeAccountTwitter());
            binding.etTwitter.setSelection(binding.etTwitter.getText().toString().length());

            // In edit mode categories are not fetched here; onCategoryClick loads them only when
            // the category row is tapped.
            binding.btnSave.setText(getString(R.string.update));
            binding.txtTitle.setText(getString(R.string.edit_profile));

            logoPath = profile.getFilepath();

            profilePhotoPath = profile.getProfilePhoto();
            // Both memory and disk caching are off so that a new image written at the same path is
            // shown instead of an old cached copy.
            if (logoPath != null)
                Glide.with(this).load(logoPath).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_baseline_cloud_upload_24).skipMemoryCache(true).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // Clearing the path on failure makes the next logo tap open the picker
                        // rather than the options sheet for a file that could not load.
                        logoPath = "";
                        runOnUiThread(() -> {
                            binding.imgLogo.setPadding(30, 30, 30, 30);
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.imgLogo.setPadding(2, 2, 2, 2);
                        return false;
                    }

                }).into(binding.imgLogo);
            if (profilePhotoPath != null) {

                // Same uncached load as the logo; a failed load clears profilePhotoPath so the
                // next tap goes straight to the picker.
                Glide.with(this).load(profilePhotoPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        profilePhotoPath = "";
                        runOnUiThread(() -> {
                            binding.imgProfilePhoto.setPadding(30, 30, 30, 30);
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.imgProfilePhoto.setPadding(2, 2, 2, 2);
                        return false;
                    }
                }).into(binding.imgProfilePhoto);
            }
            binding.progressBar.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);
        } else {
            // The first profile ever made (main pref "is_primary" still 0) becomes the default,
            // and the pref is set to 1 at once; a successful insert later replaces it with the new
            // row id.
            if (profile == null) {
                profile = new BusinessProfile();

                if (FestivalUtils.getIntFromMainPrefs(this, "is_primary", 0) == 0) {
                    primaryFlag = 1;
                    profile.setIsdefault(1);
                    FestivalUtils.putMainPrefsInt(this, "is_primary", 1);
                }
            }

            fetchCategories();
        }

    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (response != null && response.getInt("status") == 1) {
                binding.progressBar.setVisibility(View.GONE);
                binding.layoutContent.setVisibility(View.VISIBLE);
                String categoryStringList = response.getString("bg_category");

                Gson parser = new Gson();
                categories = parser.fromJson(categoryStringList, categoryListType);
                // Sorting happens before the names are copied, so categoryNames and categories
                // share one order and onCategorySelected can map an index between them.
                categories.sort(Comparator.comparing(BgCategory::getName));
                for (BgCategory category : categories) {
                    categoryNames.add(category.getName());
                    categorySearchTexts.add(category.getSearch_text());
                }
                // "Other" is appended after the sort so it always sits last and has no entry in
                // `categories`.
                categoryNames.add("Other");
                categorySearchTexts.add("other");
                // Only code 1001, which comes from a tap on the category row, opens the dialog
                // right away.
                if (requestCode == 1001) {
                    showCategoryDialog();
                }
            } else {
                // A null response or a status other than 1 shows the error layout, whose retry
                // button calls fetchCategories again.
                binding.progressBar.setVisibility(View.GONE);
                binding.errorLayout.layoutError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.progressBar.setVisibility(View.GONE);
            binding.errorLayout.layoutError.setVisibility(View.VISIBLE);
        }
    }

    public void pickImage() {
        // The permission result arrives in onPermissionResult; the picked image later comes back
        // through onActivityResult and ImagePickerHelper.
        FestivalUtils.requestStoragePermission(this, this::onPermissionResult);
    }

    private void onPermissionResult(int isPermission) {
        // 1 means the storage permission was granted; any other value shows the permission
        // explanation dialog instead of the gallery.
        if (isPermission == 1) {
            ImagePickerHelper.openGallery(this, maxImageSize);
        } else {
            FestivalUtils.showPermissionDialog(this);
        }
    }

    public void validateAndSave() {
        // Checks run in form order and stop at the first failure, so only one field shows an error
        // and takes focus at a time. Second mobile and email are checked only when not empty.
        FestivalUtils.hideKeyboard(this);

        if (binding.txtCategory.getText().toString().equalsIgnoreCase("other") && (binding.etOtherCategory.getText().toString().equalsIgnoreCase(""))) {
            binding.etOtherCategory.setError("please enter your business category");
            binding.etOtherCategory.requestFocus();
        } else if (binding.etPersonName.getText().toString().equalsIgnoreCase("")) {
            binding.etPersonName.setError("please enter your name");
            binding.etPersonName.requestFocus();
        } else if (binding.etBusinessName.getText().toString().equalsIgnoreCase("")) {
            binding.etBusinessName.setError("please enter your business name");
            binding.etBusinessName.requestFocus();
        } else if (binding.etMobile1.getText().toString().equalsIgnoreCase("")) {
            binding.etMobile1.setError("please enter your primary mobile number");
            binding.etMobile1.requestFocus();
        } else if (!FestivalUtils.isValidPhoneNumber(binding.etMobile1.getText())) {
            binding.etMobile1.setError("please enter valid mobile number");
            binding.etMobile1.requestFocus();
        } else if (!binding.etMobile2.getText().toString().equalsIgnoreCase("") && !FestivalUtils.isValidPhoneNumber(binding.etMobile2.getText().toString())) {
            binding.etMobile2.setError("please enter valid mobile number");
            binding.etMobile2.requestFocus();
        } else if (!binding.etEmail.getText().toString().equalsIgnoreCase("") && !FestivalUtils.isValidEmailAddress(binding.etEmail.getText().toString())) {
            binding.etEmail.setError("please enter valid business email");
            binding.etEmail.requestFocus();
        } else if (binding.etAddressLine1.getText().toString().equalsIgnoreCase("")) {
            binding.etAddressLine1.setError("please enter your business address line 1");
            binding.etAddressLine1.requestFocus();
        } else {
            // With "Other", the typed category is first posted as a search;
            // onCustomCategoryResponse then calls submitProfile without reading the reply. Other
            // categories save directly.
            if (binding.txtCategory.getText().toString().equalsIgnoreCase("Other")) {
                LoadingDialog.show(this, "Please Wait...", false);
                try {
                    HashMap<String, String> requestParams = new HashMap();
                    requestParams.put("search_string", binding.etOtherCategory.getText().toString());
                    requestParams.put("search_type", "Business Profile Search");

                    PosterApi.postForm(this, this::onCustomCategoryResponse, "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=", requestParams, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                submitProfile();
            }
        }
    }

    public static void handleSearchResult(JSONObject response, int requestCode) {
    }

    public void submitProfile() {
        // A profile loaded with isdefault 1 keeps primaryFlag 1, so an edit does not drop its
        // default status on the server.
        LoadingDialog.show(this, "Please Wait...", false);
        if (profile.getIsdefault() == 1) {
            primaryFlag = 1;
        }

        // The form must be copied into `profile` before upload, because uploadProfile builds its
        // parameters only from `profile` and the change flags.
        fillProfileFromForm();
        uploadProfile(primaryFlag);
    }

    public void filterCategories(String newText) {
        // The caller passes text already lower-cased, and each name or search text is lower-cased
        // before `contains`, so matching ignores case.
        filteredNames.clear();

        try {
            // An empty query restores the full list and hides the no-match panel.
            if (newText.length() < 1) {
                categoryAdapter.setItems(categoryNames);
                dialogBinding.layoutNoMatch.setVisibility(View.GONE);
                dialogBinding.rvCategories.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < categorySearchTexts.size(); i++) {
                    // `&&` binds tighter than `||`, so a null search text still lets the name be
                    // checked; for example, "sal" matches "Salon" by name alone.
                    if (categorySearchTexts.get(i) != null && categorySearchTexts.get(i).toLowerCase().contains(newText) || categoryNames.get(i).toLowerCase().contains(newText)) {
                        filteredNames.add(categoryNames.get(i));
                    }
                }

                // With no match the no-match panel, showing noMatchMessage with the query, takes
                // the list's place; searching from that state sends the text to the server through
                // onCategoryEditorAction.
                if (filteredNames.size() == 0) {
                    filteredNames.add("Other");

                    dialogBinding.layoutNoMatch.setVisibility(View.VISIBLE);
                    dialogBinding.rvCategories.setVisibility(View.INVISIBLE);
                    dialogBinding.txtNoMatch.setText(noMatchMessage.replace("xxxx", newText));
                } else {

                    categoryAdapter.setItems(filteredNames);

                    dialogBinding.layoutNoMatch.setVisibility(View.GONE);
                    dialogBinding.rvCategories.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void fillProfileFromForm() {
        // Profile Details
        profile.setAddress(binding.etAddressLine1.getText().toString());

        if (binding.etAddressLine2.getText() != null && !binding.etAddressLine2.getText().toString().equalsIgnoreCase(""))
            profile.setAddress(binding.etAddressLine1.getText().toString() + '\n' + binding.etAddressLine2.getText().toString());
        profile.setName(binding.etBusinessName.getText().toString());
        profile.setPerson_name(binding.etPersonName.getText().toString());
        profile.setfMobile(binding.etMobile1.getText().toString());
        profile.setsMobile(binding.etMobile2.getText().toString());
        profile.setWebsite(binding.etWebsite.getText().toString());
        profile.setEmail(binding.etEmail.getText().toString());
        // Runs only after a new photo was chosen; copyToPngFile's returned path is stored in both
        // profilePhotoPath and the profile, so the two stay equal.
        if (isPhotoChanged && profile.getProfilePhoto() != null && !profile.getProfilePhoto().equalsIgnoreCase("")) {
            try {
                if (profilePhotoPath != null && !profilePhotoPath.equalsIgnoreCase("")) {
                    photoFile = new File(profile.getProfilePhoto());
                    File destFile = new File(profilePhotoPath);
                    String outputPath = FestivalUtils.copyToPngFile(photoFile, destFile);
                    profilePhotoPath = outputPath;
                    profile.setProfilePhoto(outputPath);
                } else
                    profilePhotoPath = profile.getProfilePhoto();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same step for the logo, gated on isLogoChanged, keeping logoPath and the profile's file
        // path in step.
        if (isLogoChanged && profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
            try {
                if (logoPath != null && !logoPath.equalsIgnoreCase("")) {
                    photoFile = new File(profile.getFilepath());
                    File destFile = new File(logoPath);
                    String outputPath = FestivalUtils.copyToPngFile(photoFile, destFile);
                    logoPath = outputPath;
                    profile.setFilepath(outputPath);
                } else
                    logoPath = profile.getFilepath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        profile.setBusinessId(businessId);
        profile.setProfile_type(1);
        // The chosen category name is stored first, then replaced by the typed text when the
        // category is "Other".
        profile.setBusinessName(binding.txtCategory.getText().toString());
        profile.setSocialeAccount(binding.etInstagram.getText().toString());
        profile.setSocialeAccountFB(binding.etFacebook.getText().toString());
        profile.setSocialeAccountTwitter(binding.etTwitter.getText().toString());
        if (binding.txtCategory.getText().toString().equalsIgnoreCase("Other"))
            profile.setBusinessName(binding.etOtherCategory.getText().toString());
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Opens the eraser with code 79; its result in onActivityResult is sent on to the crop screen,
     * whose code 69 result finally saves the image.
     */
    public void removeBackground(String photoPath) {
        Intent intent1 = new Intent(getApplicationContext(), EraserActivity.class);
        intent1.setData(Uri.fromFile(new File(photoPath)));

        intent1.putExtra("is_editor", true);
        intent1.putExtra("getData", true);

        startActivityIfNeeded(intent1, 79);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 69 is the crop result. A non-zero result code excludes Activity.RESULT_CANCELED,
        // which is 0, and a missing data URI is ignored.
        if (requestCode == 69 && resultCode != 0 && intent != null && intent.getData() != null) {
            String sourcePath = UriPathResolver.getPath(this, intent.getData());

            // Each saved image gets a fresh "Profile_" name with 16 random characters, so a new
            // pick never overwrites the file the other slot uses.
            String profilePhoto = "Profile_" + FestivalUtils.randomString(16) + ".png";
            photoFile = new File(FestivalUtils.getAppSubDirectory(this, "profile"), profilePhoto);
            try {
                // Sources over 1 MB are decoded, scaled with 720 passed to scaleBitmap, and saved
                // as PNG; smaller files are copied to the PNG path as they are.
                if (FestivalUtils.isFileOverOneMb(new File(sourcePath))) {
                    FestivalUtils.saveBitmapAsPng(FestivalUtils.scaleBitmap(FestivalUtils.decodeBitmapFromUri(this, intent.getData()), 720), photoFile);
                } else {
                    FestivalUtils.copyToPngFile(new File(sourcePath), photoFile);
                }
                if (isProfilePhoto) {
                    isPhotoChanged = true;
                    // A new profile photo clears bit 2, so the server is not asked to delete the
                    // photo just replaced; the logo branch clears bit 1 the same way.
                    deletePhotoState &= ~2;
                    profile.setProfilePhoto(photoFile.getAbsolutePath());
                    profilePhotoPath = photoFile.getAbsolutePath();

                    Glide.with(this).load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgProfilePhoto);
                    binding.imgProfilePhoto.setPadding(2, 2, 2, 2);
                } else {
                    isLogoChanged = true;
                    deletePhotoState &= ~1;
                    profile.setFilepath(photoFile.getAbsolutePath());
                    logoPath = photoFile.getAbsolutePath();

                    Glide.with(this).load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgLogo);
                    binding.imgLogo.setPadding(2, 2, 2, 2);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 79 && resultCode != 0 && intent != null && intent.getData() != null) {
            // The eraser's output is not saved directly; it goes to the crop screen with
            // "isFitImage", and that result returns here under code 69.
            Intent intent2 = new Intent(getApplicationContext(), CropActivity.class);
            intent2.setData(intent.getData());
            intent2.putExtra("isFitImage", true);

            startActivityIfNeeded(intent2, 69);
        } else if (requestCode == 1000 && resultCode != 0) {
            String sourcePath = EffectPresets.currentTag;
            String profilePhoto = "Profile_" + FestivalUtils.randomString(16) + ".png";
            photoFile = new File(FestivalUtils.getAppSubDirectory(this, "profile"), profilePhoto);
            try {
                if (FestivalUtils.isFileOverOneMb(new File(sourcePath))) {
                    FestivalUtils.saveBitmapAsPng(FestivalUtils.scaleBitmap(FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(new File(sourcePath))), 720), photoFile);
                } else {
                    FestivalUtils.copyToPngFile(new File(sourcePath), photoFile);
                }
                // The same slot choice as the crop branch sets the change flag, the path and the
                // preview for the profile photo or the logo.
                if (isProfilePhoto) {
                    isPhotoChanged = true;
                    profile.setProfilePhoto(photoFile.getAbsolutePath());
                    profilePhotoPath = photoFile.getAbsolutePath();

                    Glide.with(this).load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgProfilePhoto);
                    binding.imgProfilePhoto.setPadding(2, 2, 2, 2);
                } else {
                    isLogoChanged = true;
                    profile.setFilepath(photoFile.getAbsolutePath());
                    logoPath = photoFile.getAbsolutePath();

                    Glide.with(this).load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgLogo);
                    binding.imgLogo.setPadding(2, 2, 2, 2);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every result, 69 and 79 included, is also passed to ImagePickerHelper. Only the first returned file is
        // used, and an empty list ends in the catch below.
        ImagePickerHelper.handleActivityResult(requestCode, resultCode, intent, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> images, ImagePickerHelper.PickerSource source, int type) {
                try {
                    Uri imageUri = Uri.fromFile(images.get(0));
                    onImagePicked(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onImagePickerError(Exception e, ImagePickerHelper.PickerSource pickerSource, int i) {

            }
        });
    }

    /**
     * The user picks how to edit the image; the chosen code is passed on to startEditing.
     */
    public void onImagePicked(final Uri imagesUris) {


        FestivalUtils.showEditOptionDialog(this, code -> startEditing(imagesUris, code));

    }

    private void startEditing(Uri imageUri, int isEdit) {
        Intent intent;


        // Code 1 sends the image to the eraser first (result 79, then crop); any other code goes
        // straight to the crop screen (result 69).
        if (isEdit == 1) {
            intent = new Intent(getApplicationContext(), EraserActivity.class);
            intent.setData(imageUri);

            intent.putExtra("is_editor", true);
            intent.putExtra("getData", true);
            startActivityIfNeeded(intent, 79);
        } else {
            intent = new Intent(getApplicationContext(), CropActivity.class);
            intent.putExtra("isFitImage", true);
            intent.setData(imageUri);
            startActivityIfNeeded(intent, 69);
        }

    }

    /**
     * The message names the slot set by the last click, "Profile Photo" or "Logo".
     */
    public void showDeleteDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AddBusinessProfileActivity.this);
        AlertDeletePopupBinding dialogBinding = AlertDeletePopupBinding.inflate(getLayoutInflater());

        dialogBuilder.setView(dialogBinding.getRoot());
        final AlertDialog alertDialog = dialogBuilder.create();
        dialogBinding.txtTitle.setText("Delete");

        String deleteMsg = isProfilePhoto ? "Profile Photo" : "Logo";
        dialogBinding.txtDescription.setText("Are you sure do you to want delete this " + deleteMsg + " ?");
        dialogBinding.btnCancel.setOnClickListener(view -> dismissDialog(alertDialog, view));
        dialogBinding.btnDelete.setText("Delete");
        dialogBinding.btnDelete.setOnClickListener(view -> onDeleteConfirm(alertDialog, view));

        alertDialog.show();
    }

    /**
     * Static so it can serve as the cancel button's click target without holding extra state.
     */
    public static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Merges the slot's delete bit into deletePhotoState: a second slot deleted after the first
     * gives 3. Clearing the change flag, path and upload file keeps uploadProfile from attaching
     * the removed image.
     */
    private void onDeleteConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        if (isProfilePhoto) {
            if (deletePhotoState == 1) {
                deletePhotoState = 3;
            } else {
                deletePhotoState = 2;
            }
            isPhotoChanged = false;
            profilePhotoPath = "";

            photoUploadFile = null;
            if (profile != null)
                profile.setProfilePhoto("");
            // Shows the upload placeholder with wider padding, the same look a failed load gives
            // in initViews.
            Glide.with(binding.imgProfilePhoto).load(R.drawable.ic_baseline_cloud_upload_24).into(binding.imgProfilePhoto);
            binding.imgProfilePhoto.setPadding(15, 15, 15, 15);
        } else {
            if (deletePhotoState == 2) {
                deletePhotoState = 3;
            } else {
                deletePhotoState = 1;
            }
            isLogoChanged = false;
            logoPath = "";

            logoUploadFile = null;
            if (profile != null)
                profile.setFilepath("");
            Glide.with(binding.imgLogo).load(R.drawable.ic_baseline_cloud_upload_24).into(binding.imgLogo);
            binding.imgLogo.setPadding(15, 15, 15, 15);
        }

    }

    /**
     * Builds a new dialog each time, and the adapter starts with the full categoryNames, so an
     * earlier search does not carry over into the list.
     */
    public void showCategoryDialog() {
        dialogBinding = DialogCategoryBinding.inflate(getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        builder.setNegativeButton("Cancel", AddBusinessProfileActivity::dismissDialogListener);

        final AlertDialog alertDialog = builder.create();


        dialogBinding.rvCategories.setHasFixedSize(false);
        dialogBinding.rvCategories.setLayoutManager(new LinearLayoutManager(this));

        dialogBinding.btnFeedback.setOnClickListener(view -> onFeedbackClick(alertDialog, view));
        dialogBinding.etSearch.setOnEditorActionListener(this::onCategoryEditorAction);
        // Tapping an item passes its name to onCategorySelected, which needs this dialog in order
        // to dismiss it.
        categoryAdapter = new CategoryAdapter(categoryNames, name -> onCategorySelected(alertDialog, name));
        dialogBinding.rvCategories.setAdapter(categoryAdapter);
        dialogBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke with the text lower-cased, as filterCategories
                // expects.
                filterCategories(dialogBinding.etSearch.getText().toString().toLowerCase());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        alertDialog.show();
    }

    public static void dismissDialogListener(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    /**
     * Opens the feedback screen and closes the category dialog.
     */
    private void onFeedbackClick(AlertDialog alertDialog, View view) {
        startActivity(new Intent(getBaseContext(), FeedbackActivity.class));
        alertDialog.dismiss();
    }

    private boolean onCategoryEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key sends a server search only while the no-match panel is visible; the key
        // press is consumed either way.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (dialogBinding.layoutNoMatch.getVisibility() == View.VISIBLE) {
                searchCategories(dialogBinding.etSearch.getText().toString());
                hideKeyboard(dialogBinding.etSearch);
            }
            return true;
        }
        return false;
    }

    private void onCategorySelected(AlertDialog alertDialog, String name) {
        // Works because categoryNames and categories share their sorted order; "Other" is last and
        // has no category, so it takes the other branch before any lookup.
        int index = categoryNames.indexOf(name);

        if (!name.equalsIgnoreCase("Other")) {
            businessId = categories.get(index).getId();
            binding.layoutOtherCategory.setVisibility(View.GONE);
        } else {
            // No category id exists for "Other"; the search text is copied into the custom field,
            // which is then shown for editing.
            businessId = null;
            binding.etOtherCategory.setText(dialogBinding.etSearch.getText().toString());

            binding.etOtherCategory.setSelection(binding.etOtherCategory.getText().toString().length());
            binding.layoutOtherCategory.setVisibility(View.VISIBLE);
        }
        binding.txtCategory.setText(name);
        alertDialog.dismiss();
    }

    public void searchCategories(String newText) {
        try {
            // Posts the typed text with search type "Business Profile"; the reply is passed to
            // handleSearchResult.
            HashMap<String, String> requestParams = new HashMap();
            requestParams.put("search_string", newText);
            requestParams.put("search_type", "Business Profile");

            PosterApi.postForm(this, (response, requestCode1) -> handleSearchResult(response, requestCode1), "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=", requestParams, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCategoryClick(View view) {
        // Categories load lazily in edit mode; an empty list shows the loading dialog and fetches
        // with code 1001, so onResult opens the dialog once the data arrives.
        if (categories.size() > 0) {
            showCategoryDialog();
        } else {
            LoadingDialog.show(this, "Please Wait...", false);
            loadCategories();
        }
    }

    public void loadCategories() {
        // Unlike fetchCategories this leaves the progress bar hidden, since the caller shows the
        // loading dialog.
        binding.errorLayout.layoutError.setVisibility(View.GONE);
        HashMap<String, String> category_type = new HashMap<>();
        category_type.put("category_type", "2");

        PosterApi.postForm(this, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", category_type, 1001);
    }

    private void onLogoClick(View view) {
        // The slot is chosen before anything opens; an empty path goes straight to the picker,
        // otherwise the options sheet works on the current file.
        isProfilePhoto = false;
        if (logoPath == null || logoPath.equalsIgnoreCase("")) {
            pickImage();
        } else {
            showImageOptionsSheet(logoPath);
        }
    }

    private void onProfilePhotoClick(View view) {
        // Same flow as onLogoClick, but for the profile photo slot.
        isProfilePhoto = true;
        if (profilePhotoPath == null || profilePhotoPath.equalsIgnoreCase("")) {
            pickImage();
        } else {
            showImageOptionsSheet(profilePhotoPath);
        }
    }

    /**
     * Each sheet action dismisses the sheet before acting; change, edit, remove-background and
     * delete all act on `filepath` or on the slot set in isProfilePhoto.
     */
    public final void showImageOptionsSheet(String filepath) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AddBusinessProfileActivity.this);
        BottomSheetImageOptionsBinding dialogBinding = BottomSheetImageOptionsBinding.inflate(getLayoutInflater());

        dialogBinding.btnChangeImage.setOnClickListener(view -> onChooseFromGallery(bottomSheetDialog, view));
        dialogBinding.btnEditPhoto.setOnClickListener(view -> onEditPhotoClick(bottomSheetDialog, filepath, view));
        dialogBinding.btnRemoveBackground.setOnClickListener(view -> onRemoveBackgroundClick(bottomSheetDialog, filepath, view));
        dialogBinding.btnDelete.setOnClickListener(view -> onDeleteSheetClick(bottomSheetDialog, view));

        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void onChooseFromGallery(BottomSheetDialog sheetDialog, View view) {
        sheetDialog.dismiss();
        pickImage();
    }

    private void onEditPhotoClick(BottomSheetDialog sheetDialog, String filepath, View view) {
        sheetDialog.dismiss();
        openEditPhoto(filepath);
    }

    private void onRemoveBackgroundClick(BottomSheetDialog sheetDialog, String filepath, View view) {
        sheetDialog.dismiss();
        removeBackground(filepath);
    }

    private void onDeleteSheetClick(BottomSheetDialog sheetDialog, View view) {
        sheetDialog.dismiss();
        showDeleteDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null)
                adView.destroy();
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        validateAndSave();
    }

    public void openEditPhoto(String photoPath) {
        // The editor is started with code 1000; its output path is read back from
        // EffectPresets.currentTag in onActivityResult.
        Intent intent2 = new Intent(getApplicationContext(), EditPhotoActivity.class);
        intent2.putExtra("path", photoPath);
        startActivityIfNeeded(intent2, 1000);
    }

    private void openNextScreen() {
        Intent intent;
        // Values 1, 2 and 3 from the "isNext" extra each start one follow-up screen; this activity
        // finishes in every case, including 0.
        if (nextAction == 1) {
             intent = new Intent(getBaseContext(), JalleZoActivity.class);
            startActivity(intent);
        } else if (nextAction == 2) {

             intent = new Intent(getBaseContext(), CustomPostActivity.class);
            startActivity(intent);
        } else if (nextAction == 3) {
             intent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Builds the multipart form from `profile`. A logo or photo file is attached only when its
     * change flag is set and the file exists, and deletePhotoState goes out as
     * "delete_profile_photo".
     */
    public void uploadProfile(int primaryFlag) {
        try {
            requestParams = new HashMap<>();
            requestParams.put("category_id", profile.getBusinessId());
            requestParams.put("name", profile.getPerson_name());
            requestParams.put("email", profile.getEmail());
            requestParams.put("website", profile.getWebsite());
            requestParams.put("business_name", profile.getName());
            requestParams.put("business_category", profile.getBusinessName());
            requestParams.put("delete_profile_photo", deletePhotoState + "");

            if (isLogoChanged) {
                String path = profile.getFilepath();
                requestFile = new File(path);
                if (requestFile.exists()) {
                    logoUploadFile = requestFile;
                }
            }

            // "profile_id" goes out only for a profile already synced and holding a server id;
            // otherwise the request carries no id.
            if (profile.getIssync() == 1) {
                if (profile.getServerId() != null) {
                    requestParams.put("profile_id", profile.getServerId());
                }
            }

            if (isPhotoChanged) {
                String path = profile.getProfilePhoto();
                requestFile = new File(path);
                if (requestFile.exists()) {
                    photoUploadFile = requestFile;
                }

            }

            requestParams.put("user_id", FestivalUtils.getUserId(this));
            requestParams.put("address", profile.getAddress());
            requestParams.put("mobile1", profile.getfMobile());
            requestParams.put("mobile2", profile.getsMobile());
            requestParams.put("profile_type", "" + profile.getProfile_type());
            requestParams.put("insta_id", profile.getSocialeAccount() + "");
            requestParams.put("fb_id", profile.getSocialeAccountFB() + "");
            requestParams.put("twitter_id", profile.getSocialeAccountTwitter() + "");
            // Defaults to "0" and is overwritten with "1" when primaryFlag is 1.
            requestParams.put("is_default", "0");
            if (primaryFlag == 1)
                requestParams.put("is_default", "1");
            PosterApi.postMultipart(this, this::onSaveProfileResponse, FestivalUtils.SAVE_PROFILE_ENDPOINT, requestParams, 1000, photoUploadFile, logoUploadFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always dismisses the loading dialog and shows the server's "msg"; local storage changes only
     * when status is 1 and the body parses.
     */
    private void onSaveProfileResponse(JSONObject response, int requestCode) {
        LoadingDialog.dismiss();
        if (response != null) {
            try {
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_LONG).show();

                if (response.getInt("status") == 1) {
                    FestivalUtils.fontsLoaded = true;
                    ProfileSaveResponse profileResponse = new Gson().fromJson(response.toString(), ProfileSaveResponse.class);

                    if (profileResponse != null) {

                        // A non-zero bus_id marks an existing local row, which is updated with the
                        // server's default, active and id values, then an interstitial runs before
                        // finishing.
                        if (profile.getBus_id() != 0) {
                            profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                            profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                            profile.setIssync(1);
                            profile.setServerId(profileResponse.getProfileDetails().getId());
                            if (profileDb.updateProfile(profile)) {

                                AdManager.loadInterstitialAd(this, this::finishAfterSave);
                            }
                        } else {

                            profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                            profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                            profile.setIssync(1);
                            profile.setServerId(profileResponse.getProfileDetails().getId());
                            // New profiles are inserted; a row id above 0 means success, and a
                            // default profile's row id replaces the placeholder 1 in the
                            // "is_primary" pref.
                            long result = profileDb.insertProfile(profile);
                            FestivalUtils.isSnapEnabled = true;

                            if (result > 0) {
                                if (profileResponse.getProfileDetails().getIsDefault() == 1)
                                    FestivalUtils.putMainPrefsInt(this, "is_primary", (int) result);

                                // When a follow-up screen was requested, fonts are downloaded,
                                // then a permission is requested, and only then does navigation
                                // happen; otherwise the activity just finishes.
                                if (nextAction != 0) {
                                    FestivalUtils.downloadFonts(this, false, this::onConfirmResult);
                                } else {
                                    finish();
                                }
                            }

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    private void onConfirmResult(int confirmResult) {
        // The download result value is not checked; the permission request follows in every case.
        PermissionHelper.requestPermission(this, this::onSaveResult);

    }

    private void onSaveResult(int result) {
        // 1 means the permission was granted and leads to openNextScreen after an interstitial;
        // anything else shows a retry toast and finishes.
        if (result == 1) {
            finishWithNavigation();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void finishAfterSave() {
        // Sets the shared snap flag before finishing, the same as the new-profile and navigation
        // paths do.
        FestivalUtils.isSnapEnabled = true;

        finish();
    }

    public void finishWithNavigation() {

        FestivalUtils.isSnapEnabled = true;
        AdManager.loadInterstitialAd(this, this::openNextScreen);
    }

    /**
     * The Done key on the last form field hides the keyboard and consumes the action; other
     * actions are left to the default handling.
     */
    private boolean onSearchEditorAction(TextView besicTextView, int id, KeyEvent event) {
        boolean handled = false;

        if (id == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.etTwitter);

            handled = true;
        }
        return handled;
    }

    private void onCustomCategoryResponse(JSONObject response, int requestCode) {
        // Posts submitProfile to the UI thread, because it shows a dialog and reads form views.
        runOnUiThread(this::submitProfile);
    }
}
