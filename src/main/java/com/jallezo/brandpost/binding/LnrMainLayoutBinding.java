/*
 * Binds layout_lnr_main, the poster maker's row of six tool buttons. inflate creates the tree, and
 * bind finds each button in a fixed order, passing all six to the constructor only when none is
 * null. The fields then hold the same view objects for the lifetime of the binding. A missing
 * button stops binding with a NullPointerException naming its id, and the cast of the root
 * requires the layout to start with a LinearLayout.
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
 * The main tool row of the poster maker (activity_poster_maker): add a text, a sticker, change the
 * background, the tools (QR code, barcode, lists), the brand kit and a logo.
 */
public final class LnrMainLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnAddText;

    @NonNull
    public final CustomTextView btnAddSticker;

    @NonNull
    public final CustomTextView btnBackground;

    @NonNull
    public final CustomTextView btnTools;

    @NonNull
    public final CustomTextView btnBrandKit;

    @NonNull
    public final CustomTextView btnAddLogo;

    /**
     * Public, so a binding can also be built from views found elsewhere. It stores what it is
     * given without any null check, unlike bind.
     */
    public LnrMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnAddText, @NonNull CustomTextView btnAddSticker, @NonNull CustomTextView btnBackground, @NonNull CustomTextView btnTools, @NonNull CustomTextView btnBrandKit, @NonNull CustomTextView btnAddLogo) {
        this.rootView = rootView;
        this.btnAddText = btnAddText;
        this.btnAddSticker = btnAddSticker;
        this.btnBackground = btnBackground;
        this.btnTools = btnTools;
        this.btnBrandKit = btnBrandKit;
        this.btnAddLogo = btnAddLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LnrMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LnrMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here, and the row is attached by addView when asked.
        // The return is always the row itself, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_lnr_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LnrMainLayoutBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, and a break out of missingId leaves it on the failing id:
        // for example, R.id.btn_tools when the text, sticker and background buttons exist but
        // tools does not. The lookups run top to bottom, so when several buttons are missing, the
        // earliest in this order is reported.
        int id;
        missingId: {
            id = R.id.btn_add_text;
            CustomTextView btnAddText = ViewBindings.findChildViewById(rootView, id);
            if (btnAddText == null) {
                break missingId;
            }
            id = R.id.btn_add_sticker;
            CustomTextView btnAddSticker = ViewBindings.findChildViewById(rootView, id);
            if (btnAddSticker == null) {
                break missingId;
            }
            id = R.id.btn_background;
            CustomTextView btnBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnBackground == null) {
                break missingId;
            }
            id = R.id.btn_tools;
            CustomTextView btnTools = ViewBindings.findChildViewById(rootView, id);
            if (btnTools == null) {
                break missingId;
            }
            id = R.id.btn_brand_kit;
            CustomTextView btnBrandKit = ViewBindings.findChildViewById(rootView, id);
            if (btnBrandKit == null) {
                break missingId;
            }
            id = R.id.btn_add_logo;
            CustomTextView btnAddLogo = ViewBindings.findChildViewById(rootView, id);
            if (btnAddLogo == null) {
                break missingId;
            }
            return new LnrMainLayoutBinding((LinearLayout) rootView, btnAddText, btnAddSticker, btnBackground, btnTools, btnBrandKit, btnAddLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
