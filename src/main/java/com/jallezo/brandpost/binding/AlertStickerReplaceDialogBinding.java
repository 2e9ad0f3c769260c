/*
 * Exposes the alert_sticker_replace_dialog layout: a frame, a close image, five LinearLayout rows,
 * a progress bar with loading text, a permission description, a title and a RelativeLayout. bind
 * looks up twelve ids in order and casts each hit. It also takes lnrRoot from the root view
 * itself, with no id lookup. The object is built only when all twelve lookups succeed; the first
 * miss throws a NullPointerException naming that id. The inflate methods create the tree and pass
 * its root to bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * When the object comes from bind, rootView and lnrRoot are the same LinearLayout. A direct
 * constructor call can pass them separately.
 */
public final class AlertStickerReplaceDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayout lnrBg;

  @NonNull
  public final LinearLayout lnrGallery;

  @NonNull
  public final LinearLayout lnrShape;

  @NonNull
  public final LinearLayout lnrSticker;

  @NonNull
  public final LinearLayout lnrTextsticker;

  /**
   * Filled from the root view, not from a child id, so no missing-id error can come from it.
   */
  @NonNull
  public final LinearLayout lnrRoot;

  @NonNull
  public final CustomTextView permissionDes;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rvLay;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView txtTitle;

  public AlertStickerReplaceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgClose,
      @NonNull LinearLayout lnrBg, @NonNull LinearLayout lnrGallery, @NonNull LinearLayout lnrShape,
      @NonNull LinearLayout lnrSticker, @NonNull LinearLayout lnrTextsticker,
      @NonNull LinearLayout lnrRoot, @NonNull CustomTextView permissionDes,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rvLay, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgClose = imgClose;
    this.lnrBg = lnrBg;
    this.lnrGallery = lnrGallery;
    this.lnrShape = lnrShape;
    this.lnrSticker = lnrSticker;
    this.lnrTextsticker = lnrTextsticker;
    this.lnrRoot = lnrRoot;
    this.permissionDes = permissionDes;
    this.progress = progress;
    this.rvLay = rvLay;
    this.tvLoading = tvLoading;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertStickerReplaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertStickerReplaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after an unattached inflate, so bind works on the inflated
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.alert_sticker_replace_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertStickerReplaceDialogBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing id is reported by name.
    int id;
    // id always names the current lookup. If lnr_shape is absent, frameLayout, img_close, lnr_bg
    // and lnr_gallery resolve, and the message names lnr_shape.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lnr_bg;
      LinearLayout lnrBg = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnrBg == null) {
        break missingId;
      }

      id = R.id.lnr_gallery;
      LinearLayout lnrGallery = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnrGallery == null) {
        break missingId;
      }

      id = R.id.lnr_shape;
      LinearLayout lnrShape = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnrShape == null) {
        break missingId;
      }

      id = R.id.lnr_sticker;
      LinearLayout lnrSticker = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnrSticker == null) {
        break missingId;
      }

      id = R.id.lnr_textsticker;
      LinearLayout lnrTextsticker =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnrTextsticker == null) {
        break missingId;
      }

      // The root layout is exposed a second time as its own field.
      LinearLayout lnrRoot = (LinearLayout) rootView;

      // The root step just above neither sets id nor breaks out, so id moves straight from
      // R.id.lnr_textsticker to this one. A root that is not a LinearLayout makes that step throw
      // ClassCastException.
      id = R.id.permission_des;
      CustomTextView permissionDes =
          (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionDes == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_lay;
      RelativeLayout rvLay = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvLay == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // lnrRoot fills both the rootView and lnrRoot parameters, so getRoot() and lnrRoot return one
      // object.
      return new AlertStickerReplaceDialogBinding(lnrRoot, frameLayout, imgClose,
          lnrBg, lnrGallery, lnrShape, lnrSticker, lnrTextsticker, lnrRoot, permissionDes, progress,
          rvLay, tvLoading, txtTitle);
    }
    // id holds the id of the failed lookup, and its full resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
