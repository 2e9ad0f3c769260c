/*
 * Binds R.layout.activity_feedback to a LinearLayout root holding a CustomTextView back control,
 * two AppCompatEditText fields and a CustomTextView send control. inflate always goes through
 * bind, which finds the four children by id and fails on the first one that is absent.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the feedback screen: back button, name and feedback fields and the send button.
 */
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as CustomTextView; a view of a different class under img_back fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final CustomTextView imgBack;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final AppCompatEditText etFeedback;

    @NonNull
    public final CustomTextView btnSend;

    public FeedbackBinding(@NonNull LinearLayout rootView,
                           @NonNull CustomTextView imgBack,
                           @NonNull AppCompatEditText etName,
                           @NonNull AppCompatEditText etFeedback,
                           @NonNull CustomTextView btnSend) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.etName = etName;
        this.etFeedback = etFeedback;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done by addView when
        // attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that after a break it names the missing view. For
        // example, a layout lacking et_feedback throws naming et_feedback, after img_back and
        // et_name were found.
        missingId: {
            id = R.id.img_back;
            CustomTextView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.et_name;
            AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_feedback;
            AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.btn_send;
            CustomTextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // Reached only with all four views present; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FeedbackBinding((LinearLayout) rootView, imgBack, etName, etFeedback, btnSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the id's resource name, and it reports only the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
