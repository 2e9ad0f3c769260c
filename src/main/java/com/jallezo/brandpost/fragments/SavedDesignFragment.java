/*
 * Shows saved poster designs from ProfileRepository in a three-column staggered grid and reopens a
 * chosen one in PosterMakerActivity. Each onResume asks for storage permission, and in the
 * callback setupList re-enables the activity's buttons, sets the grid and reloads the list. The
 * list is held in posters so a click can find its item by position.
 */
package com.jallezo.brandpost.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.google.gson.Gson;
import com.jallezo.brandpost.poster.activity.PosterMakerActivity;
import com.jallezo.brandpost.adapter.PosterAdapter2;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.binding.FragmentMyDesignBinding;

import java.util.ArrayList;

public class SavedDesignFragment extends Fragment {

    public ArrayList<BackgroundPreview> posters = new ArrayList<>();
    public ProfileRepository designStore;

    public FragmentMyDesignBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMyDesignBinding.inflate(inflater);
        // The repository is made once per view creation and read again on each resume.
        designStore = new ProfileRepository(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        FestivalUtils
                .requestStoragePermission(getActivity(), this::onResumeRefresh);

    }

    /**
     * The permission result code is ignored; the list is rebuilt whatever it is.
     */
    private void onResumeRefresh(int result) {
        setupList();
    }

    public void setupList() {
        try {
            if (getActivity() != null) {
                DashBroadActivity activity = (DashBroadActivity) getActivity();

                activity.setButtonsEnabled(true);
                Analytics.logScreen(activity,
                        "MyDesignFragment");
                binding.designRecycler
                        .setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));


                binding.emptyView.setOnClickListener(view -> openCreate(activity, view));
                showPosters();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPosters() {
        // The list is replaced, not appended, so each resume shows the store's current saved
        // frames.
        posters = designStore
                .getSavedFrames(10);
        PosterAdapter2 adapter2 = new PosterAdapter2(posters, this::onPosterClick);
        binding.progressBar.setVisibility(View.GONE);
        binding.designRecycler
                .setVisibility(View.VISIBLE);
        binding.designRecycler.setAdapter(adapter2);
    }

    /**
     * The view argument is unused; the empty view leads back to the home screen.
     */
    public static void openCreate(DashBroadActivity activity, View view) {
        activity.triggerHomeClick();
    }

    private void onPosterClick(int position) {
        // The whole poster goes to the editor as JSON through main prefs under the poster key,
        // while the intent carries only the flag and the two image paths.
        String poster = new Gson().toJson(posters.get(position));
        // The background path is passed as stored, with no base URL added.
        String backgroundImagePath = posters.get(position).getBackgroundJson().getBackgroundImage();
        String frameImagePath = "";

        // The frame URL is the base URL plus the frame image name only when a frame with a
        // non-empty image exists; otherwise the editor gets an empty string.
        if (posters.get(position).getFrameJson() != null) {
            if (posters.get(position).getFrameJson().getFrameImage() != null) {
                if (!posters.get(position).getFrameJson().getFrameImage().equalsIgnoreCase("")) {
                    frameImagePath = FestivalUtils.getBaseUrl(getActivity()) + posters.get(position).getFrameJson().getFrameImage();
                }
            }
        }

        Intent intent = new Intent(getActivity(), PosterMakerActivity.class);
        FestivalUtils.putMainPrefsString(getActivity(), "poster", poster);
        intent.putExtra("isposter", true);
        intent.putExtra("filepath", backgroundImagePath);
        intent.putExtra("frameImage", frameImagePath);
        startActivity(intent);
    }


}
