/*
 * Wraps the inflated activity_tools layout, exposing its back and premium buttons, the tools list
 * and a nested AdContainerBinding as final fields. inflate always routes through bind. bind checks
 * the four ids in order and throws on the first missing one. The ad container is found as a plain
 * view and passed to AdContainerBinding.bind only after all lookups have succeeded.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the tools menu: back and premium buttons, the list of tools and the banner area.
 */
public final class ActivityToolsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnBack;

    @NonNull
    public final CustomTextView btnPremium;

    @NonNull
    public final RecyclerView rvTools;

    /**
     * Holds the nested binding built from the ad_container view, not the view itself.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    public ActivityToolsBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnBack,
                                @NonNull CustomTextView btnPremium, @NonNull RecyclerView rvTools,
                                @NonNull AdContainerBinding adContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnPremium = btnPremium;
        this.rvTools = rvTools;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root that bind needs; attaching is
        // done by hand afterwards and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityToolsBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that just failed. With rv_tools absent, for example,
        // the message names rv_tools and ad_container is not searched.
        missingId: {
            id = R.id.btn_back;
            CustomTextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_premium;
            CustomTextView btnPremium = ViewBindings.findChildViewById(rootView, id);
            if (btnPremium == null) {
                break missingId;
            }

            id = R.id.rv_tools;
            RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
            if (rvTools == null) {
                break missingId;
            }

            id = R.id.ad_container;
            View adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // AdContainerBinding.bind runs only once this class's four checks and the root cast
            // have passed, so any exception it raises about the included layout comes after them.
            return new ActivityToolsBinding((LinearLayout) rootView, btnBack, btnPremium, rvTools,
                    AdContainerBinding.bind(adContainer));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
