/*
 * Shows a searchable list of categories for the current section and passes a tapped entry to the
 * host poster activity. onCreateView inflates the binding and calls loadCategories. That method
 * picks a section name from FestivalUtils.categoryId, parses the cached JSON for that section into
 * allCategories and wires the search box. Each text change runs filterCategories, which rebuilds
 * filteredCategories and sets a new CategoryAdapter. The adapter reports taps through onStatus
 * with a filtered-list position, and onStatus maps it back to allCategories before opening it.
 */
package com.jallezo.brandpost.fragments2;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.binding.FragmentCategoryBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CategoryFragment extends Fragment implements StatusCallback {

    public FragmentCategoryBinding binding;
    public CategoryAdapter adapter;
    public Activity activity;
    /**
     * Section name used to build the preferences key. It stays "poster" unless categoryId is 6, 9
     * or 8.
     */
    public String categoryType = "poster";
    /**
     * The same list object is given to every adapter built in filterCategories, so it is cleared
     * and refilled in place rather than replaced.
     */
    public List<FrameItem> filteredCategories = new ArrayList<>();
    public List<FrameItem> allCategories = new ArrayList<>();
    public FrameItem category;

    /**
     * Search icon handler: resets the icon to the search glyph, hides the keyboard, empties the
     * query and restores the full list.
     */
    private void clearSearch(View v) {
        binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.searchInput
                .getWindowToken(), 0);
        binding.searchInput.setText("");
        filterCategories("");
    }

    @Override
    public void onStatus(int index) {
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(binding.searchInput
                        .getWindowToken(), 0);
                // The adapter position refers to the filtered list, so the item is looked up in
                // allCategories to get its full-list index. Example: a search leaves "Birthday" at
                // filtered position 0, but it sits at position 3 in allCategories, so
                // openCategoryAt receives 4. If the item is not found, the filtered index is used
                // unchanged.
                FrameItem item = filteredCategories.get(index);
                if (allCategories.contains(item)) {
                    index = allCategories.indexOf(item);
                }
                if (activity instanceof NewTabCategoryPosterActivity) {
                    NewTabCategoryPosterActivity editor = ((NewTabCategoryPosterActivity) activity);
                    editor.openCategoryAt(index + 1);
                }

            } catch (Exception e) {
                // Failures here, such as an index outside filteredCategories, are only printed.
                e.printStackTrace();
            }
        }

    }


    public void loadCategories() {
        {
            try {

                // Kept so onStatus and clearSearch can reach the host. onStatus does nothing while
                // it is null.
                activity = getActivity();
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                binding.categoryList.setLayoutManager(layoutManager);
                // Maps the global section id to a section name. Example: id 9 reads the
                // "job_category" preference, and any other id keeps the "poster" default.
                if (FestivalUtils.categoryId.equalsIgnoreCase("6")) {
                    categoryType = "invitation";
                } else if (FestivalUtils.categoryId.equalsIgnoreCase("9")) {
                    categoryType = "job";
                } else if (FestivalUtils.categoryId.equalsIgnoreCase("8")) {
                    categoryType = "business";
                }


                String data = FestivalUtils.getMainPrefsString(activity, categoryType + "_category");
                // Invitation categories leave out the "Design Your Own" entry
                if (FestivalUtils.categoryId.equalsIgnoreCase("6")) {
                    // Parsed one object at a time so each name can be checked before it is kept.
                    // The name match ignores letter case.
                    JSONArray jsonArray2 = new JSONArray(data);
                    allCategories = new ArrayList<>();
                    for (int i = 0; i < jsonArray2.length(); i++) {

                        category = new Gson().fromJson(jsonArray2.getJSONObject(i).toString(), FrameItem.class);

                        if (!category.getName().equalsIgnoreCase("Design Your Own")) {
                            allCategories.add(category);
                        }

                    }
                } else {
                    allCategories = new Gson().fromJson(data, new TypeToken<List<FrameItem>>() {
                    }.getType());
                }


                binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
                binding.searchIcon.setOnClickListener(this::clearSearch);
                binding.searchInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Lowercased here because filterCategories compares against lowercased
                        // names.
                        String text = s.toString().toLowerCase();
                        filterCategories(text);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                filterCategories("");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Queries shorter than two characters show the whole list. Longer ones keep each category
     * whose lowercased name contains the query, so "bi" matches "Birthday". The icon switches to a
     * close glyph while a filter is active, and every call sets a fresh adapter.
     */
    public void filterCategories(String text) {
        try {
            filteredCategories.clear();

            if (text.length() < 2) {
                binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
                filteredCategories.addAll(allCategories);
            } else {
                binding.searchIcon.setImageResource(R.drawable.ic_baseline_close_24);
                for (int i = 0; i < allCategories.size(); i++) {
                    if (allCategories.get(i).getName().toLowerCase().contains(text)) {
                        filteredCategories.add(allCategories.get(i));
                    }
                }
            }

            adapter = new CategoryAdapter(filteredCategories, CategoryFragment.this);
            binding.categoryList.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCategoryBinding.inflate(inflater, container, false);
        binding.categoryList.setItemAnimator(null);
        binding.categoryList.setItemViewCacheSize(10);
        loadCategories();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment holds no views once they are destroyed.
        binding = null;
    }
}
