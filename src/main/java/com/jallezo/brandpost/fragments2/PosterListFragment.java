/*
 * Lists the posters saved in the local ProfileRepository, in reverse of the order the repository
 * returns them, together with a banner ad. When there are none it shows a continue button instead.
 * onCreateView calls initView, which wires the button and schedules loadPosters on the UI thread
 * after a 100 ms delay. PosterAdapter reports back through onStatus, which switches the screen to
 * the same empty state.
 */
package com.jallezo.brandpost.fragments2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.adapter.PosterAdapter;
import com.jallezo.brandpost.binding.FragmentPosterBinding;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.PosterItem;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class PosterListFragment extends Fragment implements StatusCallback {
    public FragmentPosterBinding binding;
    public PosterAdapter adapter;
    public ArrayList<PosterItem> posters = new ArrayList<>();
    public AdView adView;
    /**
     * Read from the host intent's "is_from_poster" extra. It decides whether continuing only
     * closes the screen.
     */
    public boolean fromPoster = false;
    public ProfileRepository repository;

    /**
     * If opened from a poster, the host is simply finished. Otherwise the global category id is
     * set to "1" before the category screen starts.
     */
    private void onContinueClicked(View view) {
        if (fromPoster)
            getActivity().finish();
        else {
            FestivalUtils.categoryId = "1";
            startActivity(new Intent(getContext(), NewTabCategoryPosterActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPosterBinding.inflate(inflater, container, false);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }

            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initView() {
        try {

            // Stops when the fragment is detached, since the activity and its intent are needed
            // below.
            if (!isAdded()) return;
            if (getActivity() == null) return;

            fromPoster = getActivity().getIntent().getBooleanExtra("is_from_poster", false);
            repository = new ProfileRepository(getActivity());


            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.posterList.setLayoutManager(layoutManager);


            binding.continueButton.setOnClickListener(this::onContinueClicked);

            // A short-lived background thread only supplies the 100 ms delay. Its runnable quits
            // the thread and hands the loading to the UI thread.
            HandlerThread handlerThread = new HandlerThread("Create Fragment");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            handler.postDelayed(() -> {
                handlerThread.quit();
                loadPostersOnUiThread();
            }, 100);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPosters() {
        posters.clear();
        for (PosterItem item : repository.getLocalPosters()) {
            // Every saved poster is shown as liked.
            item.setLike(true);
            // Height over width, so a poster 1080 wide and 1350 high gets 1.25. A zero width gives
            // infinity or NaN rather than an exception.
            item.setRatio(((float) item.getHeight() / (float) item.getWidth()));
            posters.add(item);
        }
        Collections.reverse(posters);
        if (posters.size() > 0) {
            binding.posterList.setVisibility(View.VISIBLE);
            binding.continueButton.setVisibility(View.GONE);
            adapter = new PosterAdapter(FestivalUtils.getBaseUrl(getActivity()), posters, PosterListFragment.this, repository);
            binding.posterList.setAdapter(adapter);

            // The banner loads only when there are posters. Its AdView is kept so onDestroy can
            // release it.
            adView = AdManager.loadBannerAd(getActivity(),
                    binding.adContainer.bannerLayout,
                    binding.adContainer.shimmerView,
                    binding.adContainer.adLayout);


        } else {
            binding.posterList.setVisibility(View.GONE);
            binding.continueButton.setVisibility(View.VISIBLE);
            binding.adContainer.adLayout.setVisibility(View.GONE);
        }

    }


    private void loadPostersOnUiThread() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // Checked again on the UI thread because the view may have been destroyed during the
            // delay.
            if (binding != null && isAdded()) loadPosters();
        });
    }


    @Override
    public void onStatus(int status) {
        // Empty state: the list and the ad are hidden and the continue button is shown.
        binding.posterList.setVisibility(View.GONE);
        binding.continueButton.setVisibility(View.VISIBLE);
        binding.adContainer.adLayout.setVisibility(View.GONE);
    }
}
