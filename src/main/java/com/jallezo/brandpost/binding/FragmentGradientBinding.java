/*
 * Binds R.layout.fragment_gradient. The private constructor finds the grid list and the progress
 * bar, then hands the error_layout child to ErrorLayoutBinding.bind, which checks that panel's own
 * four children. bind and both inflate overloads end in that constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.R;

/**
 * Views of R.layout.fragment_gradient: the gradient grid with its progress and error views.
 */
public final class FragmentGradientBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView gradientList;
    public final ProgressBar progressBar;
    public final ErrorLayoutBinding errorLayout;

    private FragmentGradientBinding(LinearLayout rootView) {
        this.rootView = rootView;
        gradientList = find(rootView, R.id.gradient_list);
        progressBar = find(rootView, R.id.progressBar);
        // The included panel is found as a plain view and then bound. A missing error_layout is
        // reported by this file's find, while a missing view inside the panel is reported by
        // ErrorLayoutBinding.bind with that inner id.
        errorLayout = ErrorLayoutBinding.bind(find(rootView, R.id.error_layout));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentGradientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGradientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root is returned. Attaching is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gradient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGradientBinding bind(View rootView) {
        // Casts before constructing, so the root must be a LinearLayout.
        return new FragmentGradientBinding((LinearLayout) rootView);
    }

    /** A required child view; a missing one is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
