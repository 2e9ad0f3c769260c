/*
 * Browses poster categories in a paged grid and runs keyword searches over them, both fed by
 * PosterApi.postForm with this fragment as the ResultCallback. Request codes route each reply in
 * onResult: 100000 marks a fresh search, and any other code fills the posts list from scratch when
 * posterAdapter is null or appends a page otherwise. Two RecyclerViews share the screen,
 * postsRecycler for browsing and searchRecycler for results, and showPosts and showSearchResults
 * swap which one is visible. The next-page tokens, finished flags, categoryId and searchKeyword
 * are shared state read by every request builder and by onResult.
 */
package com.jallezo.brandpost.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BgCategory;
import com.jallezo.brandpost.model.CategoryType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.adapter.CategoryAdapter2;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.util.PaginationListener;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.binding.FragmentSearchBinding;
import com.jallezo.brandpost.binding.ErrorLayoutBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SearchFragment extends Fragment implements ResultCallback {

    /**
     * Null means the next reply with a code other than 100000 is treated as a first page;
     * showPosts sets it only when posts is non-empty.
     */
    public CategoryAdapter2 posterAdapter;
    public CategoryAdapter2 searchAdapter;
    public Type listType;
    public ArrayList<BgCategory> posts = new ArrayList<>();
    public ArrayList<BgCategory> searchResults = new ArrayList<>();

    /**
     * Set from the server's is_finished; only 0 lets the scroll listeners request another page.
     */
    public int postsFinished, searchFinished;
    public ArrayList<CategoryType> categoryTypes = new ArrayList<>();
    public String postsNextPage;
    /**
     * Non-empty means paging and appended replies apply to search results; showPosts clears it,
     * returning both to the browse list.
     */
    public String searchKeyword = "";
    public Activity activity;
    /**
     * -1 leaves category_type out of every request.
     */
    public int categoryId = -1;
    public FragmentSearchBinding binding;

    public String searchNextPage = "";
    /**
     * Static, so the flag is shared by every instance of this fragment; it blocks further
     * scroll-triggered loads until onResult clears it.
     */
    public static boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSearchBinding.inflate(inflater);
        activity = getActivity();
        setupViews();
        binding.progressBar.setVisibility(View.VISIBLE);
        setupErrorView();

        // listType is set before the cache is parsed or any reply arrives, since the Gson parses
        // in onCreateView and onResult both need it.
        listType = new TypeToken<ArrayList<BgCategory>>() {
        }.getType();


        // A cached list saved under search_data is shown at once; only when it is empty is the
        // first page requested.
        String data = FestivalUtils.getMainPrefsString(activity, "search_data");
        // search_page counts how many times this view has been created; the value is only stored
        // here.
        int loadCount = FestivalUtils.getIntFromMainPrefs(activity, "search_page", 0)
                + 1;
        FestivalUtils.putMainPrefsInt(activity, "search_page", loadCount);
        if (data.equalsIgnoreCase("")) {
            loadPosts();
        } else {
            posts = new Gson().fromJson(data, listType);
            showPosts();
        }


        return binding.getRoot();
    }

    public void setupViews() {
        binding.searchIcon
                .setImageResource(R.drawable.ic_baseline_search_24);
        binding.categoryRecycler
                .setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.postsRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.searchRecycler.setLayoutManager(new GridLayoutManager(activity, 3));

        binding.searchIcon.setOnClickListener(this::clearSearch);
        binding.feedbackButton.setOnClickListener(this::openFeedback);

        // Category chips come from the bundled category_type.json asset, not from the server.
        String json = FestivalUtils.readAssetFile("category_type" +
                ".json", activity);

        Type listType2 = new TypeToken<ArrayList<CategoryType>>() {
        }.getType();
        categoryTypes = new Gson().fromJson(json, listType2);

        CategoryAdapter adapter = new CategoryAdapter(categoryTypes, this::onCategorySelected);
        binding.categoryRecycler.setAdapter(adapter);


        // Both listeners call loadMoreResults; which list it pages is chosen there by
        // searchKeyword, not by which recycler scrolled.
        binding.postsRecycler.addOnScrollListener(new PaginationListener(2) {
            @Override
            public void onLoadMore() {
                if (!loading) {
                    if (postsFinished == 0) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        loading = true;
                        loadMoreResults();
                    }
                }
            }
        });

        binding.searchRecycler
                .addOnScrollListener(new PaginationListener(2) {
                    @Override
                    public void onLoadMore() {
                        if (!loading) {
                            if (searchFinished == 0) {
                                binding.progressBar.setVisibility(View.VISIBLE);
                                loading = true;
                                loadMoreResults();
                            }
                        }
                    }
                });

        binding.searchInput.setOnEditorActionListener(this::onSearchAction);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    showPosts();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts a first page of posts: code 1 and no f_next_page, so onResult rebuilds the list when
     * posterAdapter is null.
     */
    public void loadPosts() {
        try {
            loading = true;

            binding.searchInput.setText("");
            binding.errorLayout.errorContainer
                    .setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);

            HashMap<String, String> params = new HashMap<>();
            params.put("is_pagination", "1");
            if (categoryId != -1) {
                params.put("category_type", "" + categoryId);
            }

            PosterApi.postForm(activity, this,
                    "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pages whichever list is active: with a keyword, searchNextPage and search_keyword are sent;
     * without one, postsNextPage. An empty or null token is left out, so the server starts from
     * the first page. The code 10000 sends the reply to onResult's append branch once
     * posterAdapter exists.
     */
    public void loadMoreResults() {
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        if (searchKeyword != null && !searchKeyword.equalsIgnoreCase("")) {
            if (searchNextPage != null && !searchNextPage.equalsIgnoreCase("")) {
                params.put("f_next_page", searchNextPage);
            }
        } else {
            if (postsNextPage != null && !postsNextPage.equalsIgnoreCase("")) {
                params.put("f_next_page", postsNextPage);
            }
        }
        params.put("is_pagination", "1");
        if (categoryId != -1) {
            params.put("category_type", "" + categoryId);
        }
        if (searchKeyword != null && !searchKeyword.equalsIgnoreCase("")) {
            params.put("search_keyword", searchKeyword.trim());
        }
        PosterApi.postForm(activity, this, "MaLnqfV/qOPJES+trXKsLsHAcZ1czJQVyhfGZv9IBH1RPiXbLR4F1ygttiqJ1mUq", params, 10000);

    }

    public void scrollToTop() {
        binding.postsRecycler.scrollToPosition(0);
    }

    /**
     * Callers set searchKeyword and reset searchNextPage first, as onSearchAction does; the reply
     * uses code 100000 so onResult replaces searchResults instead of appending.
     */
    public void searchPosts() {
        hideKeyboard();
        binding.searchIcon
                .setImageResource(R.drawable.ic_baseline_close_24);
        // The browse grid is hidden at once; showSearchResults shows the result grid or the
        // no-result text when the reply comes.
        binding.postsRecycler
                .setVisibility(View.GONE);
        binding.progressBar
                .setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        if (categoryId != -1) {
            params.put("category_type", "" + categoryId);
        }
        params.put("is_pagination", "1");
        params.put("search_keyword", searchKeyword.trim());
        PosterApi.postForm(activity, this,
                "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", params, 100000);
    }

    /**
     * The retry button reloads the first page of posts; FestivalUtils fills the error view's image
     * and texts.
     */
    public void setupErrorView() {
        binding.errorLayout
                .retryButton
                .setOnClickListener(this::retryLoad);
        ErrorLayoutBinding errorLayout = binding.errorLayout;
        FestivalUtils.setupErrorView(errorLayout.errorImage, errorLayout.errorTitle, errorLayout.errorMessage, errorLayout.retryText);
    }

    /**
     * Builds a new adapter each time, so a fresh search replaces earlier results; later pages go
     * through searchAdapter.addItems instead.
     */
    public void showSearchResults() {
        if (searchResults != null && searchResults
                .size() > 0) {
            binding.noResultLayout
                    .setVisibility(View.GONE);
            binding.postsRecycler
                    .setVisibility(View.GONE);
            binding.searchRecycler
                    .setVisibility(View.VISIBLE);

            searchAdapter = new CategoryAdapter2(searchResults, FestivalUtils.getBaseUrl(activity));
            binding.searchRecycler.setAdapter(searchAdapter);
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.noResultLayout.setVisibility(View.VISIBLE);
            binding.postsRecycler.setVisibility(View.GONE);
            binding.searchRecycler.setVisibility(View.GONE);
            // With no results, the message is built as HTML around the placeholder xxxx, which is
            // then replaced by the typed text.
            String html = "<html>\n" +
                    "<body><h6>\n" +
                    " <font size=\"2\"\n" +
                    "\n" +
                    "color=\"#9e9e9e\">\n" +
                    "Did not match any category for </font>\n" +
                    " <font size=\"3\"\n" +
                    "color=\"#000000\">\n" +
                    "<b>'xxxx' </b>\n" +
                    "</font>\n" +
                    "<font size=\"8\"\n" +
                    "\n" +
                    "color=\"#9e9e9e\">\n" +
                    "</font>\n" +
                    "</h6></body>\n" +
                    "</html>";

            // The typed keyword is escaped so it is shown as text, not markup
            html = html.replace("xxxx", TextUtils.htmlEncode(binding.searchInput
                    .getText()
                    .toString()));

            binding.noResultText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * Clearing searchKeyword here returns paging to the browse list. With an empty or null posts
     * list nothing is shown or hidden, and the progress bar stays as it was.
     */
    public void showPosts() {
        searchKeyword = "";
        if (posts != null && posts.size() > 0) {
            binding.noResultLayout.setVisibility(View.GONE);
            binding.postsRecycler
                    .setVisibility(View.VISIBLE);
            binding.searchRecycler
                    .setVisibility(View.GONE);
            binding.categoryRecycler
                    .setVisibility(View.VISIBLE);

            // posterAdapter becomes non-null here, so later replies with codes other than 100000
            // are appended.
            posterAdapter = new CategoryAdapter2(posts, FestivalUtils.getBaseUrl(activity));
            binding.postsRecycler
                    .setAdapter(posterAdapter);

            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure getting the input method service is only printed.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets to browse mode: the icon changes back from close to search and showPosts redisplays
     * the current posts without a request.
     */
    private void clearSearch(View view) {
        binding.searchIcon
                .setImageResource(R.drawable.ic_baseline_search_24);
        binding.searchInput
                .setText("");
        showPosts();
    }

    private void openFeedback(View view) {
        Intent i = new Intent(activity, FeedbackActivity.class);
        startActivity(i);
    }

    private void onCategorySelected(int position) {
        // categoryId takes the chosen type's getCount() value, and it is sent as category_type in
        // later requests.
        categoryId = categoryTypes.get(position).getCount();
        // Paging state is reset and posterAdapter nulled so the next reply replaces posts; the
        // recycled view pool is cleared so views from the old category are not reused.
        postsNextPage = "";
        postsFinished = 0;
        posterAdapter = null;
        binding.postsRecycler.setVisibility(View.GONE);
        binding.postsRecycler.getRecycledViewPool().clear();

        loadPosts();
    }

    /**
     * Only the search action key is handled; an empty keyword sets an error on the input and sends
     * no request. Returning true consumes the action.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchNextPage = "";
            searchKeyword = binding.searchInput
                    .getText()
                    .toString();

            if (!searchKeyword.equalsIgnoreCase("")) {
                searchPosts();
            } else {
                binding.searchInput
                        .setError("Please enter searching text");
            }
            return true;
        }
        return false;
    }

    /**
     * Retry always reloads the first page of posts, with the current categoryId.
     */
    private void retryLoad(View view) {
        postsNextPage = "";
        postsFinished = 0;
        posterAdapter = null;
        loadPosts();
    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        try {
            // bg_category is read before loading is cleared, so a reply without it leaves loading
            // true and goes to the error view.
            String categoryString = response.getString("bg_category");
            loading = false;
            // 100000: new search; otherwise first page of posts or the next page of the current list
            if (requestCode == 100000) {
                if (response.has("f_next_page")) {
                    searchNextPage = response.getString("f_next_page");
                }
                if (response.has("is_finished")) {
                    searchFinished = response.getInt("is_finished");
                }
                searchResults = new Gson().fromJson(categoryString, listType);
                showSearchResults();

            } else if (posterAdapter == null) {
                if (response.has("f_next_page")) {
                    postsNextPage = response.getString("f_next_page");
                }
                if (response.has("is_finished")) {
                    postsFinished = response.getInt("is_finished");
                }
                posts = new Gson().fromJson(categoryString, listType);
                showPosts();

            } else {
                // Append branch, where searchKeyword picks the list. Example: 30 posts and a
                // 15-item page give startIndex 30, the list grows to 45 and addItems gets 30 plus
                // the whole list.
                binding.progressBar.setVisibility(View.GONE);
                int startIndex;
                if (!searchKeyword.equalsIgnoreCase("")) {
                    if (response.has("f_next_page")) {
                        searchNextPage = response.getString("f_next_page");
                    }
                    // Here is_finished is read without a has check; a reply missing it throws and
                    // shows the error view.
                    searchFinished = response.getInt("is_finished");
                    startIndex = searchResults.size();

                    searchResults.addAll(new Gson().fromJson(categoryString, listType));
                    searchAdapter.addItems(startIndex, searchResults);
                } else {
                    if (response.has("f_next_page")) {
                        postsNextPage = response.getString("f_next_page");
                    }
                    postsFinished = response.getInt("is_finished");
                    startIndex = posts.size();

                    posts.addAll(new Gson().fromJson(categoryString, listType));
                    posterAdapter.addItems(startIndex, posts);
                }
            }

        } catch (Exception e) {
            // Any failure, including a null reply or unparseable JSON, shows the retry layout and
            // hides the progress bar.
            binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
