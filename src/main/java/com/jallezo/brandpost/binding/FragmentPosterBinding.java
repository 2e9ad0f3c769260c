/*
 * Binds R.layout.fragment_poster. bind finds the list and the continue control, then binds the
 * ad_container child through AdContainerBinding.bind and keeps that nested binding rather than the
 * raw view. inflate always ends in bind, so every binding comes from one root and its descendants.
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
 * Views of the saved-posters list: the list, the continue button shown when it is empty, and the
 * banner ad area.
 */
public final class FragmentPosterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView posterList;

    @NonNull
    public final CustomTextView continueButton;

    /**
     * Built by AdContainerBinding.bind from the view found under ad_container.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    public FragmentPosterBinding(@NonNull LinearLayout rootView,
                                 @NonNull RecyclerView posterList,
                                 @NonNull CustomTextView continueButton,
                                 @NonNull AdContainerBinding adContainer) {
        this.rootView = rootView;
        this.posterList = posterList;
        this.continueButton = continueButton;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the poster layout's own root comes back. Attaching is done by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPosterBinding bind(@NonNull View rootView) {
        int id;
        // id names the view being sought, so a break reports it. For example, without
        // continue_button, poster_list is found and ad_container is never searched.
        missingId: {
            id = R.id.poster_list;
            RecyclerView posterList = ViewBindings.findChildViewById(rootView, id);
            if (posterList == null) {
                break missingId;
            }

            id = R.id.continue_button;
            CustomTextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.ad_container;
            // Looked up as a plain View because it is only passed on to AdContainerBinding.bind;
            // only its absence is reported here.
            View adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            AdContainerBinding adContainer = AdContainerBinding.bind(adContainerView);

            // All three parts were found; the root must be a LinearLayout for the cast.
            return new FragmentPosterBinding((LinearLayout) rootView, posterList, continueButton, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
