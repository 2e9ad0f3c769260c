/*
 * Binds the drag_item_recycler_view_new layout, whose root is itself a DragItemRecyclerView. bind
 * therefore performs no child lookups and only casts the view it is given.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallezo.brandpost.R;
import com.woxthebox.draglistview.DragItemRecyclerView;

public final class DragItemRecyclerViewNewBinding implements ViewBinding {
    @NonNull
    public final DragItemRecyclerView recyclerView;

    @NonNull
    public final DragItemRecyclerView rootView;

    /**
     * When the object is built by bind, both arguments are the same object, so recyclerView and
     * rootView name one view.
     */
    public DragItemRecyclerViewNewBinding(@NonNull DragItemRecyclerView rootView, @NonNull DragItemRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DragItemRecyclerViewNewBinding bind(@NonNull View view) {
        // Null is the only case checked; it throws with the message rootView. A non-null view of
        // any other class throws ClassCastException at the cast instead.
        if (view != null) {
            DragItemRecyclerView dragItemRecyclerView = (DragItemRecyclerView) view;
            return new DragItemRecyclerViewNewBinding(dragItemRecyclerView, dragItemRecyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static DragItemRecyclerViewNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public DragItemRecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DragItemRecyclerViewNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the recycler view itself, the only type bind
        // accepts.
        View root = layoutInflater.inflate(R.layout.drag_item_recycler_view_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
