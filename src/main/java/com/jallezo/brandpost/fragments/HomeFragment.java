/*
 * Builds three lists. The general categories come from the cached config into the categories field
 * and a name-only CategoryAdapter; a tap is matched back by the adapter's selected position.
 * Upcoming and business categories come from two form requests that share onResult, told apart by
 * their request code. The binding is nulled in onDestroyView, and refresh and onResult return
 * early when it or the context is gone.
 */
package com.jallezo.brandpost.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CategoryDataActivity;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.adapter.CategoryAdapter2;
import com.jallezo.brandpost.binding.FragmentHomeBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.BgCategory;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Home tab of the dashboard: shortcuts to the poster, invitation, job and business categories
 * (FestivalUtils.categoryId "1", "6", "9", "8"), the custom post (the dashboard's profile check)
 * and premium; the first page of the upcoming festivals (category_type 1) and of the business
 * categories (category_type 2), each with a "view all" opening CategoryDataActivity; and the poster
 * categories of the cached app config ("main_data"), each opening SelectPosterActivity.
 */
public class HomeFragment extends Fragment implements CategoryListener, ResultCallback {

    /**
     * Null between onDestroyView and the next onCreateView.
     */
    public FragmentHomeBinding binding;
    public CategoryAdapter adapter;
    /**
     * Same order as the names given to adapter, so position i there is categories.get(i) here.
     */
    public List<FrameItem> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        binding.rvGeneralCate.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGeneralCate.setNestedScrollingEnabled(false);
        // Both sections are three-column grids; nested scrolling is off so they scroll with the
        // page.
        binding.rvUpcoming.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvUpcoming.setNestedScrollingEnabled(false);
        binding.rvBusiness.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvBusiness.setNestedScrollingEnabled(false);
        binding.imgPoster.setOnClickListener(v -> openCategoryType("1"));
        binding.imgInvitation.setOnClickListener(v -> openCategoryType("6"));
        binding.imgJob.setOnClickListener(v -> openCategoryType("9"));
        binding.imgBusiness.setOnClickListener(v -> openCategoryType("8"));
        // The cast requires the host activity to be DashBroadActivity.
        binding.imgCustom.setOnClickListener(v -> ((DashBroadActivity) requireActivity()).checkLoginThenProfile());
        binding.imgPremium.setOnClickListener(this::openPremium);
        binding.txtUpcoming.setOnClickListener(v -> openCategoryData(getString(R.string.browse_upcoming), 1));
        binding.txtBusinessCate.setOnClickListener(v -> openCategoryData(getString(R.string.browse_business), 2));
        // Runs after binding is set, so the guard at the top of refresh passes here.
        refresh();
        return binding.getRoot();
    }

    /**
     * Reads the categories and the purchase state again and asks for the first page of the
     * upcoming festivals and business categories; the dashboard calls this when home is shown
     * again.
     */
    public void refresh() {
        // The dashboard can call this while the view is gone or the fragment is detached; then
        // nothing happens.
        if (binding == null || getContext() == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.imgPremium.setVisibility(FestivalUtils.isPurchased(requireActivity()) ? View.GONE : View.VISIBLE);
        // Reset first, so a missing or broken config shows no categories instead of old ones.
        categories = new ArrayList<>();
        try {
            // Bad JSON is caught and printed; categories stays empty and the general section is
            // hidden.
            AppConfigResponse appConfig = new Gson().fromJson(FestivalUtils.getMainPrefsString(requireActivity(), "main_data"),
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

        // Only the upcoming section has a spinner; onResult hides it when the type 1 reply comes.
        binding.pbUpcoming.setVisibility(View.VISIBLE);
        // Both requests are in flight at once and may answer in either order; each reply carries
        // its own category type as its request code.
        loadCategoryType(1);
        loadCategoryType(2);
    }

    private void loadCategoryType(int categoryType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_type", "" + categoryType);
        params.put("is_pagination", "1");
        // The category type is also the request code, which onResult uses to pick the section.
        PosterApi.postForm(requireActivity(), this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", params, categoryType);
    }

    /**
     * The request code is the category type asked for. A failed request or an empty page hides
     * that section.
     */
    @Override
    public void onResult(JSONObject response, int categoryType) {
        // A reply can arrive after the view is destroyed; it is then dropped.
        if (binding == null || getContext() == null) {
            return;
        }
        ArrayList<BgCategory> items = new ArrayList<>();
        try {
            // A missing "bg_category" key or bad JSON leaves items empty. Gson can return null for
            // a JSON null, which is handled below.
            items = new Gson().fromJson(response.getString("bg_category"), new TypeToken<ArrayList<BgCategory>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any code other than 1 is treated as the business section.
        RecyclerView list = categoryType == 1 ? binding.rvUpcoming : binding.rvBusiness;
        View section = categoryType == 1 ? binding.lnrUpcoming : binding.lnrBusinessCate;
        if (categoryType == 1) {
            binding.pbUpcoming.setVisibility(View.GONE);
        }
        // For example, a type 2 reply with zero items hides lnrBusinessCate, and one with six
        // shows it.
        section.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter on each reply replaces the one from an earlier refresh.
        list.setAdapter(new CategoryAdapter2(items == null ? new ArrayList<>() : items, FestivalUtils.getBaseUrl(requireActivity())));
    }

    /**
     * CategoryDataActivity loads and pages the whole category type itself.
     */
    private void openCategoryData(String title, int categoryType) {
        Intent intent = new Intent(getContext(), CategoryDataActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("category_type", categoryType);
        intent.putExtra("isVideo", false);
        startActivity(intent);
    }

    @Override
    public void onCategorySelected(String category) {
        // The item is found by the adapter's selectedPosition, not by the name passed in. This
        // relies on categories and the adapter's names being built together in refresh.
        FrameItem item = categories.get(adapter.selectedPosition);
        Intent intent = new Intent(getContext(), SelectPosterActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("categoryId", item.getId());
        intent.putExtra("is_frame_show", item.getIs_frame_show());
        startActivity(intent);
    }

    private void openCategoryType(String categoryId) {
        // The category id travels in a static field, not an intent extra, so it must be set before
        // the screen starts.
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
        // Releases the view hierarchy; later refresh or onResult calls see null and return.
        binding = null;
    }
}
