/*
 * Binds activity_image_preview. inflate creates the tree, and bind looks up the close button, the
 * preview image and the ad area in that order before building the binding. The ad area is found as
 * a plain View and wrapped with AdContainerBinding.bind, so its inner views are reached through
 * adBinding. The first lookup that returns null ends binding with a NullPointerException naming
 * that id.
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
 * Views of the poster preview screen (activity_image_preview): the image, the close button and
 * the banner ad area.
 */
public final class ImagePreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView closeButton;

    @NonNull
    public final AppCompatImageView previewImage;

    @NonNull
    public final AdContainerBinding adBinding;

    public ImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView closeButton,
                               @NonNull AppCompatImageView previewImage, @NonNull AdContainerBinding adBinding) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.previewImage = previewImage;
        this.adBinding = adBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false returns the layout's own root rather than parent. Attaching is done by
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so on a break it still holds the id that was not found: for
        // example, R.id.ad_binding when only the ad area is missing.
        int id;
        missingId: {
            id = R.id.close_button;
            CustomTextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.preview_image;
            AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.ad_binding;
            // Looked up as a plain View because only AdContainerBinding.bind needs its type. The
            // null check here means a missing ad area is reported as ad_binding by this method.
            View adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            return new ImagePreviewBinding((LinearLayout) rootView, closeButton, previewImage,
                    AdContainerBinding.bind(adView));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
