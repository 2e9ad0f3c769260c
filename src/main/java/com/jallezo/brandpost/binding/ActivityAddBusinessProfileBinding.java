/*
 * Holds typed references to every view of the business-profile layout, each found once by id.
 * inflate builds the layout and hands its root to bind. bind looks up each required id in turn,
 * wraps the error panel and the ad area in their own bindings, and creates the object only when
 * every view has been found. The first missing id stops the lookups and raises a
 * NullPointerException that names that id, so the layout and this class must list the same views.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the business-profile form: category chooser (with an "other" field), names, mobiles,
 * email, website, address, social ids, logo and photo pickers, the save button, a spinner, the
 * error panel and the banner ad area.
 */
public final class ActivityAddBusinessProfileBinding implements ViewBinding {
    /**
     * The layout's top-level view; bind casts the given root to LinearLayout, so the layout's
     * outermost element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnBack;

    @NonNull
    public final CustomTextView txtTitle;

    @NonNull
    public final ScrollView layoutContent;

    @NonNull
    public final LinearLayout layoutCategory;

    @NonNull
    public final CustomTextView txtCategory;

    @NonNull
    public final LinearLayout layoutOtherCategory;

    @NonNull
    public final AppCompatEditText etOtherCategory;

    @NonNull
    public final AppCompatEditText etPersonName;

    @NonNull
    public final AppCompatEditText etBusinessName;

    @NonNull
    public final AppCompatEditText etMobile1;

    @NonNull
    public final AppCompatEditText etMobile2;

    @NonNull
    public final AppCompatEditText etEmail;

    @NonNull
    public final AppCompatEditText etWebsite;

    @NonNull
    public final AppCompatEditText etAddressLine1;

    @NonNull
    public final AppCompatEditText etAddressLine2;

    @NonNull
    public final AppCompatEditText etInstagram;

    @NonNull
    public final AppCompatEditText etFacebook;

    @NonNull
    public final AppCompatEditText etTwitter;

    @NonNull
    public final AppCompatImageView imgLogo;

    @NonNull
    public final AppCompatImageView imgProfilePhoto;

    @NonNull
    public final CustomTextView btnSave;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A nested binding over the included error panel rather than a bare view, so the panel's own
     * child views are reached through it.
     */
    @NonNull
    public final ErrorLayoutBinding errorLayout;

    /**
     * Also a nested binding, built the same way over the included ad area.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    /**
     * bind calls this only after each argument has been found, so none of the stored references is
     * null.
     */
    public ActivityAddBusinessProfileBinding(@NonNull LinearLayout rootView,
                                             @NonNull CustomTextView btnBack,
                                             @NonNull CustomTextView txtTitle,
                                             @NonNull ScrollView layoutContent,
                                             @NonNull LinearLayout layoutCategory,
                                             @NonNull CustomTextView txtCategory,
                                             @NonNull LinearLayout layoutOtherCategory,
                                             @NonNull AppCompatEditText etOtherCategory,
                                             @NonNull AppCompatEditText etPersonName,
                                             @NonNull AppCompatEditText etBusinessName,
                                             @NonNull AppCompatEditText etMobile1,
                                             @NonNull AppCompatEditText etMobile2,
                                             @NonNull AppCompatEditText etEmail,
                                             @NonNull AppCompatEditText etWebsite,
                                             @NonNull AppCompatEditText etAddressLine1,
                                             @NonNull AppCompatEditText etAddressLine2,
                                             @NonNull AppCompatEditText etInstagram,
                                             @NonNull AppCompatEditText etFacebook,
                                             @NonNull AppCompatEditText etTwitter,
                                             @NonNull AppCompatImageView imgLogo,
                                             @NonNull AppCompatImageView imgProfilePhoto,
                                             @NonNull CustomTextView btnSave,
                                             @NonNull ProgressBar progressBar,
                                             @NonNull ErrorLayoutBinding errorLayout,
                                             @NonNull AdContainerBinding adContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.txtTitle = txtTitle;
        this.layoutContent = layoutContent;
        this.layoutCategory = layoutCategory;
        this.txtCategory = txtCategory;
        this.layoutOtherCategory = layoutOtherCategory;
        this.etOtherCategory = etOtherCategory;
        this.etPersonName = etPersonName;
        this.etBusinessName = etBusinessName;
        this.etMobile1 = etMobile1;
        this.etMobile2 = etMobile2;
        this.etEmail = etEmail;
        this.etWebsite = etWebsite;
        this.etAddressLine1 = etAddressLine1;
        this.etAddressLine2 = etAddressLine2;
        this.etInstagram = etInstagram;
        this.etFacebook = etFacebook;
        this.etTwitter = etTwitter;
        this.imgLogo = imgLogo;
        this.imgProfilePhoto = imgProfilePhoto;
        this.btnSave = btnSave;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.adContainer = adContainer;
    }

    /**
     * Returns the root that was stored, so the caller can place the whole form, for example as an
     * activity's content view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout_ attributes are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddBusinessProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; the parent only supplies layout params, and
        // attaching is done below by hand.
        View root = inflater.inflate(R.layout.activity_add_business_profile, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, so a parent must be given
            // whenever attaching is asked for.
            parent.addView(root);
        }
        // The views are looked up only after any attaching, so the result is the same whether or
        // not the root was added.
        return bind(root);
    }

    @NonNull
    public static ActivityAddBusinessProfileBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a failed lookup it still names the view
        // that was missing.
        int id;
        // Each lookup breaks out of this labelled block when it finds nothing; leaving the block
        // this way skips the return and goes straight to the error below.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches below rootView for the id, and its generic result is cast
            // to the declared type when it is assigned.
            CustomTextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_category;
            LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategory == null) {
                break missingId;
            }

            id = R.id.txt_category;
            CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            id = R.id.layout_other_category;
            LinearLayout layoutOtherCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutOtherCategory == null) {
                break missingId;
            }

            id = R.id.et_other_category;
            // The other-category field is required like every other field: if the layout drops it,
            // bind fails, whether or not the screen ever shows it.
            AppCompatEditText etOtherCategory = ViewBindings.findChildViewById(rootView, id);
            if (etOtherCategory == null) {
                break missingId;
            }

            id = R.id.et_person_name;
            AppCompatEditText etPersonName = ViewBindings.findChildViewById(rootView, id);
            if (etPersonName == null) {
                break missingId;
            }

            id = R.id.et_business_name;
            AppCompatEditText etBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (etBusinessName == null) {
                break missingId;
            }

            id = R.id.et_mobile1;
            AppCompatEditText etMobile1 = ViewBindings.findChildViewById(rootView, id);
            if (etMobile1 == null) {
                break missingId;
            }

            id = R.id.et_mobile2;
            AppCompatEditText etMobile2 = ViewBindings.findChildViewById(rootView, id);
            if (etMobile2 == null) {
                break missingId;
            }

            id = R.id.et_email;
            AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_website;
            AppCompatEditText etWebsite = ViewBindings.findChildViewById(rootView, id);
            if (etWebsite == null) {
                break missingId;
            }

            id = R.id.et_address_line1;
            AppCompatEditText etAddressLine1 = ViewBindings.findChildViewById(rootView, id);
            if (etAddressLine1 == null) {
                break missingId;
            }

            id = R.id.et_address_line2;
            AppCompatEditText etAddressLine2 = ViewBindings.findChildViewById(rootView, id);
            if (etAddressLine2 == null) {
                break missingId;
            }

            id = R.id.et_instagram;
            AppCompatEditText etInstagram = ViewBindings.findChildViewById(rootView, id);
            if (etInstagram == null) {
                break missingId;
            }

            id = R.id.et_facebook;
            AppCompatEditText etFacebook = ViewBindings.findChildViewById(rootView, id);
            if (etFacebook == null) {
                break missingId;
            }

            id = R.id.et_twitter;
            AppCompatEditText etTwitter = ViewBindings.findChildViewById(rootView, id);
            if (etTwitter == null) {
                break missingId;
            }

            id = R.id.img_logo;
            // Both image pickers must be AppCompatImageView in the layout; a view of another type
            // under these ids makes the cast on assignment throw ClassCastException instead of the
            // missing-view error.
            AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.img_profile_photo;
            AppCompatImageView imgProfilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgProfilePhoto == null) {
                break missingId;
            }

            id = R.id.btn_save;
            // The save button, like back, title and category, must be a CustomTextView under its
            // id for this cast to succeed.
            CustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.error_layout;
            // The included panel is found as a plain View and only then handed to its own binding.
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            // Any check of the panel's own child views happens in ErrorLayoutBinding.bind, not in
            // this block.
            ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

            id = R.id.ad_container;
            // The ad area is found and wrapped the same way as the error panel, and it is the last
            // required view.
            View adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            AdContainerBinding adContainer = AdContainerBinding.bind(adContainerView);

            // Reached only when all the views were found; the root must still be a LinearLayout,
            // or this cast throws even though every id was present.
            return new ActivityAddBusinessProfileBinding((LinearLayout) rootView, btnBack, txtTitle, layoutContent, layoutCategory, txtCategory, layoutOtherCategory, etOtherCategory, etPersonName, etBusinessName, etMobile1, etMobile2, etEmail, etWebsite, etAddressLine1, etAddressLine2, etInstagram, etFacebook, etTwitter, imgLogo, imgProfilePhoto, btnSave, progressBar, errorLayout, adContainer);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form, so the message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if btn_save is missing from the layout, the message ends with the resource
        // name for btn_save.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
