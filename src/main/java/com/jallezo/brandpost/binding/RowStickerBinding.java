/*
 * Binds R.layout.row_sticker: two AppCompatImageView children and a progress bar under a
 * LinearLayout root. The inflate overloads build the row and pass it to bind. bind looks up
 * img_bg, img_premium and progressBar in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowStickerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView imgBg;

    public final AppCompatImageView imgPremium;

    public final ProgressBar progressBar;

    /**
     * Both image parameters share a type, so only bind's argument order keeps imgBg and imgPremium
     * from being swapped.
     */
    public RowStickerBinding(LinearLayout rootView, AppCompatImageView imgBg,
                              AppCompatImageView imgPremium, ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgPremium = imgPremium;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowStickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root to parent itself, so attachToParent true needs
     * a non-null parent.
     */
    public static RowStickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Missing views are reported one at a time, the first in lookup order.
     */
    public static RowStickerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img_bg;
            AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_premium;
            AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the row root to be a LinearLayout.
            return new RowStickerBinding((LinearLayout) rootView, imgBg, imgPremium, progressBar);
        }
        // id still holds the value of the failed lookup here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
