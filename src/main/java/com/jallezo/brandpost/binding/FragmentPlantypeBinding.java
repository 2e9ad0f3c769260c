/*
 * Binds fragment_plantype, whose RelativeLayout root holds an image view and a RecyclerView. The
 * inflate methods create the tree and pass its root to bind. bind resolves cv_free_plan and
 * rv_payment in order and builds the object only when both are present. The first missing id ends
 * in a NullPointerException naming it.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;

public final class FragmentPlantypeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Here the root and getRoot are typed as RelativeLayout, unlike the LinearLayout roots of most
   * bindings in this package.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cvFreePlan;

  @NonNull
  public final RecyclerView rvPayment;

  public FragmentPlantypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cvFreePlan, @NonNull RecyclerView rvPayment) {
    this.rootView = rootView;
    this.cvFreePlan = cvFreePlan;
    this.rvPayment = rvPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlantypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlantypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets its root, then added manually. A parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plantype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantypeBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.cv_free_plan;
      // A view under cv_free_plan that is not an AppCompatImageView fails this cast with
      // ClassCastException.
      AppCompatImageView cvFreePlan =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvFreePlan == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new FragmentPlantypeBinding((RelativeLayout) rootView, cvFreePlan, rvPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
