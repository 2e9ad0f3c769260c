/*
 * Gives typed access to the activity_category_poster layout: three CustomTextView controls, two
 * RecyclerViews, a loading LinearLayout, and two included sections wrapped as ErrorLayoutBinding
 * and AdContainerBinding. inflate builds the view tree and passes its root to bind. bind resolves
 * the eight ids one by one inside a labeled block and calls the constructor only when all of them
 * were found. A missing id ends the lookups at once and is thrown as a NullPointerException
 * carrying its resource name.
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
 * Views of the logo-poster categories screen: back button, title and my-collection button, tag
 * chips, the poster list with its loading view and error panel, and the banner ad area.
 */
public final class CategoryPosterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView backButton;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView myCollectionButton;

    @NonNull
    public final RecyclerView tagRecycler;

    @NonNull
    public final RecyclerView posterRecycler;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Nested binding for the included error section, built in bind from the view whose id is
     * error_binding.
     */
    @NonNull
    public final ErrorLayoutBinding errorBinding;

    /**
     * Nested binding for the included ad section, built in bind from the view whose id is
     * ad_binding.
     */
    @NonNull
    public final AdContainerBinding adBinding;

    /**
     * Stores the given views without checking them. Only bind verifies that every one of them was
     * found.
     */
    public CategoryPosterBinding(@NonNull LinearLayout rootView,
                                 @NonNull CustomTextView backButton,
                                 @NonNull CustomTextView titleText,
                                 @NonNull CustomTextView myCollectionButton,
                                 @NonNull RecyclerView tagRecycler,
                                 @NonNull RecyclerView posterRecycler,
                                 @NonNull LinearLayout loadingLayout,
                                 @NonNull ErrorLayoutBinding errorBinding,
                                 @NonNull AdContainerBinding adBinding) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.myCollectionButton = myCollectionButton;
        this.tagRecycler = tagRecycler;
        this.posterRecycler = posterRecycler;
        this.loadingLayout = loadingLayout;
        this.errorBinding = errorBinding;
        this.adBinding = adBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryPosterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the layout's own root rather than parent, and bind
        // must receive that root. When attachToParent is true the root is added here, so parent
        // must not be null then.
        View root = inflater.inflate(R.layout.activity_category_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryPosterBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it holds the id that was not found.
        // Later lookups are skipped: a missing tag_recycler stops before poster_recycler,
        // loading_layout and both included sections are checked.
        missingId: {
            id = R.id.back_button;
            CustomTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.my_collection_button;
            CustomTextView myCollectionButton = ViewBindings.findChildViewById(rootView, id);
            if (myCollectionButton == null) {
                break missingId;
            }

            id = R.id.tag_recycler;
            RecyclerView tagRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tagRecycler == null) {
                break missingId;
            }

            id = R.id.poster_recycler;
            RecyclerView posterRecycler = ViewBindings.findChildViewById(rootView, id);
            if (posterRecycler == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.error_binding;
            // Fetched as a plain View; its concrete type matters only to the nested binding built
            // from it.
            View errorBindingView = ViewBindings.findChildViewById(rootView, id);
            if (errorBindingView == null) {
                break missingId;
            }
            // The error section's binding is built before ad_binding is looked up, so the nested
            // bindings are created in layout-id order.
            ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorBindingView);

            id = R.id.ad_binding;
            View adBindingView = ViewBindings.findChildViewById(rootView, id);
            if (adBindingView == null) {
                break missingId;
            }
            AdContainerBinding adBinding = AdContainerBinding.bind(adBindingView);

            // Runs only when every id resolved. A root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new CategoryPosterBinding((LinearLayout) rootView, backButton, titleText, myCollectionButton, tagRecycler, posterRecycler, loadingLayout, errorBinding, adBinding);
        }
        // getResourceName converts the numeric id into its package:type/entry name for the
        // message. The local missingId and the label of the same name do not clash, since labels
        // and variables are separate namespaces in Java.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
