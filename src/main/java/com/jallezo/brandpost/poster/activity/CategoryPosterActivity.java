/*
 * Shows the posters of one category type, with an optional row of tags, taking the category
 * response from a preference cache when it holds posters and otherwise from the server. onCreate
 * inflates the binding and calls initialize, which wires the buttons, the banner ad and the back
 * callback, reads the type from the intent and then calls loadCategories. On a cache hit the data
 * is bound on the UI thread by bindCategoryData. On a miss, fetchCategoriesFromServer sends the
 * request and onResult caches the reply and binds it. categoryData is the shared state, and it
 * must be set before bindCategoryData or openTagPoster runs.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapter.PosterAdapter;
import com.jallezo.brandpost.tag.TagAdapter;
import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.binding.CategoryPosterBinding;
import com.jallezo.brandpost.binding.ErrorLayoutBinding;
import com.jallezo.brandpost.database.ProfileRepository;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PagedResponse;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.json.JSONObject;

public class CategoryPosterActivity extends AppCompatActivity implements ResultCallback {

    /**
     * The parsed category response. loadCategories sets it from the cache and onResult sets it
     * from the server; the list binding and the tag clicks read it.
     */
    public PagedResponse categoryData;
    public CategoryPosterBinding binding;
    public PosterAdapter categoryAdapter;
    /**
     * Set from the "isBack" intent extra. When it is true, closing this screen opens
     * DashBroadActivity before finishing.
     */
    public boolean openedFromBack;
    public AdView adView;
    /**
     * Stays 1 when the intent has no "type" extra. It is sent to the server as category_id_flag
     * and is appended to the cache key.
     */
    public int posterType = 1;

    /**
     * Runs from onCreate, and again from onResume when newly_purchase is "1". Each run resets the
     * listeners, loads a new banner into adView and reloads the categories.
     */
    public void initialize() {

        setupClickListeners();

        AdContainerBinding adContainerBinding = binding.adBinding;
        adView = AdManager.loadBannerAd(this, adContainerBinding.adFrame, adContainerBinding.adShimmer, adContainerBinding.adContainer);

        Analytics.logScreen(this, "CategoryPosterActivity");

        posterType = getIntent().getIntExtra("type", 1);

        FestivalUtils.putMainPrefsInt(this, "business_poster_type", posterType);

        // The title text, followed by the poster type, is also the preference key for the cached
        // category response, read in loadCategories and written in onResult. Changing this text
        // strands any cache saved under the old title.
        binding.titleText.setText("Logo");


        binding.backButton.setOnClickListener(v -> onBackClick(v));
        // The toolbar button and the registered back callback both go through closeScreen, so the
        // return-to-dashboard rule applies to either way of leaving.
        FestivalUtils.registerBackCallback(this, index -> onBackWithIndex(index));

        loadCategories();
    }

    private void onBackWithIndex(int index) {
        closeScreen();
    }

    private void onBackClick(View v) {

        closeScreen();
    }

    public void loadCategories() {

        // Both paths start from the same state, loading shown and error hidden, so a retry from
        // the error view looks the same as the first load.
        binding.loadingLayout.setVisibility(View.VISIBLE);

        binding.errorBinding.errorView.setVisibility(View.GONE);

        // The key is the title text followed by the type, for example "Logo" with type 2 gives
        // "Logo2". When the stored value is blank, nothing is parsed and the server fetch runs.
        String string = FestivalUtils.getMainPrefsString(this, binding.titleText.getText().toString() + posterType);

        if (!string.equalsIgnoreCase("")) {
            categoryData = new Gson().fromJson(string, PagedResponse.class);

            // A cached response whose list is null or has zero items falls through to the server
            // fetch, so an empty cache never shows an empty list.
            if (categoryData != null && categoryData.getData() != null && categoryData.getData().size() > 0) {

                // The posted task only hops back through runOnUiThread, because views must be
                // bound on the UI thread. quitSafely still lets a task that is already queued run
                // before the looper stops.
                HandlerThread handlerThread = new HandlerThread("Create Fragment");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                handler.post(() -> populateOnUiThread());
                handlerThread.quitSafely();

                // Returning here skips the network call, so a cache hit shows the stored response
                // without refreshing it in this load.
                return;
            }

        }


        fetchCategoriesFromServer();
    }

    public void fetchCategoriesFromServer() {



        // The body holds a single field: the poster type as text, so type 3 is sent as "3".
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("category_id_flag", posterType + "");

        // This activity is passed as the callback, so the reply arrives in onResult with tag 1.
        // onResult does not look at the tag.
        PosterApi.postForm(this,
                this,
                "6u3xB+kmgnPqLksPEE4+/0Kr1wPR6CkY+QoR13DUYP16hweMc12f30mxOomtrYIvWrnd+p4bKRcff0HXbzAoLQ==",
                bodyParams,
                1);

    }


    /**
     * Only status 1 counts as success: the raw JSON replaces the cache under the title and type key, then
     * the list is bound. A null root, other status, missing status or parse failure shows the
     * error view, where the retry button reloads.
     */
    @Override
    public void onResult(JSONObject jsonRootObject, int tag) {

        try {
            if (jsonRootObject != null && jsonRootObject.getInt("status") == 1) {

                FestivalUtils.putMainPrefsString(this, binding.titleText.getText().toString() + posterType, jsonRootObject.toString());
                categoryData = new Gson().fromJson(jsonRootObject.toString(), PagedResponse.class);
                bindCategoryData();
            } else {
                binding.loadingLayout.setVisibility(View.GONE);
                binding.errorBinding.errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.errorBinding.errorView.setVisibility(View.VISIBLE);
        }

    }

    private void onRetryClick(View v) {
        loadCategories();
    }

    // Helper method to close screen
    public void closeScreen() {
        // Closing with the flag set starts the dashboard and then finishes; without the flag it
        // only finishes.
        if (openedFromBack) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    /**
     * Needs categoryData to be non-null. Each call installs a new layout manager and new adapters
     * in place of the old ones, so binding again after a reload replaces the list instead of
     * adding to it.
     */
    public void bindCategoryData() {
        binding.posterRecycler.setLayoutManager(new LinearLayoutManager(this));

        if (categoryData.getData() != null) {
            categoryAdapter = new PosterAdapter(categoryData.getData(), FestivalUtils.getBaseUrl(this), new ProfileRepository(this));
            binding.posterRecycler.setAdapter(categoryAdapter);
        }

        // The tag row is hidden first and shown again only when there is at least one tag, so a
        // response without tags also clears a row left by an earlier bind.
        binding.tagRecycler.setVisibility(View.GONE);


        if (categoryData.getCategoryTags() != null && categoryData.getCategoryTags().size() > 0) {
            TagAdapter adapter = new TagAdapter(categoryData.getCategoryTags(), tagPosition -> {
                openTagPoster(tagPosition);
            });
            binding.tagRecycler.setAdapter(adapter);
            binding.tagRecycler.setVisibility(View.VISIBLE);
        }

        // Loading is hidden only after both lists are set up, so the spinner covers the whole
        // bind.
        binding.posterRecycler.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * tagPosition indexes the tag list of the current categoryData, and that tag is passed to
     * TagPosterActivity as the "name" extra.
     */
    private void openTagPoster(int tagPosition) {
        Intent intent = new Intent(this, TagPosterActivity.class);
        intent.putExtra("name", categoryData.getCategoryTags().get(tagPosition));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryPosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The tag row gets its horizontal layout manager once, here. bindCategoryData only sets
        // the poster list's manager.
        binding.tagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Sets the static FestivalUtils.categoryId to "1" on create; onResume sets it again each
        // time the screen returns.
        FestivalUtils.categoryId = "1";

        binding.myCollectionButton.setOnClickListener(this::openMyCollection);

        // Read before initialize so that every back path already knows whether to return to the
        // dashboard.
        openedFromBack = getIntent().getBooleanExtra("isBack",false);
        initialize();

    }


    public void setupClickListeners() {
        binding.errorBinding.retryButton.setOnClickListener(this::onRetryClick);

        ErrorLayoutBinding v =  binding.errorBinding;
        FestivalUtils.setupErrorView(v.errorTitle, v.errorMessage, v.errorLayout, v.errorImage);
    }


    private void openMyCollection(View v) {
        Intent i = new Intent(this, MyCollectionActivity.class);
        i.putExtra("is_from_poster", true);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }

            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FestivalUtils.categoryId = "1";

        // When the shared newly_purchase preference is "1", the whole screen is rebuilt, which
        // reloads the banner ad and the categories.
        if (FestivalUtils.getMainPrefsString(this, "newly_purchase").equalsIgnoreCase("1")) {
            initialize();
        }
    }

    /**
     * Called on the background handler thread, and only forwards the bind to the UI thread.
     */
    private void populateOnUiThread() {
        runOnUiThread(() -> bindCategoryData());
    }
}
