/*
 * Shows party logos for the category id passed in the arguments under "categoryID", in a
 * three-column grid. The list comes from a preferences cache keyed by that id. If the cache is
 * empty, it is requested through ConfigFetcher, and onResult parses and caches the
 * "party_logo_list" field. Tapping a logo shows a loading dialog and downloads the image into an
 * app subdirectory. The local file's Uri is then returned to the host activity as RESULT_OK, and
 * the activity finishes.
 */
package com.jallezo.brandpost.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.adapter.LogoAdapter;
import com.jallezo.brandpost.binding.FragmentStickerBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundItem;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.ConfigFetcher;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileDownloader2;
import com.jallezo.brandpost.util.RecyclerTapDetector;
import com.jallezo.brandpost.util.ResultCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PartyLogoFragment extends Fragment implements ResultCallback {
    public FragmentStickerBinding binding;
    public ArrayList<BackgroundItem> logos = new ArrayList<>();
    public LogoAdapter adapter;
    public String categoryId;
    public String imageBaseUrl;

    /**
     * Called by the downloader with the saved file's local path.
     */
    private void openFile(String path) {
        Uri imageUri = Uri.fromFile(new File(path));
        returnResult(imageUri);
    }


    private void onLogoClick(View v, int pos) {
        LoadingDialog.show(getActivity(), "Downloading Image", false);
        String dir = FestivalUtils.getAppSubDirectory(getActivity(), ".PoliticalStickers");
        // The item's relative image path is appended to the base URL read in onCreateView.
        downloadImage(imageBaseUrl + logos.get(pos).getImage_url(), dir);
    }

    @Override
    public void onResult(JSONObject response, int action) {
        // A null response skips showLogos, so the progress bar stays visible.
        if (response != null) {
            try {
                String logosList = response.getString("party_logo_list");
                // Cached under the category id so that later opens read the list from preferences
                // instead of the network.
                FestivalUtils.putMainPrefsString(getActivity(), categoryId, logosList);
                Type typeList = new TypeToken<ArrayList<BackgroundItem>>() {
                }.getType();
                logos = new Gson().fromJson(logosList, typeList);
                showLogos();
            } catch (Exception e) {
                e.printStackTrace();
                // showLogos still runs after a parse failure so the progress bar is hidden; logos
                // keeps whatever it held before.
                showLogos();
            }
        }
    }

    public void downloadImage(String url, String folder) {
        FileDownloader2.download(getActivity(), folder, url, this::openFile);
    }

    public void fetchLogos() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", categoryId);
            // This fragment is passed as the ResultCallback, so the reply arrives in onResult.
            new ConfigFetcher().requestConfig(getActivity(), this, "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=", params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStickerBinding.inflate(inflater);

        imageBaseUrl = FestivalUtils.getBaseUrl(getActivity());

        Analytics.logScreen(getActivity(), "StickerFragment");

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.addOnItemTouchListener(new RecyclerTapDetector(getActivity(), this::onLogoClick));

        try {
            Bundle bundle;
            if ((bundle = getArguments()) != null) {
                categoryId = bundle.getString("categoryID");
                // Use the cached list when present, otherwise fetch it from the server
                String logosJson = FestivalUtils.getMainPrefsString(getActivity(), categoryId);
                // A missing or empty cached value triggers a fetch; any other value is parsed
                // straight away.
                if (logosJson == null || logosJson.equalsIgnoreCase("")) {
                    fetchLogos();
                } else {
                    Type typeList = new TypeToken<ArrayList<BackgroundItem>>() {
                    }.getType();
                    logos = new Gson().fromJson(logosJson, typeList);
                    showLogos();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    public void showLogos() {
        try {
            if (logos != null && logos.size() > 0) {
                adapter = new LogoAdapter(logos, imageBaseUrl, FestivalUtils.isPurchased(getActivity()));
                binding.recyclerView.setAdapter(adapter);
            }
            // The progress bar is hidden even when no logos came back, which leaves an empty grid.
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void returnResult(Uri imageUri) {
        // Dismisses the dialog opened in onLogoClick before leaving.
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.setData(imageUri);
        // The file Uri goes back as the result intent's data; this needs the fragment to still be
        // attached.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
