/*
 * Lists background categories in a three-column grid, with paging, keyword search and, for titles
 * containing "Upcoming", a date filter. Data comes either from the "data" intent extra as JSON or
 * from PosterApi.postForm, with this activity as the ResultCallback. onResult replaces the whole
 * list for codes 1000, 100000 and 1000000 and appends a page for any other code. categoryData,
 * nextPage, finished, loading and searchKeyword are shared between the request methods and
 * onResult. listType must be set in onCreate before anything is parsed.
 */
package com.jallezo.brandpost.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.CategoryAdapter2;
import com.jallezo.brandpost.binding.CategoryDataBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BgCategory;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PaginationListener;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class CategoryDataActivity extends AppCompatActivity implements ResultCallback {

    public CategoryDataBinding binding;
    public AdView adView;
    public CategoryAdapter2 adapter;
    public String title;
    public String categoryData;
    public String nextPage;
    /**
     * finished comes from "is_finished", and the scroll listener asks for more pages only while it
     * is 0. A date result forces it to 1, so a date list never pages.
     */
    public int categoryType, finished;
    public String userLanguage;
    /**
     * loading is set when a page request starts and cleared only in the append branch of onResult,
     * so at most one page request is in flight.
     */
    public boolean loading;
    public boolean isVideo;
    public String searchKeyword = "";
    /**
     * populateList swaps "xxxx" for the search box text, so a search for "abc" shows: Did not
     * match any category for 'abc'?
     */
    public String noResultMessage = "Did not match any category for 'xxxx'? ";
    public ArrayList<BgCategory> items = new ArrayList<>();
    public Type listType;

    public static void handleSearchResponse(JSONObject response, int s) {

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * A search reply replaced categoryData, so the first page is loaded again.
     */
    private void onSearchClearClicked(View view) {
        // Resets the icon that performSearch switched to a close icon.
        binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
        binding.searchEditText.setText("");
        searchKeyword = "";
        categoryData = null;
        loadCategoryData();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The old cursor is cleared so it cannot follow a new search when the search reply
            // carries no f_next_page.
            nextPage = "";
            searchKeyword = binding.searchEditText.getText().toString();
            // Only an empty string is rejected. An entry of spaces passes this check and is sent
            // trimmed to an empty keyword.
            if (!searchKeyword.equalsIgnoreCase("")) {
                performSearch();
            } else {
                binding.searchEditText.setError("Please enter searching text");
            }
            // Returning true consumes the search action so the keyboard's default handling does
            // not also run.
            return true;
        }
        return false;
    }

    private void onDateClicked(View view) {
        showDatePicker();
    }

    private void onDateClearClicked(View view) {
        binding.dateText.setText("");
        binding.dateIcon.setImageResource(R.drawable.ic_baseline_search_24);
        searchKeyword = "";
        // The date result replaced categoryData, so clearing it forces loadCategoryData to request
        // the first page again.
        categoryData = null;
        loadCategoryData();
    }

    private void onFeedbackClicked(View view) {
        startActivity(new Intent(getBaseContext(), FeedbackActivity.class));
    }

    private void onFilterClicked(View view) {
        showDatePicker();
    }

    private void onFilterIconClicked(View view) {
        showDatePicker();
    }

    public String month, day;

    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at 0 and both parts are zero-padded, so month index 2 with day 5
        // becomes "03" and "05" in the yyyy-MM-dd string sent to loadByDate.
        this.month = String.valueOf((month + 1));
        if ((month + 1) < 10) {
            this.month = "0" + (month + 1);
        }

        this.day = "" + day;
        if (day < 10) {
            this.day = "0" + day;
        }
        String selectedDate = year + "-" + this.month + "-" + this.day;
        binding.dateText.setText(FestivalUtils.formatShortDate(selectedDate) + " " + year);
        loadByDate(selectedDate);
        binding.dateIcon.setImageResource(R.drawable.ic_baseline_close_24);
    }

    public void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, day) -> onDateSet(view, year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is now, so only today or later can be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.setOnCancelListener(dialog -> dialog.dismiss());
        datePickerDialog.show();
    }

    // 1000: first load, 100000: search, 1000000: festivals by date; any other code appends the next page
    @Override
    public void onResult(JSONObject response, int resultCode) {
        try {
            // The cursor and finished flag are updated before branching, so every reply moves
            // them. A reply lacking a key keeps the earlier value.
            if (response.has("f_next_page")) {
                nextPage = response.getString("f_next_page");
            }
            if (response.has("is_finished")) {
                finished = response.getInt("is_finished");
            }
            if (resultCode == 1000) {
                categoryData = response.getString("bg_category");
                populateList();
            } else if (resultCode == 100000) {
                categoryData = response.getString("bg_category");
                populateList();
            } else if (resultCode == 1000000) {
                categoryData = response.getString("bg_category");
                populateList();
                // Set after populateList so the date list stops paging whatever the server
                // reported.
                finished = 1;
            } else {
                loading = false;
                // start is taken before adding, so the adapter learns where new rows begin. With
                // 30 rows and 15 arriving, start is 30 and items ends at 45.
                int start = items.size();
                items.addAll(new Gson().fromJson(response.getString("bg_category"), listType));
                binding.progressBar.setVisibility(View.GONE);
                adapter.addItems(start, items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadCategoryData() {
        // The type is read from the intent on every call and defaults to 0 when the extra is
        // absent.
        categoryType = getIntent().getIntExtra("category_type", 0);
        // Only a null or empty categoryData triggers a network request with code 1000. Otherwise
        // the JSON already held, such as the "data" extra, is shown without one.
        if (categoryData == null || categoryData.equalsIgnoreCase("")) {
            binding.progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("category_type", "" + categoryType);
            params.put("is_pagination", "1");
            PosterApi.postForm(this, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", params, 1000);
        } else {
            populateList();
        }
    }

    public void searchCategories(String keyword) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("search_string", keyword);
            params.put("search_type", title + " Search");
            PosterApi.postForm(this, (response, s) -> handleSearchResponse(response, s), "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=", params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadByDate(String festivalDate) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("festival_date", festivalDate);
        PosterApi.postForm(this, this, "USKmAV+4leBZXb08joKCgTfPSjIV0EoHHm76JnI4K8GiDrUWloTnnYy7ijmkDlBk", params, 1000000);
    }

    public void loadNextPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_type", "" + categoryType);
        params.put("is_pagination", "1");
        // The cursor is sent only once a reply has supplied one. The keyword is sent only while a
        // search is active, so later pages continue that search. Code 10000 lands in the append
        // branch of onResult.
        if (nextPage != null && !nextPage.equalsIgnoreCase("")) {
            params.put("f_next_page", nextPage);
        }
        if (!(searchKeyword == null || searchKeyword.equalsIgnoreCase(""))) {
            params.put("search_keyword", searchKeyword.trim());
        }
        PosterApi.postForm(this, this, "MaLnqfV/qOPJES+trXKsLsHAcZ1czJQVyhfGZv9IBH1RPiXbLR4F1ygttiqJ1mUq", params, 10000);
    }

    /**
     * Sends the same first-page parameters as loadCategoryData plus the keyword. The grid stays
     * hidden until onResult with code 100000 repopulates it.
     */
    public void performSearch() {
        hideKeyboard();
        binding.searchIcon.setImageResource(R.drawable.ic_baseline_close_24);
        binding.recyclerView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("category_type", "" + categoryType);
        params.put("is_pagination", "1");
        params.put("search_keyword", searchKeyword.trim());
        PosterApi.postForm(this, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", params, 100000);
    }

    public void hideKeyboard() {
        // Any failure while hiding the keyboard is caught and printed rather than ending the
        // activity.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void populateList() {
        try {
            // Parsing builds a new items list, dropping any appended pages. A parse failure jumps
            // to the catch, so the progress bar stays visible.
            items = new Gson().fromJson(categoryData, listType);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // An empty list shows the empty layout in place of the grid, with the search text
            // filled into the message.
            if (items.size() > 0) {
                adapter = new CategoryAdapter2(items, userLanguage, isVideo);
                binding.recyclerView.setAdapter(adapter);
            } else {
                binding.emptyText.setText(noResultMessage.replace("xxxx", binding.searchEditText.getText().toString()));
                // While the coming-soon layout is visible, the hint, image and feedback button are
                // hidden and the text becomes the coming-soon string.
                if (binding.comingSoonLayout.getVisibility() == View.VISIBLE) {
                    binding.emptyImage.setVisibility(View.GONE);
                    binding.emptyHint.setVisibility(View.GONE);
                    binding.feedbackButton.setVisibility(View.GONE);
                    binding.emptyText.setText(getString(R.string.coming_soon));
                }
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // listType is built before loadCategoryData, which may call populateList straight away.
        listType = new TypeToken<ArrayList<BgCategory>>() {
        }.getType();
        // The value from FestivalUtils.getBaseUrl is held in userLanguage and passed to each
        // CategoryAdapter2.
        userLanguage = FestivalUtils.getBaseUrl(this);
        Analytics.logScreen(this, "CategoryDataActivity");
        binding.progressBar.setVisibility(View.VISIBLE);
        adView = AdManager.loadBannerAd(this, binding.adContainer.adFrame, binding.adContainer.adShimmer, binding.adContainer.adLayout);
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        if (FestivalUtils.isScreenRecordingBlocked(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding.searchIcon.setOnClickListener(v -> onSearchClearClicked(v));
        binding.dateText.setOnClickListener(v -> onDateClicked(v));
        binding.dateIcon.setOnClickListener(v -> onDateClearClicked(v));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        binding.searchEditText.setOnEditorActionListener((v, actionId, event) ->
                onSearchEditorAction(v, actionId, event));
        // The "title" extra is required, because title.contains is called on it further down.
        title = getIntent().getStringExtra("title");
        categoryData = getIntent().getStringExtra("data");
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        binding.titleText.setText(title);


        binding.feedbackButton.setOnClickListener(v -> onFeedbackClicked(v));
        binding.comingSoonLayout.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.VISIBLE);
        // The filter controls start hidden and are shown only when the title contains "Upcoming",
        // matched case-sensitively.
        binding.filterButton.setVisibility(View.GONE);
        binding.filterButton.setVisibility(View.GONE);
        ((View) binding.filterIcon.getParent()).setVisibility(View.GONE); // the button with its word

        if (title.contains("Upcoming")) {
            binding.filterButton.setVisibility(View.VISIBLE);
            binding.filterButton.setOnClickListener(v -> onFilterClicked(v));
            ((View) binding.filterIcon.getParent()).setVisibility(View.VISIBLE); // the button with its word
            binding.filterIcon.setOnClickListener(v -> onFilterIconClicked(v));
        }

        // Runs after the intent extras are read, because it depends on categoryData and the
        // category type.
        loadCategoryData();

        binding.recyclerView.addOnScrollListener(new PaginationListener(2) {
            @Override
            public void onLoadMore() {
                // Requests the next page only when none is in flight and the server has not marked
                // the list finished.
                if (!loading && finished == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    loading = true;
                    loadNextPage();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The banner is destroyed here because it was created in onCreate and belongs to this
            // activity.
            if (adView != null) {
                adView.destroy();
            }
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
