/*
 * Binds the image-option bottom sheet. inflate creates the image_options_sheet tree, and bind
 * resolves the four option rows in a fixed order, handing them to the constructor only when all
 * are present. The constructor stores each row twice, so changeImageOption and optionChange,
 * editImageOption and optionEdit, eraseImageOption and optionErase, and extraOption and
 * optionRemove are the same view objects. A listener or visibility set through one name is
 * therefore seen through the other. A missing row stops binding with a NullPointerException naming
 * its id.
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
 * Views of the image bottom sheet on the personal and political forms: change, edit, remove
 * background and delete. The two screens name the options differently, so each is reachable under
 * both names.
 */
public final class ImageOptionsSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** Change image; also optionChange. */
    @NonNull
    public final CustomTextView changeImageOption;

    @NonNull
    public final CustomTextView optionChange;

    /** Edit photo; also optionEdit. */
    @NonNull
    public final CustomTextView editImageOption;

    @NonNull
    public final CustomTextView optionEdit;

    /** Remove background; also optionErase. */
    @NonNull
    public final CustomTextView eraseImageOption;

    @NonNull
    public final CustomTextView optionErase;

    /** Delete, which both screens hide; also optionRemove. */
    @NonNull
    public final CustomTextView extraOption;

    @NonNull
    public final CustomTextView optionRemove;

    /**
     * Takes one view per option and copies each into both of its alias fields, so this constructor
     * cannot give the two names different views.
     */
    public ImageOptionsSheetBinding(@NonNull LinearLayout rootView,
                                    @NonNull CustomTextView changeImageOption,
                                    @NonNull CustomTextView editImageOption,
                                    @NonNull CustomTextView eraseImageOption,
                                    @NonNull CustomTextView extraOption) {
        this.rootView = rootView;
        this.changeImageOption = changeImageOption;
        this.optionChange = changeImageOption;
        this.editImageOption = editImageOption;
        this.optionEdit = editImageOption;
        this.eraseImageOption = eraseImageOption;
        this.optionErase = eraseImageOption;
        this.extraOption = extraOption;
        this.optionRemove = extraOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOptionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageOptionsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and added by hand, so the method always returns the
        // sheet's own root. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.image_options_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOptionsSheetBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, and a break out of missingId keeps it. The error
        // therefore names the first absent option: for example, R.id.erase_image_option if the
        // change and edit rows exist but erase does not.
        int id;
        missingId: {
            id = R.id.change_image_option;
            CustomTextView changeImageOption = ViewBindings.findChildViewById(rootView, id);
            if (changeImageOption == null) {
                break missingId;
            }

            id = R.id.edit_image_option;
            CustomTextView editImageOption = ViewBindings.findChildViewById(rootView, id);
            if (editImageOption == null) {
                break missingId;
            }

            id = R.id.erase_image_option;
            CustomTextView eraseImageOption = ViewBindings.findChildViewById(rootView, id);
            if (eraseImageOption == null) {
                break missingId;
            }

            id = R.id.extra_option;
            CustomTextView extraOption = ViewBindings.findChildViewById(rootView, id);
            if (extraOption == null) {
                break missingId;
            }

            // Reached only after all four rows are found. The root must be a LinearLayout or the
            // cast throws.
            return new ImageOptionsSheetBinding((LinearLayout) rootView, changeImageOption, editImageOption, eraseImageOption, extraOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
