/*
 * Holds the share_dialog layout's root and its two buttons, found by id. inflate always passes the
 * inflated tree to bind, which fails with a NullPointerException naming the first button it cannot
 * find, checking erase first and then crop.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the picked-image choice sheet: remove the background or crop.
 */
public final class ShareDialogBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so share_dialog's root must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView eraseButton;

    @NonNull
    public final CustomTextView cropButton;

    public ShareDialogBinding(@NonNull LinearLayout rootView,
                              @NonNull CustomTextView eraseButton,
                              @NonNull CustomTextView cropButton) {
        this.rootView = rootView;
        this.eraseButton = eraseButton;
        this.cropButton = cropButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; with attachToParent true it must be
        // non-null, because the root is then added to it by hand.
        View root = inflater.inflate(R.layout.share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        // Keeps the id last tried, so after a break it names the missing button for the message
        // below.
        int id;
        missingId: {
            id = R.id.erase_button;
            CustomTextView eraseButton = ViewBindings.findChildViewById(rootView, id);
            if (eraseButton == null) {
                break missingId;
            }

            id = R.id.crop_button;
            CustomTextView cropButton = ViewBindings.findChildViewById(rootView, id);
            if (cropButton == null) {
                break missingId;
            }

            // Reached only when both buttons were found.
            return new ShareDialogBinding((LinearLayout) rootView, eraseButton, cropButton);
        }
        // Turns the id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
