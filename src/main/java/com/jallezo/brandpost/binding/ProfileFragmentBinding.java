/*
 * Binds the profile fragment layout, whose RelativeLayout root holds seven required children: a
 * card, a floating action button, two LinearLayouts, a progress bar, a RecyclerView and a title
 * text. inflate creates the view tree from R.layout.fragment_porofile and passes it to bind. bind
 * looks up each child by id, throws on the first one missing, and otherwise builds the binding
 * through the constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * All fields are final and assigned only in the constructor.
 */
public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * The root is cast to RelativeLayout in bind, so another root type fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvPost;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final LinearLayout lnrData;

  @NonNull
  public final LinearLayout lnrNobusiness;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final CustomTextView txtTitle;

  public ProfileFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPost,
      @NonNull FloatingActionButton floatingActionButton, @NonNull LinearLayout lnrData,
      @NonNull LinearLayout lnrNobusiness, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvProfile, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.cvPost = cvPost;
    this.floatingActionButton = floatingActionButton;
    this.lnrData = lnrData;
    this.lnrNobusiness = lnrNobusiness;
    this.progressBar = progressBar;
    this.rvProfile = rvProfile;
    this.txtTitle = txtTitle;
  }

  /**
   * Exposes the root as a RelativeLayout, matching the field type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below with addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_porofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts to the field's type, so a matching id on a view of a different class fails
   * with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A break skips the constructor call, leaving id equal to the failed lookup, for example
    // R.id.lnr_data if that view is absent.
    missingId: {
      id = R.id.cv_post;
      CardView cvPost = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPost == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.lnr_data;
      LinearLayout lnrData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrData == null) {
        break missingId;
      }

      id = R.id.lnr_nobusiness;
      LinearLayout lnrNobusiness = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrNobusiness == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new ProfileFragmentBinding((RelativeLayout) rootView, cvPost, floatingActionButton,
          lnrData, lnrNobusiness, progressBar, rvProfile, txtTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
