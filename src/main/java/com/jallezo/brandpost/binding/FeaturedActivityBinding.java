/*
 * Binds the activity_featured layout, a LinearLayout that holds a back image, a RecyclerView and
 * an included banner section. bind finds the three children in order. The banner is found as a
 * plain View and wrapped by AdContainerBinding.bind, so its own inner views are reached through a
 * nested binding. The first missing ID stops the lookups and is reported in a
 * NullPointerException.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedActivityBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    /**
     * Nested binding for the banner section rather than a raw view; as a ViewBinding it exposes
     * the banner's top view through getRoot.
     */
    @androidx.annotation.NonNull
    public final AdContainerBinding banner;

    @androidx.annotation.NonNull
    public final AppCompatImageView imgBack;

    @androidx.annotation.NonNull
    public final RecyclerView rvFeaturedLayout;

    public FeaturedActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull AdContainerBinding banner,
            @androidx.annotation.NonNull AppCompatImageView imgBack,
            @androidx.annotation.NonNull RecyclerView rvFeaturedLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.imgBack = imgBack;
        this.rvFeaturedLayout = rvFeaturedLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FeaturedActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FeaturedActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_featured, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FeaturedActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.banner;
            // Typed as a plain View because only the nested binding below needs its contents; this
            // lookup checks only that the banner container exists.
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // Runs before imgBack and rvFeaturedLayout are looked up, so any failure inside
            // AdContainerBinding.bind surfaces before those two are checked.
            AdContainerBinding bindingBanner = AdContainerBinding.bind(banner);

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.rv_featured_layout;
            RecyclerView rvFeaturedLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvFeaturedLayout == null) {
                break missingId;
            }

            // The top view is cast to LinearLayout; the constructor stores the nested binding, not
            // the raw banner view.
            return new FeaturedActivityBinding((LinearLayout) rootView, bindingBanner, imgBack, rvFeaturedLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
