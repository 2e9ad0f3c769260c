package com.jallezo.brandpost.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.binding.FragmentHomeBinding;
import com.jallezo.brandpost.json.JsonParser;
import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of the dashboard: shortcuts to the poster, invitation, job and business categories
 * (FestivalUtils.categoryId "1", "6", "9", "8"), custom posts and premium, and the poster
 * categories of the cached app config ("main_data"), each opening SelectPosterActivity.
 */
public class HomeFragment extends Fragment implements CategoryListener {

    public FragmentHomeBinding binding;
    public CategoryAdapter adapter;
    public List<FrameItem> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        binding.rvGeneralCate.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGeneralCate.setNestedScrollingEnabled(false);
        binding.imgPoster.setOnClickListener(v -> openCategoryType("1"));
        binding.imgInvitation.setOnClickListener(v -> openCategoryType("6"));
        binding.imgJob.setOnClickListener(v -> openCategoryType("9"));
        binding.imgBusiness.setOnClickListener(v -> openCategoryType("8"));
        binding.imgCustom.setOnClickListener(v -> startActivity(new Intent(getContext(), SelectCustomPostActivity.class)));
        binding.imgPremium.setOnClickListener(this::openPremium);
        refresh();
        return binding.getRoot();
    }

    /**
     * Reads the categories and the purchase state again; the dashboard calls this when home is
     * shown again.
     */
    public void refresh() {
        if (binding == null || getContext() == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.imgPremium.setVisibility(FestivalUtils.isPurchased(requireActivity()) ? View.GONE : View.VISIBLE);
        categories = new ArrayList<>();
        try {
            AppConfigResponse appConfig = JsonParser.fromJson(FestivalUtils.getMainPrefsString(requireActivity(), "main_data"),
                    AppConfigResponse.class);
            if (appConfig != null && appConfig.getCategories() != null) {
                categories = appConfig.getCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> names = new ArrayList<>();
        for (FrameItem item : categories) {
            names.add(item.getName());
        }
        binding.lnrGeneral.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        adapter = new CategoryAdapter(names, this);
        binding.rvGeneralCate.setAdapter(adapter);
    }

    @Override
    public void onCategorySelected(String category) {
        FrameItem item = categories.get(adapter.selectedPosition);
        Intent intent = new Intent(getContext(), SelectPosterActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("categoryId", item.getId());
        intent.putExtra("is_frame_show", item.getIs_frame_show());
        startActivity(intent);
    }

    private void openCategoryType(String categoryId) {
        FestivalUtils.categoryId = categoryId;
        startActivity(new Intent(getContext(), NewTabCategoryPosterActivity.class));
    }

    private void openPremium(View view) {
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        intent.putExtra("isDashbroad", true);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
