/*
 * Looks up the fragment_sticker views once and holds them as final fields, so callers do not
 * repeat id searches. inflate builds the view tree and hands it to bind, which wraps it in the
 * private constructor. The constructor fetches each required child through find, in field order,
 * so the first missing one in that order stops binding with a NullPointerException naming its id.
 * recyclerView and progressBar point to the same objects as stickerRecycler and loadingView.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.R;

/**
 * Views of R.layout.fragment_sticker: a paged grid of stickers or logos with its progress and error views.
 */
public final class FragmentStickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView stickerRecycler;
    public final ProgressBar loadingView;
    public final ProgressBar loadMoreProgress;
    public final ErrorLayoutBinding errorLayout;
    /** The grid under the name PartyLogoFragment uses. */
    public final RecyclerView recyclerView;
    /** The loading view under the name PartyLogoFragment uses. */
    public final ProgressBar progressBar;

    private FragmentStickerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        stickerRecycler = find(rootView, R.id.sticker_recycler);
        loadingView = find(rootView, R.id.loading_view);
        loadMoreProgress = find(rootView, R.id.load_more_progress);
        // The error area is found as a plain view and then wrapped by ErrorLayoutBinding.bind, so
        // its inner views are reached through errorLayout.
        errorLayout = ErrorLayoutBinding.bind(find(rootView, R.id.error_layout));
        recyclerView = stickerRecycler;
        progressBar = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentStickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only shapes the layout params and the layout's own
        // root comes back. Attaching is then done by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStickerBinding bind(View rootView) {
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentStickerBinding((LinearLayout) rootView);
    }

    /** A required child view; a missing one is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
