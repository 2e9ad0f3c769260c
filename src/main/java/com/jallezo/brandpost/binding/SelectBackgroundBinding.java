/*
 * Holds typed references to the views of the activity_selectbackground layout, with a LinearLayout
 * as the root. The children include two included layouts, stored as their own AdContainerBinding
 * and ErrorLayoutBinding objects rather than as plain views. The inflate overloads inflate this
 * layout, optionally add it to a parent, and always finish in bind. bind looks up each required ID
 * in a fixed order and builds the binding only after every lookup succeeds. At the first view that
 * is missing, bind throws an exception that names that view's resource.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.MyCardView;
import com.tags.TagContainerLayout;

public final class SelectBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding built from the view with ID banner, not the view itself. Its own views are
   * reached through this nested binding.
   */
  @NonNull
  public final AdContainerBinding banner;

  /**
   * Holds the binding for the view with ID error, built the same way as banner.
   */
  @NonNull
  public final ErrorLayoutBinding error;

  @NonNull
  public final MyCardView frameMycardview;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBg;

  /**
   * The only image field typed as a plain ImageView. The others are AppCompatImageView, so the
   * img_blur lookup casts to ImageView.
   */
  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final AppCompatImageView imgFrame;

  @NonNull
  public final AppCompatImageView imgFrameBg;

  @NonNull
  public final AppCompatImageView imgSync;

  @NonNull
  public final LinearLayout lnrData;

  /**
   * pBar and progressBar are two separate ProgressBars with their own IDs. Changing one has no
   * effect on the other.
   */
  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final TagContainerLayout tags;

  @NonNull
  public final CustomTextView txtNext;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Assigns the fields without checks, so callers that use this constructor directly must supply
   * non-null views themselves. Several parameters share a type, such as the five
   * AppCompatImageView, so a swapped argument still compiles.
   */
  public SelectBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull AdContainerBinding banner, @NonNull ErrorLayoutBinding error,
      @NonNull MyCardView frameMycardview, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgBg, @NonNull ImageView imgBlur,
      @NonNull AppCompatImageView imgFrame, @NonNull AppCompatImageView imgFrameBg,
      @NonNull AppCompatImageView imgSync, @NonNull LinearLayout lnrData,
      @NonNull ProgressBar pBar, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBg,
      @NonNull TagContainerLayout tags, @NonNull CustomTextView txtNext,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.error = error;
    this.frameMycardview = frameMycardview;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgBlur = imgBlur;
    this.imgFrame = imgFrame;
    this.imgFrameBg = imgFrameBg;
    this.imgSync = imgSync;
    this.lnrData = lnrData;
    this.pBar = pBar;
    this.progressBar = progressBar;
    this.rvBg = rvBg;
    this.tags = tags;
    this.txtNext = txtNext;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sets layout parameters. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_selectbackground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this labelled block leaves id on the first ID
    // that was not found.
    missingId: {
      id = R.id.banner;
      // Looked up as a plain View, because the whole found view is passed to
      // AdContainerBinding.bind. The field stores the nested binding that this call returns.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      AdContainerBinding binding_banner = AdContainerBinding.bind(banner);

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Built right after its view is found, so nested binding happens before the remaining
      // lookups run.
      ErrorLayoutBinding binding_error = ErrorLayoutBinding.bind(error);

      id = R.id.frame_mycardview;
      MyCardView frameMycardview = ViewBindings.findChildViewById(rootView, id);
      if (frameMycardview == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_blur;
      // This lookup infers ImageView from the assignment, so the img_blur view only needs to be an
      // ImageView.
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.img_frame;
      AppCompatImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.img_frame_bg;
      AppCompatImageView imgFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFrameBg == null) {
        break missingId;
      }

      id = R.id.img_sync;
      AppCompatImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.lnr_data;
      LinearLayout lnrData = ViewBindings.findChildViewById(rootView, id);
      if (lnrData == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.tags;
      TagContainerLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.txt_next;
      CustomTextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The arguments follow the constructor's
      // positional order, with the nested bindings passed in place of the raw banner and error
      // views.
      return new SelectBackgroundBinding((LinearLayout) rootView, binding_banner, binding_error,
          frameMycardview, imgBack, imgBg, imgBlur, imgFrame, imgFrameBg, imgSync, lnrData, pBar,
          progressBar, rvBg, tags, txtNext, txtTitle);
    }
    // Reached only through a break. getResourceName turns the missing int ID into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
