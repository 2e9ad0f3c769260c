/*
 * Hosts a two-tab pager whose titles come from tabTitles. MyPagerAdapter supplies the pages, and
 * the tab strip is bound to the ViewPager.
 */
package com.jallezo.brandpost.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallezo.brandpost.binding.FragmentMyworkBinding;
import com.jallezo.brandpost.pager.MyPagerAdapter;

public class TabbedFragment extends Fragment {

    public FragmentMyworkBinding binding;
    public String[] tabTitles = new String[]{
            "Editable Post",
            "Festival  Post"
    };

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyworkBinding.inflate(inflater);
        // The child fragment manager keeps the page fragments nested inside this fragment's
        // lifecycle.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabTitles);
        binding.viewPager.setAdapter(myPagerAdapter);
        // The true flag makes the tabs refresh whenever the pager's adapter changes.
        binding.tabCategory.setupWithViewPager(binding.viewPager, true);

        return binding.getRoot();
    }
}
