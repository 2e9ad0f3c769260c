/*
 * Binds R.layout.row_bgimage, a CardView holding an image view and a progress bar. inflate builds
 * the tree and bind resolves img_ads, then progressBar. It returns a binding only when both exist
 * and otherwise throws with the missing id's name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowBgimageBinding implements ViewBinding {
    public final CardView rootView;

    public final AppCompatImageView imgAds;

    public final ProgressBar progressBar;

    public RowBgimageBinding(CardView rootView, AppCompatImageView imgAds,
                              ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgAds = imgAds;
        this.progressBar = progressBar;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static RowBgimageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Passing a parent with false still lets
     * the inflater derive LayoutParams for the card.
     */
    public static RowBgimageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_bgimage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowBgimageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img_ads;
            AppCompatImageView imgAds = ViewBindings.findChildViewById(rootView, id);
            if (imgAds == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the row's root to be a CardView, or it throws ClassCastException.
            return new RowBgimageBinding((CardView) rootView, imgAds, progressBar);
        }
        // id still holds the lookup that failed when control arrives here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
