/*
 * Binds the views of R.layout.alert_savedialog: a submit button, two image views, two LinearLayout
 * rows and five CustomTextView labels under a LinearLayout root. Either inflate overload builds
 * the tree and calls bind, which resolves all ten ids in a fixed order and constructs the binding
 * only after each one is found. Any absent id stops the search and raises a NullPointerException
 * carrying that id's resource name, so bind never returns a partly filled binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertSavedialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatButton btnSubmit;

    public final ImageView imgHdPremium;

    public final ImageView imgPremium;

    public final LinearLayout lnrHd;

    public final LinearLayout lnrPdf;

    public final CustomTextView txtHd;

    public final CustomTextView txtJpg;

    public final CustomTextView txtOriginal;

    public final CustomTextView txtPdf;

    public final CustomTextView txtPng;

    /**
     * Assigns each reference unchanged. The argument order must match the call in bind: several
     * parameters share a type, so a swap would still compile.
     */
    public AlertSavedialogBinding(LinearLayout rootView, AppCompatButton btnSubmit,
                                   ImageView imgHdPremium, ImageView imgPremium, LinearLayout lnrHd,
                                   LinearLayout lnrPdf, CustomTextView txtHd, CustomTextView txtJpg,
                                   CustomTextView txtOriginal, CustomTextView txtPdf, CustomTextView txtPng) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.imgHdPremium = imgHdPremium;
        this.imgPremium = imgPremium;
        this.lnrHd = lnrHd;
        this.lnrPdf = lnrPdf;
        this.txtHd = txtHd;
        this.txtJpg = txtJpg;
        this.txtOriginal = txtOriginal;
        this.txtPdf = txtPdf;
        this.txtPng = txtPng;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given a parent's LayoutParams.
     */
    public static AlertSavedialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater whatever attachToParent is and calls addView itself, so the
     * returned binding always wraps the inflated root.
     */
    public static AlertSavedialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_savedialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups run in order from btn_submit to txt_png. For example, if only lnr_pdf is
     * missing, the first four succeed, the fifth breaks out, and the exception names lnr_pdf.
     */
    public static AlertSavedialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.img_hd_premium;
            ImageView imgHdPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgHdPremium == null) {
                break missingId;
            }

            id = R.id.img_premium;
            ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = R.id.lnr_hd;
            LinearLayout lnrHd = ViewBindings.findChildViewById(rootView, id);
            if (lnrHd == null) {
                break missingId;
            }

            id = R.id.lnr_pdf;
            LinearLayout lnrPdf = ViewBindings.findChildViewById(rootView, id);
            if (lnrPdf == null) {
                break missingId;
            }

            id = R.id.txt_hd;
            CustomTextView txtHd = ViewBindings.findChildViewById(rootView, id);
            if (txtHd == null) {
                break missingId;
            }

            id = R.id.txt_jpg;
            CustomTextView txtJpg = ViewBindings.findChildViewById(rootView, id);
            if (txtJpg == null) {
                break missingId;
            }

            id = R.id.txt_original;
            CustomTextView txtOriginal = ViewBindings.findChildViewById(rootView, id);
            if (txtOriginal == null) {
                break missingId;
            }

            id = R.id.txt_pdf;
            CustomTextView txtPdf = ViewBindings.findChildViewById(rootView, id);
            if (txtPdf == null) {
                break missingId;
            }

            id = R.id.txt_png;
            CustomTextView txtPng = ViewBindings.findChildViewById(rootView, id);
            if (txtPng == null) {
                break missingId;
            }

            // Reached only after all ten views were found. rootView must be a LinearLayout for the
            // cast.
            return new AlertSavedialogBinding((LinearLayout) rootView, btnSubmit, imgHdPremium,
                    imgPremium, lnrHd, lnrPdf, txtHd, txtJpg, txtOriginal, txtPdf, txtPng);
        }
        // getResourceName gives the readable name for id, which still holds the value of the
        // failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
