/*
 * Wraps the NGO profile layout and keeps a typed reference to each of its 19 required child views.
 * The inflate methods create the layout and pass its root to bind. bind finds each child by id,
 * throws on the first missing one, and hands the views to the constructor. Besides the
 * layout-named fields, a second set of @NonNull fields is assigned from the same constructor
 * arguments, giving 14 of the views a second name while each still points at one object. The root
 * must be a LinearLayout.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * All fields are final. edtEmail, edtName, edtWebsite, scrollable and txtTitle are the only views
 * with no second name.
 */
public final class ActivityNgoProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An AdContainerBinding built from the view under R.id.banner; adContainer holds the same
   * object.
   */
  @NonNull
  public final AdContainerBinding bannerBinding;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtAddress;

  @NonNull
  public final AppCompatEditText edtAddress2;

  @NonNull
  public final AppCompatEditText edtDesignation;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtFMobile;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtSMobile;

  @NonNull
  public final AppCompatEditText edtSocial;

  @NonNull
  public final AppCompatEditText edtSocialFb;

  @NonNull
  public final AppCompatEditText edtSocialTwitter;

  @NonNull
  public final AppCompatEditText edtWebsite;

  @NonNull
  public final AppCompatEditText edtngoName;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgNgoLogo;

  @NonNull
  public final AppCompatImageView imgPerson;

  /**
   * Required like every other child, so bind throws if the layout lacks it, even when no caller
   * uses it.
   */
  @NonNull
  public final ScrollView scrollable;

  @NonNull
  public final CustomTextView txtTitle;

  /*
   * The same views under the names AddNGOProfileActivity uses: adContainer is the banner,
   * edtRegistrationNumber the registration-number field (edtDesignation), edtInstagram the
   * Instagram id (edtSocial), imgLogo the NGO logo and imgProfilePhoto the person's photo.
   */
  @NonNull
  public final AdContainerBinding adContainer;

  /**
   * btnBack holds the img_back image view, so it is an AppCompatImageView, while btnSave holds the
   * btn_submit AppCompatButton.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * edtNgoName differs from edtngoName only in letter case; both are separate fields that refer to
   * the single edtngoName view.
   */
  @NonNull
  public final AppCompatEditText edtNgoName;

  @NonNull
  public final AppCompatEditText edtRegistrationNumber;

  /**
   * The primary and secondary mobile fields are the edt_f_mobile and edt_s_mobile views.
   */
  @NonNull
  public final AppCompatEditText edtPrimaryMobile;

  @NonNull
  public final AppCompatEditText edtSecondaryMobile;

  @NonNull
  public final AppCompatEditText edtAddressLine1;

  @NonNull
  public final AppCompatEditText edtAddressLine2;

  @NonNull
  public final AppCompatEditText edtInstagram;

  /**
   * edtFacebook and edtTwitter are the edt_social_fb and edt_social_twitter views.
   */
  @NonNull
  public final AppCompatEditText edtFacebook;

  @NonNull
  public final AppCompatEditText edtTwitter;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgProfilePhoto;

  /**
   * Unlike the brand-kit binding, the second names here are copied from the parameters rather than
   * from fields, so their position relative to the primary assignments does not matter.
   */
  public ActivityNgoProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AdContainerBinding bannerBinding, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText edtAddress, @NonNull AppCompatEditText edtAddress2,
      @NonNull AppCompatEditText edtDesignation, @NonNull AppCompatEditText edtEmail,
      @NonNull AppCompatEditText edtFMobile, @NonNull AppCompatEditText edtName,
      @NonNull AppCompatEditText edtSMobile, @NonNull AppCompatEditText edtSocial,
      @NonNull AppCompatEditText edtSocialFb, @NonNull AppCompatEditText edtSocialTwitter,
      @NonNull AppCompatEditText edtWebsite, @NonNull AppCompatEditText edtngoName,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgNgoLogo,
      @NonNull AppCompatImageView imgPerson, @NonNull ScrollView scrollable,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.bannerBinding = bannerBinding;
    this.btnSubmit = btnSubmit;
    this.edtAddress = edtAddress;
    this.edtAddress2 = edtAddress2;
    this.edtDesignation = edtDesignation;
    this.edtEmail = edtEmail;
    this.edtFMobile = edtFMobile;
    this.edtName = edtName;
    this.edtSMobile = edtSMobile;
    this.edtSocial = edtSocial;
    this.edtSocialFb = edtSocialFb;
    this.edtSocialTwitter = edtSocialTwitter;
    this.edtWebsite = edtWebsite;
    this.edtngoName = edtngoName;
    this.imgBack = imgBack;
    this.imgNgoLogo = imgNgoLogo;
    this.imgPerson = imgPerson;
    this.scrollable = scrollable;
    this.txtTitle = txtTitle;
    // From here on, each assignment repeats a parameter already stored above, so both fields share
    // one reference.
    this.adContainer = bannerBinding;
    this.btnBack = imgBack;
    this.btnSave = btnSubmit;
    this.edtNgoName = edtngoName;
    this.edtRegistrationNumber = edtDesignation;
    this.edtPrimaryMobile = edtFMobile;
    this.edtSecondaryMobile = edtSMobile;
    this.edtAddressLine1 = edtAddress;
    this.edtAddressLine2 = edtAddress2;
    this.edtInstagram = edtSocial;
    this.edtFacebook = edtSocialFb;
    this.edtTwitter = edtSocialTwitter;
    this.imgLogo = imgNgoLogo;
    this.imgProfilePhoto = imgPerson;
  }

  /**
   * Returns the LinearLayout root, with no cast needed by callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNgoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNgoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added manually, so bind gets the layout's own
    // root; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ngo_profile, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root inflated elsewhere, provided every required id exists beneath it with the
   * expected type.
   */
  @NonNull
  public static ActivityNgoProfileBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed, so the throw after the block names that
    // view; the constructor call inside the block is skipped.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The banner's presence is checked here, and its contents are bound by
      // AdContainerBinding.bind.
      AdContainerBinding bannerBinding = AdContainerBinding.bind(banner);

      id = R.id.btn_submit;
      // A view found under this id but of another class fails the cast with a ClassCastException
      // before any null check.
      AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_address;
      AppCompatEditText edtAddress = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edt_address_2;
      AppCompatEditText edtAddress2 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtAddress2 == null) {
        break missingId;
      }

      id = R.id.edt_designation;
      AppCompatEditText edtDesignation = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtDesignation == null) {
        break missingId;
      }

      id = R.id.edt_email;
      AppCompatEditText edtEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_f_mobile;
      AppCompatEditText edtFMobile = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtFMobile == null) {
        break missingId;
      }

      id = R.id.edt_name;
      AppCompatEditText edtName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_s_mobile;
      AppCompatEditText edtSMobile = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSMobile == null) {
        break missingId;
      }

      id = R.id.edt_social;
      AppCompatEditText edtSocial = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSocial == null) {
        break missingId;
      }

      id = R.id.edt_social_fb;
      AppCompatEditText edtSocialFb = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSocialFb == null) {
        break missingId;
      }

      id = R.id.edt_social_twitter;
      AppCompatEditText edtSocialTwitter = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSocialTwitter == null) {
        break missingId;
      }

      id = R.id.edt_website;
      AppCompatEditText edtWebsite = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtWebsite == null) {
        break missingId;
      }

      id = R.id.edtngoName;
      AppCompatEditText edtngoName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtngoName == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_ngo_logo;
      AppCompatImageView imgNgoLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNgoLogo == null) {
        break missingId;
      }

      id = R.id.img_person;
      AppCompatImageView imgPerson = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.scrollable;
      ScrollView scrollable = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 19 lookups have returned views; the cast assumes a LinearLayout
      // root.
      return new ActivityNgoProfileBinding((LinearLayout) rootView, bannerBinding, btnSubmit,
          edtAddress, edtAddress2, edtDesignation, edtEmail, edtFMobile, edtName, edtSMobile,
          edtSocial, edtSocialFb, edtSocialTwitter, edtWebsite, edtngoName, imgBack, imgNgoLogo,
          imgPerson, scrollable, txtTitle);
    }
    // id is the last value assigned before the break, so the message names the first view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
