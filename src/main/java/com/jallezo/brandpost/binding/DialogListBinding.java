/*
 * Binds the dialog_list layout: a LinearLayout root holding a close CustomTextView and a
 * RecyclerView. inflate creates the view tree and passes the root to bind. bind looks up btn_close
 * and then rv_list, builds the binding only if both exist, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of a list dialog on the background screen: close button and the list.
 */
public final class DialogListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnClose;

    @NonNull
    public final RecyclerView rvList;

    public DialogListBinding(@NonNull LinearLayout rootView,
                             @NonNull CustomTextView btnClose,
                             @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the list dialog's own root, which bind expects.
        // attachToParent true then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it naming the missing view. If btn_close
        // is absent, rv_list is never looked up.
        missingId: {
            id = R.id.btn_close;
            CustomTextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Reached only when both views were found. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new DialogListBinding((LinearLayout) rootView, btnClose, rvList);
        }
        // getResourceName gives the package:type/entry name of the id that failed. The local may
        // share the label's name because labels and variables do not collide in Java.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
