/*
 * Lists saved designs in a two-column grid with the newest first, or shows a create prompt when
 * there are none. Saved designs are read from ProfileRepository on a background HandlerThread, and
 * the list is handed back to the UI thread for display. The adapter reports back through
 * showEmptyState. Tapping the create prompt shows an interstitial and then opens the category
 * poster screen with categoryId set to "1".
 */
package com.jallezo.brandpost.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.adapter.MyDesignAdapter;
import com.jallezo.brandpost.binding.FragmentMyDesignBinding;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;

import java.util.ArrayList;
import java.util.Collections;

public class MyDesignFragment extends Fragment {

    public FragmentMyDesignBinding binding;
    public ProfileRepository database;

    /**
     * Callback given to MyDesignAdapter: -1 switches straight to the create prompt, and any other
     * value re-reads the saved designs from the repository.
     */
    private void showEmptyState(int pos) {
        if (pos == -1) {
            binding.createLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            loadPostsInBackground();
        }
    }

    private void showPosters(ArrayList posterList) {
        binding.progressBar.setVisibility(View.GONE);
        if (posterList.size() > 0) {
            binding.createLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // Reversed in place before display, so the repository's last entry appears first.
            Collections.reverse(posterList);
            MyDesignAdapter myDesignAdapter = new MyDesignAdapter(posterList, this::showEmptyState);
            binding.recyclerView.setAdapter(myDesignAdapter);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.createLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadPostsInBackground() {
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        // The load is queued on the new thread's looper and this method returns at once, so
        // onCreateView is not blocked by the database read.
        handler.post(this::loadPosters);
        // Lets the posted load finish, then ends the thread.
        handlerThread.quitSafely();
    }

    private void loadPosters() {
        ArrayList posterList = database.getSavedDesigns();
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, and in that case the loaded list is
        // dropped.
        if (activity != null) {
            activity.runOnUiThread(() -> showPosters(posterList));
        }
    }

    private void openPosterActivity() {
        FestivalUtils.categoryId = "1";
        startActivity(new Intent(getActivity(), NewTabCategoryPosterActivity.class));
    }

    private void onCreateClicked(View view) {
        AdManager.loadInterstitialAd(getActivity(), this::openPosterActivity);
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyDesignBinding.inflate(inflater);

        binding.createText.setText(" + Create your Custom Post");
        // Created before the first load below, because the background task reads it.
        database = new ProfileRepository(getActivity());
        Analytics.logScreen(getActivity(), "MyDesignFragment");
        binding.createLayout.setOnClickListener(this::onCreateClicked);
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        loadPostsInBackground();

        return binding.getRoot();
    }
}
