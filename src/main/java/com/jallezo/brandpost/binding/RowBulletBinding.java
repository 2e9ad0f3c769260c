/*
 * Binds a row layout whose root is itself a CardView containing one required text view. inflate
 * builds the row from R.layout.row_bullet and passes it to bind. bind looks up txt_category and
 * either returns the binding or throws, naming the missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowBulletBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomTextView txtCategory;

  public RowBulletBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CustomTextView txtCategory) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates the row with no parent, so it gets no layout params from a container.
   */
  @NonNull
  public static RowBulletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, and addView below does the attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBulletBinding bind(@NonNull View rootView) {
    // The root itself is the card view.
    CardView cardView = (CardView) rootView;

    // The cast above runs before this lookup, so a root that is not a CardView fails with a
    // ClassCastException before the missing-view check.
    int id;
    missingId: {
      id = R.id.txt_category;
      CustomTextView txtCategory = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView.
      return new RowBulletBinding((CardView) rootView, cardView, txtCategory);
    }
    // Reached only after the one lookup returned null, so id is R.id.txt_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
