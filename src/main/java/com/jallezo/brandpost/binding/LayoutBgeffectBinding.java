/*
 * Binds the layout_bgeffect layout: a LinearLayout root holding a close image, an inner
 * LinearLayout, a RecyclerView, a seek bar and a CustomTextView. bind searches those five by id in
 * a fixed order and pairs them with the root, which fills two fields. inflate builds the tree
 * first, while ActivityPosterMakerBinding calls bind directly on the view it finds at R.id.effect.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class LayoutBgeffectBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivCloseLayoutEffectView;

    // The root view again, exposed as its own field
    @NonNull
    public final LinearLayout layoutBgeffect;

    /**
     * Found at R.id.layoutEffectView, a descendant that is a different view from the root, unlike
     * layoutBgeffect.
     */
    @NonNull
    public final LinearLayout layoutEffectView;

    @NonNull
    public final RecyclerView overlayRecycle;

    /**
     * Looked up at R.id.sk_overlay_opacity. This class never changes its range or progress.
     */
    @NonNull
    public final AppCompatSeekBar skOverlayOpacity;

    @NonNull
    public final CustomTextView txtEffect;

    @NonNull
    public final LinearLayout rootView;

    /**
     * rootView and layoutBgeffect take separate parameters, but bind passes the same object to
     * both.
     */
    public LayoutBgeffectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCloseLayoutEffectView, @NonNull LinearLayout layoutBgeffect, @NonNull LinearLayout layoutEffectView,
                                  @NonNull RecyclerView overlayRecycle, @NonNull AppCompatSeekBar skOverlayOpacity, @NonNull CustomTextView txtEffect) {
        this.rootView = rootView;
        this.ivCloseLayoutEffectView = ivCloseLayoutEffectView;
        this.layoutBgeffect = layoutBgeffect;
        this.layoutEffectView = layoutEffectView;
        this.overlayRecycle = overlayRecycle;
        this.skOverlayOpacity = skOverlayOpacity;
        this.txtEffect = txtEffect;
    }

    @NonNull
    public static LayoutBgeffectBinding bind(@NonNull View view) {
        String str;
        // A missing close image fails before the root is cast, so the first error for an empty
        // tree names R.id.iv_close_layoutEffectView.
        int i = R.id.iv_close_layoutEffectView;
        AppCompatImageView ivCloseLayoutEffectView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_close_layoutEffectView);
        if (ivCloseLayoutEffectView != null) {
            // The root is taken as it is rather than searched, because findChildViewById looks
            // only below view. A root of another class throws ClassCastException here, and only
            // after the first child was found.
            LinearLayout layoutBgeffect = (LinearLayout) view;
            i = R.id.layoutEffectView;
            LinearLayout layoutEffectView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEffectView);
            if (layoutEffectView != null) {
                i = R.id.overlay_recycle;
                RecyclerView overlayRecycle = (RecyclerView) ViewBindings.findChildViewById(view, R.id.overlay_recycle);
                if (overlayRecycle != null) {
                    i = R.id.sk_overlay_opacity;
                    AppCompatSeekBar skOverlayOpacity = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.sk_overlay_opacity);
                    if (skOverlayOpacity != null) {
                        i = R.id.txt_effect;
                        CustomTextView txtEffect = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_effect);
                        if (txtEffect != null) {
                            // layoutBgeffect fills both the root slot and its own slot in this
                            // call.
                            return new LayoutBgeffectBinding(layoutBgeffect, ivCloseLayoutEffectView, layoutBgeffect, layoutEffectView, overlayRecycle, skOverlayOpacity, txtEffect);
                        }
                    }
                }
            }
        }
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutBgeffectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutBgeffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Unattached inflation returns the LinearLayout root that bind casts; viewGroup only
        // supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.layout_bgeffect, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
