/*
 * Binds the views of an inflated activity_saved_poster_editview layout: the banner view wrapped in
 * AdContainerBinding, several action images, two progress bars, a bottom container and a title
 * text. inflate builds the tree and hands its root to bind. bind resolves ten ids in a fixed
 * order, starting with the banner, and constructs the binding only when every lookup succeeds. The
 * first missing id ends the search and is reported by name in a NullPointerException.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class SavedPosterEditViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdContainerBinding banner;

  @NonNull
  public final AppCompatImageView imgAppShare;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final AppCompatImageView imgRating;

  @NonNull
  public final AppCompatImageView imgSaved;

  /**
   * pBar and pBar1 are two separate ProgressBar views with distinct ids; showing or hiding one has
   * no effect on the other.
   */
  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final ProgressBar pBar1;

  /**
   * This field is filled from the view with id rel_bottom, not an id matching the field name, so a
   * lookup failure for it is reported as rel_bottom.
   */
  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final CustomTextView txtTitle;

  public SavedPosterEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull AdContainerBinding banner,
      @NonNull AppCompatImageView imgAppShare, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgPremium, @NonNull AppCompatImageView imgRating,
      @NonNull AppCompatImageView imgSaved, @NonNull ProgressBar pBar, @NonNull ProgressBar pBar1,
      @NonNull LinearLayout bottomMenu, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgAppShare = imgAppShare;
    this.imgBack = imgBack;
    this.imgPremium = imgPremium;
    this.imgRating = imgRating;
    this.imgSaved = imgSaved;
    this.pBar = pBar;
    this.pBar1 = pBar1;
    this.bottomMenu = bottomMenu;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPosterEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedPosterEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's LinearLayout root rather than
    // parent, which keeps the cast in bind valid; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_saved_poster_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPosterEditViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      // The banner is fetched as a plain View because it is handed whole to
      // AdContainerBinding.bind, which builds the nested binding kept in the banner field; this
      // happens before the other nine lookups.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      AdContainerBinding bannerBinding = AdContainerBinding.bind(banner);

      id = R.id.img_app_share;
      AppCompatImageView imgAppShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAppShare == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_premium;
      AppCompatImageView imgPremium = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.img_rating;
      AppCompatImageView imgRating = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRating == null) {
        break missingId;
      }

      id = R.id.img_saved;
      AppCompatImageView imgSaved = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSaved == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.pBar1;
      ProgressBar pBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pBar1 == null) {
        break missingId;
      }

      // Cast to LinearLayout, so the view under rel_bottom must be a LinearLayout or a subclass;
      // any other type throws ClassCastException before txt_title is checked.
      id = R.id.rel_bottom;
      LinearLayout bottomMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor: with five AppCompatImageView and two
      // ProgressBar parameters in a row, swapped arguments still compile but bind fields to the
      // wrong views.
      return new SavedPosterEditViewBinding((LinearLayout) rootView, bannerBinding,
          imgAppShare, imgBack, imgPremium, imgRating, imgSaved, pBar, pBar1, bottomMenu, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
