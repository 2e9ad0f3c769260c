/*
 * Binds the background-eraser layout to typed fields. The inflate methods create the tree and hand
 * it to bind. bind looks up thirty-seven children in a fixed order and wraps the ad area in
 * AdContainerBinding. Only after every lookup has succeeded does it call the public constructor
 * with thirty-eight values. The first id without a match ends bind with an exception naming that
 * id, so no partly filled binding is ever returned from bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.cutout.utils.BrushView;
import com.jallezo.brandpost.cutout.utils.TouchImageView;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the background eraser: top bar (back, fit, reset, undo, redo, done), the picture
 * canvas with the brush cursor over it, a progress overlay, the size, threshold and offset bars,
 * the tool row (each tool a button with an icon and a label) and the banner ad area. The buttons
 * bound as redoButton and undoButton read Undo and Redo, matching what the activity does with
 * them.
 */
public final class ActivityEraserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The six top-bar controls are bound as CustomTextView. Each tool further down is a
     * LinearLayout row with a separate icon and label. Code that restyles them must handle these
     * two shapes differently.
     */
    @NonNull
    public final CustomTextView backButton;

    @NonNull
    public final CustomTextView refreshButton;

    @NonNull
    public final CustomTextView resetButton;

    @NonNull
    public final CustomTextView redoButton;

    @NonNull
    public final CustomTextView undoButton;

    @NonNull
    public final CustomTextView exportButton;

    @NonNull
    public final FrameLayout imageContainer;

    /**
     * Typed as TouchImageView, so its own methods are available without casts. bind fails with
     * ClassCastException if canvas_view is some other class in the layout.
     */
    @NonNull
    public final TouchImageView canvasView;

    @NonNull
    public final BrushView brushView;

    /**
     * No visibility is set by the binding, so this overlay starts in whatever state the layout
     * declares.
     */
    @NonNull
    public final LinearLayout progressLayout;

    /**
     * The size bar's row is bound apart from the bar itself, so callers can change the row's
     * visibility without reaching into it. The same holds for thresholdLayout and
     * thresholdSeekBar.
     */
    @NonNull
    public final LinearLayout brushSizeLayout;

    @NonNull
    public final AppCompatSeekBar brushSizeSeekBar;

    @NonNull
    public final LinearLayout thresholdLayout;

    @NonNull
    public final AppCompatSeekBar thresholdSeekBar;

    /**
     * Unlike the size and threshold bars, this bar has no row container bound, so it can only be
     * shown or hidden on its own.
     */
    @NonNull
    public final AppCompatSeekBar offsetSeekBar;

    /**
     * Each tool is bound as three views: the LinearLayout row, its icon and its label. Icon and
     * label can then be restyled, for example to mark the current tool, without searching inside
     * the row.
     */
    @NonNull
    public final LinearLayout drawModeButton;

    @NonNull
    public final AppCompatImageView drawModeIcon;

    @NonNull
    public final CustomTextView drawModeText;

    @NonNull
    public final LinearLayout maskModeButton;

    @NonNull
    public final AppCompatImageView maskModeIcon;

    @NonNull
    public final CustomTextView maskModeText;

    @NonNull
    public final LinearLayout eraseModeButton;

    @NonNull
    public final AppCompatImageView eraseModeIcon;

    @NonNull
    public final CustomTextView eraseModeText;

    @NonNull
    public final LinearLayout restoreModeButton;

    @NonNull
    public final AppCompatImageView restoreModeIcon;

    @NonNull
    public final CustomTextView restoreModeText;

    @NonNull
    public final LinearLayout panModeButton;

    @NonNull
    public final AppCompatImageView panModeIcon;

    @NonNull
    public final CustomTextView panModeText;

    /**
     * saveButton and altSaveButton are separate rows with their own icons and labels. bind
     * requires both, so a layout lacking either one cannot be bound.
     */
    @NonNull
    public final LinearLayout saveButton;

    @NonNull
    public final AppCompatImageView saveIcon;

    @NonNull
    public final CustomTextView saveText;

    @NonNull
    public final LinearLayout altSaveButton;

    @NonNull
    public final AppCompatImageView altSaveIcon;

    @NonNull
    public final CustomTextView altSaveText;

    /**
     * Holds a nested binding rather than a view; the ad views are reached through it.
     */
    @NonNull
    public final AdContainerBinding adLayout;

    /**
     * Takes views that are assumed already found. The NonNull annotations are not checked at run
     * time, so a direct caller takes on the guarantee that bind otherwise provides.
     */
    public ActivityEraserBinding(@NonNull LinearLayout rootView,
                                 @NonNull CustomTextView backButton,
                                 @NonNull CustomTextView refreshButton,
                                 @NonNull CustomTextView resetButton,
                                 @NonNull CustomTextView redoButton,
                                 @NonNull CustomTextView undoButton,
                                 @NonNull CustomTextView exportButton,
                                 @NonNull FrameLayout imageContainer,
                                 @NonNull TouchImageView canvasView,
                                 @NonNull BrushView brushView,
                                 @NonNull LinearLayout progressLayout,
                                 @NonNull LinearLayout brushSizeLayout,
                                 @NonNull AppCompatSeekBar brushSizeSeekBar,
                                 @NonNull LinearLayout thresholdLayout,
                                 @NonNull AppCompatSeekBar thresholdSeekBar,
                                 @NonNull AppCompatSeekBar offsetSeekBar,
                                 @NonNull LinearLayout drawModeButton,
                                 @NonNull AppCompatImageView drawModeIcon,
                                 @NonNull CustomTextView drawModeText,
                                 @NonNull LinearLayout maskModeButton,
                                 @NonNull AppCompatImageView maskModeIcon,
                                 @NonNull CustomTextView maskModeText,
                                 @NonNull LinearLayout eraseModeButton,
                                 @NonNull AppCompatImageView eraseModeIcon,
                                 @NonNull CustomTextView eraseModeText,
                                 @NonNull LinearLayout restoreModeButton,
                                 @NonNull AppCompatImageView restoreModeIcon,
                                 @NonNull CustomTextView restoreModeText,
                                 @NonNull LinearLayout panModeButton,
                                 @NonNull AppCompatImageView panModeIcon,
                                 @NonNull CustomTextView panModeText,
                                 @NonNull LinearLayout saveButton,
                                 @NonNull AppCompatImageView saveIcon,
                                 @NonNull CustomTextView saveText,
                                 @NonNull LinearLayout altSaveButton,
                                 @NonNull AppCompatImageView altSaveIcon,
                                 @NonNull CustomTextView altSaveText,
                                 @NonNull AdContainerBinding adLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.refreshButton = refreshButton;
        this.resetButton = resetButton;
        this.redoButton = redoButton;
        this.undoButton = undoButton;
        this.exportButton = exportButton;
        this.imageContainer = imageContainer;
        this.canvasView = canvasView;
        this.brushView = brushView;
        this.progressLayout = progressLayout;
        this.brushSizeLayout = brushSizeLayout;
        this.brushSizeSeekBar = brushSizeSeekBar;
        this.thresholdLayout = thresholdLayout;
        this.thresholdSeekBar = thresholdSeekBar;
        this.offsetSeekBar = offsetSeekBar;
        this.drawModeButton = drawModeButton;
        this.drawModeIcon = drawModeIcon;
        this.drawModeText = drawModeText;
        this.maskModeButton = maskModeButton;
        this.maskModeIcon = maskModeIcon;
        this.maskModeText = maskModeText;
        this.eraseModeButton = eraseModeButton;
        this.eraseModeIcon = eraseModeIcon;
        this.eraseModeText = eraseModeText;
        this.restoreModeButton = restoreModeButton;
        this.restoreModeIcon = restoreModeIcon;
        this.restoreModeText = restoreModeText;
        this.panModeButton = panModeButton;
        this.panModeIcon = panModeIcon;
        this.panModeText = panModeText;
        this.saveButton = saveButton;
        this.saveIcon = saveIcon;
        this.saveText = saveText;
        this.altSaveButton = altSaveButton;
        this.altSaveIcon = altSaveIcon;
        this.altSaveText = altSaveText;
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes in the file are not turned into layout
     * parameters until the view is added to a container.
     */
    @NonNull
    public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so bind receives the layout's LinearLayout root
     * rather than the parent. When attachToParent is true, the addView below does the attaching,
     * and parent must be non-null.
     */
    @NonNull
    public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_eraser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEraserBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the missing view
        // for the message below.
        int id;
        // Every failed lookup breaks out of this labelled block straight to the exception. The
        // block's last statement returns, so the throw is reached only on a missing view.
        missingId: {
            // The top-bar buttons are checked first. A layout missing both a top-bar button and a
            // tool row therefore reports the top-bar id.
            id = R.id.back_button;
            CustomTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            CustomTextView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.reset_button;
            CustomTextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.redo_button;
            CustomTextView redoButton = ViewBindings.findChildViewById(rootView, id);
            if (redoButton == null) {
                break missingId;
            }

            id = R.id.undo_button;
            CustomTextView undoButton = ViewBindings.findChildViewById(rootView, id);
            if (undoButton == null) {
                break missingId;
            }

            id = R.id.export_button;
            CustomTextView exportButton = ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            id = R.id.image_container;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.canvas_view;
            // findChildViewById returns its result through an unchecked generic cast. A view of
            // another class under canvas_view therefore throws ClassCastException at this
            // assignment rather than yielding null.
            TouchImageView canvasView = ViewBindings.findChildViewById(rootView, id);
            if (canvasView == null) {
                break missingId;
            }

            id = R.id.brush_view;
            BrushView brushView = ViewBindings.findChildViewById(rootView, id);
            if (brushView == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.brush_size_layout;
            LinearLayout brushSizeLayout = ViewBindings.findChildViewById(rootView, id);
            if (brushSizeLayout == null) {
                break missingId;
            }

            id = R.id.brush_size_seek_bar;
            AppCompatSeekBar brushSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (brushSizeSeekBar == null) {
                break missingId;
            }

            id = R.id.threshold_layout;
            LinearLayout thresholdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thresholdLayout == null) {
                break missingId;
            }

            id = R.id.threshold_seek_bar;
            AppCompatSeekBar thresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (thresholdSeekBar == null) {
                break missingId;
            }

            id = R.id.offset_seek_bar;
            AppCompatSeekBar offsetSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (offsetSeekBar == null) {
                break missingId;
            }

            // Tools are checked row, then icon, then label, in this order: draw, mask, erase,
            // restore, pan, save and alternate save. The reported id shows which part of which
            // tool is absent.
            id = R.id.draw_mode_button;
            LinearLayout drawModeButton = ViewBindings.findChildViewById(rootView, id);
            if (drawModeButton == null) {
                break missingId;
            }

            id = R.id.draw_mode_icon;
            AppCompatImageView drawModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (drawModeIcon == null) {
                break missingId;
            }

            id = R.id.draw_mode_text;
            CustomTextView drawModeText = ViewBindings.findChildViewById(rootView, id);
            if (drawModeText == null) {
                break missingId;
            }

            id = R.id.mask_mode_button;
            LinearLayout maskModeButton = ViewBindings.findChildViewById(rootView, id);
            if (maskModeButton == null) {
                break missingId;
            }

            id = R.id.mask_mode_icon;
            AppCompatImageView maskModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (maskModeIcon == null) {
                break missingId;
            }

            id = R.id.mask_mode_text;
            CustomTextView maskModeText = ViewBindings.findChildViewById(rootView, id);
            if (maskModeText == null) {
                break missingId;
            }

            id = R.id.erase_mode_button;
            LinearLayout eraseModeButton = ViewBindings.findChildViewById(rootView, id);
            if (eraseModeButton == null) {
                break missingId;
            }

            id = R.id.erase_mode_icon;
            AppCompatImageView eraseModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (eraseModeIcon == null) {
                break missingId;
            }

            id = R.id.erase_mode_text;
            CustomTextView eraseModeText = ViewBindings.findChildViewById(rootView, id);
            if (eraseModeText == null) {
                break missingId;
            }

            id = R.id.restore_mode_button;
            LinearLayout restoreModeButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreModeButton == null) {
                break missingId;
            }

            id = R.id.restore_mode_icon;
            AppCompatImageView restoreModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (restoreModeIcon == null) {
                break missingId;
            }

            id = R.id.restore_mode_text;
            CustomTextView restoreModeText = ViewBindings.findChildViewById(rootView, id);
            if (restoreModeText == null) {
                break missingId;
            }

            id = R.id.pan_mode_button;
            LinearLayout panModeButton = ViewBindings.findChildViewById(rootView, id);
            if (panModeButton == null) {
                break missingId;
            }

            id = R.id.pan_mode_icon;
            AppCompatImageView panModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (panModeIcon == null) {
                break missingId;
            }

            id = R.id.pan_mode_text;
            CustomTextView panModeText = ViewBindings.findChildViewById(rootView, id);
            if (panModeText == null) {
                break missingId;
            }

            id = R.id.save_button;
            LinearLayout saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.save_icon;
            AppCompatImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
            if (saveIcon == null) {
                break missingId;
            }

            id = R.id.save_text;
            CustomTextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.alt_save_button;
            LinearLayout altSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (altSaveButton == null) {
                break missingId;
            }

            id = R.id.alt_save_icon;
            AppCompatImageView altSaveIcon = ViewBindings.findChildViewById(rootView, id);
            if (altSaveIcon == null) {
                break missingId;
            }

            id = R.id.alt_save_text;
            CustomTextView altSaveText = ViewBindings.findChildViewById(rootView, id);
            if (altSaveText == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            // The ad area is fetched as a plain View and only then wrapped. A missing ad_layout is
            // therefore named here, before AdContainerBinding does any lookups of its own.
            View adLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutView == null) {
                break missingId;
            }
            AdContainerBinding adLayout = AdContainerBinding.bind(adLayoutView);

            // Reached only after all thirty-seven lookups have succeeded. The cast to LinearLayout
            // is the last check, so a root of another type throws ClassCastException here rather
            // than at a lookup.
            return new ActivityEraserBinding((LinearLayout) rootView, backButton, refreshButton, resetButton, redoButton, undoButton, exportButton, imageContainer, canvasView, brushView, progressLayout, brushSizeLayout, brushSizeSeekBar, thresholdLayout, thresholdSeekBar, offsetSeekBar, drawModeButton, drawModeIcon, drawModeText, maskModeButton, maskModeIcon, maskModeText, eraseModeButton, eraseModeIcon, eraseModeText, restoreModeButton, restoreModeIcon, restoreModeText, panModeButton, panModeIcon, panModeText, saveButton, saveIcon, saveText, altSaveButton, altSaveIcon, altSaveText, adLayout);
        }
        // getResourceName gives the package:type/entry form, so the message ends in id/ and the
        // missing entry, for example id/alt_save_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
