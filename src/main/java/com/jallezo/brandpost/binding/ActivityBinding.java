/*
 * Binds the shape-crop screen's layout to typed fields in one pass. The inflate methods build the
 * tree and call bind, which casts the root to LinearLayout and passes it to the private
 * constructor. The constructor fills each field through find in declaration order, and the first
 * id with no matching child aborts construction with an exception naming it. Two fields hold
 * nested bindings, for the error area and the ad area, built over child views found here rather
 * than inflated separately.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.MyCardView;

/**
 * Views of R.layout.activity_shape_crop (ShapeCropActivity): the previews, the five tabs and their lists.
 */
public final class ActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MyCardView collageView;
    public final AppCompatImageView imgBlurBackground;
    public final AppCompatImageView imgFillPreview;
    public final AppCompatImageView imgCropPreview;
    public final AppCompatImageView btnClose;
    public final TextView btnSave;
    public final TextView btnColorPicker;
    public final TextView btnNone;
    public final AppCompatImageView btnPatternBack;
    public final RecyclerView rvShapes;
    public final RecyclerView rvFrameColors;
    public final RecyclerView rvGradients;
    public final RecyclerView rvPatterns;
    public final RecyclerView rvPatternItems;
    public final SeekBar seekBlur;
    public final TextView txtBlurValue;
    public final ProgressBar progressBar;
    public final LinearLayout contentLayout;
    public final LinearLayout patternContainer;
    public final LinearLayout textureContainer;
    public final LinearLayout colorContainer;
    public final LinearLayout tabShapes;
    public final AppCompatImageView iconShapes;
    public final TextView txtShapes;
    public final LinearLayout tabColors;
    public final AppCompatImageView iconColors;
    public final TextView txtColors;
    public final LinearLayout tabPatterns;
    public final AppCompatImageView iconPatterns;
    public final TextView txtPatterns;
    public final LinearLayout tabTextures;
    public final AppCompatImageView iconTextures;
    public final TextView txtTextures;
    public final LinearLayout tabGradients;
    public final AppCompatImageView iconGradients;
    public final TextView txtGradients;
    /**
     * A nested binding over the found error_layout child; its inner views are reached through it,
     * not through fields of this class.
     */
    public final ErrorLayoutBinding errorLayout;
    public final AdContainerBinding adContainer;

    /**
     * Every lookup searches beneath the same root. If several children are missing, the exception
     * names only the earliest in this sequence, with collage_view checked first.
     */
    private ActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        collageView = find(rootView, R.id.collage_view);
        imgBlurBackground = find(rootView, R.id.img_blur_background);
        imgFillPreview = find(rootView, R.id.img_fill_preview);
        imgCropPreview = find(rootView, R.id.img_crop_preview);
        btnClose = find(rootView, R.id.btn_close);
        btnSave = find(rootView, R.id.btn_save);
        btnColorPicker = find(rootView, R.id.btn_color_picker);
        btnNone = find(rootView, R.id.btn_none);
        btnPatternBack = find(rootView, R.id.btn_pattern_back);
        rvShapes = find(rootView, R.id.rv_shapes);
        rvFrameColors = find(rootView, R.id.rv_frame_colors);
        rvGradients = find(rootView, R.id.rv_gradients);
        rvPatterns = find(rootView, R.id.rv_patterns);
        rvPatternItems = find(rootView, R.id.rv_pattern_items);
        seekBlur = find(rootView, R.id.seek_blur);
        txtBlurValue = find(rootView, R.id.txt_blur_value);
        progressBar = find(rootView, R.id.progressBar);
        contentLayout = find(rootView, R.id.content_layout);
        patternContainer = find(rootView, R.id.pattern_container);
        textureContainer = find(rootView, R.id.texture_container);
        colorContainer = find(rootView, R.id.color_container);
        tabShapes = find(rootView, R.id.tab_shapes);
        iconShapes = find(rootView, R.id.icon_shapes);
        txtShapes = find(rootView, R.id.txt_shapes);
        tabColors = find(rootView, R.id.tab_colors);
        iconColors = find(rootView, R.id.icon_colors);
        txtColors = find(rootView, R.id.txt_colors);
        tabPatterns = find(rootView, R.id.tab_patterns);
        iconPatterns = find(rootView, R.id.icon_patterns);
        txtPatterns = find(rootView, R.id.txt_patterns);
        tabTextures = find(rootView, R.id.tab_textures);
        iconTextures = find(rootView, R.id.icon_textures);
        txtTextures = find(rootView, R.id.txt_textures);
        tabGradients = find(rootView, R.id.tab_gradients);
        iconGradients = find(rootView, R.id.icon_gradients);
        txtGradients = find(rootView, R.id.txt_gradients);
        // The error and ad areas are first found as plain views and only then wrapped. A missing
        // include therefore fails in find with its own id, rather than inside the nested bind.
        errorLayout = ErrorLayoutBinding.bind(find(rootView, R.id.error_layout));
        adContainer = AdContainerBinding.bind(find(rootView, R.id.ad_container));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so the returned root is the layout's own LinearLayout. parent
     * must be non-null whenever attachToParent is true.
     */
    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shape_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast happens before any lookup, so a root of another type fails with ClassCastException
     * before the constructor runs.
     */
    public static ActivityBinding bind(View rootView) {
        return new ActivityBinding((LinearLayout) rootView);
    }

    /** A required child view; a missing one is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName returns the package:type/entry form, so the message ends in id/
            // followed by the missing entry's name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
