/*
 * Binds a row layout whose LinearLayout root holds a RecyclerView and two text views. inflate
 * creates the row from R.layout.row_trending and passes the root to bind. bind finds the three
 * children by id, throws on the first one missing, and otherwise returns a binding that holds
 * them.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowTrendingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUpcoming;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtViewAll;

  /**
   * Only stores the views that bind has already found and checked.
   */
  public RowTrendingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvUpcoming,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtViewAll) {
    this.rootView = rootView;
    this.rvUpcoming = rvUpcoming;
    this.txtName = txtName;
    this.txtViewAll = txtViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrendingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to it, skipping the constructor call.
    missingId: {
      id = R.id.rv_upcoming;
      RecyclerView rvUpcoming = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUpcoming == null) {
        break missingId;
      }

      id = R.id.txt_name;
      CustomTextView txtName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The lookup uses R.id.txt_viewall, which is cased differently from the field name.
      id = R.id.txt_viewall;
      CustomTextView txtViewAll = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewAll == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded; the cast assumes a LinearLayout root.
      return new RowTrendingBinding((LinearLayout) rootView, rvUpcoming, txtName, txtViewAll);
    }
    // Names the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
