/*
 * Gives typed access to the views of R.layout.activity_list and its LinearLayout root. The two
 * inflate overloads build the tree and pass its root to bind, which resolves the six required ids
 * in order and returns a binding only when all are present. The banner child is not stored as a
 * plain view: bind wraps it with AdContainerBinding.bind, so the ad container's own required
 * children are checked as part of this bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivityListBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * A nested binding for the ad container rather than a View, so callers reach its children
     * through banner's own fields.
     */
    public final AdContainerBinding banner;

    public final LinearLayout btnSave;

    public final EditText edtText;

    public final AppCompatImageView imgBack;

    public final AppCompatImageView imgPremiumCurve;

    public final RecyclerView rvBullet;

    public final CustomTextView txtTitle;

    public ActivityListBinding(LinearLayout rootView, AdContainerBinding banner,
                                LinearLayout btnSave, EditText edtText, AppCompatImageView imgBack,
                                AppCompatImageView imgPremiumCurve, RecyclerView rvBullet,
                                CustomTextView txtTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnSave = btnSave;
        this.edtText = edtText;
        this.imgBack = imgBack;
        this.imgPremiumCurve = imgPremiumCurve;
        this.rvBullet = rvBullet;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent only when attachToParent is true,
     * which needs a non-null parent.
     */
    public static ActivityListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing id and leaves it in id for the error message after the labelled
     * block.
     */
    public static ActivityListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // Runs right after the banner lookup and before btn_save. A failure inside the ad
            // container's own bind is therefore raised by AdContainerBinding before any later id
            // here is checked, and nothing here catches it.
            AdContainerBinding binding_banner = AdContainerBinding.bind(banner);

            id = R.id.btn_save;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.edtText;
            EditText edtText = ViewBindings.findChildViewById(rootView, id);
            if (edtText == null) {
                break missingId;
            }

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_premium_curve;
            AppCompatImageView imgPremiumCurve = ViewBindings.findChildViewById(rootView, id);
            if (imgPremiumCurve == null) {
                break missingId;
            }

            id = R.id.rv_bullet;
            RecyclerView rvBullet = ViewBindings.findChildViewById(rootView, id);
            if (rvBullet == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityListBinding((LinearLayout) rootView, binding_banner, btnSave,
                    edtText, imgBack, imgPremiumCurve, rvBullet, txtTitle);
        }
        // Resolves the failing numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
