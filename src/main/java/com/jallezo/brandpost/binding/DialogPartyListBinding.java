/*
 * Binds the dialog_party_list layout: an AppCompatEditText search box, the RecyclerView of
 * parties, and a no-result LinearLayout along with its CustomTextView message and feedback button.
 * inflate creates the view tree and hands the root to bind. bind finds the five ids in a fixed
 * order and calls the constructor only when every one resolved. The first missing id is reported
 * by resource name in a NullPointerException.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the party chooser dialog: search box, party list, and the no-result message with its
 * feedback button.
 */
public final class DialogPartyListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final RecyclerView rvParties;

    /**
     * The no-result panel is bound apart from tvNoResult and btnFeedback, so it can be shown or
     * hidden as a single view.
     */
    @NonNull
    public final LinearLayout layoutNoResult;

    @NonNull
    public final CustomTextView tvNoResult;

    @NonNull
    public final CustomTextView btnFeedback;

    /**
     * Keeps the views as passed, with no checks. bind is what ensures none of them is null.
     */
    public DialogPartyListBinding(@NonNull LinearLayout rootView,
                                  @NonNull AppCompatEditText etSearch,
                                  @NonNull RecyclerView rvParties,
                                  @NonNull LinearLayout layoutNoResult,
                                  @NonNull CustomTextView tvNoResult,
                                  @NonNull CustomTextView btnFeedback) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvParties = rvParties;
        this.layoutNoResult = layoutNoResult;
        this.tvNoResult = tvNoResult;
        this.btnFeedback = btnFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the dialog's own root instead of parent, so bind
        // gets the right view. When attachToParent is true the root is added here, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_party_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPartyListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so after a break id identifies the view not found. For
        // example, a missing layout_no_result skips the tv_no_result and btn_feedback lookups.
        missingId: {
            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_parties;
            RecyclerView rvParties = ViewBindings.findChildViewById(rootView, id);
            if (rvParties == null) {
                break missingId;
            }

            id = R.id.layout_no_result;
            LinearLayout layoutNoResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoResult == null) {
                break missingId;
            }

            id = R.id.tv_no_result;
            CustomTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResult == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            CustomTextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            // Runs only after all five lookups succeeded. The root must be a LinearLayout, or this
            // cast throws ClassCastException.
            return new DialogPartyListBinding((LinearLayout) rootView, etSearch, rvParties, layoutNoResult, tvNoResult, btnFeedback);
        }
        // getResourceName converts the id to its package:type/entry name for the message. This
        // local and the label named missingId coexist because labels have a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
