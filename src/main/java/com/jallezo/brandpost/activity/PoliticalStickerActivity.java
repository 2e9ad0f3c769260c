/*
 * Builds a tabbed pager of political parties from a JSON list cached in preferences, fetching the
 * list first when the cache is empty. fetchParties posts a form request with this activity as the
 * ResultCallback. onResult stores the response's list in FestivalUtils.partyCategoryJson and in
 * the pref, then calls showParties. showParties reads the pref back and sets up the adapter. Tab 0
 * holds the search fragment and tab n the logos of party n-1; selectCategory lets the fragments
 * switch tabs.
 */
package com.jallezo.brandpost.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityBackgroundBinding;
import com.jallezo.brandpost.fragments.PartyLogoFragment;
import com.jallezo.brandpost.fragments.PoliticalStickerFragment;
import com.jallezo.brandpost.model.PartyCategory;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Political stickers: tab 0 lists the parties of the "political_party_category" pref with a search
 * (PoliticalStickerFragment), every further tab one party's logos (PartyLogoFragment, which returns
 * the chosen logo's file Uri as RESULT_OK). With no parties saved yet they are fetched first, as
 * the political profile screen does.
 */
public class PoliticalStickerActivity extends AppCompatActivity implements ResultCallback {
    public ActivityBackgroundBinding binding;
    /**
     * Stays the empty list when the pref cannot be parsed, so the pager then shows only the search
     * tab.
     */
    public List<PartyCategory> parties = new ArrayList<>();
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBackgroundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) findViewById(R.id.txt_screen_title)).setText(R.string.assets_stickers);
        ((View) binding.btnColor.getParent()).setVisibility(View.GONE); // the button with its word
        ((View) binding.btnGallery.getParent()).setVisibility(View.GONE); // the button with its word
        binding.imgBack.setOnClickListener(v -> finish());
        // Retry reruns the whole fetch after a failed response.
        binding.error.retryButton.setOnClickListener(v -> fetchParties());
        // Kept so onDestroy can release the banner.
        adView = AdManager.loadBannerAd(this, binding.banner.adFrame, binding.banner.adPlaceholder, binding.banner.adLayout);
        // An empty pref means no list was ever saved. Fetching writes it, so later visits skip the
        // network.
        if (FestivalUtils.getMainPrefsString(this, "political_party_category").equalsIgnoreCase("")) {
            fetchParties();
        } else {
            showParties();
        }
    }

    public void fetchParties() {
        // Hides any earlier error before the new attempt.
        binding.error.errorView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("content_type", "1");
        // The response comes back to onResult on this activity, which is passed as the callback.
        PosterApi.postForm(this, this, "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=", params, 1);
    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        binding.progressBar.setVisibility(View.GONE);
        try {
            // A missing key throws, which lands in the catch and shows the error view with retry.
            // The list is cached only on success.
            FestivalUtils.partyCategoryJson = response.getString("extrasrc_category");
            FestivalUtils.putMainPrefsString(this, "political_party_category", FestivalUtils.partyCategoryJson);
            showParties();
        } catch (Exception e) {
            binding.error.errorView.setVisibility(View.VISIBLE);
        }
    }

    public void showParties() {
        try {
            List<PartyCategory> saved = new Gson().fromJson(FestivalUtils.getMainPrefsString(this, "political_party_category"),
                    new TypeToken<List<PartyCategory>>() {
                    }.getType());
            // Gson returns null for empty text; parties then keeps its earlier value.
            if (saved != null) {
                parties = saved;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the visible page is resumed, and the state adapter can drop off-screen pages and
        // rebuild them through getItem.
        binding.viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new PoliticalStickerFragment();
                }
                Bundle args = new Bundle();
                // Positions are offset by one for the search tab, so position 3 opens the logos of
                // parties.get(2).
                args.putString("categoryID", parties.get(position - 1).getId());
                Fragment fragment = new PartyLogoFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // One tab per party plus the search tab.
                return parties.size() + 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getString(R.string.assets_search_tab) : parties.get(position - 1).getName();
            }
        });
        // Makes the tab strip mirror the pager's pages and page titles.
        binding.tabCategory.setupWithViewPager(binding.viewpager);
    }

    /** Shows tab position: 0 is the party list, n the n-th party's logos. */
    public void selectCategory(int position) {
        binding.viewpager.setCurrentItem(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner along with the screen.
        if (adView != null) {
            adView.destroy();
        }
    }
}
