package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.binding.ActivityTabcategoryposterBinding;
import com.jallezo.brandpost.json.JsonParser;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.FestivalUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Poster categories of one kind, chosen by FestivalUtils.categoryId: "6" invitation, "9" job, "8"
 * business, anything else poster. They come from the "<kind>_category" pref; invitations leave out
 * "Design Your Own". A tapped category opens its posters in SelectPosterActivity. With the
 * "isBack" extra, closing this screen opens the dashboard.
 */
public class NewTabCategoryPosterActivity extends AppCompatActivity implements CategoryListener {

    public ActivityTabcategoryposterBinding binding;
    public CategoryAdapter adapter;
    public ArrayList<FrameItem> categories = new ArrayList<>();
    public boolean isBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabcategoryposterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isBack = getIntent().getBooleanExtra("isBack", false);

        binding.imgBack.setOnClickListener(v -> closeScreen());
        binding.btnCollection.setOnClickListener(this::openMyCollection);
        binding.imgSync.setOnClickListener(v -> loadCategories());
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(this));
        loadCategories();
    }

    public void loadCategories() {
        String categoryType = "poster";
        if (FestivalUtils.categoryId.equalsIgnoreCase("6")) {
            categoryType = "invitation";
        } else if (FestivalUtils.categoryId.equalsIgnoreCase("9")) {
            categoryType = "job";
        } else if (FestivalUtils.categoryId.equalsIgnoreCase("8")) {
            categoryType = "business";
        }
        categories.clear();
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(FestivalUtils.getMainPrefsString(this, categoryType + "_category"));
            for (int i = 0; i < array.length(); i++) {
                FrameItem item = JsonParser.fromJson(array.getJSONObject(i).toString(), FrameItem.class);
                if (categoryType.equals("invitation") && item.getName().equalsIgnoreCase("Design Your Own")) {
                    continue;
                }
                categories.add(item);
                names.add(item.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.progressBar.setVisibility(View.GONE);
        adapter = new CategoryAdapter(names, this);
        binding.rvCategory.setAdapter(adapter);
    }

    @Override
    public void onCategorySelected(String category) {
        openCategoryAt(adapter.selectedPosition + 1);
    }

    /**
     * Index 0 is the category list itself, so category i of the list is at index i + 1. Indexes
     * outside the list do nothing.
     */
    public void openCategoryAt(int index) {
        if (index < 1 || index > categories.size()) {
            return;
        }
        FrameItem item = categories.get(index - 1);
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
