/*
 * Binds row_list_new_item, whose root is a ListSwipeItem from the drag-list library. The root
 * holds a background image, a picture, a drag image and a lock image, an AutoResizeTextView and a
 * touch RelativeLayout. inflate creates the row and passes its root to bind. bind looks up six ids
 * in order, casts each hit, and builds the object only when all are found. The first missing id
 * ends in a NullPointerException naming it.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.AutoResizeTextView;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

/**
 * getRoot is typed as ListSwipeItem, so callers get the swipe item itself without casting.
 */
public final class RowListNewItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ListSwipeItem rootView;

  @NonNull
  public final AppCompatImageView backImg;

  /**
   * image is bound from R.id.image1 and imgDrag from R.id.img_darg, so search the layout by those
   * ids rather than by the field names.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView imgDrag;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final AutoResizeTextView text;

  @NonNull
  public final RelativeLayout touchRel;

  public RowListNewItemBinding(@NonNull ListSwipeItem rootView,
      @NonNull AppCompatImageView backImg, @NonNull ImageView image,
      @NonNull AppCompatImageView imgDrag, @NonNull AppCompatImageView imgLock,
      @NonNull AutoResizeTextView text, @NonNull RelativeLayout touchRel) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.image = image;
    this.imgDrag = imgDrag;
    this.imgLock = imgLock;
    this.text = text;
    this.touchRel = touchRel;
  }

  @Override
  @NonNull
  public ListSwipeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and then added manually, so bind gets the row root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_list_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListNewItemBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    // id names the current lookup when a break runs. If text is absent, backimg, image1, img_darg
    // and img_lock resolve, and the message names text.
    missingId: {
      id = R.id.backimg;
      AppCompatImageView backImg =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_darg;
      AppCompatImageView imgDrag =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.img_lock;
      AppCompatImageView imgLock =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.text;
      AutoResizeTextView text =
          (AutoResizeTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.touch_rel;
      RelativeLayout touchRel = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (touchRel == null) {
        break missingId;
      }

      // The root must be a ListSwipeItem; a layout rooted in any other type throws
      // ClassCastException here.
      return new RowListNewItemBinding((ListSwipeItem) rootView, backImg, image, imgDrag, imgLock,
          text, touchRel);
    }
    // The failed id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
