/*
 * Offers a searchable list of political party categories stored as JSON in preferences under
 * "political_party_category". setupList parses the full list into allStickers, copies it into
 * stickers for PartyCategoryAdapter, and installs a text watcher. filterStickers then rebuilds
 * stickers and sets a new adapter on each change. The adapter reports taps through onStatus with a
 * position in the visible list. That position is mapped back to the full list and passed, plus
 * one, to the host's selectCategory.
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
import com.jallezo.brandpost.activity.PoliticalStickerActivity;
import com.jallezo.brandpost.adapter.PartyCategoryAdapter;
import com.jallezo.brandpost.binding.FragmentCategoryBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PartyCategory;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;
import java.util.List;

public class PoliticalStickerFragment extends Fragment implements StatusCallback {

    public FragmentCategoryBinding binding;
    public List<PartyCategory> stickers = new ArrayList<>();
    /**
     * Full parsed list; stays null until setupList parses it.
     */
    public List<PartyCategory> allStickers;
    public PartyCategoryAdapter adapter;

    /**
     * Setting the text to empty also fires the watcher, so the list is rebuilt twice.
     */
    private void onClearClicked(View view) {
        binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
        binding.searchEditText.setText("");
        filterStickers("");
    }

    @Override
    public void onStatus(int bitmapID) {
        if (getActivity() != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
                PartyCategory sticker = stickers.get(bitmapID);
                // Maps a visible index to the full list. For example, with the full list [A, B, C]
                // and a query showing only [C], a tap at 0 finds C at index 2 and selects category
                // 3. If the item is not found, the visible index is used.
                if (allStickers.contains(sticker)) {
                    bitmapID = allStickers.indexOf(sticker);
                }
                if (getActivity() instanceof PoliticalStickerActivity) {
                    ((PoliticalStickerActivity) getActivity()).selectCategory(bitmapID + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setupList() {
        try {
            if (getActivity() != null) {
                String stickerList = FestivalUtils.getMainPrefsString(getActivity(), "political_party_category");
                // If nothing is stored, Gson yields null. addAll below then throws, and the catch
                // leaves the list without an adapter.
                allStickers = new Gson().fromJson(stickerList,
                        new TypeToken<List<PartyCategory>>() {
                        }.getType());

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                binding.recyclerView.setLayoutManager(layoutManager);

                binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
                binding.searchIcon.setOnClickListener(this::onClearClicked);

                binding.searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The query is lowercased here because filterStickers lowercases only the
                        // names, not the query.
                        filterStickers(charSequence.toString().toLowerCase());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                stickers.addAll(allStickers);
                adapter = new PartyCategoryAdapter(stickers, this);
                binding.recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filterStickers(String s) {
        try {
            stickers.clear();
            // Queries shorter than two characters show the full list: "b" shows everything, while
            // "bj" filters.
            if (s.length() < 2) {
                binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
                stickers.addAll(allStickers);
            } else {
                binding.searchIcon.setImageResource(R.drawable.ic_baseline_close_24);
                for (int i = 0; i < allStickers.size(); i++) {
                    if (allStickers.get(i).getName().toLowerCase().contains(s)) {
                        stickers.add(allStickers.get(i));
                    }
                }
            }
            // A new adapter is set on every text change.
            adapter = new PartyCategoryAdapter(stickers, this);
            binding.recyclerView.setAdapter(adapter);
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
