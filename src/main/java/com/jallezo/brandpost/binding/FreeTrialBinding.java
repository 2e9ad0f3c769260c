/*
 * Collects the views of an inflated activity_free_trial layout into final fields, so callers reach
 * its button, checkbox, images, list and text view without repeated lookups. inflate builds the
 * tree and hands its root to bind. bind checks the eight child ids in declaration order and
 * constructs the binding only once every one is found. A caller of bind therefore gets either a
 * binding with no null field or a NullPointerException naming the missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class FreeTrialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox chkTerms;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPayment;

  @NonNull
  public final LinearLayout lnrContactUs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final CustomTextView txtUnder;

  public FreeTrialBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatCheckBox chkTerms, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgPayment, @NonNull LinearLayout lnrContactUs,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDetails,
      @NonNull CustomTextView txtUnder) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.chkTerms = chkTerms;
    this.imgBack = imgBack;
    this.imgPayment = imgPayment;
    this.lnrContactUs = lnrContactUs;
    this.progressBar = progressBar;
    this.rvDetails = rvDetails;
    this.txtUnder = txtUnder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which bind needs; parent is used only for layout params, and the explicit
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeTrialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The eight lookups run in a fixed order, so when several ids are absent the exception names
    // the earliest: with both img_back and rv_details missing, the break happens at img_back and
    // id still holds R.id.img_back.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chk_terms;
      AppCompatCheckBox chkTerms = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkTerms == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_payment;
      AppCompatImageView imgPayment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.lnr_contact_us;
      // lnr_contact_us is cast to LinearLayout, so the layout must declare that id on a
      // LinearLayout or a subclass; any other view type fails here with a ClassCastException
      // rather than the missing-view exception.
      LinearLayout lnrContactUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnrContactUs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.txt_under;
      CustomTextView txtUnder = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUnder == null) {
        break missingId;
      }

      return new FreeTrialBinding((LinearLayout) rootView, btnSubmit, chkTerms, imgBack,
          imgPayment, lnrContactUs, progressBar, rvDetails, txtUnder);
    }
    // getResourceName turns the stored int back into a "package:type/entry" string, so the message
    // shows the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
