/*
 * Wraps the inflated activity_type layout, exposing the root and ten required views as final
 * fields, with the ad area held as a nested AdContainerBinding. bind walks an id array, keeps the
 * found views in a parallel array, and casts each one by index when building the binding. Since
 * the constructor is private, calling bind, directly or through inflate, is the only way to get an
 * instance.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;

/**
 * Holds the views of activity_type (SelectTypeActivity). Once bind() returns, every field is
 * non-null.
 */
public final class ActivityTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button savedFramesButton;
    @NonNull
    public final LinearLayout addProfileLayout;
    @NonNull
    public final TextView addProfileText;
    @NonNull
    public final LinearLayout profileListLayout;
    @NonNull
    public final RecyclerView profileRecycler;
    @NonNull
    public final Button addMoreButton;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final AdContainerBinding adLayout;

    private ActivityTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText,
                                @NonNull Button savedFramesButton, @NonNull LinearLayout addProfileLayout,
                                @NonNull TextView addProfileText, @NonNull LinearLayout profileListLayout,
                                @NonNull RecyclerView profileRecycler, @NonNull Button addMoreButton,
                                @NonNull ProgressBar progressView, @NonNull AdContainerBinding adLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.savedFramesButton = savedFramesButton;
        this.addProfileLayout = addProfileLayout;
        this.addProfileText = addProfileText;
        this.profileListLayout = profileListLayout;
        this.profileRecycler = profileRecycler;
        this.addMoreButton = addMoreButton;
        this.progressView = progressView;
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root for bind; the manual addView
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTypeBinding bind(@NonNull View rootView) {
        // The order of this array is a contract with the casts in the return statement: views[i]
        // goes to the i-th constructor slot. Reordering or inserting an id without shifting those
        // indices passes a view to the wrong parameter type and throws ClassCastException.
        int[] ids = {R.id.back_button, R.id.title_text, R.id.saved_frames_button, R.id.add_profile_layout,
                R.id.add_profile_text, R.id.profile_list_layout, R.id.profile_recycler, R.id.add_more_button,
                R.id.progress_view, R.id.ad_layout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The result is stored as a plain View, so a view of the wrong class passes this loop
            // and only fails at the casts in the return statement.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Thrown on the first null, so with ids[3] missing the message names
                // add_profile_layout and later ids are never looked up.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // views[9] is not kept as a view; it is passed to AdContainerBinding.bind to become
        // adLayout. The root cast happens only here, after every id was found.
        return new ActivityTypeBinding((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1], (Button) views[2],
                (LinearLayout) views[3], (TextView) views[4], (LinearLayout) views[5], (RecyclerView) views[6],
                (Button) views[7], (ProgressBar) views[8], AdContainerBinding.bind(views[9]));
    }
}
