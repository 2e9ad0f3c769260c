/*
 * Binds the inflated bottom_sheet_image layout so code can reach the sheet's four action views.
 * inflate builds the view and calls bind. bind requires btn_pick_photo, btn_edit, btn_eraser and
 * btn_delete in that order and throws naming the first missing one. The binding only holds
 * references and keeps no state of its own.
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
 * Views of the image bottom sheet on the NGO-profile form: change, edit, remove background and
 * delete.
 */
public final class BottomSheetImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnPickPhoto;

    @NonNull
    public final CustomTextView btnEdit;

    @NonNull
    public final CustomTextView btnEraser;

    @NonNull
    public final CustomTextView btnDelete;

    /**
     * Stores the root and the four actions unchanged; null checks happen only in bind.
     */
    public BottomSheetImageBinding(@NonNull LinearLayout rootView,
                                   @NonNull CustomTextView btnPickPhoto,
                                   @NonNull CustomTextView btnEdit,
                                   @NonNull CustomTextView btnEraser,
                                   @NonNull CustomTextView btnDelete) {
        this.rootView = rootView;
        this.btnPickPhoto = btnPickPhoto;
        this.btnEdit = btnEdit;
        this.btnEraser = btnEraser;
        this.btnDelete = btnDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Created detached. addView below attaches the root only when asked, and parent must then
        // not be null.
        View root = inflater.inflate(R.layout.bottom_sheet_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetImageBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup so the code after the block can name the missing action.
        int id;
        missingId: {
            id = R.id.btn_pick_photo;
            CustomTextView btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPickPhoto == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            CustomTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_eraser;
            CustomTextView btnEraser = ViewBindings.findChildViewById(rootView, id);
            if (btnEraser == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            CustomTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other view throws ClassCastException.
            return new BottomSheetImageBinding((LinearLayout) rootView, btnPickPhoto, btnEdit, btnEraser, btnDelete);
        }
        // Example: if btn_eraser is absent, pick photo and edit pass, id stays at R.id.btn_eraser,
        // and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
