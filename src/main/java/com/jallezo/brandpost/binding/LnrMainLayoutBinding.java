package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallezo.brandpost.R;

/**
 * The root of the main tool panel included by the poster maker (activity_poster_maker). No view inside it is
 * looked up.
 */
public final class LnrMainLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LnrMainLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LnrMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LnrMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_lnr_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LnrMainLayoutBinding bind(@NonNull View rootView) {
        return new LnrMainLayoutBinding((LinearLayout) rootView);
    }
}
