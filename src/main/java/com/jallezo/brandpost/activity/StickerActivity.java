/*
 * Lets the user pick a festival sticker from tabbed categories and returns it to the caller as a
 * local file. Categories come from the cached "festival_sticker" pref. Tab 0 is the search
 * fragment and each later tab loads one category by id. The fragments call addSticker, which
 * checks the premium flag, shows a loading dialog and starts the download. returnSticker closes
 * the dialog and sets the result, or shows a toast and keeps the screen open when the path is
 * null.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityBackgroundBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.fragments.StickerFragment;
import com.jallezo.brandpost.fragments.StickerSearchFragment;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileDownloader2;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Festival stickers: tab 0 lists the sticker categories of the "festival_sticker" pref with a
 * search (StickerSearchFragment), every further tab pages one category's stickers from the server
 * (StickerFragment). A chosen sticker is downloaded into ".Stickers" and returned as RESULT_OK with
 * its file Uri as the data. A premium sticker needs a plan: without one the plans screen opens.
 */
public class StickerActivity extends AppCompatActivity {
    public ActivityBackgroundBinding binding;
    /**
     * Empty when the pref is missing or unparsable, leaving only the search tab.
     */
    public List<StickerItem> categories = new ArrayList<>();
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
        adView = AdManager.loadBannerAd(this, binding.banner.adFrame, binding.banner.adPlaceholder, binding.banner.adLayout);
        // Parsing sits in a try so a malformed pref leaves the default list instead of stopping
        // the screen.
        try {
            List<StickerItem> saved = new Gson().fromJson(FestivalUtils.getMainPrefsString(this, "festival_sticker"),
                    new TypeToken<List<StickerItem>>() {
                    }.getType());
            // Gson returns null for empty text, which keeps the empty list.
            if (saved != null) {
                categories = saved;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the visible page is resumed; off-screen pages may be dropped and rebuilt through
        // getItem.
        binding.viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new StickerSearchFragment();
                }
                Bundle args = new Bundle();
                // Offset by one for the search tab: position 1 opens categories.get(0).
                args.putString("categoryID", categories.get(position - 1).getId());
                Fragment fragment = new StickerFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // One tab per category plus the search tab.
                return categories.size() + 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getString(R.string.assets_search_tab) : categories.get(position - 1).getName();
            }
        });
        binding.tabCategory.setupWithViewPager(binding.viewpager);
    }

    /** Shows tab position: 0 is the category list, n the n-th category. */
    public void selectCategory(int position) {
        binding.viewpager.setCurrentItem(position);
    }

    public void addSticker(String url, int isPremium) {
        // Only isPremium 1 needs a plan; any other value downloads at once. Without a purchase the
        // plans screen opens and nothing is downloaded.
        if (isPremium == 1 && !FestivalUtils.isPurchased(this)) {
            Toast.makeText(this, R.string.assets_premium, Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PaymentActivity.class));
            return;
        }
        // The dialog stays up until returnSticker dismisses it.
        LoadingDialog.show(this, "Downloading Sticker", false);
        // Saves into the app's ".Stickers" sub-directory. returnSticker treats a null path as a
        // failed download.
        FileDownloader2.download(this, FestivalUtils.getAppSubDirectory(this, ".Stickers"), url, this::returnSticker);
    }

    private void returnSticker(String path) {
        // Dismissed only when still showing, since the dialog may already be gone.
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        if (path == null) {
            Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
            return;
        }
        // The caller reads the sticker's file Uri from the result intent's data.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        finish();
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
