/*
 * Binds the alert_delete_popup layout to two Buttons and two CustomTextViews under a LinearLayout
 * root. inflate builds the tree and hands it to bind. bind searches btnCancel, btnDelete,
 * txtDescription and txtTitle in that order and builds the object only when all four exist;
 * otherwise it throws, naming the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertDeletePopupBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final CustomTextView txtDescription;

    @NonNull
    public final CustomTextView txtTitle;

    @NonNull
    public final LinearLayout rootView;

    public AlertDeletePopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static AlertDeletePopupBinding bind(@NonNull View view) {
        String str;
        // i always holds the id being searched, so the throw below can name it. Example: a layout
        // without txtDescription stops at the third lookup with i set to R.id.txtDescription, and
        // txtTitle is never searched.
        int i = R.id.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (btnCancel != null) {
            i = R.id.btnDelete;
            Button btnDelete = (Button) ViewBindings.findChildViewById(view, R.id.btnDelete);
            if (btnDelete != null) {
                i = R.id.txtDescription;
                CustomTextView txtDescription = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txtDescription);
                if (txtDescription != null) {
                    i = R.id.txtTitle;
                    CustomTextView txtTitle = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                    if (txtTitle != null) {
                        // Casting the root assumes the layout's top view is a LinearLayout. A root
                        // of any other class throws ClassCastException here instead.
                        return new AlertDeletePopupBinding((LinearLayout) view, btnCancel, btnDelete, txtDescription, txtTitle);
                    }
                }
            }
        }
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AlertDeletePopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AlertDeletePopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached returns the popup root itself, which bind needs. viewGroup, when
        // given, only supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.alert_delete_popup, viewGroup, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which needs a non-null viewGroup.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
