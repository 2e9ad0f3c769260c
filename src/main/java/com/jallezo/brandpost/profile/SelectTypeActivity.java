/*
 * Lists the saved profiles of one kind, chosen by the select_type intent extra (1 to 4, default
 * 1), or shows an add-profile prompt when there are none. loadProfiles runs 100 ms after onCreate,
 * reads the profiles from ProfileRepository and picks one of the show methods. Each show method
 * sets nextIntent to the matching add-profile screen, the typeCode and the adapter, and the click
 * handlers use nextIntent behind login and purchase checks. Adapters report back through onStatus.
 * Any non-cancelled activity result rebuilds the screen, onResume reloads the list when
 * FestivalUtils.fontsLoaded is set, and the banner ad's pause, resume and destroy follow the
 * activity lifecycle.
 */
package com.jallezo.brandpost.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.ActivityTypeBinding;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.adapter.BusinessProfileAdapter;
import com.jallezo.brandpost.adapter.NgoProfileAdapter;
import com.jallezo.brandpost.adapter.PersonalProfileAdapter;
import com.jallezo.brandpost.adapter.PoliticalProfileAdapter;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;
import com.jallezo.brandpost.database.ProfileRepository;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

/**
 * Implements StatusCallback because each profile adapter receives this activity and reports a
 * status that can switch the screen back to the add-profile prompt.
 */
public class SelectTypeActivity extends AppCompatActivity implements StatusCallback {

    public AdView adView;
    public ArrayList<BusinessProfile> profiles;
    public ProfileRepository profileStore;
    /**
     * Target for both add buttons; it stays null until loadProfiles or a show method has run.
     */
    public Intent nextIntent;
    /**
     * Derived in onCreate as selectType + 2, e.g. select_type 3 gives 5, and passed to
     * LoginActivity by onAddClicked.
     */
    public int loginType;
    public int selectType;
    /**
     * Set to 1, 5, 6 or 7 by the business, personal, political and NGO lists and passed to
     * SavedFramesActivity; it stays 0 when no list has been shown.
     */
    public int typeCode;
    public ActivityTypeBinding binding;

    private void onBackClicked(View view) {
        this.finish();
    }

    private void onSavedFramesClicked(View view) {
        Intent intent = new Intent(this, SavedFramesActivity.class);
        intent.putExtra("type", this.typeCode);
        this.startActivity(intent);
    }

    /**
     * Handler for the add-more button. Logged in and purchased opens nextIntent, logged in without
     * a purchase opens PaymentActivity, and not logged in opens LoginActivity with a fixed type of
     * 6 rather than loginType.
     */
    private void onPrimaryClicked(View view) {
        Intent intent;
        if (FestivalUtils.isLoggedIn(this)) {
            if (FestivalUtils.isPurchased(this)) {
                intent = this.nextIntent;
            } else {
                intent = new Intent(this, PaymentActivity.class);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", 6);
        }

        this.startActivity(intent);
    }

    /**
     * Handler for the add-profile prompt; unlike onPrimaryClicked it has no purchase check and
     * passes loginType to the login screen.
     */
    private void onAddClicked(View view) {
        Intent intent;
        if (FestivalUtils.isLoggedIn(this)) {
            intent = this.nextIntent;
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", this.loginType);
        }

        this.startActivity(intent);
    }

    @Override
    public void onStatus(int status) {
        if (status == 0) {
            this.binding.addMoreButton.setVisibility(View.GONE);
            this.binding.addProfileLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * With profiles, a selectType outside 1 to 4 matches no case, so no list is shown and the
     * progress view stays visible. Without profiles, nextIntent defaults to the business form and
     * the switch overrides it for types 2 to 4.
     */
    public void loadProfiles() {
        this.profiles = this.profileStore.getProfilesByType(this.selectType);
        if (this.profiles != null && this.profiles.size() > 0) {
            switch(this.selectType) {
                case 1:
                    this.showBusinessList();
                    break;
                case 2:
                    this.showPersonalList();
                    break;
                case 3:
                    this.showPoliticalList();
                    break;
                case 4:
                    this.showNgoList();
            }
        } else {
            this.nextIntent = new Intent(this, AddBusinessProfileActivity.class);
            switch(this.selectType) {
                case 2:
                    this.nextIntent = new Intent(this, AddPersonalProfileActivity.class);
                    break;
                case 3:
                    this.nextIntent = new Intent(this, AddPoliticalProfileActivity.class);
                    break;
                case 4:
                    this.nextIntent = new Intent(this, AddNGOProfileActivity.class);
            }

            this.binding.addMoreButton.setVisibility(View.GONE);
            this.binding.addProfileLayout.setVisibility(View.VISIBLE);
          this.binding.profileListLayout.setVisibility(View.GONE);
            this.binding.progressView.setVisibility(View.GONE);
        }

    }

    /**
     * Drops the last character, e.g. "Profiles" becomes "Profile"; null and empty input are
     * returned unchanged.
     */
    public String trimTrailingChar(String text) {
        return text != null && text.length() != 0 ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * Only called by loadProfiles after it has checked that profiles is non-empty, which makes the
     * get(0) fallback below valid.
     */
    public void showBusinessList() {
        try {
            this.typeCode = 1;
            int is_primary = 0;

            try {
                is_primary = FestivalUtils.getIntFromMainPrefs(this, "is_primary", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.nextIntent = new Intent(this, AddBusinessProfileActivity.class);
            this.binding.addMoreButton.setVisibility(View.VISIBLE);
            this.binding.profileListLayout.setVisibility(View.VISIBLE);
            this.binding.addProfileLayout.setVisibility(View.GONE);

            // A stored primary id of 0 means none has been chosen, so the first profile's bus_id
            // is used, e.g. a first profile with bus_id 12 is marked as primary.
            if (is_primary == 0) {
                is_primary = profiles.get(0).getBus_id();
            }
            final BusinessProfileAdapter adapter = new BusinessProfileAdapter(profiles, is_primary, this, profileStore);
            binding.profileRecycler.setAdapter(adapter);
            // A purchase without the multiple-profile option allows a single profile, so the
            // add-more button is hidden again after being shown above.
            if (FestivalUtils.isPurchased(this) && !FestivalUtils.isMultipleProfile(this)) {
                binding.addMoreButton.setVisibility(View.GONE);
            }
            this.binding.progressView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showBusinessList with the is_primary_ngo key, but without an outer try, so an
     * exception after the preference read reaches the caller.
     */
    public void showNgoList() {
        this.typeCode = 7;
        int is_primary_politics = 0;

        try {
            is_primary_politics = FestivalUtils.getIntFromMainPrefs(this, "is_primary_ngo", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.nextIntent = new Intent(this, AddNGOProfileActivity.class);
        this.binding.addMoreButton.setVisibility(View.VISIBLE);
        this.binding.profileListLayout.setVisibility(View.VISIBLE);
        this.binding.addProfileLayout.setVisibility(View.GONE);

        if (is_primary_politics == 0) {
            is_primary_politics = profiles.get(0).getBus_id();
        }
        final NgoProfileAdapter adapter = new NgoProfileAdapter(profiles, is_primary_politics, this, profileStore);
        binding.profileRecycler.setAdapter(adapter);
        if (FestivalUtils.isPurchased(this) && !FestivalUtils.isMultipleProfile(this)) {
            binding.addMoreButton.setVisibility(View.GONE);
        }

        this.binding.progressView.setVisibility(View.GONE);
    }

    public void showPersonalList() {
        try {
            this.nextIntent = new Intent(this, AddPersonalProfileActivity.class);
            this.typeCode = 5;
            int is_primary_personal = 0;

            try {
                is_primary_personal = FestivalUtils.getIntFromMainPrefs(this, "is_primary_personal", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.binding.addMoreButton.setVisibility(View.VISIBLE);
            this.binding.profileListLayout.setVisibility(View.VISIBLE);
            this.binding.addProfileLayout.setVisibility(View.GONE);
            if (is_primary_personal == 0) {
                is_primary_personal = profiles.get(0).getBus_id();
            }
            // The personal adapter takes the context first and gets no repository, unlike the
            // other three adapters.
            final PersonalProfileAdapter adapter = new PersonalProfileAdapter(this, profiles, is_primary_personal, this);
            binding.profileRecycler.setAdapter(adapter);
            if (FestivalUtils.isPurchased(this) && !FestivalUtils.isMultipleProfile(this)) {
                binding.addMoreButton.setVisibility(View.GONE);
            }
            this.binding.progressView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showNgoList with the is_primary_politics key and the political add-profile
     * form.
     */
    public void showPoliticalList() {
        this.typeCode = 6;
        int is_primary_politics = 0;

        try {
            is_primary_politics = FestivalUtils.getIntFromMainPrefs(this, "is_primary_politics", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.nextIntent = new Intent(this, AddPoliticalProfileActivity.class);
        this.binding.addMoreButton.setVisibility(View.VISIBLE);
        this.binding.profileListLayout.setVisibility(View.VISIBLE);
        this.binding.addProfileLayout.setVisibility(View.GONE);

        if (is_primary_politics == 0) {
            is_primary_politics = profiles.get(0).getBus_id();
        }
        final PoliticalProfileAdapter adapter = new PoliticalProfileAdapter(profiles, is_primary_politics, this, profileStore);
        binding.profileRecycler.setAdapter(adapter);
        if (FestivalUtils.isPurchased(this) && !FestivalUtils.isMultipleProfile(this)) {
            binding.addMoreButton.setVisibility(View.GONE);
        }
        this.binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result other than RESULT_CANCELED recreates the activity, so onCreate runs again
        // and the list is reloaded from the repository.
        if(resultCode != RESULT_CANCELED) {
            try{
                recreate();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityTypeBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.profileStore = new ProfileRepository(this);
        // Missing extra defaults to 1, the business list.
        this.selectType = this.getIntent().getIntExtra("select_type", 1);
        String title = this.getIntent().getStringExtra("title");
        // Also names the add prompt below from the title with its last character dropped.
        this.loginType = this.selectType + 2;
        this.binding.titleText.setText(title);


        this.binding.backButton.setOnClickListener((v) -> {
            this.onBackClicked(v);
        });
        this.binding.addProfileText.setText("+ Add Your " + this.trimTrailingChar(title));
        this.binding.savedFramesButton.setOnClickListener((v) -> {
            this.onSavedFramesClicked(v);
        });
        this.binding.addMoreButton.setOnClickListener((v) -> {
            this.onPrimaryClicked(v);
        });
        this.binding.addProfileLayout.setOnClickListener((v) -> {
            this.onAddClicked(v);
        });
        (new Handler()).postDelayed(this::loadProfiles, 100L);
        // The returned view is kept so that onPause, onResume and onDestroy can pause, resume and
        // destroy the ad.
        this.adView = AdManager.loadBannerAd(this, this.binding.adLayout.adFrame, this.binding.adLayout.adPlaceholder, this.binding.adLayout.adContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (this.adView != null) {
                this.adView.destroy();
            }

            // Clearing binding after destroy means a loadProfiles still posted by the handler
            // would find no views.
            this.binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }

        // The static flag is cleared before the reload is posted, so each time it is set causes
        // only one reload.
        if (FestivalUtils.fontsLoaded) {
            FestivalUtils.fontsLoaded = false;
            (new Handler()).postDelayed(this::loadProfiles, 100L);
        }
    }
}
