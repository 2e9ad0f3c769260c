/*
 * Binds the alert_select_custom_frame layout, which holds an image, a CustomTextView and a
 * RecyclerView under a LinearLayout root. bind resolves img_back, imgClose and rv_custom_frame in
 * that order and builds the object only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id. The inflate methods create the view and pass
 * its root to bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertSelectCustomFrameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * This field holds the CustomTextView found under imgClose, so only text-view methods are
   * available on it, not image-view ones.
   */
  @NonNull
  public final CustomTextView imgClose;

  @NonNull
  public final RecyclerView rvCustomFrame;

  public AlertSelectCustomFrameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull CustomTextView imgClose,
      @NonNull RecyclerView rvCustomFrame) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.rvCustomFrame = rvCustomFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSelectCustomFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSelectCustomFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means bind always gets the layout's root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_select_custom_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSelectCustomFrameBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // If the view under imgClose is of another type, the cast throws ClassCastException rather
      // than reaching the missing-id error.
      CustomTextView imgClose = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_custom_frame;
      RecyclerView rvCustomFrame = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvCustomFrame == null) {
        break missingId;
      }

      // Binding a tree whose root is not a LinearLayout fails at this cast with
      // ClassCastException.
      return new AlertSelectCustomFrameBinding((LinearLayout) rootView, imgBack, imgClose,
          rvCustomFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
