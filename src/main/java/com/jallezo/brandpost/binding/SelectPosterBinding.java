/*
 * Holds typed references to the views of the activity_select_poster layout, so a screen can reach
 * them without its own lookups. Either inflate the layout through inflate, which always hands the
 * new tree to bind, or call bind on a tree that is already inflated. bind looks up each view by id
 * in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. The error panel and the ad area are wrapped in their own bindings. Every field is final
 * and set once by the constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the poster-template screen: back button and title, a horizontal strip, the tag chips,
 * the poster grid with its spinner and error panel, the use-template button and the banner ad
 * area.
 */
public final class SelectPosterBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to LinearLayout, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView ivBack;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final RecyclerView rvHorizontal;

    @NonNull
    public final RecyclerView rvTags;

    @NonNull
    public final RecyclerView rvPosters;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding over the included error panel, built by ErrorLayoutBinding.bind from the view
     * found under R.id.error_layout.
     */
    @NonNull
    public final ErrorLayoutBinding errorLayout;

    @NonNull
    public final CustomTextView btnUseTemplate;

    @NonNull
    public final AdContainerBinding adContainer;

    public SelectPosterBinding(@NonNull LinearLayout rootView,
                               @NonNull CustomTextView ivBack,
                               @NonNull CustomTextView tvTitle,
                               @NonNull RecyclerView rvHorizontal,
                               @NonNull RecyclerView rvTags,
                               @NonNull RecyclerView rvPosters,
                               @NonNull ProgressBar progressBar,
                               @NonNull ErrorLayoutBinding errorLayout,
                               @NonNull CustomTextView btnUseTemplate,
                               @NonNull AdContainerBinding adContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.rvHorizontal = rvHorizontal;
        this.rvTags = rvTags;
        this.rvPosters = rvPosters;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.btnUseTemplate = btnUseTemplate;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPosterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes the parent but never attaches here, so the inflater can build layout params for
        // the root from it; attaching is done by hand just below. With attachToParent true the
        // parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_select_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPosterBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break out of the labelled block it still names the
        // view that was missing, which is what the exception reports.
        int id;
        missingId: {
            id = R.id.iv_back;
            CustomTextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.rv_horizontal;
            RecyclerView rvHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (rvHorizontal == null) {
                break missingId;
            }

            id = R.id.rv_tags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            id = R.id.rv_posters;
            RecyclerView rvPosters = ViewBindings.findChildViewById(rootView, id);
            if (rvPosters == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.error_layout;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            // Wraps the included error panel in its own binding, only once its view is known to
            // exist.
            ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

            id = R.id.btn_use_template;
            CustomTextView btnUseTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnUseTemplate == null) {
                break missingId;
            }

            id = R.id.ad_container;
            View adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            AdContainerBinding adContainer = AdContainerBinding.bind(adContainerView);

            // Reached only when all nine lookups found their views.
            return new SelectPosterBinding((LinearLayout) rootView, ivBack, tvTitle, rvHorizontal, rvTags, rvPosters, progressBar, errorLayout, btnUseTemplate, adContainer);
        }
        // getResourceName gives the package-qualified form, package:id/rv_tags for example, so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
