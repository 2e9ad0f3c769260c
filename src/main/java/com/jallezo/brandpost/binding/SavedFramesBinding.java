/*
 * Binds saved_frames. inflate builds the tree, and bind looks up eleven ids in one loop, throwing
 * a NullPointerException that names the first id not found. The found views travel to the private
 * constructor as an array whose positions match the ids array, and the constructor casts each slot
 * to its field type. The last slot, ad_layout, is wrapped by AdContainerBinding.bind instead.
 * Adding or reordering a view means changing the ids array and the constructor's indexes together.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.view.MyCardView;

/**
 * Holds the views of saved_frames (SavedFramesActivity). Once bind() returns, every field is
 * non-null.
 */
public final class SavedFramesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final Button createButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MyCardView collageView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView frameImage;
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final RecyclerView framesRecycler;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView createFrameText;
    @NonNull
    public final AdContainerBinding adLayout;

    /**
     * Slots 0 to 9 map to the fields in declaration order. A view of the wrong type at any slot
     * throws ClassCastException here.
     */
    private SavedFramesBinding(@NonNull LinearLayout rootView, @NonNull View[] views, @NonNull AdContainerBinding adLayout) {
        this.rootView = rootView;
        this.backButton = (ImageView) views[0];
        this.createButton = (Button) views[1];
        this.contentLayout = (LinearLayout) views[2];
        this.collageView = (MyCardView) views[3];
        this.frameContainer = (FrameLayout) views[4];
        this.frameImage = (ImageView) views[5];
        this.stickerView = (StickerView) views[6];
        this.framesRecycler = (RecyclerView) views[7];
        this.emptyLayout = (LinearLayout) views[8];
        this.createFrameText = (TextView) views[9];
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedFramesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedFramesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the saved_frames root. attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.saved_frames, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedFramesBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.back_button, R.id.create_button, R.id.content_layout, R.id.collage_view, R.id.frame_container,
                R.id.frame_image, R.id.sticker_view, R.id.frames_recycler, R.id.empty_layout, R.id.create_frame_text,
                R.id.ad_layout};
        View[] views = new View[ids.length];
        // Checks every slot before construction, so neither the constructor nor the bind of
        // views[10] ever receives null. For example, if frame_image is missing, the loop stops at
        // i = 5 and reports frame_image.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // views[10] is the ad_layout view, the last of the eleven ids, and the root cast requires
        // a LinearLayout.
        return new SavedFramesBinding((LinearLayout) rootView, views, AdContainerBinding.bind(views[10]));
    }
}
