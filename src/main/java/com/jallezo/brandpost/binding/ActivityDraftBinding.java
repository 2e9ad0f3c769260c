/*
 * Binds the activity_draft layout: inflate builds the view tree, and bind finds two required
 * children under a LinearLayout root, a FrameLayout at R.id.framelayout and an AppCompatImageView
 * at R.id.img_back. If either child is absent, bind throws instead of returning a binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;

public final class ActivityDraftBinding implements ViewBinding {
    @NonNull
    public final FrameLayout framelayout;

    /** The same container under the name MyCollectionActivity uses. */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final LinearLayout rootView;

    public ActivityDraftBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout framelayout, @NonNull AppCompatImageView imgBack) {
        this.rootView = rootView;
        this.framelayout = framelayout;
        // Both fields take the one argument. bind searches only R.id.framelayout, so no second
        // container is ever looked up.
        this.frameLayout = framelayout;
        this.imgBack = imgBack;
    }

    @NonNull
    public static ActivityDraftBinding bind(@NonNull View view) {
        String str;
        // i follows the lookup in progress, so the throw can name the view that was missing.
        // Example: if framelayout is found but img_back is not, i is R.id.img_back when the throw
        // runs, and the message names img_back.
        int i = R.id.framelayout;
        FrameLayout framelayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.framelayout);
        if (framelayout != null) {
            i = R.id.img_back;
            AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_back);
            if (imgBack != null) {
                return new ActivityDraftBinding((LinearLayout) view, framelayout, imgBack);
            }
        }
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityDraftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDraftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root rather than viewGroup, and
        // bind needs that root. The optional addView below does any attaching.
        View root = layoutInflater.inflate(R.layout.activity_draft, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
