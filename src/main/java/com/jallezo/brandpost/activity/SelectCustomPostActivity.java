package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.binding.SelectCustomPostBinding;
import com.jallezo.brandpost.json.JsonParser;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.FestivalUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Custom-post categories from the cached "custom_poster_category" pref, with search. Entry 0 is
 * null and stands for "design your own", which opens CustomPostActivity; any other entry opens its
 * posters in SelectPosterActivity after the interstitial. With the "isBack" extra, closing this
 * screen opens the dashboard.
 */
public class SelectCustomPostActivity extends AppCompatActivity implements CategoryListener {

    public SelectCustomPostBinding binding;
    public CategoryAdapter adapter;
    public ArrayList<FrameItem> allCategories = new ArrayList<>();
    public ArrayList<FrameItem> filteredCategories = new ArrayList<>();
    public boolean isBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectCustomPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isBack = getIntent().getBooleanExtra("isBack", false);

        binding.imgBack.setOnClickListener(v -> closeScreen());
        binding.imgClose.setOnClickListener(v -> binding.searchView.setText(""));
        binding.rvGeneralCate.setLayoutManager(new LinearLayoutManager(this));
        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCategories(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadCategories();
    }

    public void loadCategories() {
        allCategories.clear();
        allCategories.add(null);
        try {
            JSONArray array = new JSONArray(FestivalUtils.getMainPrefsString(this, "custom_poster_category"));
            for (int i = 0; i < array.length(); i++) {
                allCategories.add(JsonParser.fromJson(array.getJSONObject(i).toString(), FrameItem.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.progress.setVisibility(View.GONE);
        filterCategories("");
    }

    public void filterCategories(String query) {
        String key = query.trim().toLowerCase();
        filteredCategories.clear();
        ArrayList<String> names = new ArrayList<>();
        for (FrameItem item : allCategories) {
            String name = item == null ? getString(R.string.screens_design_your_own) : item.getName();
            if (key.isEmpty() || name.toLowerCase().contains(key)) {
                filteredCategories.add(item);
                names.add(name);
            }
        }
        adapter = new CategoryAdapter(names, this);
        binding.rvGeneralCate.setAdapter(adapter);
    }

    @Override
    public void onCategorySelected(String category) {
        FrameItem item = filteredCategories.get(adapter.selectedPosition);
        if (item == null) {
            FestivalUtils.putMainPrefsInt(this, "is_type", 1);
            openCustomDesign();
        } else {
            AdManager.loadInterstitialAd(this, () -> openCategory(item));
        }
    }

    /**
     * A category with sequence 4 sets "is_type" to 2, every other one to 1.
     */
    private void openCategory(FrameItem item) {
        FestivalUtils.putMainPrefsInt(this, "is_type", item.getSequence() == 4 ? 2 : 1);
        Intent intent = new Intent(this, SelectPosterActivity.class);
        intent.putExtra("title", item.getSearch_text());
        intent.putExtra("categoryId", item.getId());
        intent.putExtra("type", 1000);
        intent.putExtra("is_frame_show", item.getIs_frame_show());
        startActivity(intent);
    }

    public void openCustomDesign() {
        Intent intent = new Intent(this, CustomPostActivity.class);
        intent.putExtra("selectType", 1);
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
