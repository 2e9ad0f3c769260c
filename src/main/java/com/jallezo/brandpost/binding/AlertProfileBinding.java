/*
 * Holds typed references to the views of the alert_profile layout: a LinearLayout root, the
 * img_close image view and the rv_profile list. Both inflate overloads end in bind, and bind can
 * also take a view that is already inflated. bind returns a binding only when every required child
 * is found, and otherwise throws with the resource name of the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlertProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView rvProfile;

  public AlertProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgClose,
      @NonNull RecyclerView rvProfile) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvProfile = rvProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. Attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProfileBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break leaves it on the missing view for the message below.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      return new AlertProfileBinding((LinearLayout) rootView, imgClose, rvProfile);
    }
    // getResourceName turns the int ID into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
