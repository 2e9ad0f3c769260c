package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.binding.ActivityTabcategoryposterBinding;
import com.jallezo.brandpost.fragments2.CategoryFragment;
import com.jallezo.brandpost.model.FrameItem;

/**
 * Poster categories of one kind, chosen by FestivalUtils.categoryId ("6" invitation, "9" job, "8"
 * business, anything else poster): a searchable CategoryFragment in framelayout. A tapped category
 * opens its posters in SelectPosterActivity. With the "isBack" extra, closing this screen opens
 * the dashboard.
 */
public class NewTabCategoryPosterActivity extends AppCompatActivity {

    public ActivityTabcategoryposterBinding binding;
    public CategoryFragment categoryFragment;
    public boolean isBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabcategoryposterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isBack = getIntent().getBooleanExtra("isBack", false);

        binding.imgBack.setOnClickListener(v -> closeScreen());
        binding.btnCollection.setOnClickListener(this::openMyCollection);
        binding.imgSync.setOnClickListener(v -> showCategories());
        binding.progressBar.setVisibility(View.GONE);
        showCategories();
    }

    /**
     * A new fragment reads the categories from the prefs again.
     */
    public void showCategories() {
        categoryFragment = new CategoryFragment();
        getSupportFragmentManager().beginTransaction().replace(binding.framelayout.getId(), categoryFragment).commit();
    }

    /**
     * Index 0 is the category list itself, so category i of the fragment's list is at index i + 1.
     * Indexes outside the list do nothing.
     */
    public void openCategoryAt(int index) {
        if (categoryFragment == null || index < 1 || index > categoryFragment.allCategories.size()) {
            return;
        }
        FrameItem item = categoryFragment.allCategories.get(index - 1);
        Intent intent = new Intent(this, SelectPosterActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("categoryId", item.getId());
        intent.putExtra("is_frame_show", item.getIs_frame_show());
        startActivity(intent);
    }

    private void openMyCollection(View v) {
        Intent intent = new Intent(this, MyCollectionActivity.class);
        intent.putExtra("is_from_poster", true);
        startActivity(intent);
    }

    public void closeScreen() {
        if (isBack) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }
}
