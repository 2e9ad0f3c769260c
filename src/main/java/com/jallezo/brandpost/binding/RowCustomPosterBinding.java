/*
 * Binds the row_custom_poster layout: a LinearLayout root holding a DynamicHeightRecyclerView and
 * two CustomTextViews. inflate builds the tree and passes its root to bind, which searches the
 * three ids in order and throws naming the first one that is missing.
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
import com.jallezo.brandpost.view.DynamicHeightRecyclerView;

public final class RowCustomPosterBinding implements ViewBinding {
    /**
     * Found at R.id.rv_trending_poster, the first id bind searches, so a tree with none of the
     * three views reports this id.
     */
    @NonNull
    public final DynamicHeightRecyclerView rvTrendingPoster;

    @NonNull
    public final CustomTextView txtTrendingPoster;

    /**
     * Found at R.id.txt_trending_poster_view. It is a separate view from txtTrendingPoster despite
     * the shared prefix.
     */
    @NonNull
    public final CustomTextView txtTrendingPosterView;

    @NonNull
    public final LinearLayout rootView;

    public RowCustomPosterBinding(@NonNull LinearLayout rootView, @NonNull DynamicHeightRecyclerView rvTrendingPoster, @NonNull CustomTextView txtTrendingPoster, @NonNull CustomTextView txtTrendingPosterView) {
        this.rootView = rootView;
        this.rvTrendingPoster = rvTrendingPoster;
        this.txtTrendingPoster = txtTrendingPoster;
        this.txtTrendingPosterView = txtTrendingPosterView;
    }

    @NonNull
    public static RowCustomPosterBinding bind(@NonNull View view) {
        String str;
        // Each lookup sets i first. Example: with the recycler present but txt_trending_poster
        // absent, the throw names txt_trending_poster, and txt_trending_poster_view is never
        // searched.
        int i = R.id.rv_trending_poster;
        DynamicHeightRecyclerView rvTrendingPoster = (DynamicHeightRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_trending_poster);
        if (rvTrendingPoster != null) {
            i = R.id.txt_trending_poster;
            CustomTextView txtTrendingPoster = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_trending_poster);
            if (txtTrendingPoster != null) {
                i = R.id.txt_trending_poster_view;
                CustomTextView txtTrendingPosterView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_trending_poster_view);
                if (txtTrendingPosterView != null) {
                    // The root cast assumes a LinearLayout top view and throws ClassCastException
                    // otherwise.
                    return new RowCustomPosterBinding((LinearLayout) view, rvTrendingPoster, txtTrendingPoster, txtTrendingPosterView);
                }
            }
        }
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RowCustomPosterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RowCustomPosterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Returning the row root rather than viewGroup requires attachToRoot false. Any attaching
        // is done by the addView below, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.row_custom_poster, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
