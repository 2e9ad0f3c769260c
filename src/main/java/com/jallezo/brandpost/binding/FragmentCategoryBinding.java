/*
 * Binds R.layout.fragment_category, doing the three child lookups in the private constructor
 * through find, so bind only casts the root and constructs. searchInput and categoryList hold the
 * same objects as searchEditText and recyclerView, not separate views.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.R;

/**
 * Views of R.layout.fragment_category: a search field with its icon above a list of categories.
 */
public final class FragmentCategoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView searchIcon;
    public final AppCompatEditText searchEditText;
    public final RecyclerView recyclerView;
    /** The search field under the name CategoryFragment uses. */
    public final AppCompatEditText searchInput;
    /** The list under the name CategoryFragment uses. */
    public final RecyclerView categoryList;

    /**
     * Private, so instances come only from bind or inflate. Lookups run in field order, and the
     * first missing id throws out of the constructor, so no half-built binding escapes.
     */
    private FragmentCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        searchIcon = find(rootView, R.id.search_icon);
        searchEditText = find(rootView, R.id.search_edit_text);
        recyclerView = find(rootView, R.id.recycler_view);
        // The aliases are copied after the lookups, so each pair refers to one view.
        searchInput = searchEditText;
        categoryList = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCategoryBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException first.
        return new FragmentCategoryBinding((LinearLayout) rootView);
    }

    /** A required child view; a missing one is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the field being assigned, so a view of another class fails with
        // ClassCastException at that assignment, not here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
