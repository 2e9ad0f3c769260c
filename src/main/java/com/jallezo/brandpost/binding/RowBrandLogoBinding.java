/*
 * Binds the row_brand_logo layout, a LinearLayout root holding one DynamicHeightImageView. inflate
 * creates the row, optionally adds it to a parent, and passes the root to bind. bind returns the
 * binding, or throws a NullPointerException naming img_add_logo when that view is absent.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class RowBrandLogoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DynamicHeightImageView imgAddLogo;

  public RowBrandLogoBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightImageView imgAddLogo) {
    this.rootView = rootView;
    this.imgAddLogo = imgAddLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one. Passing the list as parent with
    // attachToParent false lets the row's own layout params be built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand, so bind receives the row root rather than
    // the parent.
    View root = inflater.inflate(R.layout.row_brand_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandLogoBinding bind(@NonNull View rootView) {
    // Resolves the required child view; a missing id is reported by name.
    int id;
    missingId: {
      id = R.id.img_add_logo;
      DynamicHeightImageView imgAddLogo =
          (DynamicHeightImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAddLogo == null) {
        break missingId;
      }

      // A row whose root is not a LinearLayout fails at this cast with ClassCastException.
      return new RowBrandLogoBinding((LinearLayout) rootView, imgAddLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
