/*
 * Binds the activity_category_data layout: a LinearLayout root, toolbar, search and date-filter
 * views, the list with its progress bar, the empty and coming-soon panels, and a nested ad
 * binding. inflate creates the view tree and passes it to bind, which only casts the root and
 * calls the private constructor. The constructor fills every field through find, one id after
 * another, so an instance exists only if every id resolved. The first absent id throws and aborts
 * construction.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;

/**
 * Views of R.layout.activity_category_data: toolbar (back, title, date filter icon), keyword
 * search, date filter row, the category grid with its progress bar, the empty panel (text, image,
 * hint, feedback button), the coming-soon panel and the banner ad area.
 */
public final class CategoryDataBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView titleText;
    public final ImageView filterIcon;
    public final LinearLayout searchLayout;
    public final EditText searchEditText;
    public final ImageView searchIcon;
    public final LinearLayout filterButton;
    public final TextView dateText;
    public final ImageView dateIcon;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final TextView emptyHint;
    public final TextView feedbackButton;
    public final LinearLayout comingSoonLayout;
    public final AdContainerBinding adContainer;

    /**
     * Fields are filled in declaration order, and each find call can throw on its own. For
     * example, a layout lacking empty_hint fails there even though all earlier views were found,
     * and feedback_button, coming_soon_layout and ad_container are then never checked.
     */
    private CategoryDataBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = find(rootView, R.id.back_button);
        titleText = find(rootView, R.id.title_text);
        filterIcon = find(rootView, R.id.filter_icon);
        searchLayout = find(rootView, R.id.search_layout);
        searchEditText = find(rootView, R.id.search_edit_text);
        searchIcon = find(rootView, R.id.search_icon);
        filterButton = find(rootView, R.id.filter_button);
        dateText = find(rootView, R.id.date_text);
        dateIcon = find(rootView, R.id.date_icon);
        progressBar = find(rootView, R.id.progressBar);
        recyclerView = find(rootView, R.id.recycler_view);
        emptyLayout = find(rootView, R.id.empty_layout);
        emptyImage = find(rootView, R.id.empty_image);
        emptyText = find(rootView, R.id.empty_text);
        emptyHint = find(rootView, R.id.empty_hint);
        feedbackButton = find(rootView, R.id.feedback_button);
        comingSoonLayout = find(rootView, R.id.coming_soon_layout);
        // The view found under ad_container is passed to AdContainerBinding.bind, so callers get
        // the ad area as a nested binding instead of a raw view.
        adContainer = AdContainerBinding.bind(find(rootView, R.id.ad_container));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryDataBinding inflate(LayoutInflater inflater) {
        // Shorthand with no parent: the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static CategoryDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, which bind expects. Adding
        // it by hand afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_category_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryDataBinding bind(View rootView) {
        // A root that is not a LinearLayout makes this cast throw ClassCastException before any
        // child lookup runs.
        return new CategoryDataBinding((LinearLayout) rootView);
    }

    /** A required child view; a missing one is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the field being assigned. A view with the right id but another class
        // therefore fails with ClassCastException at that assignment in the constructor, not
        // inside this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
