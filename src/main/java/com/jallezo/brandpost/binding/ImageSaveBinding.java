/*
 * Binds activity_image_save for both saved-image screens. inflate creates the tree, and bind
 * resolves six required views in a fixed order: close, image, share image, share app, rate and ad
 * area. It wraps the ad area with AdContainerBinding.bind before calling the constructor. The
 * constructor stores each view under two field names that point to the same object, so code
 * written against either naming sees identical state. If any lookup fails, binding stops with a
 * NullPointerException naming the id that was not found.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the saved-image screen: the image, close, share-image, share-app and rate buttons, and
 * the banner ad area. The two saved-image activities name these views differently, so each is
 * reachable under both names.
 */
public final class ImageSaveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** Close; also closeButton. */
    @NonNull
    public final CustomTextView btnClose;

    @NonNull
    public final CustomTextView closeButton;

    /** The saved image; also previewImage. */
    @NonNull
    public final AppCompatImageView imagePreview;

    @NonNull
    public final AppCompatImageView previewImage;

    /** Shares the saved file; also shareFileButton. */
    @NonNull
    public final CustomTextView btnShareImage;

    @NonNull
    public final CustomTextView shareFileButton;

    /** Also shareAppButton. */
    @NonNull
    public final CustomTextView btnShareApp;

    @NonNull
    public final CustomTextView shareAppButton;

    /** Also rateAppButton. */
    @NonNull
    public final CustomTextView btnRate;

    @NonNull
    public final CustomTextView rateAppButton;

    /** The banner ad area; also adBinding. */
    @NonNull
    public final AdContainerBinding adContainer;

    @NonNull
    public final AdContainerBinding adBinding;

    /**
     * Takes six views and fills twelve alias fields from them, two per parameter. Any new pair of
     * names must be assigned from one parameter to keep both names on the same object.
     */
    public ImageSaveBinding(@NonNull LinearLayout rootView,
                            @NonNull CustomTextView btnClose,
                            @NonNull AppCompatImageView imagePreview,
                            @NonNull CustomTextView btnShareImage,
                            @NonNull CustomTextView btnShareApp,
                            @NonNull CustomTextView btnRate,
                            @NonNull AdContainerBinding adContainer) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.closeButton = btnClose;
        this.imagePreview = imagePreview;
        this.previewImage = imagePreview;
        this.btnShareImage = btnShareImage;
        this.shareFileButton = btnShareImage;
        this.btnShareApp = btnShareApp;
        this.shareAppButton = btnShareApp;
        this.btnRate = btnRate;
        this.rateAppButton = btnRate;
        this.adContainer = adContainer;
        this.adBinding = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as this layout's root. parent
        // must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_image_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSaveBinding bind(@NonNull View rootView) {
        // The labeled block leaves id set to the lookup that failed. For example, with btn_close
        // and image_preview present but btn_share_image missing, id is R.id.btn_share_image when
        // the block is exited.
        int id;
        missingId: {
            id = R.id.btn_close;
            CustomTextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.image_preview;
            AppCompatImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.btn_share_image;
            CustomTextView btnShareImage = ViewBindings.findChildViewById(rootView, id);
            if (btnShareImage == null) {
                break missingId;
            }

            id = R.id.btn_share_app;
            CustomTextView btnShareApp = ViewBindings.findChildViewById(rootView, id);
            if (btnShareApp == null) {
                break missingId;
            }

            id = R.id.btn_rate;
            CustomTextView btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.ad_container;
            // Found as a plain View and checked for null before AdContainerBinding.bind, so a
            // missing ad area is reported under ad_container by this method.
            View adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            AdContainerBinding adContainer = AdContainerBinding.bind(adContainerView);

            // Reached only once all six lookups succeeded. The cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new ImageSaveBinding((LinearLayout) rootView, btnClose, imagePreview, btnShareImage, btnShareApp, btnRate, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
