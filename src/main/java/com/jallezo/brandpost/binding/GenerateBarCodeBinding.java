/*
 * Binds the views of an inflated activity_generate_bar_code layout, including the banner view,
 * which gets its own AdContainerBinding. inflate creates the tree and passes its root to bind.
 * bind resolves twelve child ids in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id. The constructor
 * then copies ten of the fields into second names, so the activity's code can use either name for
 * the same view object.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomEditText;
import com.jallezo.brandpost.view.CustomTextView;

public final class GenerateBarCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view with id banner, so that view's contents are reached
   * through a second binding object rather than a plain view.
   */
  @NonNull
  public final AdContainerBinding banner;

  @NonNull
  public final ImageView barcodeImg;

  @NonNull
  public final AppCompatImageView btnPurchase;

  /**
   * cScrollView and codeTypeSpinner are the only views kept without an alias field below, so code
   * written against the alias names has to use these originals for them.
   */
  @NonNull
  public final ScrollView cScrollView;

  @NonNull
  public final CustomTextView ccGenerateCodeButton;

  @NonNull
  public final AppCompatSpinner codeTypeSpinner;

  @NonNull
  public final CustomEditText edtSubject;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPurchase;

  @NonNull
  public final LinearLayout relAddImage;

  @NonNull
  public final RelativeLayout relDropdown;

  @NonNull
  public final CustomTextView textLength;

  /*
   * The same views under the names GenerateBarCodeActivity uses.
   */
  public final AppCompatImageView backImage;
  public final AdContainerBinding bannerBinding;
  public final AppCompatImageView purchaseButton;
  public final AppCompatImageView purchaseImage;
  public final RelativeLayout dropdownLayout;
  public final LinearLayout addImageLayout;
  public final CustomEditText subjectEditText;
  public final CustomTextView lengthTextView;
  public final ImageView barcodeImage;
  public final CustomTextView generateCodeButton;

  public GenerateBarCodeBinding(@NonNull LinearLayout rootView, @NonNull AdContainerBinding banner,
      @NonNull ImageView barcodeImg, @NonNull AppCompatImageView btnPurchase,
      @NonNull ScrollView cScrollView, @NonNull CustomTextView ccGenerateCodeButton,
      @NonNull AppCompatSpinner codeTypeSpinner, @NonNull CustomEditText edtSubject,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPurchase,
      @NonNull LinearLayout relAddImage, @NonNull RelativeLayout relDropdown,
      @NonNull CustomTextView textLength) {
    this.rootView = rootView;
    this.banner = banner;
    this.barcodeImg = barcodeImg;
    this.btnPurchase = btnPurchase;
    this.cScrollView = cScrollView;
    this.ccGenerateCodeButton = ccGenerateCodeButton;
    this.codeTypeSpinner = codeTypeSpinner;
    this.edtSubject = edtSubject;
    this.imgBack = imgBack;
    this.imgPurchase = imgPurchase;
    this.relAddImage = relAddImage;
    this.relDropdown = relDropdown;
    this.textLength = textLength;
    // Each alias receives the reference already stored in its original, so each pair names one
    // view object, and these ten lines depend on the assignments above having run first.
    this.backImage = this.imgBack;
    // bannerBinding shares the same AdContainerBinding instance as banner; it is not a second
    // binding of the same view.
    this.bannerBinding = this.banner;
    this.purchaseButton = this.btnPurchase;
    this.purchaseImage = this.imgPurchase;
    this.dropdownLayout = this.relDropdown;
    this.addImageLayout = this.relAddImage;
    this.subjectEditText = this.edtSubject;
    this.lengthTextView = this.textLength;
    this.barcodeImage = this.barcodeImg;
    this.generateCodeButton = this.ccGenerateCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generate_bar_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateBarCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first step differs from the rest: the banner view is found as a plain View and wrapped
    // by AdContainerBinding.bind before any other lookup, so that nested binding is built even
    // when a later id turns out to be missing and the method throws.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      AdContainerBinding bannerBinding = AdContainerBinding.bind(banner);

      id = R.id.barcodeImg;
      ImageView barcodeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImg == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      AppCompatImageView btnPurchase = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.cScrollView;
      ScrollView cScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (cScrollView == null) {
        break missingId;
      }

      id = R.id.ccGenerateCodeButton;
      CustomTextView ccGenerateCodeButton = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (ccGenerateCodeButton == null) {
        break missingId;
      }

      id = R.id.codeTypeSpinner;
      AppCompatSpinner codeTypeSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (codeTypeSpinner == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      CustomEditText edtSubject = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPurchase;
      AppCompatImageView imgPurchase = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPurchase == null) {
        break missingId;
      }

      id = R.id.rel_add_image;
      // rel_add_image is read as a LinearLayout and rel_dropdown as a RelativeLayout; the casts
      // fix which view classes the layout may declare for those ids, and a mismatch raises
      // ClassCastException instead of the missing-view message.
      LinearLayout relAddImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (relAddImage == null) {
        break missingId;
      }

      id = R.id.rel_dropdown;
      RelativeLayout relDropdown = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relDropdown == null) {
        break missingId;
      }

      id = R.id.textLength;
      CustomTextView textLength = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share a
      // type, e.g. imgBack and imgPurchase are both AppCompatImageView, so a swap would still
      // compile but bind the wrong view.
      return new GenerateBarCodeBinding((LinearLayout) rootView, bannerBinding, barcodeImg,
          btnPurchase, cScrollView, ccGenerateCodeButton, codeTypeSpinner, edtSubject, imgBack,
          imgPurchase, relAddImage, relDropdown, textLength);
    }
    // id still holds the last id tried, e.g. R.id.edtSubject when the subject field is absent, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
