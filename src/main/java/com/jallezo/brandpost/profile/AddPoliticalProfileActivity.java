/*
 * Runs a form screen that creates or edits a political profile: party, name, designation, mobile
 * number, social handles, a personal photo and a party logo. onCreate reads the intent extras and
 * calls populateFields, which fills the form and wires the click listeners. The party list is
 * fetched once into FestivalUtils.partyCategoryJson, parsed off the main thread and shown in a
 * searchable dialog. Picked images go through crop, eraser or photo editor screens and come back
 * in onActivityResult, where cropMode decides whether the result becomes the logo or the photo. On
 * save the form is copied into profile, posted as multipart and stored in the local repository.
 */
package com.jallezo.brandpost.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.PartyCategory;
import com.jallezo.brandpost.model.ProfileSaveResponse;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.adapter.PartyAdapter;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PermissionHelper;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.util.UriPathResolver;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.binding.ActivityAddPoliticalProfileBinding;
import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.binding.DialogPartyListBinding;
import com.jallezo.brandpost.binding.ImageOptionsSheetBinding;
import com.jallezo.brandpost.effects.EffectPresets;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravonex.ui.activity.EditPhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AddPoliticalProfileActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Form fields for the multipart save request, rebuilt from profile on each saveProfileRequest
     * call.
     */
    public HashMap<String, String> formParams;
    /**
     * Scratch target for the latest PNG written by onActivityResult or collectFormData; each
     * result overwrites it.
     */
    public File outputFile;
    /**
     * Files attached to the upload; each is set only when its changed flag is on and the file
     * exists on disk, otherwise it keeps its earlier value.
     */
    public File imageFile, logoFile;
    /**
     * Path of the profile photo; an empty value blocks saving in onSaveClick. A newly picked photo
     * only reaches this field through collectFormData.
     */
    public String imagePath = "";
    /**
     * Passed to ImagePickerHelper.openGallery when the gallery option is chosen.
     */
    public int imageSize = 400;
    public BusinessProfile profile;
    /**
     * The "data" extra; when non-empty the screen edits the profile parsed from it instead of
     * creating one.
     */
    public String profileJson;
    public ProfileRepository db;
    public File tempFile;
    /**
     * The "isNext" extra; after a new profile is saved, 1, 2 or 3 pick the next screen and 0 just
     * closes this one.
     */
    public int nextTarget = 0;
    /**
     * Id of the chosen party; when non-empty, a logo click opens SelectPoliticalLogoActivity for
     * that id instead of the party list.
     */
    public String businessId = "";
    public Gson gson = new Gson();
    public PartyCategory selectedParty;
    public ActivityAddPoliticalProfileBinding binding;
    public String logoPath = "";
    public AdView adView;
    public List<PartyCategory> parties;
    public List<PartyCategory> filteredParties;
    public PartyAdapter adapter;
    /**
     * The "xxxx" marker is replaced by the search text when no party matches.
     */
    public String noMatchMessage = "Did not match any category for 'xxxx'? ";
    // 1 while the picked image is meant for the party logo, 0 for the profile photo
    public int cropMode = 0;
    /**
     * Set in onActivityResult once a new file is written; collectFormData and saveProfileRequest
     * act on the photo and logo only when their flag is on.
     */
    public boolean imageChanged = false;
    public boolean logoChanged = false;
    public DialogPartyListBinding dialogBinding;
    /**
     * Stays -1 unless this is the first political profile or the profile is already default; only
     * the value 1 sends is_default as 1.
     */
    public int isDefault = -1;
    // set when the party list was opened from the logo button
    public boolean fromCategory;

    /**
     * Attached to the Twitter field; on Done it hides the keyboard and returns false so the
     * default Done handling still runs.
     */
    private final TextView.OnEditorActionListener onSearchEditorAction = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.etTwitter);
        }
        return false;
    };
    private final View.OnClickListener onBackClick = v -> {
        finish();
    };

    /**
     * An empty cache means the categories were never fetched, so a server request runs first and
     * onResult opens the list when it returns.
     */
    private final View.OnClickListener onCategoryClick = v -> {
        if (FestivalUtils.partyCategoryJson.equalsIgnoreCase("")) {
            fetchCategories();
        } else {
            fetchPartyList();
        }
    };

    /**
     * Three paths: a known party id opens the logo chooser (result 1001); a party whose name
     * contains "Other" picks its own image with cropMode 1, offering edit options if a logo
     * exists; otherwise the party list opens with fromCategory set so onPartySelected comes back
     * here.
     */
    private final View.OnClickListener onLogoClick = v -> {
        fromCategory = false;
        if (businessId != null && !businessId.equalsIgnoreCase("")) {
            Intent intent = new Intent(this, SelectPoliticalLogoActivity.class);
            intent.putExtra("categoryId", businessId);
            startActivityIfNeeded(intent, 1001);
        } else if (selectedParty != null && selectedParty.getName().contains("Other")) {
            cropMode = 1;
            if (logoPath != null && !logoPath.equalsIgnoreCase("")) {
                showOptionsSheet(logoPath);
            } else {
                pickImage();
            }

        } else {
            fromCategory = true;
            if (FestivalUtils.partyCategoryJson.equalsIgnoreCase("")) {
                fetchCategories();
            } else {
                fetchPartyList();
            }
        }
    };

    /**
     * cropMode 0 routes the crop or editor result in onActivityResult to the profile photo rather
     * than the logo.
     */
    private final View.OnClickListener onImageClick = v -> {
        cropMode = 0;
        if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
            showOptionsSheet(imagePath);
        } else {
            pickImage();
        }
    };

    /**
     * Checks run in order and only the first empty or invalid field gets an error and focus.
     * collectFormData runs before the photo check because it is what copies a newly picked photo
     * path into imagePath; a new profile with a fresh photo would otherwise still see an empty
     * imagePath.
     */
    private final View.OnClickListener onSaveClick = v -> {
        if (binding.tvParty.getText().toString().equalsIgnoreCase("")) {
            binding.tvParty.setError("Please select political party");
            binding.tvParty.requestFocus();
            Toast.makeText(getBaseContext(), "Please select political party", Toast.LENGTH_LONG).show();
        } else if (binding.tvParty.getText().toString().equalsIgnoreCase("Other") && binding.etPartyName.getText().toString().equalsIgnoreCase("")) {
            binding.etPartyName.setError("Please enter political party name");
            binding.etPartyName.requestFocus();
        } else if (binding.etName.getText().toString().equalsIgnoreCase("")) {
            binding.etName.setError("Please enter your name");
            binding.etName.requestFocus();
        } else if (binding.etDesignation.getText().toString().equalsIgnoreCase("")) {
            binding.etDesignation.setError("Please enter political designation");
            binding.etDesignation.requestFocus();
        } else if (binding.etMobile.getText().toString().equalsIgnoreCase("")) {
            binding.etMobile.setError("Please enter mobile number");
            binding.etMobile.requestFocus();
        } else if (!FestivalUtils.isValidPhoneNumber(binding.etMobile.getText().toString())) {
            binding.etMobile.setError("Please enter valid mobile number");
            binding.etMobile.requestFocus();
        } else {
            collectFormData();
            if (imagePath.equalsIgnoreCase("")) {
                Snackbar.make(binding.btnSave, "Please select your image", Snackbar.LENGTH_LONG).show();
            } else {
                saveProfile();
            }
        }
    };

    /**
     * which == 1 opens the eraser (request 79), whose result is then sent to crop; any other
     * choice opens crop directly (request 69). For a logo, cropMode 1 sets the shared canvas size
     * to 1080 by 1080 and turns off fit mode.
     */
    private void openEditor(Uri data, int which) {
        Intent intent;
        int code;
        if (which != 1) {
            intent = new Intent(getApplicationContext(), CropActivity.class);
            intent.setData(data);
            intent.putExtra("isFitImage", true);
            if (cropMode == 1) {
                FestivalUtils.isDialogShowing = true;
                FestivalUtils.canvasWidth = 1080;
                FestivalUtils.canvasHeight = 1080;
                intent.putExtra("isFitImage", false);
            }
            code = 69;
        } else {
            intent = new Intent(getApplicationContext(), EraserActivity.class);
            intent.setData(data);
            intent.putExtra("is_editor", true);
            intent.putExtra("getData", true);
            code = 79;
        }
        startActivityIfNeeded(intent, code);
    }


    /**
     * Dismisses the loading dialog that fetchPartyList showed. The adapter starts on the full
     * parties list and hands the tapped item back as a JSON string to onPartySelected; the search
     * field narrows it through PartySearchWatcher.
     */
    private void showPartyDialog() {
        LoadingDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        dialogBinding = DialogPartyListBinding.inflate(this.getLayoutInflater());
        builder.setView(dialogBinding.getRoot());
        builder.setNegativeButton("Cancel", AddPoliticalProfileActivity::dismissDialog);
        AlertDialog dialog = builder.create();


        adapter = new PartyAdapter(parties, s -> onPartySelected(dialog, s), FestivalUtils.getBaseUrl(this));

        dialogBinding.etSearch.setOnEditorActionListener(this::onPartyEditorAction);
        dialogBinding.etSearch.addTextChangedListener(new PartySearchWatcher(this));
        dialogBinding.rvParties.setHasFixedSize(true);
        dialogBinding.rvParties.setLayoutManager(new LinearLayoutManager(this));
        dialogBinding.rvParties.setAdapter(adapter);
        dialogBinding.btnFeedback.setOnClickListener(v -> openFeedback(dialog, v));

        dialog.show();
    }

    /**
     * loadParties runs on an executor thread, so the dialog has to be built on the UI thread.
     */
    private void showPartyDialogOnUi() {
        runOnUiThread(this::showPartyDialog);
    }


    /**
     * Runs on the executor from fetchPartyList and parses the cached JSON again on every call, so
     * parties always holds a fresh list plus one "Other" entry. The 200 ms post goes through the
     * main-looper handler passed in by fetchPartyList.
     */
    private void loadParties(Handler handler) {

        List<PartyCategory> data = gson.fromJson(FestivalUtils.partyCategoryJson, new TypeToken<List<PartyCategory>>() {
        }.getType());
        parties = data;

        // A placeholder "Other" entry goes at the end of the parsed list so the user can name a
        // party that isn't listed. It is built as a separate object, so the current selection
        // is left as it is.
        PartyCategory otherParty = new PartyCategory();
        otherParty.setName("Other");
        parties.add(otherParty);
        handler.postDelayed(this::showPartyDialogOnUi, 200);

    }

    /**
     * item is the JSON of the tapped party. For names with a hyphen only the text after the last
     * '-' is shown, so "Alpha-Beta" shows "Beta", and a name without a hyphen is shown whole. When
     * the list came from the logo button, or the id differs from the stored one, the new id is
     * stored and the logo click runs again to go straight to logo selection.
     */
    private void onPartySelected(AlertDialog dialog, String item) {
        selectedParty = gson.fromJson(item, PartyCategory.class);
        if (selectedParty.getName().equalsIgnoreCase("Other")) {
            binding.tvParty.setText(selectedParty.getName());
            binding.layoutPartyName.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPartyName.setVisibility(View.GONE);
            String[] parts = selectedParty.getName().split("-");
            binding.tvParty.setText(parts[parts.length - 1]);
        }
        dialog.dismiss();
        // If the party is unchanged and the list was opened from the party row, the current logo
        // is kept.
        if (fromCategory || businessId == null || !businessId.equalsIgnoreCase(selectedParty.getId())) {
            businessId = selectedParty.getId();
            binding.ivLogo.performClick();
        }

    }


    /**
     * Choice 1 opens the gallery and any other choice opens the system picker; both results come
     * back through ImagePickerHelper.handleActivityResult at the end of onActivityResult.
     */
    public void pickImage() {
        FestivalUtils.showPickerDialog(this, which -> {
            if (which == 1) {
                ImagePickerHelper.openGallery(this, imageSize);
            } else {
                FestivalUtils.openSystemPicker(this);
            }
        });

    }


    /**
     * Matches the eraser branch of openEditor but starts from a file path; it is used by the
     * options sheet on an existing image.
     */
    public void openEraser(String path) {
        Intent intent = new Intent(getApplicationContext(), EraserActivity.class);
        Uri data = Uri.fromFile(new File(path));
        intent.setData(data);
        intent.putExtra("is_editor", true);
        intent.putExtra("getData", true);
        startActivityIfNeeded(intent, 79);
    }

    /**
     * User details from login are filled first; an edited profile then overrides name and mobile.
     * The profile keeps the designation in its email field, the party name in businessName, the
     * photo path in filepath and the logo path in website.
     */
    public void populateFields() {
        if (FestivalUtils.isLoggedIn(this)) {
            String data = FestivalUtils.getUserDetailsJson(this);
            UserResponse response = gson.fromJson(data, UserResponse.class);
            binding.etMobile.setText(response.getUserData().getUserDetails().getMobile());
            // Each setSelection moves the cursor to the end of the text just set.
            binding.etMobile.setSelection(binding.etMobile.getText().toString().length());

            binding.etName.setText(response.getUserData().getUserDetails().getName());
            binding.etName.setSelection(binding.etName.getText().toString().length());
        }

        if (profileJson != null && !profileJson.isEmpty()) {
            profile = gson.fromJson(profileJson, BusinessProfile.class);
            binding.etName.setText(profile.getPerson_name());
            binding.etName.setSelection(binding.etName.getText().toString().length());
            binding.etMobile.setText(profile.getfMobile());
            binding.etMobile.setSelection(binding.etMobile.getText().toString().length());
            binding.tvParty.setText(profile.getBusinessName());
            // Restoring the id means a later logo click opens the logo chooser for this party
            // directly.
            businessId = profile.getBusinessId();

            binding.etDesignation.setText(profile.getEmail());
            binding.etDesignation.setSelection(binding.etDesignation.getText().toString().length());
            binding.etInstagram.setText(profile.getSocialeAccount());
            binding.etInstagram.setSelection(binding.etInstagram.getText().toString().length());
            binding.etFacebook.setText(profile.getSocialeAccountFB());
            binding.etFacebook.setSelection(binding.etFacebook.getText().toString().length());
            binding.etTwitter.setText(profile.getSocialeAccountTwitter());
            binding.etTwitter.setSelection(binding.etTwitter.getText().toString().length());

            binding.btnSave.setText(getString(R.string.update));
            binding.tvTitle.setText(getString(R.string.edit_political));
            if (profile.getFilepath() != null) {
                try {
                    imagePath = profile.getFilepath();
                    binding.ivProfile.setPadding(2, 2, 2, 2);
                    // Caches are skipped so that a file rewritten at the same path by
                    // collectFormData is read again from disk.
                    com.bumptech.glide.Glide.with(this).load(imagePath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.ivProfile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (profile.getWebsite() != null) {
                try {
                    logoPath = profile.getWebsite();
                    binding.ivLogo.setPadding(2, 2, 2, 2);
                    com.bumptech.glide.Glide.with(this).load(logoPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.ivLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Listeners are attached only after the fields are filled.
        binding.ivLogo.setOnClickListener(onLogoClick);
        binding.ivProfile.setOnClickListener(onImageClick);
        // A new profile becomes default only when the "is_primary_politics" pref is still 0; the
        // pref is set to 1 right away, and after a successful insert it is replaced with the new
        // row id.
        if (profile == null) {
            profile = new BusinessProfile();
            if (FestivalUtils.getIntFromMainPrefs(this, "is_primary_politics", 0) == 0) {
                profile.setIsdefault(1);
                isDefault = 1;
                FestivalUtils.putMainPrefsInt(this, "is_primary_politics", isDefault);
            }
        }
        binding.btnSave.setOnClickListener(onSaveClick);
    }

    /**
     * On the search action the keyboard is hidden only when the current filter found nothing; the
     * action is consumed either way.
     */
    private boolean onPartyEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (filteredParties != null && filteredParties.size() == 0)
                hideKeyboard(dialogBinding.etSearch);
            return true;
        }
        return false;
    }

    /**
     * Forwards every text change in the dialog search field to filterParties; the before and after
     * hooks do nothing.
     */
    public static class PartySearchWatcher implements TextWatcher {
        private final AddPoliticalProfileActivity activity;

        public PartySearchWatcher(AddPoliticalProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            activity.filterParties(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Matching is a case-insensitive substring test on each party name, so "ab" matches both "Cab
     * Group" and "ABC". An empty query restores the full list. A query with no match hides the
     * list and shows the no-result view with the query in its message. Exceptions, such as a call
     * before the adapter exists, are caught and printed.
     */
    public void filterParties(String searchStr) {
        filteredParties = new ArrayList<>();

        try {
            if (searchStr.length() < 1) {
                adapter.updateList(parties);
                dialogBinding.layoutNoResult.setVisibility(View.GONE);
                dialogBinding.rvParties.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < parties.size(); i++) {
                    if (parties.get(i).getName().toLowerCase().contains(searchStr.toLowerCase())) {
                        filteredParties.add(parties.get(i));
                    }
                }
                adapter.updateList(filteredParties);
                dialogBinding.layoutNoResult.setVisibility(View.GONE);
                dialogBinding.rvParties.setVisibility(View.VISIBLE);
                if (filteredParties.size() == 0) {
                    dialogBinding.layoutNoResult.setVisibility(View.VISIBLE);
                    dialogBinding.rvParties.setVisibility(View.INVISIBLE);
                    dialogBinding.tvNoResult.setText(noMatchMessage.replace("xxxx", searchStr));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The loading dialog shown here is dismissed in the response callback of saveProfileRequest.
     */
    public void saveProfile() {
        LoadingDialog.show(this, "Please Wait...", false);
        if (profile.getIsdefault() == 1) {
            isDefault = 1;
        }
        saveProfileRequest(isDefault);
    }

    /**
     * Copies the form into profile for saveProfileRequest. The photo and logo blocks run only when
     * a new file was written and profile already holds its path.
     */
    public void collectFormData() {
        profile.setPerson_name(binding.etName.getText().toString());
        profile.setfMobile(binding.etMobile.getText().toString());
        // When editing, logoPath still holds the earlier stored path, so the new file (profile
        // website, set in onActivityResult) is passed first and that earlier path second, the same
        // source-then-target order onActivityResult uses; the returned path becomes the stored
        // one. For a new profile logoPath is empty and the new path is just mirrored into it.
        if (logoChanged && profile.getWebsite() != null && !profile.getWebsite().equalsIgnoreCase("")) {
            try {
                if (logoPath != null && !logoPath.equalsIgnoreCase("")) {
                    outputFile = new File(profile.getWebsite());
                    File inputFile = new File(logoPath);
                    logoPath = FestivalUtils.copyToPngFile(outputFile, inputFile);
                    profile.setWebsite(logoPath);
                } else {
                    logoPath = profile.getWebsite();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same steps as the logo block, for the profile photo.
        if (imageChanged && profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
            try {
                if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
                    outputFile = new File(profile.getFilepath());
                    File inputFile = new File(imagePath);
                    imagePath = FestivalUtils.copyToPngFile(outputFile, inputFile);
                    profile.setFilepath(imagePath);
                } else {
                    imagePath = profile.getFilepath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        profile.setEmail(binding.etDesignation.getText().toString());
        // The party label is stored as both name and businessName; for "Other" the typed party
        // name replaces businessName and is also sent to the search endpoint.
        profile.setName(binding.tvParty.getText().toString());
        profile.setBusinessName(binding.tvParty.getText().toString());
        if (binding.tvParty.getText().toString().equalsIgnoreCase("Other")) {
            profile.setBusinessName(binding.etPartyName.getText().toString());
            searchPoliticalProfile(binding.etPartyName.getText().toString());
        }
        profile.setSocialeAccount(binding.etInstagram.getText().toString());
        profile.setSocialeAccountFB(binding.etFacebook.getText().toString());
        profile.setSocialeAccountTwitter(binding.etTwitter.getText().toString());
        // A null businessId leaves the profile's existing id in place.
        if (businessId != null) {
            profile.setBusinessId(businessId);
        }

        // Profile type 3 is the value this screen always sends as profile_type.
        profile.setProfile_type(3);

    }


    /**
     * Hides the soft keyboard using the given field's window token.
     */
    public void hideKeyboard(EditText iv) {
        InputMethodManager imm_select = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm_select.hideSoftInputFromWindow(iv.getWindowToken(), 0);
    }

    /**
     * Asks which editor to use and hands the choice and image to openEditor.
     */
    public void openCrop(Uri resultUri) {
        FestivalUtils.showEditOptionDialog(this, which -> openEditor(resultUri, which));

    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it serves as the party dialog's
     * Cancel handler.
     */
    public static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void openFeedback(AlertDialog dialog, View view) {
        startActivity(new Intent(getBaseContext(), FeedbackActivity.class));
        dialog.dismiss();
    }

    /**
     * A new single-thread executor is made on each call; the main-looper handler lets loadParties
     * post the dialog back to the UI thread.
     */
    public void fetchPartyList() {
        LoadingDialog.show(this, "Please Wait", false);
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            loadParties(handler);
        });
    }

    /**
     * The change, edit and erase options all act on the given file; cropMode is set by the caller
     * beforehand, so results land on the logo or the photo. The remove option is hidden.
     */
    public final void showOptionsSheet(String filepath) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        ImageOptionsSheetBinding sheetBinding = ImageOptionsSheetBinding.inflate(getLayoutInflater());

        sheetBinding.optionChange.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            pickImage();
        });
        sheetBinding.optionEdit.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openPhotoEditor(filepath);
        });
        sheetBinding.optionErase.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openEraser(filepath);
        });
        sheetBinding.optionRemove.setVisibility(View.GONE);
        bottomSheetDialog.setContentView(sheetBinding.getRoot());
        bottomSheetDialog.show();

    }

    /**
     * Shows an interstitial first and navigates once it returns.
     */
    public void navigateAfterDelay() {
        AdManager.showInterstitialAd(this, this::navigateToNext);
    }

    /**
     * 1, 2 and 3 open the home, custom post and framed custom post screens; any other value opens
     * nothing. This screen closes in every case.
     */
    private void navigateToNext() {
        if (nextTarget == 1) {
            Intent intent1 = new Intent(getBaseContext(), JalleZoActivity.class);
            startActivity(intent1);
        } else if (nextTarget == 2) {
            Intent intent1 = new Intent(getBaseContext(), CustomPostActivity.class);
            startActivity(intent1);
        } else if (nextTarget == 3) {
            Intent intent1 = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
            startActivity(intent1);
        }
        finish();
    }

    /**
     * Result of fetchCategories, which passes this activity as the callback. A null message only
     * dismisses the loading dialog. Otherwise the category JSON is cached in memory and in prefs,
     * so onCategoryClick skips the request next time, and the list is then loaded.
     */
    @Override
    public void onResult(JSONObject msg, int status) {
        try {
            if (LoadingDialog.isShowing())
                LoadingDialog.dismiss();
            if (msg != null) {
                FestivalUtils.partyCategoryJson = msg.getString("extrasrc_category");
                FestivalUtils.putMainPrefsString(this, "political_party_category", FestivalUtils.partyCategoryJson);
                fetchPartyList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isDefault arrives from saveProfile. category_id comes from businessId, business_name from
     * the party label, and business_category from businessName, which is the typed name for
     * "Other".
     */
    public void saveProfileRequest(int isDefault) {
        try {
            formParams = new HashMap<>();
            formParams.put("category_id", profile.getBusinessId());
            formParams.put("name", profile.getPerson_name());
            formParams.put("business_name", profile.getName());
            formParams.put("business_category", profile.getBusinessName());

            // tempFile is reused for both checks; a changed file is attached only if it exists on
            // disk.
            if (imageChanged) {
                tempFile = new File(profile.getFilepath());
                if (tempFile.exists()) {
                    imageFile = tempFile;
                }
            }


            if (logoChanged) {
                tempFile = new File(profile.getWebsite());
                if (tempFile.exists()) {
                    logoFile = tempFile;
                }
            }


            // website and email go empty, and the designation kept in the email field goes out as
            // designation.
            formParams.put("website", "");
            formParams.put("email", "");
            formParams.put("designation", profile.getEmail());

            // profile_id is sent only for a profile that was synced before and has a server id.
            if (profile.getIssync() == 1 && profile.getServerId() != null) {
                formParams.put("profile_id", profile.getServerId());
            }
            formParams.put("user_id", FestivalUtils.getUserId(this));
            formParams.put("address", profile.getAddress());
            formParams.put("mobile1", profile.getfMobile());
            formParams.put("mobile2", profile.getsMobile());
            formParams.put("profile_type", "" + profile.getProfile_type());
            formParams.put("insta_id", "" + profile.getSocialeAccount());
            formParams.put("fb_id", "" + profile.getSocialeAccountFB());
            formParams.put("twitter_id", "" + profile.getSocialeAccountTwitter());
            // Starts as 0 and becomes 1 only for a default profile.
            formParams.put("is_default", "" + 0);
            if (isDefault == 1) {
                formParams.put("is_default", "" + 1);
            }

            // On status 1 the server id and flags are copied into profile. A non-zero bus_id marks
            // a row already stored locally, which is updated; otherwise a new row is inserted.
            PosterApi.postMultipart(this, (object, status) -> {
                LoadingDialog.dismiss();
                try {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_LONG).show();
                    if (object.getInt("status") == 1) {
                        FestivalUtils.fontsLoaded = true;
                        ProfileSaveResponse userResponse = new Gson().fromJson(object.toString(), ProfileSaveResponse.class);
                        if (profile.getBus_id() != 0) {
                            profile.setIsdefault(userResponse.getProfileDetails().getIsDefault());
                            profile.setIsActive(userResponse.getProfileDetails().getIsActive());
                            profile.setIssync(1);
                            profile.setServerId(userResponse.getProfileDetails().getId());
                            // The screen closes, after an interstitial, only if the local update
                            // succeeds.
                            if (db.updateProfile(profile))
                                AdManager.showInterstitialAd(this, this::finishWithSuccess);
                        } else {
                            profile.setIsdefault(userResponse.getProfileDetails().getIsDefault());
                            profile.setIsActive(userResponse.getProfileDetails().getIsActive());
                            profile.setIssync(1);
                            profile.setServerId(userResponse.getProfileDetails().getId());
                            long d = db.insertProfile(profile);
                            FestivalUtils.isSnapEnabled = true;

                            // A positive id means the insert worked; a default profile's row id
                            // then goes into the pref that populateFields checks. With a next
                            // screen set, fonts are downloaded, permission is requested and an
                            // interstitial is shown before navigating.
                            if (d > 0) {
                                if (userResponse.getProfileDetails().getIsDefault() == 1) {
                                    FestivalUtils.putMainPrefsInt(this, "is_primary_politics", (int) d);
                                }
                                if (nextTarget != 0) {
                                    FestivalUtils.downloadFonts(this, false, this::showNextScreen);
                                } else {
                                    finish();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, FestivalUtils.SAVE_PROFILE_ENDPOINT, formParams, 1000, imageFile, logoFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the shared snap flag and closes after an edited profile is saved.
     */
    private void finishWithSuccess() {
        FestivalUtils.isSnapEnabled = true;
        finish();
    }

    /**
     * The font download status is ignored; the permission request decides what happens next.
     */
    private void showNextScreen(int status) {
        PermissionHelper.requestPermission(this, this::handleNextResult);
    }

    /**
     * Status 1 means permission was granted; anything else shows a toast and closes the screen.
     */
    private void handleNextResult(int status) {
        if (status == 1) {
            navigateAfterDelay();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * Request 1000; onActivityResult reads the edited image path from EffectPresets.currentTag,
     * not from the result intent.
     */
    public void openPhotoEditor(String path) {
        Intent intent = new Intent(getApplicationContext(), EditPhotoActivity.class);
        intent.putExtra("path", path);
        startActivityIfNeeded(intent, 1000);
    }

    /**
     * Posts content_type 1 with this activity as the callback, so the response is handled in
     * onResult.
     */
    public void fetchCategories() {
        LoadingDialog.show(this, "Please wait...", false);
        try {
            HashMap<String, String> iCreateProfile = new HashMap<>();
            iCreateProfile.put("content_type", "" + 1);
            PosterApi.postForm(this, this, "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=", iCreateProfile, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback is empty, so the response is not used.
     */
    public void searchPoliticalProfile(String name) {
        try {
            HashMap<String, String> iCreateProfile = new HashMap<>();
            iCreateProfile.put("search_string", name);
            iCreateProfile.put("search_type", "Political Profile");
            PosterApi.postForm(this, (msg, status) -> {
            }, "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=", iCreateProfile, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every image flow and then also passes the result to ImagePickerHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop result (69): the image becomes a PNG with a random 16-character name in the profile
        // folder. Files over one megabyte are decoded and scaled with 720 before saving; smaller
        // ones are copied.
        if (resultCode == RESULT_OK && requestCode == 69 && data != null && data.getData() != null) {
            String inputPath = UriPathResolver.getPath(this, data.getData());
            String imgName = "Profile_" + FestivalUtils.randomString(16) + ".png";
            outputFile = new File(FestivalUtils.getAppSubDirectory(this, "profile"), imgName);
            try {
                File inputFile = new File(inputPath);
                if (FestivalUtils.isFileOverOneMb(inputFile)) {
                    Bitmap bit = FestivalUtils.scaleBitmap(FestivalUtils.decodeBitmapFromUri(this, data.getData()), 720);
                    FestivalUtils.saveBitmapAsPng(bit, outputFile);
                } else {
                    FestivalUtils.copyToPngFile(inputFile, outputFile);
                }
                // cropMode 1 makes the file the logo and resets the mode to 0, so the next crop
                // goes to the photo unless a logo click sets it again.
                if (cropMode == 1) {
                    cropMode = 0;
                    logoChanged = true;
                    profile.setWebsite(outputFile.getAbsolutePath());
                    binding.ivLogo.setPadding(2, 2, 2, 2);
                    com.bumptech.glide.Glide.with(this).load(outputFile).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.ivLogo);
                } else {
                    imageChanged = true;
                    binding.ivProfile.setPadding(2, 2, 2, 2);
                    profile.setFilepath(outputFile.getAbsolutePath());
                    com.bumptech.glide.Glide.with(this).load(outputFile).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.ivProfile);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == 1001 && data != null && data.getData() != null) {
            logoChanged = true;
            try {
                String inputPath = UriPathResolver.getPath(this, data.getData());
                String imgName = "Profile_" + FestivalUtils.randomString(16) + ".png";
                outputFile = new File(FestivalUtils.getAppSubDirectory(this, "profile"), imgName);
                File inputFile = new File(inputPath);
                FestivalUtils.copyToPngFile(inputFile, outputFile);
                binding.ivLogo.setPadding(2, 2, 2, 2);
                profile.setWebsite(outputFile.getAbsolutePath());
                com.bumptech.glide.Glide.with(this).load(outputFile).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.ivLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 79 && resultCode != RESULT_CANCELED && data != null && data.getData() != null) {
            Intent intent = new Intent(getApplicationContext(), CropActivity.class);

            intent.setData(data.getData());
            intent.putExtra("isFitImage", true);
            if (cropMode == 1) {
                FestivalUtils.isDialogShowing = true;
                FestivalUtils.canvasWidth = 1080;
                FestivalUtils.canvasHeight = 1080;
                intent.putExtra("isFitImage", false);
            }
            startActivityIfNeeded(intent, 69);
        } else if (requestCode == 1000 && resultCode != RESULT_CANCELED) {
            String path = EffectPresets.currentTag;
            String imgName = "Profile_" + FestivalUtils.randomString(16) + ".png";
            outputFile = new File(FestivalUtils.getAppSubDirectory(this, "profile"), imgName);
            try {
                File inputFile = new File(path);
                if (FestivalUtils.isFileOverOneMb(inputFile)) {
                    Bitmap bit = FestivalUtils.scaleBitmap(FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(inputFile)), 720);
                    FestivalUtils.saveBitmapAsPng(bit, outputFile);
                } else {
                    FestivalUtils.copyToPngFile(inputFile, outputFile);
                }
                if (cropMode == 1) {
                    cropMode = 0;
                    logoChanged = true;
                    profile.setWebsite(outputFile.getAbsolutePath());
                    binding.ivLogo.setPadding(2, 2, 2, 2);
                    com.bumptech.glide.Glide.with(this).load(outputFile).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.ivLogo);
                } else {
                    imageChanged = true;
                    binding.ivProfile.setPadding(2, 2, 2, 2);
                    profile.setFilepath(outputFile.getAbsolutePath());
                    com.bumptech.glide.Glide.with(this).load(outputFile).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.ivProfile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Gallery and system picker results arrive here; only the first picked file is sent on to
        // the edit-option dialog, and picker errors are ignored.
        ImagePickerHelper.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, ImagePickerHelper.PickerSource source, int type) {
                try {
                    openCrop(Uri.fromFile(imageFiles.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onImagePickerError(Exception e, ImagePickerHelper.PickerSource source, int type) {
            }
        });
    }


    /**
     * The binding is inflated before any listener is set, and the repository and extras are read
     * before populateFields, which needs profileJson.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddPoliticalProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.etTwitter.setOnEditorActionListener(onSearchEditorAction);
        binding.ivBack.setOnClickListener(onBackClick);
        db = new ProfileRepository(this);
        nextTarget = getIntent().getIntExtra("isNext", 0);
        profileJson = getIntent().getStringExtra("data");
        binding.layoutSelectParty.setOnClickListener(onCategoryClick);
        AdContainerBinding adContainerBinding = binding.adContainer;
        // The banner ad is loaded into the shared ad container and kept so onDestroy can release
        // it.
        adView = AdManager.loadBannerAd(this, adContainerBinding.adFrame, adContainerBinding.adLoading, adContainerBinding.adSpace);
        populateFields();
    }

    /**
     * Releases the banner ad and drops the binding reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) adView.destroy();
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
