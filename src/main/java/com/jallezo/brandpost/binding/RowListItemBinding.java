/*
 * Binds R.layout.row_list_item, whose root is a ListSwipeItem from the draglistview library
 * holding two image views, an AutoResizeTextView and a RelativeLayout. Both inflate overloads
 * build the row and call bind. bind checks image1, img_lock, text and touch_rel in that order and
 * throws on the first absent id, so only a fully resolved set reaches the constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.AutoResizeTextView;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class RowListItemBinding implements ViewBinding {
    /**
     * Root typed as ListSwipeItem. bind casts to it, so the row layout's root must be that swipe
     * item.
     */
    public final ListSwipeItem rootView;

    public final AppCompatImageView image1;

    public final AppCompatImageView imgLock;

    public final AutoResizeTextView text;

    public final RelativeLayout touchRel;

    public RowListItemBinding(ListSwipeItem rootView, AppCompatImageView image1,
                               AppCompatImageView imgLock, AutoResizeTextView text, RelativeLayout touchRel) {
        this.rootView = rootView;
        this.image1 = image1;
        this.imgLock = imgLock;
        this.text = text;
        this.touchRel = touchRel;
    }

    @Override
    public ListSwipeItem getRoot() {
        return rootView;
    }

    public static RowListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The root is added to parent afterwards when attachToParent is
     * true, which needs a non-null parent.
     */
    public static RowListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup, so a null result leaves the failing id for the message.
     */
    public static RowListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image1;
            AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.img_lock;
            AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break missingId;
            }

            id = R.id.text;
            AutoResizeTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.touch_rel;
            RelativeLayout touchRel = ViewBindings.findChildViewById(rootView, id);
            if (touchRel == null) {
                break missingId;
            }

            // Constructed only after all four lookups returned views.
            return new RowListItemBinding((ListSwipeItem) rootView, image1, imgLock, text, touchRel);
        }
        // Converts the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
