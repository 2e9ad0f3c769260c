/*
 * Holds typed references to the views of the layout_brandkit layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by ID in a fixed order and, when all are present, hands them to the
 * constructor. The result exposes every view as a final public field, and getRoot returns the top
 * LinearLayout. If a looked-up child is absent, bind stops at that ID and throws a
 * NullPointerException naming the resource, so it never returns a half-filled binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class BrandKitBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat btnBusinessAddress;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat btnBusinessContact;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat btnBusinessEmail;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat btnBusinessName;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat btnBusinessPhone;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat btnBusinessSlogan;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat btnBusinessWebsite;

    @androidx.annotation.NonNull
    public final HorizontalScrollView hsvbrnad;

    @androidx.annotation.NonNull
    public final AppCompatImageView imgAddLogo;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivCloseBreankit;

    /**
     * Not found by a child lookup: bind fills this with the root view itself, so it is the same
     * object as rootView and the value returned by getRoot.
     */
    @androidx.annotation.NonNull
    public final LinearLayout linConent;

    @androidx.annotation.NonNull
    public final LinearLayout lnrBrandKitEdit;

    @androidx.annotation.NonNull
    public final LinearLayout lnrLogo;

    @androidx.annotation.NonNull
    public final RecyclerView rvLogo;

    @androidx.annotation.NonNull
    public final CustomTextView txtBrandEdit;

    @androidx.annotation.NonNull
    public final CustomTextView txtBrandImage;

    @androidx.annotation.NonNull
    public final CustomTextView txtBrandText;

    /**
     * Stores each reference as given and does no lookup or null check of its own; bind is the path
     * that ensures each argument was actually found.
     */
    public BrandKitBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayoutCompat btnBusinessAddress,
            @androidx.annotation.NonNull LinearLayoutCompat btnBusinessContact,
            @androidx.annotation.NonNull LinearLayoutCompat btnBusinessEmail,
            @androidx.annotation.NonNull LinearLayoutCompat btnBusinessName,
            @androidx.annotation.NonNull LinearLayoutCompat btnBusinessPhone,
            @androidx.annotation.NonNull LinearLayoutCompat btnBusinessSlogan,
            @androidx.annotation.NonNull LinearLayoutCompat btnBusinessWebsite,
            @androidx.annotation.NonNull HorizontalScrollView hsvbrnad,
            @androidx.annotation.NonNull AppCompatImageView imgAddLogo,
            @androidx.annotation.NonNull AppCompatImageView ivCloseBreankit,
            @androidx.annotation.NonNull LinearLayout linConent,
            @androidx.annotation.NonNull LinearLayout lnrBrandKitEdit,
            @androidx.annotation.NonNull LinearLayout lnrLogo, @androidx.annotation.NonNull RecyclerView rvLogo,
            @androidx.annotation.NonNull CustomTextView txtBrandEdit,
            @androidx.annotation.NonNull CustomTextView txtBrandImage,
            @androidx.annotation.NonNull CustomTextView txtBrandText) {
        this.rootView = rootView;
        this.btnBusinessAddress = btnBusinessAddress;
        this.btnBusinessContact = btnBusinessContact;
        this.btnBusinessEmail = btnBusinessEmail;
        this.btnBusinessName = btnBusinessName;
        this.btnBusinessPhone = btnBusinessPhone;
        this.btnBusinessSlogan = btnBusinessSlogan;
        this.btnBusinessWebsite = btnBusinessWebsite;
        this.hsvbrnad = hsvbrnad;
        this.imgAddLogo = imgAddLogo;
        this.ivCloseBreankit = ivCloseBreankit;
        this.linConent = linConent;
        this.lnrBrandKitEdit = lnrBrandKitEdit;
        this.lnrLogo = lnrLogo;
        this.rvLogo = rvLogo;
        this.txtBrandEdit = txtBrandEdit;
        this.txtBrandImage = txtBrandImage;
        this.txtBrandText = txtBrandText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BrandKitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BrandKitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with attach set to false so the inflater can use parent for the root's
        // layout parameters without adding the root; attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_brandkit, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null, or this call
            // throws NullPointerException before bind is reached.
            parent.addView(root);
        }
        // The root goes through bind whether or not it was attached, so a missing child still
        // throws after the view has already been added to parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BrandKitBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the ID that failed,
        // while success returns from inside and never reaches the code after the block. For
        // example, if btn_business_contact is absent, id equals R.id.btn_business_contact at the
        // break, and that resource name appears in the exception.
        missingId: {
            // id is reassigned before each lookup, so at any break it names the view that was
            // being searched.
            id = R.id.btn_business_address;
            LinearLayoutCompat btnBusinessAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessAddress == null) {
                break missingId;
            }
            id = R.id.btn_business_contact;
            LinearLayoutCompat btnBusinessContact = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessContact == null) {
                break missingId;
            }
            id = R.id.btn_business_email;
            LinearLayoutCompat btnBusinessEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessEmail == null) {
                break missingId;
            }
            id = R.id.btn_business_name;
            LinearLayoutCompat btnBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessName == null) {
                break missingId;
            }
            id = R.id.btn_business_phone;
            LinearLayoutCompat btnBusinessPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessPhone == null) {
                break missingId;
            }
            id = R.id.btn_business_slogan;
            LinearLayoutCompat btnBusinessSlogan = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessSlogan == null) {
                break missingId;
            }
            id = R.id.btn_business_website;
            LinearLayoutCompat btnBusinessWebsite = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessWebsite == null) {
                break missingId;
            }
            id = R.id.hsvbrnad;
            HorizontalScrollView hsvbrnad = ViewBindings.findChildViewById(rootView, id);
            if (hsvbrnad == null) {
                break missingId;
            }
            id = R.id.img_add_logo;
            AppCompatImageView imgAddLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgAddLogo == null) {
                break missingId;
            }
            id = R.id.iv_close_breankit;
            AppCompatImageView ivCloseBreankit = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseBreankit == null) {
                break missingId;
            }
            // No lookup and no missing-ID check here: the root itself is reused, and the cast
            // throws ClassCastException if the layout's top view is not a LinearLayout.
            LinearLayout linConent = (LinearLayout) rootView;

            id = R.id.lnr_brand_kit_edit;
            LinearLayout lnrBrandKitEdit = ViewBindings.findChildViewById(rootView, id);
            if (lnrBrandKitEdit == null) {
                break missingId;
            }
            id = R.id.lnr_logo;
            LinearLayout lnrLogo = ViewBindings.findChildViewById(rootView, id);
            if (lnrLogo == null) {
                break missingId;
            }
            id = R.id.rv_logo;
            RecyclerView rvLogo = ViewBindings.findChildViewById(rootView, id);
            if (rvLogo == null) {
                break missingId;
            }
            id = R.id.txt_brand_edit;
            CustomTextView txtBrandEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtBrandEdit == null) {
                break missingId;
            }
            id = R.id.txt_brand_image;
            CustomTextView txtBrandImage = ViewBindings.findChildViewById(rootView, id);
            if (txtBrandImage == null) {
                break missingId;
            }
            id = R.id.txt_brand_text;
            CustomTextView txtBrandText = ViewBindings.findChildViewById(rootView, id);
            if (txtBrandText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view; the root is passed twice, once
            // as rootView and once as linConent.
            return new BrandKitBinding((LinearLayout) rootView, btnBusinessAddress, btnBusinessContact,
                    btnBusinessEmail, btnBusinessName, btnBusinessPhone, btnBusinessSlogan, btnBusinessWebsite,
                    hsvbrnad, imgAddLogo, ivCloseBreankit, linConent, lnrBrandKitEdit, lnrLogo, rvLogo,
                    txtBrandEdit, txtBrandImage, txtBrandText);
        }
        // Turns the failed integer ID into its full resource name through
        // Resources.getResourceName, so the message identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported; once one lookup fails, the views after it in
        // the order are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
