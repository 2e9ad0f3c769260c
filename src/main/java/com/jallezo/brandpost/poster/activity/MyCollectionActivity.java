/*
 * Hosts a PosterListFragment in the screen's frame layout, with a back button that finishes the
 * activity. The fragment is put in place by one transaction committed in onCreate.
 */
package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.jallezo.brandpost.binding.ActivityDraftBinding;
import com.jallezo.brandpost.fragments2.PosterListFragment;
import com.jallezo.brandpost.util.Analytics;

public class MyCollectionActivity extends AppCompatActivity {

    public ActivityDraftBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDraftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.logScreen(this, "MyCollectionActivity");
        binding.imgBack.setOnClickListener(this::onCloseClick);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        PosterListFragment fragment = new PosterListFragment();

        // replace takes the place of any fragment already in the container rather than stacking on
        // it. Because the transaction is not added to the back stack, pressing back closes the
        // activity.
        fragmentTransaction.replace(binding.frameLayout.getId(), fragment);
        fragmentTransaction.commit();
    }

    private void onCloseClick(View v) {

        finish();
    }

}
