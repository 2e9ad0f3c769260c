/*
 * Wraps the activity_moreapps layout, a back image and a RecyclerView under a LinearLayout root,
 * in a binding object. inflate inflates the layout and passes its root to bind. bind looks up the
 * two children in order and builds the object only when both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class ActivityMoreappsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView recyclerviewMainList;

  public ActivityMoreappsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull RecyclerView recyclerviewMainList) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerviewMainList = recyclerviewMainList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreappsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreappsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind receives the layout's own
    // root rather than the parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_moreapps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreappsBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    // After a break, id still holds the lookup that failed. If img_back is found but
    // recyclerview_main_list is not, the message names recyclerview_main_list.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerview_main_list;
      RecyclerView recyclerviewMainList =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMainList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout rooted in any other type fails here with
      // ClassCastException.
      return new ActivityMoreappsBinding((LinearLayout) rootView, imgBack, recyclerviewMainList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
