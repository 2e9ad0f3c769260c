/*
 * Resolves the colour-picker views once in the private constructor, through find, so each field is
 * set before bind returns. inflate builds the activity_pick_color tree and hands it to bind.
 * Lookups run in field order, so the first missing view in that order is the one named in the
 * NullPointerException. The ad area is found as a plain view and wrapped with
 * AdContainerBinding.bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.R;

/**
 * Views of R.layout.activity_pick_color: the picture to pick from, the picked colour and its code.
 */
public final class PickColorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView imagePreview;
    public final View colorPreview;
    public final TextView colorCode;
    public final TextView btnDone;
    public final TextView btnCancel;
    public final AdContainerBinding adContainer;

    private PickColorBinding(LinearLayout rootView) {
        this.rootView = rootView;
        imagePreview = find(rootView, R.id.image_preview);
        colorPreview = find(rootView, R.id.color_preview);
        colorCode = find(rootView, R.id.color_code);
        btnDone = find(rootView, R.id.btn_done);
        btnCancel = find(rootView, R.id.btn_cancel);
        adContainer = AdContainerBinding.bind(find(rootView, R.id.ad_container));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PickColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pick_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PickColorBinding bind(View rootView) {
        return new PickColorBinding((LinearLayout) rootView);
    }

    /** A required child view; a missing one is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // The generic return lets each caller assign the result to its own field type. A found
        // view of another type fails with ClassCastException at that assignment, not here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
