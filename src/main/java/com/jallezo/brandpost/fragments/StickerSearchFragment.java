/*
 * Offers a searchable list of festival sticker categories parsed from the "festival_sticker"
 * preference. Typing updates query, and filtering runs only after a 200 ms pause. filterStickers
 * builds a new stickers list and passes it to the single adapter through updateList. A tap
 * reported through onStatus is mapped from the visible list to the full list and passed, plus one,
 * to the host's selectCategory.
 */
package com.jallezo.brandpost.fragments;

import android.content.Context;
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
import com.jallezo.brandpost.activity.StickerActivity;
import com.jallezo.brandpost.adapter.StickerAdapter;
import com.jallezo.brandpost.binding.FragmentCategoryBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.StickerItem;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StickerSearchFragment extends Fragment implements StatusCallback {

    public FragmentCategoryBinding binding;
    public List<StickerItem> stickers = new ArrayList<>();
    public List<StickerItem> allStickers = new ArrayList<>();
    public StickerAdapter adapter;
    public int type = 0;
    /**
     * Latest lowercased text. The delayed filter reads it when it runs, so it always uses the
     * newest query.
     */
    public String query = "";
    /**
     * One-element holder for the pending filter runnable, so the watcher can cancel it on the next
     * keystroke.
     */
    public final Runnable[] pendingSearch = new Runnable[1];

    /**
     * Clearing the text also fires the watcher, which schedules one more delayed filter after this
     * immediate one.
     */
    private void onClearClicked(View view) {
        binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
        binding.searchEditText.setText("");
        filterStickers("");
    }

    @Override
    public void onStatus(int pos) {
        if (getActivity() == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
            StickerItem sticker = stickers.get(pos);
            // Visible positions refer to the filtered list, so the sticker's index in the full
            // list is used when it is found there.
            if (allStickers.contains(sticker)) {
                pos = allStickers.indexOf(sticker);
            }
            if (getActivity() instanceof StickerActivity) {
                ((StickerActivity) getActivity()).selectCategory(pos + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupList() {
        try {
            if (getActivity() == null) return;
            if (getArguments() != null) {
                type = getArguments().getInt("type", 0);
            }
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // With no item animator, the list changes from updateList are applied without
            // animation.
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setItemViewCacheSize(10);
            binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
            binding.searchIcon.setOnClickListener(this::onClearClicked);

            binding.searchEditText.addTextChangedListener(new TextWatcher() {
                private void applyFilter() {
                    filterStickers(query);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Lowercasing with Locale.US gives the same result whatever the device locale
                    // is, matching how names are lowered below.
                    query = charSequence.toString().toLowerCase(Locale.US);
                    // Debounce: only filter once typing pauses for 200 ms
                    if (pendingSearch[0] != null) {
                        // Cancels the earlier pending run. Typing "diya" quickly therefore filters
                        // once, 200 ms after the last key, instead of four times.
                        binding.searchEditText.removeCallbacks(pendingSearch[0]);
                    }
                    pendingSearch[0] = this::applyFilter;
                    binding.searchEditText.postDelayed(pendingSearch[0], 200);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            String stickerList = FestivalUtils.getMainPrefsString(getActivity(), "festival_sticker");
            allStickers = new Gson().fromJson(stickerList,
                    new TypeToken<List<StickerItem>>() {
                    }.getType());

            stickers.addAll(allStickers);
            adapter = new StickerAdapter(stickers, this);
            binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filterStickers(String s) {
        try {
            if (s.length() < 2) {
                // A new list object is built each time, and stickers points to the list handed to
                // the adapter. onStatus indexes stickers, so it matches what is on screen.
                stickers = new ArrayList<>(allStickers);
                binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
            } else {
                binding.searchIcon.setImageResource(R.drawable.ic_baseline_close_24);
                stickers = new ArrayList<>();
                for (int i = 0; i < allStickers.size(); i++) {
                    // Both sides are lowered with Locale.US, so the match ignores case.
                    if (allStickers.get(i).getName().toLowerCase(Locale.US).contains(s)) {
                        stickers.add(allStickers.get(i));
                    }
                }
            }
            adapter.updateList(stickers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCategoryBinding.inflate(inflater);
        setupList();
        return binding.getRoot();
    }
}
