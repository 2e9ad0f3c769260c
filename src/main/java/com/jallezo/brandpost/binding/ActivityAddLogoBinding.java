/*
 * Wraps the add-logo screen's layout so callers reach its views as typed fields instead of
 * repeated id lookups. Both inflate paths end in bind, which casts the root and hands it to the
 * private constructor. The constructor fills each field through find, and the first id with no
 * matching child stops construction with an exception naming that id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.R;

/**
 * Views of R.layout.activity_add_logo: the back button, the logo list container and the banner.
 */
public final class ActivityAddLogoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView backButton;
    public final FrameLayout fragmentContainer;
    public final AdContainerBinding adLayout;

    /**
     * Lookups run in field order, so if several ids are absent the error names back_button before
     * the others. The ad area is found as a plain view and then wrapped by AdContainerBinding.
     */
    private ActivityAddLogoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = find(rootView, R.id.back_button);
        fragmentContainer = find(rootView, R.id.fragment_container);
        adLayout = AdContainerBinding.bind(find(rootView, R.id.ad_layout));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddLogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters, because the inflater is told not to attach. When
     * attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static ActivityAddLogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddLogoBinding bind(View rootView) {
        return new ActivityAddLogoBinding((LinearLayout) rootView);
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
