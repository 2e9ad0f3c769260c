/*
 * Shows a three-column grid of gradient backgrounds and opens the tapped one in the host
 * BackgroundActivity. onCreateView calls loadGradients, which uses the JSON cached under the
 * "gradientData" preference when present. Otherwise it calls fetchGradients to request the list
 * from the server. onResult caches that reply, and both paths end in setupRecycler. The progress
 * bar and error view are toggled along the way, and the retry button repeats the request.
 */
package com.jallezo.brandpost.fragments2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.adapter.GradientAdapter;
import com.jallezo.brandpost.binding.FragmentGradientBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.poster.activity.BackgroundActivity;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.RecyclerTapDetector;
import com.jallezo.brandpost.util.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GradientFragment extends Fragment implements ResultCallback {

    public FragmentGradientBinding binding;
    public GradientAdapter adapter;
    /**
     * Filled from JSON by Gson. setupRecycler treats null as a reason to fetch again.
     */
    public ArrayList<BackgroundItem> gradients = new ArrayList<>();

    /**
     * Tap handler. It joins the base URL with the item's relative image path and passes a local
     * Gradients folder under the shapes directory, creating that folder on first use, along with
     * the premium flag. The host must be a BackgroundActivity, or the cast fails.
     */
    private void openGradient(String baseUrl, View view, int position) {


        BackgroundActivity activity = ((BackgroundActivity) getActivity());
        String shapePath = FestivalUtils.getAppSubDirectory(activity, ".Shapes");

        File dir2 = new File(shapePath, "Gradients");

        // Gradients are stored in their own folder under the shapes directory
        if (!dir2.isDirectory()) {
            dir2.mkdirs();
        }
        String path = dir2.getAbsolutePath();
        if (activity != null) {
            activity.openBackground(baseUrl + gradients.get(position).getImage_url(), path, gradients.get(position).getIs_premium());
        }
    }

    private void onRetryClicked(View view) {
        fetchGradients();
    }

    @Override
    public void onResult(JSONObject response, int requestId) {

        try {
            if (response != null) {
                // A missing "gradient_data" key or unparsable JSON lands in the catch and shows
                // the error view.
                String data = response.getString("gradient_data");
                // Cached before parsing, so the next loadGradients skips the network.
                FestivalUtils.putMainPrefsString(getActivity(), "gradientData", data);
                gradients = new Gson().fromJson(data, new TypeToken<List<BackgroundItem>>() {
                }.getType());
                // On success this returns early because setupRecycler hides the progress bar. An
                // empty list falls through to the error view.
                if (gradients != null && gradients.size() > 0) {
                    setupRecycler();
                    return;
                } else {
                    binding.errorLayout.errorView.setVisibility(View.VISIBLE);
                }

                binding.progressBar.setVisibility(View.GONE);
            } else {
                binding.errorLayout.errorView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.errorLayout.errorView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void loadGradients() {

        try {
            if (getActivity() != null) {
                setupClickListener();

                String data = FestivalUtils.getMainPrefsString(getActivity(), "gradientData");
                // An empty string means nothing is cached yet.
                if (data.equalsIgnoreCase("")) {

                    fetchGradients();

                } else {
                    gradients = new Gson().fromJson(data, new TypeToken<List<BackgroundItem>>() {
                    }.getType());
                    setupRecycler();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchGradients() {
        // Clears any earlier error and shows progress before the request. onResult or
        // setupRecycler hides the progress bar again.
        binding.errorLayout.errorView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        try {
            if (getActivity() != null) {

                HashMap<String, String> params = new HashMap<>();
                params.put("colorgradient", "1");
                // Posts colorgradient=1 with request id 1. This fragment is the callback, so the
                // reply arrives in onResult.
                PosterApi.postForm(getActivity(), this, "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/", params, 1);

            }
        } catch (Exception e) {
            binding.errorLayout.errorView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentGradientBinding.inflate(inflater);
        binding.gradientList.setItemAnimator(null);
        binding.gradientList.setItemViewCacheSize(10);
        loadGradients();
        return binding.getRoot();
    }

    public void setupRecycler() {
        try {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            binding.gradientList.setLayoutManager(layoutManager);

            // Resolved once and shared by the tap listener and the adapter, so displayed images
            // and opened URLs use the same base.
            String baseUrl = FestivalUtils.getBaseUrl(getActivity());

            binding.gradientList.addOnItemTouchListener(new RecyclerTapDetector(getActivity(), (view, position) -> openGradient(baseUrl, view, position)));

            if (gradients != null) {
                adapter = new GradientAdapter(gradients, baseUrl);
                binding.gradientList.setAdapter(adapter);
                binding.progressBar.setVisibility(View.GONE);
            } else {
                // A null list triggers a fresh request; Gson returns null when the cached text is
                // JSON null.
                fetchGradients();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupClickListener() {
        binding.errorLayout.retryButton.setOnClickListener(this::onRetryClicked);
    }
}
