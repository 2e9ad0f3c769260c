/*
 * Binds the inflated layout_bottom_bar so the dashboard can reach each tab and its parts by field.
 * inflate builds the view and calls bind. bind looks up thirteen children tab by tab, each tab
 * container followed by its icon and label, with the featured tab standing alone. A missing child
 * stops bind with a NullPointerException naming the first absent id, so a binding is only built
 * with every tab view present. The fields are final references into that one view tree.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the dashboard's bottom bar: one tab each for home, search, featured, my design and
 * profile. Every tab but featured has an icon and a label that the dashboard colours to mark the
 * open tab.
 */
public final class BottomBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Container views found under the tab_ ids. For home, search, my design and profile, the
     * matching icon and label are looked up separately from the bar's root, not through this
     * container.
     */
    @NonNull
    public final LinearLayout tabHome;

    @NonNull
    public final AppCompatImageView homeIcon;

    @NonNull
    public final CustomTextView homeLabel;

    @NonNull
    public final LinearLayout tabSearch;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final CustomTextView searchLabel;

    /**
     * The featured tab is bound as a container only. None of its inner views is looked up, so code
     * that needs them must find them itself.
     */
    @NonNull
    public final LinearLayout tabFeatured;

    @NonNull
    public final LinearLayout tabMyDesign;

    @NonNull
    public final AppCompatImageView myDesignIcon;

    @NonNull
    public final CustomTextView myDesignLabel;

    @NonNull
    public final LinearLayout tabProfile;

    @NonNull
    public final AppCompatImageView profileIcon;

    @NonNull
    public final CustomTextView profileLabel;

    /**
     * Takes all fourteen views in bind's lookup order and stores them unchanged; nothing here
     * checks for null.
     */
    public BottomBarBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout tabHome,
                            @NonNull AppCompatImageView homeIcon,
                            @NonNull CustomTextView homeLabel,
                            @NonNull LinearLayout tabSearch,
                            @NonNull AppCompatImageView searchIcon,
                            @NonNull CustomTextView searchLabel,
                            @NonNull LinearLayout tabFeatured,
                            @NonNull LinearLayout tabMyDesign,
                            @NonNull AppCompatImageView myDesignIcon,
                            @NonNull CustomTextView myDesignLabel,
                            @NonNull LinearLayout tabProfile,
                            @NonNull AppCompatImageView profileIcon,
                            @NonNull CustomTextView profileLabel) {
        this.rootView = rootView;
        this.tabHome = tabHome;
        this.homeIcon = homeIcon;
        this.homeLabel = homeLabel;
        this.tabSearch = tabSearch;
        this.searchIcon = searchIcon;
        this.searchLabel = searchLabel;
        this.tabFeatured = tabFeatured;
        this.tabMyDesign = tabMyDesign;
        this.myDesignIcon = myDesignIcon;
        this.myDesignLabel = myDesignLabel;
        this.tabProfile = tabProfile;
        this.profileIcon = profileIcon;
        this.profileLabel = profileLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout params. The addView below
        // attaches when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomBarBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it holds the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tab_home;
            LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
            if (tabHome == null) {
                break missingId;
            }

            // Searched from the bar's root, not from tabHome, so bind succeeds wherever the icon
            // sits under the root.
            id = R.id.home_icon;
            AppCompatImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeIcon == null) {
                break missingId;
            }

            id = R.id.home_label;
            CustomTextView homeLabel = ViewBindings.findChildViewById(rootView, id);
            if (homeLabel == null) {
                break missingId;
            }

            id = R.id.tab_search;
            LinearLayout tabSearch = ViewBindings.findChildViewById(rootView, id);
            if (tabSearch == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_label;
            CustomTextView searchLabel = ViewBindings.findChildViewById(rootView, id);
            if (searchLabel == null) {
                break missingId;
            }

            id = R.id.tab_featured;
            LinearLayout tabFeatured = ViewBindings.findChildViewById(rootView, id);
            if (tabFeatured == null) {
                break missingId;
            }

            id = R.id.tab_my_design;
            LinearLayout tabMyDesign = ViewBindings.findChildViewById(rootView, id);
            if (tabMyDesign == null) {
                break missingId;
            }

            id = R.id.my_design_icon;
            AppCompatImageView myDesignIcon = ViewBindings.findChildViewById(rootView, id);
            if (myDesignIcon == null) {
                break missingId;
            }

            id = R.id.my_design_label;
            CustomTextView myDesignLabel = ViewBindings.findChildViewById(rootView, id);
            if (myDesignLabel == null) {
                break missingId;
            }

            id = R.id.tab_profile;
            LinearLayout tabProfile = ViewBindings.findChildViewById(rootView, id);
            if (tabProfile == null) {
                break missingId;
            }

            id = R.id.profile_icon;
            AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileIcon == null) {
                break missingId;
            }

            id = R.id.profile_label;
            CustomTextView profileLabel = ViewBindings.findChildViewById(rootView, id);
            if (profileLabel == null) {
                break missingId;
            }

            // Argument order must match the constructor. Many arguments share a type, so swapping
            // two tabs or two labels would still compile. The root cast throws ClassCastException
            // for a root that is not a LinearLayout.
            return new BottomBarBinding((LinearLayout) rootView, tabHome, homeIcon, homeLabel, tabSearch, searchIcon, searchLabel, tabFeatured, tabMyDesign, myDesignIcon, myDesignLabel, tabProfile, profileIcon, profileLabel);
        }
        // Example: with every home view present but search_icon absent, the search tab container
        // passes, id stops at R.id.search_icon, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
