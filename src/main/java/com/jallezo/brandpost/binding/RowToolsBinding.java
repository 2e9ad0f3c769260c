/*
 * Binds the row_tools layout, a LinearLayout holding an image and a CustomTextView label. inflate
 * creates the row and passes the root to bind. bind resolves img_logo and then txt_label, and
 * builds the object only when both exist. The first missing one ends in a NullPointerException
 * whose message gives its resource name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowToolsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final CustomTextView txtLabel;

  public RowToolsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgLogo,
      @NonNull CustomTextView txtLabel) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and attached afterwards, so bind works on the row root rather
    // than the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowToolsBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    // If img_logo is found but txt_label is not, id holds R.id.txt_label when the break runs, so
    // the message names txt_label.
    missingId: {
      id = R.id.img_logo;
      AppCompatImageView imgLogo =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_label;
      CustomTextView txtLabel = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with any other root type throws
      // ClassCastException.
      return new RowToolsBinding((LinearLayout) rootView, imgLogo, txtLabel);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
