/*
 * Hosts the custom-post category fragment under a banner ad and sends every way of leaving through
 * closeScreen. The back button and system back both call closeScreen. When the screen was launched
 * with isBack, closeScreen first opens the dashboard, then finishes.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.fragments.CustomPostFragment;
import com.jallezo.brandpost.util.AdManager;

/**
 * Hosts CustomPostFragment: the custom-post categories with search. Its "design your own" entry
 * calls openCustomDesign, which opens CustomPostActivity; the categories open SelectPosterActivity
 * from the fragment. With the "isBack" extra (from a notification), closing this screen opens the
 * dashboard.
 */
public class SelectCustomPostActivity extends AppCompatActivity {

    public boolean isBack;
    public CustomPostFragment fragment;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_post_host);
        isBack = getIntent().getBooleanExtra("isBack", false);
        findViewById(R.id.img_back).setOnClickListener(v -> closeScreen());
        AdContainerBinding banner = AdContainerBinding.bind(findViewById(R.id.banner));
        adView = AdManager.loadBannerAd(this, banner.adFrame, banner.adPlaceholder, banner.adLayout);
        fragment = new CustomPostFragment();
        // replace puts in a fresh fragment each time onCreate runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.custom_post_container, fragment).commit();
    }

    public void openCustomDesign() {
        Intent intent = new Intent(this, CustomPostActivity.class);
        // Always asks for design type 1, the business post, so CustomPostActivity does not fall
        // back to the "is_type" pref.
        intent.putExtra("selectType", 1);
        startActivity(intent);
    }

    public void closeScreen() {
        if (isBack) {
            // Opens the dashboard before finishing, so closing this screen lands there.
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same path as the on-screen back button.
        closeScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Releases the banner ad with the screen.
            adView.destroy();
        }
    }
}
