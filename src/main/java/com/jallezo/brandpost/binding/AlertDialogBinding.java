/*
 * Binds the inflated alert_dialog_update layout so dialog code can reach its two buttons directly.
 * inflate creates the view tree and calls bind. bind requires cancel_button and update_button and
 * throws a NullPointerException naming the first one that is missing.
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
 * Views of the app-update dialog shown by the splash screen: a fixed message with cancel and update
 * buttons.
 */
public final class AlertDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView cancelButton;

    @NonNull
    public final CustomTextView updateButton;

    public AlertDialogBinding(@NonNull LinearLayout rootView,
                              @NonNull CustomTextView cancelButton,
                              @NonNull CustomTextView updateButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation. With attachToParent true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.alert_dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup, so the throw after the block reports the first missing
        // button.
        int id;
        missingId: {
            id = R.id.cancel_button;
            CustomTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.update_button;
            CustomTextView updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type ends in ClassCastException
            // here.
            return new AlertDialogBinding((LinearLayout) rootView, cancelButton, updateButton);
        }
        // Example: if update_button is absent, cancel_button passes and id is left at
        // R.id.update_button. Its resource name then goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
