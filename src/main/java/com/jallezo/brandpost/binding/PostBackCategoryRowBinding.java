/*
 * Binds the row_post_back_category layout to typed fields for two DynamicHeightImageView layers, a
 * premium badge image, a progress bar and two CustomTextView labels. The inflate overloads create
 * the tree and pass its root to bind. bind resolves the six children in a fixed order and calls
 * the constructor only when all are present. The first absent ID ends the lookups and is turned
 * into its resource name for the NullPointerException message, so later views are not checked in
 * that case.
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
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class PostBackCategoryRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    /**
     * imgBg and imgFrame share a type and differ only by their IDs, img_bg and img_frame, so
     * swapping their constructor arguments would still compile.
     */
    @androidx.annotation.NonNull
    public final DynamicHeightImageView imgBg;

    @androidx.annotation.NonNull
    public final DynamicHeightImageView imgFrame;

    @androidx.annotation.NonNull
    public final AppCompatImageView imgPremium;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final CustomTextView txtDate;

    @androidx.annotation.NonNull
    public final CustomTextView txtTitle;

    /**
     * Arguments are positional, and two pairs share a type (the image layers and the text labels),
     * so bind's call must keep this exact order.
     */
    public PostBackCategoryRowBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull DynamicHeightImageView imgBg,
            @androidx.annotation.NonNull DynamicHeightImageView imgFrame,
            @androidx.annotation.NonNull AppCompatImageView imgPremium,
            @androidx.annotation.NonNull ProgressBar progressBar,
            @androidx.annotation.NonNull CustomTextView txtDate,
            @androidx.annotation.NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgFrame = imgFrame;
        this.imgPremium = imgPremium;
        this.progressBar = progressBar;
        this.txtDate = txtDate;
        this.txtTitle = txtTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PostBackCategoryRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller then decides where the
        // returned root is placed.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PostBackCategoryRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_post_back_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PostBackCategoryRowBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // The six lookups run in order, and the first one that returns null decides the reported
        // ID; if both img_premium and txt_date are absent, only img_premium is named.
        missingId: {
            id = R.id.img_bg;
            DynamicHeightImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }
            id = R.id.img_frame;
            DynamicHeightImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgFrame == null) {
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
            id = R.id.txt_date;
            CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }
            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The top view is cast to LinearLayout; the argument order follows the constructor so
            // that txtDate and txtTitle land in their matching fields.
            return new PostBackCategoryRowBinding((LinearLayout) rootView, imgBg, imgFrame, imgPremium, progressBar,
                    txtDate, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
