/*
 * Wraps one inflated row_profie layout and exposes its icon and label, so row code need not search
 * the tree itself. inflate creates the row and hands the root to bind. bind looks up img_icon and
 * then txt_lable, returns a binding only when both exist, and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ProfileRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView txtLable;

  public ProfileRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull CustomTextView txtLable) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtLable = txtLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind gets the row's LinearLayout root;
    // with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.row_profie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_lable;
      CustomTextView txtLable = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLable == null) {
        break missingId;
      }

      return new ProfileRowBinding((LinearLayout) rootView, imgIcon, txtLable);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
