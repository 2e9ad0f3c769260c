/*
 * Connects the poster-maker screen's view tree to typed fields. inflate builds the
 * activity_poster_maker layout, and bind walks down from its root, finding thirty required
 * descendants by id in one fixed order and casting each one to its field's class. Five of those
 * hits are handed to another binding class's bind, so blur, brandkit, effect, lnrMain and
 * stickerEdit hold binding objects rather than views. Every field is final and set once in the
 * constructor, and getRoot returns the RelativeLayout that bind started from. The first missing
 * view ends binding with a NullPointerException that names its id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.view.CustomImageView;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Instances normally come from bind, directly or through inflate. The public constructor does no
 * checking of its own, so code that calls it directly must pass views that belong to one tree,
 * because nothing here confirms it.
 */
public final class ActivityPosterMakerBinding implements ViewBinding {
    /**
     * Found at R.id.background_img, the first lookup in bind. A tree holding none of the expected
     * views therefore fails here and reports this id.
     */
    @NonNull
    public final CustomImageView backgroundImg;

    /**
     * Wrapper over the subtree found at R.id.blur. That subtree's children are reached through
     * this object, not through fields of this class.
     */
    @NonNull
    public final BlurLayoutBinding blur;

    /**
     * Also a wrapper, over the view found at R.id.brandkit. It is bound right after blur and
     * before any of the buttons.
     */
    @NonNull
    public final BrandKitBinding brandkit;

    /**
     * A LinearLayout rather than an image, found at R.id.btnDelete. This id keeps the field's
     * camel case, while most ids here use underscores (btn_help for btnHelp), so a field's id
     * can't be inferred from its name.
     */
    @NonNull
    public final LinearLayout btnDelete;

    /**
     * btnFrameClose and btnFrameEdit are found at R.id.btnFrameClose and R.id.btnFrameEdit,
     * checked in that order right after btnDelete.
     */
    @NonNull
    public final AppCompatImageView btnFrameClose;

    @NonNull
    public final AppCompatImageView btnFrameEdit;

    /**
     * btnHelp through btnUndo are looked up, in this order, at underscore ids: btn_help,
     * btn_layer, btn_preview, btn_redo, btn_refresh, btn_replace, btn_save, btn_undo.
     */
    @NonNull
    public final AppCompatImageView btnHelp;

    @NonNull
    public final AppCompatImageView btnLayer;

    @NonNull
    public final AppCompatImageView btnPreview;

    @NonNull
    public final AppCompatImageView btnRedo;

    @NonNull
    public final AppCompatImageView btnRefresh;

    @NonNull
    public final AppCompatImageView btnReplace;

    /**
     * The only CustomTextView among the buttons. If the layout puts another view class at
     * R.id.btn_save, the cast in bind throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CustomTextView btnSave;

    @NonNull
    public final AppCompatImageView btnUndo;

    /**
     * Another LinearLayout, found at R.id.btndraft. Its name and its id have no separator at all.
     */
    @NonNull
    public final LinearLayout btndraft;

    /**
     * A StickerView looked up at R.id.center_rel. The cast in bind fails if that id names a view
     * of any other class.
     */
    @NonNull
    public final StickerView centerRel;

    /**
     * Built by LayoutBgeffectBinding.bind from the view at R.id.effect. Its fields, including its
     * root held twice, come from that class's own lookups.
     */
    @NonNull
    public final LayoutBgeffectBinding effect;

    /**
     * Found at R.id.frameImageView, the first lookup after effect has been bound.
     */
    @NonNull
    public final AppCompatImageView frameImageView;

    /**
     * Found at R.id.img_back, the same id ActivityDraftBinding binds, though each binding searches
     * only its own tree.
     */
    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * Found at R.id.img_transprent. The field name and the id carry the same spelling, so a rename
     * must change both together.
     */
    @NonNull
    public final AppCompatImageView imgTransprent;

    /**
     * layContainer, layFrameStickerBorder and layScroll are three FrameLayouts, found back to back
     * at R.id.lay_container, R.id.layFrameStickerBorder and R.id.lay_scroll.
     */
    @NonNull
    public final FrameLayout layContainer;

    @NonNull
    public final FrameLayout layFrameStickerBorder;

    @NonNull
    public final FrameLayout layScroll;

    /**
     * Found at R.id.lnr_leave, just before the lnr_main subtree is bound.
     */
    @NonNull
    public final LinearLayout lnrLeave;

    /**
     * Wrapper built from the view at R.id.lnr_main by LnrMainLayoutBinding.bind.
     */
    @NonNull
    public final LnrMainLayoutBinding lnrMain;

    /**
     * Found at R.id.progressBar. This class only holds the view and never sets its visibility or
     * progress.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found at R.id.rel_main_image. It is a RelativeLayout separate from rootView, even though
     * both share that class.
     */
    @NonNull
    public final RelativeLayout relMainImage;

    /**
     * Wrapper built by StickerBinding.bind from the view at R.id.sticker_edit.
     */
    @NonNull
    public final StickerBinding stickerEdit;

    /**
     * strokeImg and transImg are the last two lookups, at R.id.strokeImg and R.id.trans_img. A
     * layout missing only these still runs every earlier lookup and nested bind first.
     */
    @NonNull
    public final AppCompatImageView strokeImg;

    @NonNull
    public final AppCompatImageView transImg;

    /**
     * The view passed to bind, cast to RelativeLayout. Its descendants are searched, but it is
     * never matched by id itself.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Stores each argument unchanged, in the same order as the single call in bind. Many
     * neighbouring parameters share the AppCompatImageView type, so swapping two of them would
     * compile yet wire the wrong views.
     */
    public ActivityPosterMakerBinding(@NonNull RelativeLayout rootView,
                                       @NonNull CustomImageView backgroundImg, @NonNull BlurLayoutBinding blur,
                                       @NonNull BrandKitBinding brandkit, @NonNull LinearLayout btnDelete,
                                       @NonNull AppCompatImageView btnFrameClose, @NonNull AppCompatImageView btnFrameEdit,
                                       @NonNull AppCompatImageView btnHelp, @NonNull AppCompatImageView btnLayer,
                                       @NonNull AppCompatImageView btnPreview, @NonNull AppCompatImageView btnRedo,
                                       @NonNull AppCompatImageView btnRefresh, @NonNull AppCompatImageView btnReplace,
                                       @NonNull CustomTextView btnSave, @NonNull AppCompatImageView btnUndo,
                                       @NonNull LinearLayout btndraft, @NonNull StickerView centerRel,
                                       @NonNull LayoutBgeffectBinding effect, @NonNull AppCompatImageView frameImageView,
                                       @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgTransprent,
                                       @NonNull FrameLayout layContainer, @NonNull FrameLayout layFrameStickerBorder,
                                       @NonNull FrameLayout layScroll, @NonNull LinearLayout lnrLeave,
                                       @NonNull LnrMainLayoutBinding lnrMain, @NonNull ProgressBar progressBar,
                                       @NonNull RelativeLayout relMainImage, @NonNull StickerBinding stickerEdit,
                                       @NonNull AppCompatImageView strokeImg, @NonNull AppCompatImageView transImg) {
        this.rootView = rootView;
        this.backgroundImg = backgroundImg;
        this.blur = blur;
        this.brandkit = brandkit;
        this.btnDelete = btnDelete;
        this.btnFrameClose = btnFrameClose;
        this.btnFrameEdit = btnFrameEdit;
        this.btnHelp = btnHelp;
        this.btnLayer = btnLayer;
        this.btnPreview = btnPreview;
        this.btnRedo = btnRedo;
        this.btnRefresh = btnRefresh;
        this.btnReplace = btnReplace;
        this.btnSave = btnSave;
        this.btnUndo = btnUndo;
        this.btndraft = btndraft;
        this.centerRel = centerRel;
        this.effect = effect;
        this.frameImageView = frameImageView;
        this.imgBack = imgBack;
        this.imgTransprent = imgTransprent;
        this.layContainer = layContainer;
        this.layFrameStickerBorder = layFrameStickerBorder;
        this.layScroll = layScroll;
        this.lnrLeave = lnrLeave;
        this.lnrMain = lnrMain;
        this.progressBar = progressBar;
        this.relMainImage = relMainImage;
        this.stickerEdit = stickerEdit;
        this.strokeImg = strokeImg;
        this.transImg = transImg;
    }

    /**
     * Each step sets i to the id it is about to search for and goes one block deeper only on
     * success. When any lookup returns null, control falls out of every nested block to the throw,
     * with i naming that first missing view. ViewBindings.findChildViewById searches below view,
     * so every id must sit under the root. Example: if background_img through btn_help are present
     * but btn_layer is absent, i is R.id.btn_layer when the throw runs, and nothing after it is
     * searched.
     */
    @NonNull
    public static ActivityPosterMakerBinding bind(@NonNull View view) {
        // Starting i at the first id means that a failure on this very first lookup still reports
        // a real id.
        int i = R.id.background_img;
        CustomImageView backgroundImg = (CustomImageView) ViewBindings.findChildViewById(view, R.id.background_img);
        if (backgroundImg != null) {
            i = R.id.blur;
            // Included subtrees are fetched as plain View and get their types only from their own
            // binding's bind.
            View blurView = ViewBindings.findChildViewById(view, R.id.blur);
            if (blurView != null) {
                // This runs before brandkit is searched. Should the wrapped bind throw, its
                // exception leaves this method directly, and the i kept here is never reported.
                BlurLayoutBinding blur = BlurLayoutBinding.bind(blurView);
                i = R.id.brandkit;
                View brandkitView = ViewBindings.findChildViewById(view, R.id.brandkit);
                if (brandkitView != null) {
                    BrandKitBinding brandkit = BrandKitBinding.bind(brandkitView);
                    i = R.id.btnDelete;
                    // Cast to LinearLayout. The layout must hold that class at R.id.btnDelete, or
                    // the cast throws ClassCastException.
                    LinearLayout btnDelete = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnDelete);
                    if (btnDelete != null) {
                        i = R.id.btnFrameClose;
                        AppCompatImageView btnFrameClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btnFrameClose);
                        if (btnFrameClose != null) {
                            i = R.id.btnFrameEdit;
                            AppCompatImageView btnFrameEdit = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btnFrameEdit);
                            if (btnFrameEdit != null) {
                                i = R.id.btn_help;
                                AppCompatImageView btnHelp = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_help);
                                if (btnHelp != null) {
                                    i = R.id.btn_layer;
                                    AppCompatImageView btnLayer = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_layer);
                                    if (btnLayer != null) {
                                        i = R.id.btn_preview;
                                        AppCompatImageView btnPreview = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_preview);
                                        if (btnPreview != null) {
                                            i = R.id.btn_redo;
                                            AppCompatImageView btnRedo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_redo);
                                            if (btnRedo != null) {
                                                i = R.id.btn_refresh;
                                                AppCompatImageView btnRefresh = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_refresh);
                                                if (btnRefresh != null) {
                                                    i = R.id.btn_replace;
                                                    AppCompatImageView btnReplace = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_replace);
                                                    if (btnReplace != null) {
                                                        i = R.id.btn_save;
                                                        // Cast to CustomTextView, unlike the
                                                        // AppCompatImageView casts around it.
                                                        CustomTextView btnSave = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btn_save);
                                                        if (btnSave != null) {
                                                            i = R.id.btn_undo;
                                                            AppCompatImageView btnUndo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_undo);
                                                            if (btnUndo != null) {
                                                                i = R.id.btndraft;
                                                                LinearLayout btndraft = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btndraft);
                                                                if (btndraft != null) {
                                                                    i = R.id.center_rel;
                                                                    StickerView centerRel = (StickerView) ViewBindings.findChildViewById(view, R.id.center_rel);
                                                                    if (centerRel != null) {
                                                                        i = R.id.effect;
                                                                        View effectView = ViewBindings.findChildViewById(view, R.id.effect);
                                                                        if (effectView != null) {
                                                                            // LayoutBgeffectBinding.bind does its own lookups
                                                                            // and throws its own missing-view error. A gap
                                                                            // inside that subtree is therefore reported by one
                                                                            // of its ids, such as
                                                                            // R.id.iv_close_layoutEffectView, not by
                                                                            // R.id.effect.
                                                                            LayoutBgeffectBinding effect = LayoutBgeffectBinding.bind(effectView);
                                                                            i = R.id.frameImageView;
                                                                            AppCompatImageView frameImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.frameImageView);
                                                                            if (frameImageView != null) {
                                                                                i = R.id.img_back;
                                                                                AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                                                                                if (imgBack != null) {
                                                                                    i = R.id.img_transprent;
                                                                                    AppCompatImageView imgTransprent = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_transprent);
                                                                                    if (imgTransprent != null) {
                                                                                        i = R.id.lay_container;
                                                                                        // A missing lay_container ends binding here, before
                                                                                        // layFrameStickerBorder or any later id is searched.
                                                                                        FrameLayout layContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lay_container);
                                                                                        if (layContainer != null) {
                                                                                            i = R.id.layFrameStickerBorder;
                                                                                            FrameLayout layFrameStickerBorder = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layFrameStickerBorder);
                                                                                            if (layFrameStickerBorder != null) {
                                                                                                i = R.id.lay_scroll;
                                                                                                FrameLayout layScroll = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lay_scroll);
                                                                                                if (layScroll != null) {
                                                                                                    i = R.id.lnr_leave;
                                                                                                    LinearLayout lnrLeave = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lnr_leave);
                                                                                                    if (lnrLeave != null) {
                                                                                                        i = R.id.lnr_main;
                                                                                                        View lnrMainView = ViewBindings.findChildViewById(view, R.id.lnr_main);
                                                                                                        if (lnrMainView != null) {
                                                                                                            // Like the other wrappers, this is built as soon as
                                                                                                            // its view is found, ahead of the lookups that
                                                                                                            // follow.
                                                                                                            LnrMainLayoutBinding lnrMain = LnrMainLayoutBinding.bind(lnrMainView);
                                                                                                            i = R.id.progressBar;
                                                                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                                                                                            if (progressBar != null) {
                                                                                                                i = R.id.rel_main_image;
                                                                                                                RelativeLayout relMainImage = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rel_main_image);
                                                                                                                if (relMainImage != null) {
                                                                                                                    i = R.id.sticker_edit;
                                                                                                                    View stickerEditView = ViewBindings.findChildViewById(view, R.id.sticker_edit);
                                                                                                                    if (stickerEditView != null) {
                                                                                                                        StickerBinding stickerEdit = StickerBinding.bind(stickerEditView);
                                                                                                                        i = R.id.strokeImg;
                                                                                                                        AppCompatImageView strokeImg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.strokeImg);
                                                                                                                        if (strokeImg != null) {
                                                                                                                            i = R.id.trans_img;
                                                                                                                            AppCompatImageView transImg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.trans_img);
                                                                                                                            if (transImg != null) {
                                                                                                                                // Reached only when all thirty lookups have
                                                                                                                                // succeeded. The root cast happens last, so a root
                                                                                                                                // that is not a RelativeLayout is noticed only after
                                                                                                                                // every child was found.
                                                                                                                                return new ActivityPosterMakerBinding((RelativeLayout) view, backgroundImg, blur, brandkit, btnDelete, btnFrameClose, btnFrameEdit, btnHelp, btnLayer, btnPreview, btnRedo, btnRefresh, btnReplace, btnSave, btnUndo, btndraft, centerRel, effect, frameImageView, imgBack, imgTransprent, layContainer, layFrameStickerBorder, layScroll, lnrLeave, lnrMain, progressBar, relMainImage, stickerEdit, strokeImg, transImg);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. getResourceName turns i into the id's full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not applied until
     * something adds it to a parent.
     */
    @NonNull
    public static ActivityPosterMakerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing true for attachToParent requires a non-null viewGroup, which then receives the new
     * root as its last child.
     */
    @NonNull
    public static ActivityPosterMakerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root itself rather than viewGroup,
        // which is what bind needs. viewGroup, when not null, still supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.activity_poster_maker, viewGroup, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so a bind that throws leaves the new view
            // already inside viewGroup.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
