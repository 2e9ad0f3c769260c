/*
 * Binds the dialog_category layout: an AppCompatEditText search box, the RecyclerView of
 * categories, and a no-match LinearLayout together with its CustomTextView message and feedback
 * button. inflate creates the view tree and passes the root to bind. bind looks up the five ids in
 * order and builds the binding only when every one exists. The first missing id is thrown as a
 * NullPointerException by its resource name.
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
 * Views of the business-category chooser dialog: search box, category list, and the no-match
 * message with its feedback button.
 */
public final class DialogCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final RecyclerView rvCategories;

    /**
     * The no-match panel is bound on its own, apart from txtNoMatch and btnFeedback, so callers
     * can show or hide the panel as one view.
     */
    @NonNull
    public final LinearLayout layoutNoMatch;

    @NonNull
    public final CustomTextView txtNoMatch;

    @NonNull
    public final CustomTextView btnFeedback;

    /**
     * Stores the views without checking them. bind is where each one is confirmed to exist.
     */
    public DialogCategoryBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatEditText etSearch,
                                 @NonNull RecyclerView rvCategories,
                                 @NonNull LinearLayout layoutNoMatch,
                                 @NonNull CustomTextView txtNoMatch,
                                 @NonNull CustomTextView btnFeedback) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvCategories = rvCategories;
        this.layoutNoMatch = layoutNoMatch;
        this.txtNoMatch = txtNoMatch;
        this.btnFeedback = btnFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the dialog's own root rather than parent, and bind
        // needs that root. attachToParent true adds the root by hand and then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it names the view that returned
        // null. For example, a missing rv_categories stops the lookups before layout_no_match,
        // txt_no_match and btn_feedback.
        missingId: {
            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_categories;
            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.layout_no_match;
            LinearLayout layoutNoMatch = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoMatch == null) {
                break missingId;
            }

            id = R.id.txt_no_match;
            CustomTextView txtNoMatch = ViewBindings.findChildViewById(rootView, id);
            if (txtNoMatch == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            CustomTextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            // Reached only once all five views were found. A root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new DialogCategoryBinding((LinearLayout) rootView, etSearch, rvCategories, layoutNoMatch, txtNoMatch, btnFeedback);
        }
        // getResourceName turns the numeric id into its package:type/entry name. The local and the
        // label share the name missingId without conflict, since labels form their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
