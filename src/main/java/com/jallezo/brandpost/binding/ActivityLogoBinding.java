/*
 * Wraps the inflated activity_logo layout so the logo screen can reach its back button, logo list,
 * progress bar and error panel through final fields instead of repeated lookups. Both inflate
 * overloads create the view tree and end in bind. bind resolves every required id once and either
 * returns a fully populated binding or throws. The error panel is found as a plain view and handed
 * to ErrorLayoutBinding.bind, which gives the nested binding stored here.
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
 * Views of the party-logo screen: back button, the logo grid, a spinner and the error panel.
 */
public final class ActivityLogoBinding implements ViewBinding {
    /**
     * Same instance that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView backButton;

    @NonNull
    public final RecyclerView logoRecycler;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ErrorLayoutBinding errorLayout;

    public ActivityLogoBinding(@NonNull LinearLayout rootView,
                               @NonNull CustomTextView backButton,
                               @NonNull RecyclerView logoRecycler,
                               @NonNull ProgressBar progressBar,
                               @NonNull ErrorLayoutBinding errorLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.logoRecycler = logoRecycler;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent, which bind needs; the root is then added by hand, and parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried. The
        // exception below therefore names the first missing view in the order checked; for
        // example, with logo_recycler absent, progress_bar and error_layout are never looked up.
        missingId: {
            id = R.id.back_button;
            CustomTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.logo_recycler;
            RecyclerView logoRecycler = ViewBindings.findChildViewById(rootView, id);
            if (logoRecycler == null) {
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
            ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

            // The root is cast only after every lookup has passed, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view message.
            return new ActivityLogoBinding((LinearLayout) rootView, backButton, logoRecycler, progressBar, errorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
