/*
 * Gives typed access to the bottom_sheet_image_options layout: a LinearLayout root and four
 * CustomTextView buttons held in final fields. Both inflate overloads end in bind. bind looks up
 * each button by id in a fixed order and calls the constructor only when all four were found, so
 * an instance built there never holds a null view. The first id that is not found stops the
 * lookups and is reported by its resource name in a NullPointerException.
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
 * Views of the image bottom sheet on the business-profile form: change, edit, remove background
 * and delete.
 */
public final class BottomSheetImageOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnChangeImage;

    @NonNull
    public final CustomTextView btnEditPhoto;

    @NonNull
    public final CustomTextView btnRemoveBackground;

    @NonNull
    public final CustomTextView btnDelete;

    public BottomSheetImageOptionsBinding(@NonNull LinearLayout rootView,
                                          @NonNull CustomTextView btnChangeImage,
                                          @NonNull CustomTextView btnEditPhoto,
                                          @NonNull CustomTextView btnRemoveBackground,
                                          @NonNull CustomTextView btnDelete) {
        this.rootView = rootView;
        this.btnChangeImage = btnChangeImage;
        this.btnEditPhoto = btnEditPhoto;
        this.btnRemoveBackground = btnRemoveBackground;
        this.btnDelete = btnDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetImageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is never attached, and any layout params declared on its XML
        // root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetImageOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the layout's own root rather than parent, and bind
        // needs that root. parent still supplies layout params. When attachToParent is true the
        // root is added here, so parent must then be non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_image_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetImageOptionsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the id that returned null.
        // The remaining lookups are skipped: if btn_edit_photo is absent, btn_remove_background
        // and btn_delete are never checked.
        missingId: {
            id = R.id.btn_change_image;
            CustomTextView btnChangeImage = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeImage == null) {
                break missingId;
            }

            id = R.id.btn_edit_photo;
            CustomTextView btnEditPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnEditPhoto == null) {
                break missingId;
            }

            id = R.id.btn_remove_background;
            CustomTextView btnRemoveBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveBackground == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            CustomTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new BottomSheetImageOptionsBinding((LinearLayout) rootView, btnChangeImage, btnEditPhoto, btnRemoveBackground, btnDelete);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. This
        // local does not clash with the label of the same name, because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
