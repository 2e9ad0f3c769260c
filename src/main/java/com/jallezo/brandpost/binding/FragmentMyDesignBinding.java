/*
 * Binds R.layout.fragment_my_design using nested null checks: bind walks four lookups, builds the
 * binding once all are present, and otherwise falls through to a single throw. The constructor
 * fills recyclerView and createLayout from designRecycler and emptyView, so both names always
 * reach the same two views.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;

/**
 * Views of R.layout.fragment_my_design: the list of saved designs or images, the panel shown when
 * there are none (with its text) and a progress bar. SavedDesignFragment and ImageGalleryFragment
 * name the list designRecycler and the panel emptyView; MyDesignFragment names them recyclerView
 * and createLayout.
 */
public final class FragmentMyDesignBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView designRecycler;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView createText;

    @NonNull
    public final ProgressBar progressBar;

    /** The list under the name MyDesignFragment uses. */
    @NonNull
    public final RecyclerView recyclerView;

    /** The empty panel under the name MyDesignFragment uses. */
    @NonNull
    public final LinearLayout createLayout;

    /**
     * Public, but the alias fields take no arguments of their own: whatever is passed as
     * designRecycler and emptyView is what recyclerView and createLayout return.
     */
    public FragmentMyDesignBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView designRecycler,
            @NonNull LinearLayout emptyView, @NonNull TextView createText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.designRecycler = designRecycler;
        this.emptyView = emptyView;
        this.createText = createText;
        this.progressBar = progressBar;
        this.recyclerView = designRecycler;
        this.createLayout = emptyView;
    }

    @NonNull
    public static FragmentMyDesignBinding bind(@NonNull View view) {
        // i is overwritten before each lookup, so a failed check skips all the remaining ones and
        // reaches the throw with i on the failed id. For example, a missing create_text leaves i
        // at create_text, and progressBar is never searched.
        int i = R.id.design_recycler;
        RecyclerView designRecycler = ViewBindings.findChildViewById(view, i);
        if (designRecycler != null) {
            i = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(view, i);
            if (emptyView != null) {
                i = R.id.create_text;
                TextView createText = ViewBindings.findChildViewById(view, i);
                if (createText != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        // Innermost branch, reached when all four views exist; the root must be a
                        // LinearLayout for this cast.
                        return new FragmentMyDesignBinding((LinearLayout) view, designRecycler, emptyView, createText, progressBar);
                    }
                }
            }
        }
        // Single exit for every failure; the message names only the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentMyDesignBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMyDesignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only lends layout parameters, since attachToRoot is false. With
        // attachToParent true the root is added afterwards, so the parent must not be null.
        View root = layoutInflater.inflate(R.layout.fragment_my_design, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
