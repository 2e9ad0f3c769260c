/*
 * Binds the alert_premium_featires layout, whose root is a RelativeLayout, to typed fields: a
 * RelativeLayout used as btnSubmit, a CircleImageView, an AppCompatImageView, a LinearLayout, a
 * RecyclerView and a CustomTextView. inflate and inflateAndAttach inflate the layout without
 * attaching it, optionally add the root to a parent, and pass it to bind. bind looks up each
 * required id in a fixed order and either builds the binding or throws, naming the first missing
 * id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CircleImageView;
import com.jallezo.brandpost.view.CustomTextView;

public final class PremiumFeaturesBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * btnSubmit is a RelativeLayout, not a Button. Any click handling has to be attached to this
     * container by the caller.
     */
    @NonNull
    public final RelativeLayout btnSubmit;

    @NonNull
    public final CircleImageView imgClose;

    @NonNull
    public final AppCompatImageView imgPremium;

    @NonNull
    public final LinearLayout lnrMain;

    /**
     * The binding only holds this RecyclerView. No adapter or layout manager is set here, so the
     * list stays empty until the owner supplies them.
     */
    @NonNull
    public final RecyclerView rvFeatures;

    @NonNull
    public final CustomTextView txtMain;

    public PremiumFeaturesBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull CircleImageView circleImageView, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull CustomTextView customTextView) {
        this.rootView = relativeLayout;
        this.btnSubmit = relativeLayout2;
        this.imgClose = circleImageView;
        this.imgPremium = appCompatImageView;
        this.lnrMain = linearLayout;
        this.rvFeatures = recyclerView;
        this.txtMain = customTextView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups start from the root's direct children, so the root's own id is never matched. i
     * is updated before each lookup so the final exception names the first id found missing.
     */
    @NonNull
    public static PremiumFeaturesBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.btn_submit;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_submit);
        if (relativeLayout != null) {
            i = R.id.img_close;
            // CircleImageView is a project view class, and the cast expects the element under
            // R.id.img_close to be that class or a subclass of it.
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.img_close);
            if (circleImageView != null) {
                i = R.id.img_premium;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_premium);
                if (appCompatImageView != null) {
                    i = R.id.lnr_main;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lnr_main);
                    if (linearLayout != null) {
                        i = R.id.rv_features;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_features);
                        if (recyclerView != null) {
                            i = R.id.txt_main;
                            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_main);
                            if (customTextView != null) {
                                // The root is cast to RelativeLayout here, matching the return
                                // type of getRoot. A layout with a different root class fails with
                                // ClassCastException after all six lookups succeed.
                                return new PremiumFeaturesBinding((RelativeLayout) view, relativeLayout, circleImageView, appCompatImageView, linearLayout, recyclerView, customTextView);
                            }
                        }
                    }
                }
            }
        }
        // For example, if img_close and img_premium are found but lnr_main is not, i holds
        // R.id.lnr_main. The message then ends with a name of the form <package>:id/lnr_main.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PremiumFeaturesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it. When z is false,
     * the parent only supplies layout params.
     */
    @NonNull
    public static PremiumFeaturesBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the layout root, which is what bind must
        // receive.
        View inflate = layoutInflater.inflate(R.layout.alert_premium_featires, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
