/*
 * Turns an inflated activity_youtube layout into typed references, so screen code can reach its
 * views without repeated lookups. Both inflate methods end in bind, and callers that already have
 * a root can call bind on it directly. bind resolves nine required children in field order and
 * wraps the ad_container child in its own AdContainerBinding. It builds the instance only when
 * every child is present; otherwise it throws, naming the first id it could not find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the YouTube tool: the video link, its thumbnail with a loading spinner, the choose,
 * clear, download and premium buttons and the banner area.
 */
public final class ActivityYoutubeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnPremium;

    @NonNull
    public final CustomTextView premiumBadge;

    @NonNull
    public final CustomTextView btnClear;

    @NonNull
    public final CustomTextView btnChooseVideo;

    @NonNull
    public final CustomTextView btnDownload;

    @NonNull
    public final EditText etYoutubeUrl;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ProgressBar progressLoading;

    /**
     * Nested binding for the included banner area, built by AdContainerBinding.bind on the
     * ad_container view, so that area's own children are checked when this screen is bound.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    public ActivityYoutubeBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnPremium,
                                  @NonNull CustomTextView premiumBadge, @NonNull CustomTextView btnClear,
                                  @NonNull CustomTextView btnChooseVideo, @NonNull CustomTextView btnDownload,
                                  @NonNull EditText etYoutubeUrl, @NonNull ImageView ivThumbnail,
                                  @NonNull ProgressBar progressLoading, @NonNull AdContainerBinding adContainer) {
        this.rootView = rootView;
        this.btnPremium = btnPremium;
        this.premiumBadge = premiumBadge;
        this.btnClear = btnClear;
        this.btnChooseVideo = btnChooseVideo;
        this.btnDownload = btnDownload;
        this.etYoutubeUrl = etYoutubeUrl;
        this.ivThumbnail = ivThumbnail;
        this.progressLoading = progressLoading;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach, so the root is created detached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so a given parent only supplies layout params, and
        // attaching is done by hand below. When attachToParent is true, parent must not be null or
        // addView fails.
        View root = inflater.inflate(R.layout.activity_youtube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYoutubeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after any break it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.btn_premium;
            CustomTextView btnPremium = ViewBindings.findChildViewById(rootView, id);
            if (btnPremium == null) {
                break missingId;
            }

            id = R.id.premium_badge;
            CustomTextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
            if (premiumBadge == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            CustomTextView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_choose_video;
            CustomTextView btnChooseVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnChooseVideo == null) {
                break missingId;
            }

            id = R.id.btn_download;
            CustomTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.et_youtube_url;
            EditText etYoutubeUrl = ViewBindings.findChildViewById(rootView, id);
            if (etYoutubeUrl == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.ad_container;
            // Looked up as a plain View because the included layout is bound as a whole by
            // AdContainerBinding.bind in the constructor call below.
            View adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, and
            // AdContainerBinding.bind can still throw for a missing child of the ad area.
            return new ActivityYoutubeBinding((LinearLayout) rootView, btnPremium, premiumBadge, btnClear,
                    btnChooseVideo, btnDownload, etYoutubeUrl, ivThumbnail, progressLoading,
                    AdContainerBinding.bind(adContainer));
        }
        // Reached only through a break. If btn_clear is the first view not found, id is still
        // R.id.btn_clear, and getResourceName turns it into a full name such as
        // com.jallezo.brandpost:id/btn_clear for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
