/*
 * Binds the fragment_fonts_upload layout to typed fields: inflateAndAttach inflates it, optionally
 * adds it to a parent and passes the root to bind. bind looks up the two required children by id
 * and either builds the binding or throws, naming the first id it could not find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FontsUploadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnAddFont;

    @NonNull
    public final AppCompatImageView imgLock;

    public FontsUploadBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = linearLayout;
        this.btnAddFont = relativeLayout;
        this.imgLock = appCompatImageView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FontsUploadBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.btn_add_font;
        // The lookups run in a fixed order, and i is updated before each one, so the exception
        // names the first missing id and later ids are never checked.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_add_font);
        if (relativeLayout != null) {
            i = R.id.img_lock;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_lock);
            if (appCompatImageView != null) {
                // The root itself is cast to LinearLayout, so a layout whose root is another type
                // fails here with ClassCastException.
                return new FontsUploadBinding((LinearLayout) view, relativeLayout, appCompatImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FontsUploadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static FontsUploadBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is done by hand below, so that bind receives the inflated root rather than
        // the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_fonts_upload, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
