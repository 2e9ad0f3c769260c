package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.json.JsonParser;
import com.jallezo.brandpost.model.BgCategory;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Categories found for one tag (extra "name"): the tag is sent as the search keyword of the
 * category search that SearchFragment uses, and a tapped category opens its backgrounds in
 * SelectBackgroundActivity.
 */
public class TagPosterActivity extends AppCompatActivity implements ResultCallback, CategoryListener {

    public String tagName;
    public CategoryAdapter adapter;
    public ArrayList<BgCategory> categories = new ArrayList<>();
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_poster);
        tagName = getIntent().getStringExtra("name");
        progressBar = findViewById(R.id.progressTag);
        emptyText = findViewById(R.id.txtTagEmpty);
        categoryList = findViewById(R.id.rvTagCategories);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.txtTagTitle)).setText(tagName);
        findViewById(R.id.btnTagBack).setOnClickListener(v -> finish());

        HashMap<String, String> params = new HashMap<>();
        params.put("is_pagination", "1");
        params.put("search_keyword", tagName == null ? "" : tagName.trim());
        PosterApi.postForm(this, this,
                "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", params, 1);
    }

    /**
     * A failed request, a reply without "bg_category" or an empty list shows the empty text.
     */
    @Override
    public void onResult(JSONObject response, int requestCode) {
        progressBar.setVisibility(View.GONE);
        categories.clear();
        try {
            ArrayList<BgCategory> list = JsonParser.fromJson(response.getString("bg_category"),
                    new TypeToken<ArrayList<BgCategory>>() {
                    }.getType());
            categories.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> names = new ArrayList<>();
        for (BgCategory category : categories) {
            names.add(category.getName());
        }
        emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new CategoryAdapter(names, this);
        categoryList.setAdapter(adapter);
    }

    @Override
    public void onCategorySelected(String category) {
        BgCategory item = categories.get(adapter.selectedPosition);
        Intent intent = new Intent(this, SelectBackgroundActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("categoryId", item.getId());
        intent.putExtra("data", JsonParser.toJson(item));
        startActivity(intent);
    }
}
