/*
 * Shows a searchable three-column grid of custom-post categories read as JSON from preferences,
 * plus a leading null entry for designing your own post. setupViews installs the search listener.
 * On first creation it also seeds the null entry and loads the categories on a short-lived
 * background thread, then posts the results back to the UI thread. allCategories and searchKeys
 * are parallel lists, index for index, and filterCategories rebuilds filteredCategories from them.
 * A tap on a filtered position either opens the custom designer or, after an interstitial, maps
 * the item back into allCategories and starts the poster picker.
 */
package com.jallezo.brandpost.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.CustomCategoryAdapter;
import com.jallezo.brandpost.binding.CustomFragmentBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.RecyclerTapDetector;

import java.util.ArrayList;

import org.json.JSONArray;

public class CustomPostFragment extends Fragment {

    public CustomFragmentBinding binding;
    public Activity activity;
    public CustomCategoryAdapter adapter;
    /**
     * Full list of categories; index 0 holds the null "design your own" entry once setupViews has
     * seeded it.
     */
    public ArrayList<FrameItem> allCategories = new ArrayList<>();
    public ArrayList<FrameItem> filteredCategories = new ArrayList<>();
    /**
     * Lowercased, trimmed names that match allCategories position for position; filtering depends
     * on this alignment.
     */
    public ArrayList<String> searchKeys = new ArrayList<>();

    /**
     * Setting the text to empty also fires the text watcher, so the list is filtered twice with an
     * empty query.
     */
    private void onClearClicked(View view) {
        binding.searchEditText.setText("");
        filterCategories("");
        hideKeyboard();
    }

    private void loadCategories() {
        Activity host = activity;
        // Runs on the background thread; if the host has been detached by then, nothing loads.
        if (host == null) return;
        String json = FestivalUtils.getMainPrefsString(host, "custom_poster_category");
        Gson parser = new Gson();
        ArrayList<FrameItem> loaded = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        try {
            // A missing or malformed JSON string throws here. Parsing stops at the first failure,
            // and whatever was gathered up to that point is still posted to the UI thread below.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                FrameItem category = parser.fromJson(array.getJSONObject(i).toString(), FrameItem.class);
                loaded.add(category);
                keys.add(category.getName().toLowerCase().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The filtered list is rebuilt from the current query; an empty query shows the full list,
        // including the leading null entry.
        host.runOnUiThread(() -> {
            allCategories.addAll(loaded);
            searchKeys.addAll(keys);
            filterCategories(binding.searchEditText.getText().toString());
            showCategories();
        });
    }

    private void openCategory(int pos) {
        // pos refers to the filtered list, so the item is found in the full list by equality
        // before its fields are read.
        if (allCategories.contains(filteredCategories.get(pos))) {
            int catPos = allCategories.indexOf(filteredCategories.get(pos));
            FestivalUtils.putMainPrefsInt(activity, "is_type", 1);
            // is_type is 1 for regular categories and becomes 2 when the category's sequence is 4.
            if (allCategories.get(catPos).getSequence() == 4) {
                FestivalUtils.putMainPrefsInt(activity, "is_type", 2);
            }
            Intent intent = new Intent(activity, SelectPosterActivity.class);
            intent.putExtra("title", allCategories.get(catPos).getSearch_text());
            intent.putExtra("categoryId", allCategories.get(catPos).getId());
            intent.putExtra("type", 1000);
            intent.putExtra("is_frame_show", allCategories.get(catPos).getIs_frame_show());
            startActivity(intent);
        }
    }

    private void onCategoryClick(View v, int pos) {
        hideKeyboard();
        // The null entry is the "design your own" item
        if (filteredCategories.get(pos) == null) {
            FestivalUtils.putMainPrefsInt(activity, "is_type", 1);
            if (activity instanceof SelectCustomPostActivity) {
                ((SelectCustomPostActivity) activity).openCustomDesign();
            }
        } else {
            // The category opens from the interstitial's completion callback rather than right
            // away.
            AdManager.loadInterstitialAd(activity, () -> {
                openCategory(pos);
            });
        }
    }

    public void setupViews() {
        try {
            if (activity == null) return;
            binding.searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    filterCategories(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            binding.closeImage.setOnClickListener(this::onClearClicked);

            Analytics.logScreen(activity, "Custom Post Fragment");
            // A recreated view keeps the fragment's lists, so the existing categories are shown
            // again without reloading.
            if (!allCategories.isEmpty()) {
                showCategories();
                return;
            }
            // Seeded before loading so that the null entry and its key both sit at index 0,
            // keeping the two lists aligned.
            allCategories.add(null);
            searchKeys.add("design your own");


            HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());

            // The load runs 100 ms later on the new thread, which quits once that single task is
            // done.
            handler.postDelayed(() -> {
                loadCategories();
                handlerThread.quitSafely();
            }, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the context is an Activity; the reference is cleared again in onDestroy and
        // onDetach.
        activity = (Activity) context;
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = CustomFragmentBinding.inflate(inflater);
        // The layout manager is set before setupViews, which may attach an adapter at once.
        binding.categoriesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        setupViews();

        return binding.getRoot();
    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void hideKeyboard() {
        try {
            // Any failure, for example when activity is already null after detach, is caught and
            // the keyboard is left as it is.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCategories() {
        try {
            if (activity == null) return;
            binding.progressBar.setVisibility(View.GONE);
            adapter = new CustomCategoryAdapter(filteredCategories, FestivalUtils.getBaseUrl(activity));
            binding.categoriesRecyclerView.setAdapter(adapter);
            // Taps reach onCategoryClick with the adapter position through RecyclerTapDetector.
            binding.categoriesRecyclerView.addOnItemTouchListener(new RecyclerTapDetector(activity, this::onCategoryClick));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filterCategories(String query) {
        try {
            filteredCategories.clear();
            // An empty query shows every item with the search icon; any other query turns the icon
            // into a clear button.
            if (query.equalsIgnoreCase("")) {
                binding.closeImage.setImageResource(R.drawable.ic_baseline_search_24);
                filteredCategories.addAll(allCategories);
            } else {
                binding.closeImage.setImageResource(R.drawable.ic_baseline_close_24);
                for (int i = 0; i < searchKeys.size(); i++) {
                    // Substring match on the trimmed, lowercased query. For example, " Diw"
                    // becomes "diw" and matches the key "diwali", and "design" matches the null
                    // entry's key, so the designer item stays searchable.
                    if (searchKeys.get(i).contains(query.trim().toLowerCase())) {
                        filteredCategories.add(allCategories.get(i));
                    }
                }
            }
            // A fresh adapter over the same filteredCategories list is set on every change.
            adapter = new CustomCategoryAdapter(filteredCategories, FestivalUtils.getBaseUrl(activity));
            binding.categoriesRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
