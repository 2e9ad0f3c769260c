/*
 * Shows a fixed vertical list of six featured design categories with a banner ad; each category is
 * an image path with the title at the same index. onCreate fills both lists, reads the base URL
 * and the purchase state, then calls setupImageAdapter. That method loads the ad and builds a
 * FeaturedImageAdapter from those fields. onResume calls setupImageAdapter again when
 * newly_purchase is "1", reusing the fields set in onCreate.
 */
package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.adapter.FeaturedImageAdapter;
import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.binding.FeaturedActivityBinding;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;

import java.util.ArrayList;

public class FeaturedLayoutActivity extends AppCompatActivity {

    public FeaturedActivityBinding binding;

    /**
     * Holds the value of FestivalUtils.getBaseUrl, and is passed to the adapter as its first
     * argument.
     */
    public String userKey;

    /**
     * Read once in onCreate from FestivalUtils.isPurchased.
     */
    public boolean isSubscribed;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> imageTitles = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FeaturedActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(this::onBackClick);

        // The two lists run in parallel: title i labels image i. Adding, removing or reordering an
        // entry in one list needs the same change in the other.
        imagePaths.clear();
        imagePaths.add("file_manager/poster_flyer_ads-banner_business_post_687e3bcb-d9c8-4862-86d0-5e8ba434c896.webp");
        imagePaths.add("file_manager/invitation-card_687e3bec-3b28-4d3d-8ad7-5e87a434c896.webp");
        imagePaths.add("file_manager/business-card_687e3c05-c00c-49ea-8354-5d70a434c896.webp");
        imagePaths.add("file_manager/job_post_design___hiring_post_687e3c18-6f34-4249-8bb9-63dea434c896.webp");
        imagePaths.add("file_manager/logo_design_business_logo_design_687e3c32-cbb8-41ae-8f6f-65c6a434c896.webp");
        imagePaths.add("file_manager/custom-post_687e3c3f-8cd0-41f3-8df0-6953a434c896.webp");

        imageTitles.clear();

        imageTitles.add("Poster, Flyer, Ads Banner, Business Post");
        imageTitles.add("Invitation Card, Birthday Card Design");
        imageTitles.add("Visiting Card, Business Card");
        imageTitles.add("Job Post Design & Hiring Post");
        imageTitles.add("Logo Design, Business Logo Design");
        imageTitles.add("Custom Post & Story for Business");

        userKey = FestivalUtils.getBaseUrl(this);

        isSubscribed = FestivalUtils.isPurchased(this);

        binding.rvFeaturedLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setupImageAdapter();
    }

    private void onBackClick(View v) {

        finish();
    }

    /**
     * Each call loads a new banner into the banner container and sets a new adapter; the returned
     * AdView is not kept.
     */
    public void setupImageAdapter() {

        AdContainerBinding adContainerBinding = binding.banner;
        AdManager.loadBannerAd(this, adContainerBinding.adFrame, adContainerBinding.adShimmer, adContainerBinding.adContainer);

        FeaturedImageAdapter featuredImageAdapter = new FeaturedImageAdapter(userKey, imagePaths, imageTitles, isSubscribed, getPackageName());
        binding.rvFeaturedLayout.setAdapter(featuredImageAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (FestivalUtils.getMainPrefsString(this, "newly_purchase").equalsIgnoreCase("1")) {
            setupImageAdapter();
        }
    }
}
