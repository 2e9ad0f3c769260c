/*
 * Binds the political-profile form's layout to typed fields. The two inflate methods build the
 * view tree and pass it to bind. bind checks every required child in a fixed sequence and only
 * then calls the public constructor with all seventeen values. The constructor stores its
 * arguments without checking them, so only bind guarantees each field was really found under the
 * root. A root that is not a LinearLayout fails at the cast in bind, after all lookups have
 * succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the political-profile form: party chooser (with a party-name field for "other"), name,
 * designation, mobile, social ids, party-logo and photo pickers, the save button and the banner ad
 * area.
 */
public final class ActivityAddPoliticalProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView ivBack;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final LinearLayout layoutSelectParty;

    @NonNull
    public final CustomTextView tvParty;

    @NonNull
    public final LinearLayout layoutPartyName;

    @NonNull
    public final AppCompatEditText etPartyName;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final AppCompatEditText etDesignation;

    @NonNull
    public final AppCompatEditText etMobile;

    @NonNull
    public final AppCompatEditText etInstagram;

    @NonNull
    public final AppCompatEditText etFacebook;

    @NonNull
    public final AppCompatEditText etTwitter;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivProfile;

    @NonNull
    public final CustomTextView btnSave;

    /**
     * Holds a nested binding rather than a view; the ad area's own children are reached through
     * it.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    /**
     * Stores each argument as given; the NonNull annotations are not enforced at run time, so a
     * caller using this directly must supply real views.
     */
    public ActivityAddPoliticalProfileBinding(@NonNull LinearLayout rootView,
                                              @NonNull CustomTextView ivBack,
                                              @NonNull CustomTextView tvTitle,
                                              @NonNull LinearLayout layoutSelectParty,
                                              @NonNull CustomTextView tvParty,
                                              @NonNull LinearLayout layoutPartyName,
                                              @NonNull AppCompatEditText etPartyName,
                                              @NonNull AppCompatEditText etName,
                                              @NonNull AppCompatEditText etDesignation,
                                              @NonNull AppCompatEditText etMobile,
                                              @NonNull AppCompatEditText etInstagram,
                                              @NonNull AppCompatEditText etFacebook,
                                              @NonNull AppCompatEditText etTwitter,
                                              @NonNull AppCompatImageView ivLogo,
                                              @NonNull AppCompatImageView ivProfile,
                                              @NonNull CustomTextView btnSave,
                                              @NonNull AdContainerBinding adContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.layoutSelectParty = layoutSelectParty;
        this.tvParty = tvParty;
        this.layoutPartyName = layoutPartyName;
        this.etPartyName = etPartyName;
        this.etName = etName;
        this.etDesignation = etDesignation;
        this.etMobile = etMobile;
        this.etInstagram = etInstagram;
        this.etFacebook = etFacebook;
        this.etTwitter = etTwitter;
        this.ivLogo = ivLogo;
        this.ivProfile = ivProfile;
        this.btnSave = btnSave;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes in the file are not turned into
     * layout parameters until the view is added to a container.
     */
    @NonNull
    public static ActivityAddPoliticalProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the addView below does the attaching. This
     * way bind receives the layout's own root rather than the parent it was added to. parent must
     * be non-null when attachToParent is true.
     */
    @NonNull
    public static ActivityAddPoliticalProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_political_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddPoliticalProfileBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it still names the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the exception after it. The
        // block cannot end normally because its last statement returns, so the throw runs only on
        // a missing view.
        missingId: {
            id = R.id.iv_back;
            // findChildViewById returns its result through an unchecked generic cast, so a child
            // of the wrong class under iv_back throws ClassCastException at this assignment rather
            // than returning null.
            CustomTextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.layout_select_party;
            LinearLayout layoutSelectParty = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectParty == null) {
                break missingId;
            }

            id = R.id.tv_party;
            CustomTextView tvParty = ViewBindings.findChildViewById(rootView, id);
            if (tvParty == null) {
                break missingId;
            }

            id = R.id.layout_party_name;
            LinearLayout layoutPartyName = ViewBindings.findChildViewById(rootView, id);
            if (layoutPartyName == null) {
                break missingId;
            }

            id = R.id.et_party_name;
            AppCompatEditText etPartyName = ViewBindings.findChildViewById(rootView, id);
            if (etPartyName == null) {
                break missingId;
            }

            id = R.id.et_name;
            AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_designation;
            AppCompatEditText etDesignation = ViewBindings.findChildViewById(rootView, id);
            if (etDesignation == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            AppCompatEditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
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

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.btn_save;
            CustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ad_container;
            // The ad area is looked up as a plain View and only then handed to
            // AdContainerBinding.bind. A missing ad area is therefore reported here by its id,
            // before the nested binding does any lookups of its own.
            View adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            AdContainerBinding adContainer = AdContainerBinding.bind(adContainerView);

            // Reached only when all sixteen lookups have succeeded. The cast to LinearLayout is
            // the last check left, so a root of another type throws ClassCastException here.
            return new ActivityAddPoliticalProfileBinding((LinearLayout) rootView, ivBack, tvTitle, layoutSelectParty, tvParty, layoutPartyName, etPartyName, etName, etDesignation, etMobile, etInstagram, etFacebook, etTwitter, ivLogo, ivProfile, btnSave, adContainer);
        }
        // getResourceName gives the full package:type/entry form, so the message ends in id/
        // followed by the entry name of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
