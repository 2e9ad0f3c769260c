/*
 * Holds typed references to the root LinearLayout and the seven CustomTextView children of
 * R.layout.dialog_points. Both inflate overloads end in bind. bind looks each child up once by id
 * and builds a binding only when every child is found. The fields are final and set once, so a
 * binding always points at the views it was built from.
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

/**
 * Views of the payment screen's points dialog: points value, plan amount, payable amount and a
 * note, with use-points, skip-points and cancel buttons.
 */
public final class DialogPointsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView txtPointsValue;

    @NonNull
    public final CustomTextView txtPlanAmount;

    @NonNull
    public final CustomTextView txtPayable;

    @NonNull
    public final CustomTextView txtNote;

    @NonNull
    public final CustomTextView btnUsePoints;

    @NonNull
    public final CustomTextView btnSkipPoints;

    @NonNull
    public final CustomTextView btnCancel;

    /**
     * Stores the given views as they are and checks nothing, so a caller that skips bind must pass
     * the views of one inflated layout itself.
     */
    public DialogPointsBinding(@NonNull LinearLayout rootView,
                               @NonNull CustomTextView txtPointsValue,
                               @NonNull CustomTextView txtPlanAmount,
                               @NonNull CustomTextView txtPayable,
                               @NonNull CustomTextView txtNote,
                               @NonNull CustomTextView btnUsePoints,
                               @NonNull CustomTextView btnSkipPoints,
                               @NonNull CustomTextView btnCancel) {
        this.rootView = rootView;
        this.txtPointsValue = txtPointsValue;
        this.txtPlanAmount = txtPlanAmount;
        this.txtPayable = txtPayable;
        this.txtNote = txtNote;
        this.btnUsePoints = btnUsePoints;
        this.btnSkipPoints = btnSkipPoints;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root comes back detached and its layout
        // parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns this layout's own
        // root rather than the parent, while the parent still supplies layout parameters. The
        // attach is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPointsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id into id, so a break out of this labelled block leaves id
        // on the missing view. Lookups stop at the first null: with txt_note absent,
        // txt_points_value, txt_plan_amount and txt_payable are found and the error names
        // txt_note.
        missingId: {
            id = R.id.txt_points_value;
            CustomTextView txtPointsValue = ViewBindings.findChildViewById(rootView, id);
            if (txtPointsValue == null) {
                break missingId;
            }

            id = R.id.txt_plan_amount;
            CustomTextView txtPlanAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanAmount == null) {
                break missingId;
            }

            id = R.id.txt_payable;
            CustomTextView txtPayable = ViewBindings.findChildViewById(rootView, id);
            if (txtPayable == null) {
                break missingId;
            }

            id = R.id.txt_note;
            CustomTextView txtNote = ViewBindings.findChildViewById(rootView, id);
            if (txtNote == null) {
                break missingId;
            }

            id = R.id.btn_use_points;
            CustomTextView btnUsePoints = ViewBindings.findChildViewById(rootView, id);
            if (btnUsePoints == null) {
                break missingId;
            }

            id = R.id.btn_skip_points;
            CustomTextView btnSkipPoints = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipPoints == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root must itself be a
            // LinearLayout or this cast throws ClassCastException.
            return new DialogPointsBinding((LinearLayout) rootView, txtPointsValue, txtPlanAmount, txtPayable, txtNote, btnUsePoints, btnSkipPoints, btnCancel);
        }
        // Runs only after a break, turning the missing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
