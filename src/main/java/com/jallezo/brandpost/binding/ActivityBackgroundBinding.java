/*
 * Wraps the activity_background layout in typed final fields so callers reach its child views
 * without their own lookups. A caller either uses inflate, which inflates the layout and hands the
 * new root to bind, or calls bind on a view that is already inflated. bind looks up each child id
 * in a fixed order and casts each hit to its declared type. It also wraps the banner and error
 * includes in their own binding objects. The first id that finds no view stops the lookups and
 * raises a NullPointerException naming that id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.google.android.material.tabs.TabLayout;

/**
 * bind calls the constructor only after all eight child lookups have succeeded, so every field is
 * set once when the object is built.
 */
public final class ActivityBackgroundBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The banner and error fields hold nested binding objects for the included layouts, not the raw
   * views.
   */
  @NonNull
  public final AdContainerBinding banner;

  @NonNull
  public final AppCompatImageView btnColor;

  @NonNull
  public final AppCompatImageView btnGallery;

  @NonNull
  public final ErrorLayoutBinding error;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final ViewPager viewpager;

  public ActivityBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull AdContainerBinding banner, @NonNull AppCompatImageView btnColor,
      @NonNull AppCompatImageView btnGallery, @NonNull ErrorLayoutBinding error,
      @NonNull AppCompatImageView imgBack, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabCategory, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnColor = btnColor;
    this.btnGallery = btnGallery;
    this.error = error;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.tabCategory = tabCategory;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand afterwards, because with
    // true LayoutInflater returns the parent rather than the layout's root, and bind would then
    // search the wrong view. The parent is still passed so the root's layout params are built for
    // it. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if btn_gallery is absent, banner and btn_color resolve, id is R.id.btn_gallery, and
    // the message names it.
    missingId: {
      id = R.id.banner;
      View banner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding for the include is made as soon as the banner view is found, before the
      // later ids are checked.
      AdContainerBinding bindingBanner = AdContainerBinding.bind(banner);

      id = R.id.btn_color;
      // If the view under this id is not an AppCompatImageView, the cast throws
      // ClassCastException; only a view that is absent leads to the named-id error.
      AppCompatImageView btnColor =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      AppCompatImageView btnGallery =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.error;
      View error = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      ErrorLayoutBinding bindingError = ErrorLayoutBinding.bind(error);

      id = R.id.img_back;
      AppCompatImageView imgBack =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_category;
      TabLayout tabCategory = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree whose root is another type fails
      // here with ClassCastException.
      return new ActivityBackgroundBinding((LinearLayout) rootView, bindingBanner, btnColor,
          btnGallery, bindingError, imgBack, progressBar, tabCategory, viewpager);
    }
    // getResourceName returns the full package:type/entry name of the id that failed, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
