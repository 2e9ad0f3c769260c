/*
 * Binds the row_download_fonts layout, whose top view is a CardView, to typed fields for a nested
 * card, an image and a progress bar. inflate creates the tree and sends its root through bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first
 * missing one; otherwise it builds the binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.DynamicHeightImageView;
import com.jallezo.brandpost.view.MyCardView;

public final class DownloadFontRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final CardView rootView;

    @androidx.annotation.NonNull
    public final MyCardView card;

    @androidx.annotation.NonNull
    public final DynamicHeightImageView imgBg;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    public DownloadFontRowBinding(@androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull MyCardView card, @androidx.annotation.NonNull DynamicHeightImageView imgBg,
            @androidx.annotation.NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.card = card;
        this.imgBg = imgBg;
        this.progressBar = progressBar;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DownloadFontRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DownloadFontRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only to supply layout parameters; attaching happens in
        // the next step and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_download_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DownloadFontRowBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // A break leaves id set to the lookup that failed; for instance, a missing progressBar
        // leaves R.id.progressBar there for the message below.
        missingId: {
            id = R.id.card;
            MyCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.img_bg;
            DynamicHeightImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a CardView; otherwise this throws
            // ClassCastException instead of the missing-view exception.
            return new DownloadFontRowBinding((CardView) rootView, card, imgBg, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
