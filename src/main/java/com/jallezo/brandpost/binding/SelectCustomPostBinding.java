/*
 * Binds the activity_select_custompost layout. Its root LinearLayout holds two included layouts,
 * each wrapped in its own binding (banner and error), along with back and close image views, a
 * ProgressBar, a RecyclerView and a search field. inflateAndAttach inflates without attaching,
 * optionally adds the root to the parent, and passes it to bind. bind resolves each id in a fixed
 * order, wraps the included views through AdContainerBinding.bind and ErrorLayoutBinding.bind, and
 * throws naming the first id it cannot find.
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

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCustomPostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A nested binding rather than a View, built from the view under R.id.banner. Views inside
     * that included layout are reached through this object.
     */
    @NonNull
    public final AdContainerBinding banner;

    /**
     * Also a nested binding, built by ErrorLayoutBinding.bind from the view under R.id.error.
     * Unlike banner and error, every other field is a plain view reference.
     */
    @NonNull
    public final ErrorLayoutBinding error;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgClose;

    /**
     * The ProgressBar under R.id.progress. Nothing here changes its visibility, so showing it
     * during loading and hiding it afterwards is the owner's job.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvGeneralCate;

    /**
     * An AppCompatEditText under R.id.search_view. No listener is attached here, and rvGeneralCate
     * gets no adapter or layout manager from this class either.
     */
    @NonNull
    public final AppCompatEditText searchView;

    public SelectCustomPostBinding(@NonNull LinearLayout linearLayout, @NonNull AdContainerBinding adContainerBinding, @NonNull ErrorLayoutBinding errorLayoutBinding, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText appCompatEditText) {
        this.rootView = linearLayout;
        this.banner = adContainerBinding;
        this.error = errorLayoutBinding;
        this.imgBack = appCompatImageView;
        this.imgClose = appCompatImageView2;
        this.progress = progressBar;
        this.rvGeneralCate = recyclerView;
        this.searchView = appCompatEditText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * i records each id before its lookup, so the exception after the nested ifs names the first
     * one that returned null. Lookups begin at the root's direct children, so the root must be the
     * inflated layout root.
     */
    @NonNull
    public static SelectCustomPostBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.banner;
        // The included views are kept as plain View, since their concrete types belong to the
        // included layouts; only their presence is checked before they are wrapped.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.banner);
        if (findChildViewById != null) {
            // The banner is wrapped before error is searched for, so any exception thrown by
            // AdContainerBinding.bind propagates before the later lookups.
            AdContainerBinding bind = AdContainerBinding.bind(findChildViewById);
            i = R.id.error;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.error);
            if (findChildViewById2 != null) {
                // Same pattern for the error include: it is found, wrapped by
                // ErrorLayoutBinding.bind, and only then does the search move on to img_back.
                ErrorLayoutBinding bind2 = ErrorLayoutBinding.bind(findChildViewById2);
                i = R.id.img_back;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                if (appCompatImageView != null) {
                    i = R.id.img_close;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_close);
                    if (appCompatImageView2 != null) {
                        i = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
                        if (progressBar != null) {
                            i = R.id.rv_general_cate;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_general_cate);
                            if (recyclerView != null) {
                                i = R.id.search_view;
                                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.search_view);
                                if (appCompatEditText != null) {
                                    // The root is cast to LinearLayout to match getRoot. A
                                    // differently typed root fails here with ClassCastException
                                    // even though every child was found.
                                    return new SelectCustomPostBinding((LinearLayout) view, bind, bind2, appCompatImageView, appCompatImageView2, progressBar, recyclerView, appCompatEditText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the two includes and both image views are found but R.id.progress is
        // absent, i holds that id. The message then ends with a name of the form
        // <package>:id/progress.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SelectCustomPostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it. When z is false,
     * the caller attaches the returned root.
     */
    @NonNull
    public static SelectCustomPostBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the layout root itself rather than the
        // parent, which keeps the cast in bind valid.
        View inflate = layoutInflater.inflate(R.layout.activity_select_custompost, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
