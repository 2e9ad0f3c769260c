package com.jallezo.brandpost.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallezo.brandpost.fragments.ImageGalleryFragment;
import com.jallezo.brandpost.fragments.SavedDesignFragment;

/**
 * The two pages of the "My Design" tab, titled by tabTitles: the saved editable designs
 * (SavedDesignFragment) and the finished images saved to the gallery folder
 * (ImageGalleryFragment).
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    public String[] tabTitles;

    public MyPagerAdapter(FragmentManager fragmentManager, String[] tabTitles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new SavedDesignFragment();
        }
        return new ImageGalleryFragment();
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
