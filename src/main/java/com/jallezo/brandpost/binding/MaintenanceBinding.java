/*
 * Binds activity_maintenance. inflate builds the tree, and bind finds the message text and the
 * exit button, giving them to the constructor only when both exist. If either lookup fails,
 * binding ends with a NullPointerException naming that view's id.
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
 * Views of the maintenance screen: the message and the exit button.
 */
public final class MaintenanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView tvMessage;

    @NonNull
    public final CustomTextView btnExit;

    public MaintenanceBinding(@NonNull LinearLayout rootView,
                              @NonNull CustomTextView tvMessage,
                              @NonNull CustomTextView btnExit) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.btnExit = btnExit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the screen's own root is returned. A requested attach is
        // done with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the missing view: for example,
        // R.id.btn_exit when only the message is present.
        int id;
        missingId: {
            id = R.id.tv_message;
            CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            CustomTextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new MaintenanceBinding((LinearLayout) rootView, tvMessage, btnExit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
