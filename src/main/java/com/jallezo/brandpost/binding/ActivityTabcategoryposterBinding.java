/*
 * Holds typed references to the activity_tabcategoryposter layout: image buttons, a search text, a
 * frame, a progress bar and a category RecyclerView, plus the banner and error includes as nested
 * bindings. inflate creates the view tree and passes its root to bind. bind resolves ten ids in
 * order and builds the object only when all of them are present. The first missing id ends the
 * lookups with a NullPointerException that names it.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Every field is final and set only through the constructor, so a binding object never changes
 * after bind returns it.
 */
public final class ActivityTabcategoryposterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The included views are reached through these nested binding objects, not through fields of
   * this class.
   */
  @NonNull
  public final AdContainerBinding banner;

  @NonNull
  public final AppCompatImageView btnCollection;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final ErrorLayoutBinding error;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgSync;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CustomTextView txtSearch;

  public ActivityTabcategoryposterBinding(@NonNull LinearLayout rootView,
      @NonNull AdContainerBinding banner, @NonNull AppCompatImageView btnCollection,
      @NonNull AppCompatImageView btnSearch, @NonNull ErrorLayoutBinding error,
      @NonNull FrameLayout framelayout, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgSync, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCategory, @NonNull CustomTextView txtSearch) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnCollection = btnCollection;
    this.btnSearch = btnSearch;
    this.error = error;
    this.framelayout = framelayout;
    this.imgBack = imgBack;
    this.imgSync = imgSync;
    this.progressBar = progressBar;
    this.rvCategory = rvCategory;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabcategoryposterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabcategoryposterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually, so bind sees the inflated root and not
    // the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tabcategoryposter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabcategoryposterBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    // Each id is stored before its lookup, so a break reports exactly the one that failed. If
    // img_sync is absent, the six ids before it have resolved and id holds R.id.img_sync.
    missingId: {
      id = R.id.banner;
      View banner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding is built as soon as the banner view is found, before btncollection is
      // checked.
      AdContainerBinding bindingBanner = AdContainerBinding.bind(banner);

      id = R.id.btncollection;
      AppCompatImageView btnCollection =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btnsearch;
      AppCompatImageView btnSearch =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.error;
      View error = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      ErrorLayoutBinding bindingError = ErrorLayoutBinding.bind(error);

      id = R.id.framelayout;
      FrameLayout framelayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_sync;
      AppCompatImageView imgSync =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.txt_search;
      // txtSearch must be a CustomTextView; a plain text view under txt_search fails the cast with
      // ClassCastException instead of the missing-id error.
      CustomTextView txtSearch = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same-typed
      // image views would still compile but bind the wrong views to the fields.
      return new ActivityTabcategoryposterBinding((LinearLayout) rootView, bindingBanner,
          btnCollection, btnSearch, bindingError, framelayout, imgBack, imgSync, progressBar,
          rvCategory, txtSearch);
    }
    // The full resource name of the id left in id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
