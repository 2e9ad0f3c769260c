/*
 * Binds R.layout.fragment_search. bind finds ten children of a LinearLayout root in a fixed order.
 * The last is the error_layout panel, which it binds through ErrorLayoutBinding.bind so the
 * panel's views arrive as a nested binding. inflate always ends in bind. Every field holds a
 * distinct view found under its own id, with no aliases.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the search tab: the search box and its search/clear icon, the category chips, the
 * posts grid and the search-result grid, the no-result message with its feedback button, a
 * spinner and the error panel.
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed AppCompatEditText and found under search_input. In FragmentCategoryBinding, by
     * contrast, searchInput is an alias of searchEditText.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final RecyclerView categoryRecycler;

    /**
     * postsRecycler and searchRecycler are two distinct lists, found under different ids.
     */
    @NonNull
    public final RecyclerView postsRecycler;

    @NonNull
    public final RecyclerView searchRecycler;

    @NonNull
    public final LinearLayout noResultLayout;

    @NonNull
    public final CustomTextView noResultText;

    @NonNull
    public final CustomTextView feedbackButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding of the included error panel, so its views are reached as
     * errorLayout.errorTitle and the like.
     */
    @NonNull
    public final ErrorLayoutBinding errorLayout;

    /**
     * Takes all ten parts as given and checks none; bind is the path that finds them under one
     * root.
     */
    public FragmentSearchBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatEditText searchInput,
                                 @NonNull AppCompatImageView searchIcon,
                                 @NonNull RecyclerView categoryRecycler,
                                 @NonNull RecyclerView postsRecycler,
                                 @NonNull RecyclerView searchRecycler,
                                 @NonNull LinearLayout noResultLayout,
                                 @NonNull CustomTextView noResultText,
                                 @NonNull CustomTextView feedbackButton,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull ErrorLayoutBinding errorLayout) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.categoryRecycler = categoryRecycler;
        this.postsRecycler = postsRecycler;
        this.searchRecycler = searchRecycler;
        this.noResultLayout = noResultLayout;
        this.noResultText = noResultText;
        this.feedbackButton = feedbackButton;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns this layout's root, and parent is used only for layout
        // parameters. attachToParent true then adds the root by hand, so it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break carries the failed id out. For example,
        // with no_result_text absent, six lookups succeed and feedback_button, progress_bar and
        // error_layout are never searched.
        missingId: {
            id = R.id.search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.category_recycler;
            RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecycler == null) {
                break missingId;
            }

            id = R.id.posts_recycler;
            RecyclerView postsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (postsRecycler == null) {
                break missingId;
            }

            id = R.id.search_recycler;
            RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) {
                break missingId;
            }

            id = R.id.no_result_layout;
            LinearLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (noResultLayout == null) {
                break missingId;
            }

            id = R.id.no_result_text;
            CustomTextView noResultText = ViewBindings.findChildViewById(rootView, id);
            if (noResultText == null) {
                break missingId;
            }

            id = R.id.feedback_button;
            CustomTextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackButton == null) {
                break missingId;
            }

            // This layout uses the id progress_bar, while FragmentGradientBinding and
            // FragmentMyDesignBinding look up progressBar.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.error_layout;
            // Found as a plain View because ErrorLayoutBinding.bind does the typed lookups and the
            // LinearLayout cast for the panel.
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            // Failures here do not go through the break. A view missing inside the panel throws
            // from ErrorLayoutBinding.bind with that inner id, such as retry_text, not
            // error_layout.
            ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

            // Reached only when all ten parts exist; the root cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentSearchBinding((LinearLayout) rootView, searchInput, searchIcon, categoryRecycler, postsRecycler, searchRecycler, noResultLayout, noResultText, feedbackButton, progressBar, errorLayout);
        }
        // The resource name of the id left by the break becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
