/*
 * Holds typed references to the sixteen views of the R.layout.acticity_edit layout and to its
 * LinearLayout root, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which looks up every required id in a fixed order
 * under the root and passes the results to the constructor. bind can also be called on a tree
 * inflated elsewhere. A binding is returned only when every id resolves; otherwise bind throws,
 * naming the first id it could not find. The fields are final and set once at construction.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.bravonex.ui.widget.DegreeSeekBar;
import com.bravonex.ui.widget.VerticalSlider;

import org.wysaid.view.ImageGLSurfaceView;

public final class ActivityEditBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the passed view to LinearLayout, so a layout whose
     * root is another type fails there with ClassCastException.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout activityLayout;

    public final LinearLayout adjust;

    public final DegreeSeekBar adjustLevel;

    public final ImageView filterViewNone;

    public final ImageGLSurfaceView glSurfaceView;

    public final AppCompatImageView imgBack;

    public final VerticalSlider intensive;

    public final CustomTextView name;

    public final LinearLayout noneFilter;

    public final RelativeLayout relativeLayout;

    public final RelativeLayout rlItemNone;

    public final RelativeLayout rlShuffle;

    public final RecyclerView rvAdjustView;

    public final RecyclerView rvConstraintTools;

    public final RecyclerView rvFilterView;

    public final CustomTextView save;

    /**
     * Stores the references as given, without checks. The non-null guarantee comes only from bind,
     * which calls this after every lookup has succeeded.
     */
    public ActivityEditBinding(LinearLayout rootView, ConstraintLayout activityLayout,
                                LinearLayout adjust, DegreeSeekBar adjustLevel, ImageView filterViewNone,
                                ImageGLSurfaceView glSurfaceView, AppCompatImageView imgBack,
                                VerticalSlider intensive, CustomTextView name, LinearLayout noneFilter,
                                RelativeLayout relativeLayout, RelativeLayout rlItemNone,
                                RelativeLayout rlShuffle, RecyclerView rvAdjustView,
                                RecyclerView rvConstraintTools, RecyclerView rvFilterView,
                                CustomTextView save) {
        this.rootView = rootView;
        this.activityLayout = activityLayout;
        this.adjust = adjust;
        this.adjustLevel = adjustLevel;
        this.filterViewNone = filterViewNone;
        this.glSurfaceView = glSurfaceView;
        this.imgBack = imgBack;
        this.intensive = intensive;
        this.name = name;
        this.noneFilter = noneFilter;
        this.relativeLayout = relativeLayout;
        this.rlItemNone = rlItemNone;
        this.rlShuffle = rlShuffle;
        this.rvAdjustView = rvAdjustView;
        this.rvConstraintTools = rvConstraintTools;
        this.rvFilterView = rvFilterView;
        this.save = save;
    }

    /**
     * Returns the root stored at construction, typed as LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the root gets no LayoutParams
     * from a parent.
     */
    public static ActivityEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater, so the parent only supplies LayoutParams, then adds the
     * root itself when asked. parent must be non-null whenever attachToParent is true, or addView
     * throws NullPointerException. Because the result comes from bind on the new root, the binding
     * wraps that root rather than the parent.
     */
    public static ActivityEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.acticity_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup writes its id into id before searching, so when one returns null and the break
     * leaves the labelled block, id still holds the failing id. Lookups stop at the first miss.
     * For example, if intensive were absent, the six earlier views would be found, the rest would
     * be skipped, and the message would name intensive even if save were also absent.
     */
    public static ActivityEditBinding bind(View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared error path after it, instead of
        // sixteen separate throws.
        missingId: {
            id = R.id.activitylayout;
            ConstraintLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityLayout == null) {
                break missingId;
            }

            id = R.id.adjust;
            LinearLayout adjust = ViewBindings.findChildViewById(rootView, id);
            if (adjust == null) {
                break missingId;
            }

            id = R.id.adjustLevel;
            DegreeSeekBar adjustLevel = ViewBindings.findChildViewById(rootView, id);
            if (adjustLevel == null) {
                break missingId;
            }

            id = R.id.filterViewNone;
            ImageView filterViewNone = ViewBindings.findChildViewById(rootView, id);
            if (filterViewNone == null) {
                break missingId;
            }

            id = R.id.glSurfaceView;
            ImageGLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (glSurfaceView == null) {
                break missingId;
            }

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.intensive;
            VerticalSlider intensive = ViewBindings.findChildViewById(rootView, id);
            if (intensive == null) {
                break missingId;
            }

            id = R.id.name;
            CustomTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.none_filter;
            LinearLayout noneFilter = ViewBindings.findChildViewById(rootView, id);
            if (noneFilter == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.rl_item_none;
            RelativeLayout rlItemNone = ViewBindings.findChildViewById(rootView, id);
            if (rlItemNone == null) {
                break missingId;
            }

            id = R.id.rl_shuffle;
            RelativeLayout rlShuffle = ViewBindings.findChildViewById(rootView, id);
            if (rlShuffle == null) {
                break missingId;
            }

            id = R.id.rvAdjustView;
            RecyclerView rvAdjustView = ViewBindings.findChildViewById(rootView, id);
            if (rvAdjustView == null) {
                break missingId;
            }

            id = R.id.rvConstraintTools;
            RecyclerView rvConstraintTools = ViewBindings.findChildViewById(rootView, id);
            if (rvConstraintTools == null) {
                break missingId;
            }

            id = R.id.rvFilterView;
            RecyclerView rvFilterView = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterView == null) {
                break missingId;
            }

            id = R.id.save;
            CustomTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned views. The cast assumes the layout
            // root is a LinearLayout.
            return new ActivityEditBinding((LinearLayout) rootView, activityLayout, adjust,
                    adjustLevel, filterViewNone, glSurfaceView, imgBack, intensive, name, noneFilter,
                    relativeLayout, rlItemNone, rlShuffle, rvAdjustView, rvConstraintTools,
                    rvFilterView, save);
        }
        // getResourceName turns the numeric id into its full name, of the form package:id/entry,
        // so the message shows a name rather than a number. The local String may share the label's
        // name because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a binding with null fields never reaches callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
