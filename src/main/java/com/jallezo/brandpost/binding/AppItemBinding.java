/*
 * Binds one inflated app_item layout so grid code can set a promoted app's icon, spinner and name.
 * inflate builds the view and delegates to bind. bind requires img_icon, progress_bar and tv_name
 * in that order and throws naming the first missing one. Each call yields a new binding over its
 * own view tree.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of one promoted app in the more-apps grid: icon with its loading spinner, and name.
 */
public final class AppItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomTextView tvName;

    public AppItemBinding(@NonNull LinearLayout rootView,
                          @NonNull AppCompatImageView imgIcon,
                          @NonNull ProgressBar progressBar,
                          @NonNull CustomTextView tvName) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.progressBar = progressBar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only provides layout params. The root is added to it below only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemBinding bind(@NonNull View rootView) {
        // The id last tried; after a break it names the child that was not found.
        int id;
        missingId: {
            id = R.id.img_icon;
            AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Casts the root, so a root that is not a LinearLayout throws ClassCastException
            // rather than the missing-view error.
            return new AppItemBinding((LinearLayout) rootView, imgIcon, progressBar, tvName);
        }
        // Example: with img_icon present but progress_bar absent, id is left at R.id.progress_bar
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
