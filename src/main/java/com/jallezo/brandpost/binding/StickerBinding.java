/*
 * Holds the layout_sticker layout's root and its three action buttons: duplicate, lock and back
 * layer. inflate always hands the inflated tree to bind, which looks the buttons up in that order
 * and throws a NullPointerException naming the first that is absent. The fields are final, so a
 * binding stays tied to the one tree it was built from.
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
 * The actions on the selected sticker in the poster maker (activity_poster_maker): copy it, lock the
 * canvas, and send the sticker one layer back.
 */
public final class StickerBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so layout_sticker's root must be one or binding
     * fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnDuplicate;

    @NonNull
    public final CustomTextView btnLock;

    @NonNull
    public final CustomTextView btnBackLayer;

    public StickerBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnDuplicate, @NonNull CustomTextView btnLock, @NonNull CustomTextView btnBackLayer) {
        this.rootView = rootView;
        this.btnDuplicate = btnDuplicate;
        this.btnLock = btnLock;
        this.btnBackLayer = btnBackLayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for the root's layout params; attaching happens by hand below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerBinding bind(@NonNull View rootView) {
        // Last id tried; a break out of the labelled block leaves it on the missing button.
        int id;
        missingId: {
            id = R.id.btn_duplicate;
            CustomTextView btnDuplicate = ViewBindings.findChildViewById(rootView, id);
            if (btnDuplicate == null) {
                break missingId;
            }
            id = R.id.btn_lock;
            CustomTextView btnLock = ViewBindings.findChildViewById(rootView, id);
            if (btnLock == null) {
                break missingId;
            }
            id = R.id.btn_back_layer;
            CustomTextView btnBackLayer = ViewBindings.findChildViewById(rootView, id);
            if (btnBackLayer == null) {
                break missingId;
            }
            return new StickerBinding((LinearLayout) rootView, btnDuplicate, btnLock, btnBackLayer);
        }
        // Builds the package:id/name form of that id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
