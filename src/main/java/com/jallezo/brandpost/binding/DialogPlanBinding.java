/*
 * Binds the dialog_plan layout: a LinearLayout root with close, cancel and contact-support
 * CustomTextView buttons. inflate creates the view tree and passes the root to bind. bind looks up
 * the three ids in order and builds the binding only when all three are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
 * Views of the payment screen's support dialog: close, cancel and contact-support buttons.
 */
public final class DialogPlanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnClose;

    @NonNull
    public final CustomTextView btnCancel;

    @NonNull
    public final CustomTextView btnContactSupport;

    /**
     * Stores the buttons unchecked. bind is where their presence is verified.
     */
    public DialogPlanBinding(@NonNull LinearLayout rootView,
                             @NonNull CustomTextView btnClose,
                             @NonNull CustomTextView btnCancel,
                             @NonNull CustomTextView btnContactSupport) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCancel = btnCancel;
        this.btnContactSupport = btnContactSupport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and any layout params on its XML root are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the dialog's own root rather than parent, which is
        // what bind needs. attachToParent true adds it by hand and then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves it naming the absent view. For
        // example, a missing btn_cancel means btn_contact_support is never looked up.
        missingId: {
            id = R.id.btn_close;
            CustomTextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_contact_support;
            CustomTextView btnContactSupport = ViewBindings.findChildViewById(rootView, id);
            if (btnContactSupport == null) {
                break missingId;
            }

            // Reached only when all three buttons were found. A root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new DialogPlanBinding((LinearLayout) rootView, btnClose, btnCancel, btnContactSupport);
        }
        // getResourceName yields the package:type/entry name of the id that failed. The local does
        // not clash with the label of the same name, since Java keeps labels separate from
        // variables.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
