/*
 * Wraps the brand-kit screen layout and keeps a typed reference to each of its 17 required child
 * views. A caller either inflates the layout with one of the inflate methods, which hand the new
 * root to bind, or calls bind on a root it already has. bind finds every child by resource id,
 * throws on the first one that is absent, and passes all of them to the constructor. The
 * constructor then points a second set of fields at the same view objects, so a view reached
 * through either name is one and the same instance.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * refers to.
 */
public final class ActivityBrandkitBinding implements ViewBinding {
  /**
   * Layout root; bind casts the root it receives to LinearLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds an AdContainerBinding built from the view found under R.id.banner, not the raw banner
   * view.
   */
  @NonNull
  public final AdContainerBinding bannerBinding;

  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final AppCompatEditText edtBusinessAddress;

  @NonNull
  public final AppCompatEditText edtBusinessEmail;

  @NonNull
  public final AppCompatEditText edtBusinessName;

  @NonNull
  public final AppCompatEditText edtBusinessSlogan;

  @NonNull
  public final AppCompatEditText edtBusinessWebsite;

  @NonNull
  public final AppCompatEditText edtContactPerson;

  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final AppCompatImageView imgAddColor;

  @NonNull
  public final AppCompatImageView imgAddLogo;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvAddColor;

  @NonNull
  public final RecyclerView rvAddLogo;

  @NonNull
  public final CustomTextView txtBody;

  @NonNull
  public final CustomTextView txtHeader;

  @NonNull
  public final CustomTextView txtSubHeader;

  /*
   * The same views under the names BrandKitActivity uses. Its seventh text field,
   * descriptionInput, is the layout's last one (edtContactPerson).
   */
  public final AppCompatImageView backButton;
  public final CustomTextView saveButton;
  public final AppCompatImageView addLogoButton;
  public final RecyclerView logoRecyclerView;
  public final AppCompatImageView addColorButton;
  public final RecyclerView colorRecyclerView;
  public final CustomTextView headerFontButton;
  public final CustomTextView subHeaderFontButton;
  public final CustomTextView bodyFontButton;
  public final AppCompatEditText businessNameInput;
  public final AppCompatEditText phoneInput;
  public final AppCompatEditText emailInput;
  public final AppCompatEditText websiteInput;
  public final AppCompatEditText addressInput;
  public final AppCompatEditText taglineInput;
  public final AppCompatEditText descriptionInput;
  /**
   * This is the banner's binding object itself, not its root view.
   */
  public final AdContainerBinding adLayout;

  /**
   * Takes views that bind has already located and does no lookups or checks of its own.
   */
  public ActivityBrandkitBinding(@NonNull LinearLayout rootView,
      @NonNull AdContainerBinding bannerBinding, @NonNull CustomTextView btnSave,
      @NonNull AppCompatEditText edtBusinessAddress, @NonNull AppCompatEditText edtBusinessEmail,
      @NonNull AppCompatEditText edtBusinessName, @NonNull AppCompatEditText edtBusinessSlogan,
      @NonNull AppCompatEditText edtBusinessWebsite, @NonNull AppCompatEditText edtContactPerson,
      @NonNull AppCompatEditText edtPhone, @NonNull AppCompatImageView imgAddColor,
      @NonNull AppCompatImageView imgAddLogo, @NonNull AppCompatImageView imgBack,
      @NonNull RecyclerView rvAddColor, @NonNull RecyclerView rvAddLogo,
      @NonNull CustomTextView txtBody, @NonNull CustomTextView txtHeader,
      @NonNull CustomTextView txtSubHeader) {
    this.rootView = rootView;
    this.bannerBinding = bannerBinding;
    this.btnSave = btnSave;
    this.edtBusinessAddress = edtBusinessAddress;
    this.edtBusinessEmail = edtBusinessEmail;
    this.edtBusinessName = edtBusinessName;
    this.edtBusinessSlogan = edtBusinessSlogan;
    this.edtBusinessWebsite = edtBusinessWebsite;
    this.edtContactPerson = edtContactPerson;
    this.edtPhone = edtPhone;
    this.imgAddColor = imgAddColor;
    this.imgAddLogo = imgAddLogo;
    this.imgBack = imgBack;
    this.rvAddColor = rvAddColor;
    this.rvAddLogo = rvAddLogo;
    this.txtBody = txtBody;
    this.txtHeader = txtHeader;
    this.txtSubHeader = txtSubHeader;
    // These lines read the fields through this, so Java's definite-assignment rules require each
    // one to come after the assignment of the field it copies.
    this.backButton = this.imgBack;
    this.saveButton = this.btnSave;
    this.addLogoButton = this.imgAddLogo;
    this.logoRecyclerView = this.rvAddLogo;
    this.addColorButton = this.imgAddColor;
    this.colorRecyclerView = this.rvAddColor;
    this.headerFontButton = this.txtHeader;
    this.subHeaderFontButton = this.txtSubHeader;
    this.bodyFontButton = this.txtBody;
    this.businessNameInput = this.edtBusinessName;
    this.phoneInput = this.edtPhone;
    this.emailInput = this.edtBusinessEmail;
    this.websiteInput = this.edtBusinessWebsite;
    this.addressInput = this.edtBusinessAddress;
    this.taglineInput = this.edtBusinessSlogan;
    this.descriptionInput = this.edtContactPerson;
    this.adLayout = this.bannerBinding;
  }

  /**
   * Returns the root with the covariant LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityBrandkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, so bind
    // receives the layout root itself. Passing parent still lets the inflater build layout params
    // from it.
    View root = inflater.inflate(R.layout.activity_brandkit, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout, such as one inflated elsewhere; lookups
   * search only beneath rootView.
   */
  @NonNull
  public static ActivityBrandkitBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup skip the constructor call and jump straight to the
    // throw. When that happens, id still holds the resource id that came back empty; for example,
    // if btn_save is absent, the lookups stop at that check with id equal to R.id.btn_save.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Here the banner is only checked for presence; building its binding is left to
      // AdContainerBinding.bind.
      AdContainerBinding bannerBinding = AdContainerBinding.bind(banner);

      id = R.id.btn_save;
      // Each found view is cast to its expected type, so a view with a matching id but a different
      // class fails with a ClassCastException rather than the missing-view error.
      CustomTextView btnSave = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_business_address;
      AppCompatEditText edtBusinessAddress = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessAddress == null) {
        break missingId;
      }

      id = R.id.edt_business_email;
      AppCompatEditText edtBusinessEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessEmail == null) {
        break missingId;
      }

      id = R.id.edt_business_name;
      AppCompatEditText edtBusinessName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessName == null) {
        break missingId;
      }

      id = R.id.edt_business_slogan;
      AppCompatEditText edtBusinessSlogan = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessSlogan == null) {
        break missingId;
      }

      id = R.id.edt_business_website;
      AppCompatEditText edtBusinessWebsite = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessWebsite == null) {
        break missingId;
      }

      id = R.id.edt_contact_person;
      AppCompatEditText edtContactPerson = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtContactPerson == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      AppCompatEditText edtPhone = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.img_add_color;
      AppCompatImageView imgAddColor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAddColor == null) {
        break missingId;
      }

      id = R.id.img_add_logo;
      AppCompatImageView imgAddLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAddLogo == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rv_add_color;
      RecyclerView rvAddColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddColor == null) {
        break missingId;
      }

      id = R.id.rv_add_logo;
      RecyclerView rvAddLogo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddLogo == null) {
        break missingId;
      }

      id = R.id.txt_body;
      CustomTextView txtBody = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_header;
      CustomTextView txtHeader = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_sub_header;
      CustomTextView txtSubHeader = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubHeader == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new ActivityBrandkitBinding((LinearLayout) rootView, bannerBinding, btnSave,
          edtBusinessAddress, edtBusinessEmail, edtBusinessName, edtBusinessSlogan,
          edtBusinessWebsite, edtContactPerson, edtPhone, imgAddColor, imgAddLogo, imgBack,
          rvAddColor, rvAddLogo, txtBody, txtHeader, txtSubHeader);
    }
    // Runs only after a break, when id is the last value assigned in the block, that is, the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
