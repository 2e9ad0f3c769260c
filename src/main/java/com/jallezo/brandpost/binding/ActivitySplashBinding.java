/*
 * Binds R.layout.activity_splash, whose RelativeLayout root holds an icon, a progress bar, a title
 * and an included error section. inflate creates the tree and delegates to bind. bind checks the
 * four ids in order, wraps the error child in ErrorLayoutBinding, and throws on the first id that
 * is absent.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivitySplashBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Nested binding for the error section, created by ErrorLayoutBinding.bind on the view found
     * under R.id.error.
     */
    public final ErrorLayoutBinding error;

    public final AppCompatImageView imgIcon;

    public final ProgressBar progressBar;

    public final CustomTextView txtTitle;

    public ActivitySplashBinding(RelativeLayout rootView, ErrorLayoutBinding error,
                                  AppCompatImageView imgIcon, ProgressBar progressBar, CustomTextView txtTitle) {
        this.rootView = rootView;
        this.error = error;
        this.imgIcon = imgIcon;
        this.progressBar = progressBar;
        this.txtTitle = txtTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added with addView after
     * inflation.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // The nested bind runs before img_icon is looked up, so a problem inside the error
            // section is raised by ErrorLayoutBinding first.
            ErrorLayoutBinding binding_error = ErrorLayoutBinding.bind(error);

            id = R.id.img_icon;
            AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast means the splash layout root must be a RelativeLayout.
            return new ActivitySplashBinding((RelativeLayout) rootView, binding_error, imgIcon,
                    progressBar, txtTitle);
        }
        // id holds whichever lookup failed, since each assignment comes before its search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
