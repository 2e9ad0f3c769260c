/*
 * Gives typed access to the close icon, progress bar, category list and search field of one
 * inflated fragment_custom layout. The inflate methods build the view tree and hand its root to
 * bind. bind looks up each required child in a fixed order and either returns a binding holding
 * all of them or throws a NullPointerException naming the first id it could not find. Fields are
 * final and set once in the constructor, so a binding always refers to the views present when it
 * was built.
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

/**
 * Holds the views of R.layout.fragment_custom. getRoot() returns the LinearLayout root.
 */
public final class CustomFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvGeneralCate;

  @NonNull
  public final AppCompatEditText searchView;

  /*
   * The same views under the names CustomPostFragment uses.
   */
  public final AppCompatEditText searchEditText;
  public final AppCompatImageView closeImage;
  public final RecyclerView categoriesRecyclerView;

  public CustomFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvGeneralCate, @NonNull AppCompatEditText searchView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.progressBar = progressBar;
    this.rvGeneralCate = rvGeneralCate;
    this.searchView = searchView;
    // Each alias gets the same reference as its original field, so both names point at one view
    // object; a listener or text set through one name is seen through the other.
    this.searchEditText = this.searchView;
    this.closeImage = this.imgClose;
    this.categoriesRecyclerView = this.rvGeneralCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root's layout params come from parent when
    // one is given and the add is left to the check below; with attachToParent true, parent must
    // be non-null for addView to run.
    View root = inflater.inflate(R.layout.fragment_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_general_cate;
      RecyclerView rvGeneralCate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralCate == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new CustomFragmentBinding((LinearLayout) rootView, imgClose, progressBar,
          rvGeneralCate, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
