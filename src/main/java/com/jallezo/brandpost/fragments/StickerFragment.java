/*
 * Shows one sticker category in a paged three-column grid and hands a tapped sticker to
 * StickerActivity. onCreateView takes the category id from the arguments and either parses a
 * cached first page from main prefs or calls loadStickers. Every reply comes back through
 * onResult, which builds the grid through setupStickers the first time and appends to stickers
 * after that. nextPage, isFinished and loadingMore carry the paging state between the scroll
 * listener, loadStickers and onResult.
 */
package com.jallezo.brandpost.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.activity.StickerActivity;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.model.BackgroundListResponse;
import com.google.gson.Gson;
import com.jallezo.brandpost.adapter.LogoAdapter;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.PaginationListener;
import com.jallezo.brandpost.util.ConfigFetcher;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.RecyclerTapDetector;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.binding.FragmentStickerBinding;
import com.jallezo.brandpost.binding.ErrorLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StickerFragment extends Fragment implements ResultCallback {

    public FragmentStickerBinding binding;
    public StickerActivity activity;
    public BackgroundListResponse response;
    /**
     * Grows as pages arrive; the adapter and the click handler both index into this list.
     */
    public ArrayList<BackgroundItem> stickers = new ArrayList<>();
    public String categoryId;

    /**
     * Null until the first page is shown; onResult uses that to choose between setting up the grid
     * and appending.
     */
    public LogoAdapter stickerAdapter;
    public boolean loadingMore = false;
    /**
     * Server is_finished value; any value other than 0 stops the scroll listener from loading
     * more.
     */
    public int isFinished;
    public String nextPage = "";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentStickerBinding.inflate(inflater);
        try {
            activity = (StickerActivity) getActivity();

            setupToolbar();
            Bundle bundle = getArguments();

            binding.stickerRecycler.setItemAnimator(null);
            binding.stickerRecycler.setItemViewCacheSize(10);

            if (bundle != null) {
                // The category id is both the request's category_id and the main prefs key of its
                // cached first page.
                categoryId = bundle.getString("categoryID");
                try {
                    String stickersData = FestivalUtils
                            .getMainPrefsString(activity, categoryId);
                    Analytics.logScreen(getActivity(),
                            "BackgroundFragment");

                    // An empty cache string means nothing is stored yet, so the first page is
                    // fetched.
                    if (stickersData
                            .equalsIgnoreCase("")) {
                        loadStickers();
                    } else {
                        response = new Gson().fromJson(stickersData, BackgroundListResponse.class);
                        setupStickers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    public void setupStickers() {
        try {
            Analytics.logScreen(getActivity(), "StickerFragment");
            String folderPath = (FestivalUtils.getStickerBaseUrl(activity));
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
            // Paging state comes from the page just parsed, whether it came from the cache or the
            // network.
            nextPage = response.f_next_page;
            isFinished = response.getIs_finished();
            binding.stickerRecycler
                    .setLayoutManager(mLayoutManager);
            // folderPath is captured here, so taps use the sticker base URL read when the grid was
            // set up.
            binding.stickerRecycler
                    .addOnItemTouchListener(new RecyclerTapDetector(activity, (v, position) ->
                            onStickerClick(folderPath, v, position)));

            binding.stickerRecycler.addOnScrollListener(new PaginationListener(2) {
                @Override
                public void onLoadMore() {
                    if (!loadingMore) {
                        if (isFinished == 0) {
                            binding.loadMoreProgress.setVisibility(View.VISIBLE);
                            loadingMore = true;
                            loadStickers();
                        }
                    }
                }
            });

            // stickers is appended to rather than replaced, and a new adapter is set over the
            // whole list.
            if (response != null) {
                binding.stickerRecycler.setVisibility(View.VISIBLE);
                stickers.addAll(response.category_list);
                stickerAdapter = new LogoAdapter(stickers, folderPath
                        , FestivalUtils.getStickerThumbBaseUrl(activity));
                binding.stickerRecycler
                        .setAdapter(stickerAdapter);
            }
            binding.loadingView
                    .setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStickerClick(String folderPath, View view, int position) {
        // The full image URL is the sticker base URL plus the item's image_url, passed with its
        // premium flag.
        activity.addSticker(folderPath + stickers.get(position).getImage_url(), stickers.get(position).getIs_premium());
    }

    public void setupToolbar() {
        binding.errorLayout
                .retryButton
                .setOnClickListener(this::onRetryClick);
        ErrorLayoutBinding errorLayout = binding.errorLayout;
        FestivalUtils.setupErrorView(errorLayout.errorImage, errorLayout.errorTitle, errorLayout.errorMessage, errorLayout.retryText);
    }

    /**
     * Retry resends the request with the current nextPage, so a failed later page is retried, not
     * the first.
     */
    private void onRetryClick(View view) {
        loadStickers();
    }

    /**
     * Serves both the first load and later pages: f_next_page is sent only when nextPage is
     * non-empty. Replies arrive through onResult with code 1.
     */
    public void loadStickers() {
        binding.errorLayout.errorContainer
                .setVisibility(View.GONE);
        binding.loadMoreProgress
                .setVisibility(View.VISIBLE);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", categoryId);
            params.put("data_type", "sticker");
            params.put("is_pagination", "1");

            if (nextPage != null && !nextPage.equalsIgnoreCase("")) {
                params.put("f_next_page", nextPage);
            }

            ConfigFetcher fetcher = new ConfigFetcher();
            fetcher
                    .requestConfig(activity, this, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", params, 1);
        } catch (Exception e) {
            // A failure before the request is sent shows the retry layout.
            binding.errorLayout
                    .errorContainer
                    .setVisibility(View.VISIBLE);
            binding.loadMoreProgress
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        // loadingMore is cleared first on every reply, so a null or failed page still lets
        // scrolling request again.
        loadingMore = false;
        binding.loadMoreProgress.setVisibility(View.GONE);
        // A null reply shows the error view only when nothing is on screen; with stickers already
        // shown it is dropped silently.
        if (response == null && stickerAdapter == null) {
            binding.errorLayout
                    .errorContainer
                    .setVisibility(View.VISIBLE);
        }
        if (response != null && requestCode == 1) {
            try {
                this.response = new Gson()
                        .fromJson(response.toString(),
                                BackgroundListResponse.class);
                isFinished = this.response.getIs_finished();

                // Example: 30 stickers and a 12-item page give startIndex 30, stickers grows to 42
                // and addItems gets 30 with the whole list.
                int startIndex = stickers
                        .size();
                if (stickerAdapter != null) {
                    if (this.response
                            .getCategory_list()
                            .size() > 0) {
                        stickers.addAll(this.response.category_list);
                        // nextPage only moves forward when a page had items.
                        nextPage = this.response.f_next_page;
                        stickerAdapter
                                .addItems(startIndex, stickers);
                    } else {
                        // An empty later page ends paging even if the server said it wasn't
                        // finished.
                        isFinished = 1;
                    }
                } else {
                    if (this.response
                            .getCategory_list()
                            .size() > 0) {
                        // Only a non-empty first page is cached under categoryId, so an empty
                        // category is fetched again next time.
                        FestivalUtils.putMainPrefsString(activity,
                                categoryId, response.toString());
                    }
                    setupStickers();
                }
            } catch (Exception e) {
                binding.errorLayout
                        .errorContainer
                        .setVisibility(View.VISIBLE);
                binding.loadMoreProgress
                        .setVisibility(View.GONE);
            }
        }
    }

}
