/*
 * Binds the row_plan_history layout: four CustomTextViews under a LinearLayout root. inflate
 * builds the tree and calls bind, which searches txt_amount, txt_exipry_date, txt_plan and
 * txt_point_use in that order. It builds the object only when all four exist and otherwise throws
 * with the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowPlanHistoryBinding implements ViewBinding {
    @NonNull
    public final CustomTextView txtAmount;

    /**
     * The field and its id R.id.txt_exipry_date share the same spelling, so renaming one means
     * renaming the other.
     */
    @NonNull
    public final CustomTextView txtExipryDate;

    @NonNull
    public final CustomTextView txtPlan;

    @NonNull
    public final CustomTextView txtPointUse;

    @NonNull
    public final LinearLayout rootView;

    /**
     * All four views share one type, so argument order is the only thing that pairs each view with
     * its field.
     */
    public RowPlanHistoryBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtAmount, @NonNull CustomTextView txtExipryDate, @NonNull CustomTextView txtPlan, @NonNull CustomTextView txtPointUse) {
        this.rootView = rootView;
        this.txtAmount = txtAmount;
        this.txtExipryDate = txtExipryDate;
        this.txtPlan = txtPlan;
        this.txtPointUse = txtPointUse;
    }

    @NonNull
    public static RowPlanHistoryBinding bind(@NonNull View view) {
        String str;
        // i is set before each search so that the message names the failing id. Example: if only
        // txt_plan is missing, the first two lookups succeed, i is R.id.txt_plan at the throw, and
        // txt_point_use is never searched.
        int i = R.id.txt_amount;
        CustomTextView txtAmount = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_amount);
        if (txtAmount != null) {
            i = R.id.txt_exipry_date;
            CustomTextView txtExipryDate = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_exipry_date);
            if (txtExipryDate != null) {
                i = R.id.txt_plan;
                CustomTextView txtPlan = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_plan);
                if (txtPlan != null) {
                    i = R.id.txt_point_use;
                    CustomTextView txtPointUse = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt_point_use);
                    if (txtPointUse != null) {
                        return new RowPlanHistoryBinding((LinearLayout) view, txtAmount, txtExipryDate, txtPlan, txtPointUse);
                    }
                }
            }
        }
        str = "Missing required view with ID: ";
        // getResourceName turns the integer id into its resource name, so the message shows that
        // name instead of a number.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RowPlanHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RowPlanHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false, so inflate returns the row root for bind rather than viewGroup.
        View root = layoutInflater.inflate(R.layout.row_plan_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
