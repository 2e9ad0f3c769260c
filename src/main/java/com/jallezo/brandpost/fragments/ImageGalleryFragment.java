/*
 * Lists saved image files from FestivalUtils.saveDirectory in a three-column grid, newest first.
 * onCreateView binds the layout and calls setupGallery, which starts a scan on a fresh
 * HandlerThread. scanImages builds a path list off the UI thread and posts it back, where
 * showImages shows either the recycler or the empty view and re-enables the activity's buttons.
 * Tapping an image starts the same scan again.
 */
package com.jallezo.brandpost.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapter.ImageAdapter;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.binding.FragmentMyDesignBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGalleryFragment extends Fragment {
    public FragmentMyDesignBinding binding;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public DashBroadActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMyDesignBinding.inflate(inflater);
        // The cast ties this fragment to DashBroadActivity; setupGallery skips all setup when
        // getActivity() returns null.
        activity = (DashBroadActivity)
                getActivity();
        setupGallery();
        return binding.getRoot();
    }

    public void setupGallery() {
        try {
            if (activity != null) {
                Analytics.logScreen(activity,
                        "MyDesignFragment");
                binding.designRecycler.setLayoutManager(new GridLayoutManager(activity, 3));

                // Tapping the empty view sends the user to the home screen through the activity.
                binding.emptyView
                        .setOnClickListener(this::onBackClick);
                loadImagesInBackground();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        activity.triggerHomeClick();
    }

    public void loadImagesInBackground() {
        // Each call makes its own thread; quitSafely still lets the already-posted scan run before
        // the looper stops, so the thread ends after that one scan.
        HandlerThread thread = new HandlerThread("MyHandlerThread");
        thread.start();
        Handler backgroundHandler = new Handler(thread.getLooper());
        backgroundHandler.post(this::scanImages);
        thread.quitSafely();
    }

    private void scanImages() {
        // A local list is filled on the background thread. imagePaths is replaced on the UI thread
        // before showImages reads it.
        ArrayList<String> paths = new ArrayList<>();

        File directory = new File(FestivalUtils.saveDirectory);

        // Only names ending in .jpg, .jpeg or .png pass, compared case-sensitively; listFiles
        // returns null when the directory is missing or can't be read, which yields an empty list.
        File[] files = directory.listFiles(ImageGalleryFragment::isImageFile);
        if (files != null && files.length > 0) {
            Arrays.sort(files, ImageGalleryFragment::compareByLastModified);
            for (File file : files) {
                // A file deleted between the listing and this check is left out.
                if (file.exists()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        activity.runOnUiThread(() -> {
            imagePaths = paths;
            showImages();
        });
    }

    public static boolean isImageFile(File file, String filePath) {
        return filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png");
    }

    /**
     * Example: lastModified 200 versus 100 gives Long.compare(100, 200) = -1, so the newer file
     * sorts first.
     */
    public static int compareByLastModified(File file1, File file2) {
        long lastModified1 = file1.lastModified();
        long lastModified2 = file2.lastModified();
        // Sort in descending order (latest first)
        return Long.compare(lastModified2, lastModified1);
    }

    private void showImages() {
        binding.progressBar.setVisibility(View.GONE);
        if (imagePaths.size() > 0) {
            binding.emptyView.setVisibility(View.GONE);
            binding.designRecycler.setVisibility(View.VISIBLE);
            ImageAdapter adapter2 = new ImageAdapter(activity, imagePaths, this::onImageClick);
            binding.designRecycler.setAdapter(adapter2);
        } else {
            binding.designRecycler.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // Buttons are re-enabled in both branches once the list is drawn.
        activity.setButtonsEnabled(true);
    }

    /**
     * The tapped position is unused; the click just rescans the folder and rebuilds the adapter.
     */
    private void onImageClick(int i) {
        loadImagesInBackground();
    }
}
