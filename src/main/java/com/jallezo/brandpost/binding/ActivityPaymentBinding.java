/*
 * Wraps the inflated activity_payment layout so the premium-plans screen can reach its back
 * button, plan-type list, plan pager and progress bar through final fields. inflate only creates
 * the view tree and always finishes in bind. bind looks up the four ids in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the premium-plans screen: back button, plan-type tabs, the plan pager and a spinner.
 */
public final class ActivityPaymentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnBack;

    @NonNull
    public final RecyclerView rvPlanTypes;

    /**
     * The view declared under view_pager must be this ViewPager class or a subclass; otherwise the
     * typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ProgressBar progressBar;

    public ActivityPaymentBinding(@NonNull LinearLayout rootView,
                                  @NonNull CustomTextView btnBack,
                                  @NonNull RecyclerView rvPlanTypes,
                                  @NonNull ViewPager viewPager,
                                  @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvPlanTypes = rvPlanTypes;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout root, which bind
        // needs. When attachToParent is true, the root is added to parent afterwards, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View rootView) {
        int id;
        // If rv_plan_types is absent, the break leaves id at R.id.rv_plan_types, and the message
        // carries that id's resource name; view_pager and progress_bar are then not looked up at
        // all.
        missingId: {
            id = R.id.btn_back;
            CustomTextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.rv_plan_types;
            RecyclerView rvPlanTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvPlanTypes == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast happens only after all four lookups succeed, so a non-LinearLayout
            // root gives ClassCastException, not the missing-view message.
            return new ActivityPaymentBinding((LinearLayout) rootView, btnBack, rvPlanTypes, viewPager, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
