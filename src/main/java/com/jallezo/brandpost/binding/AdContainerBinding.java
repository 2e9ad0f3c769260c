package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.shimmer.ShimmerTextView;

/**
 * Views of the banner ad area included by many screens: the whole area, the slot the banner goes
 * into and the loading placeholder. Screens name these three views differently, so each one is
 * reachable under every name a caller uses.
 */
public final class AdContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The whole ad area, hidden for ads-free users (AdManager.loadBannerAd's LinearLayout); it is
     * the root, and callers call it adLayout, adContainer, adRoot, adSpace, adLoadingView,
     * bannerFrame or purchaseLayout.
     */
    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final LinearLayout adRoot;

    @NonNull
    public final LinearLayout adSpace;

    @NonNull
    public final LinearLayout adLoadingView;

    @NonNull
    public final LinearLayout bannerFrame;

    @NonNull
    public final LinearLayout purchaseLayout;

    /**
     * The slot the banner is put into (AdManager.loadBannerAd's RelativeLayout); callers call it
     * adFrame, bannerContainer or bannerLayout.
     */
    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final RelativeLayout bannerLayout;

    /**
     * Placeholder text shown with a shimmer while the banner loads; callers call it adPlaceholder,
     * adShimmer, adLoading, shimmerText or shimmerView.
     */
    @NonNull
    public final ShimmerTextView adPlaceholder;

    @NonNull
    public final ShimmerTextView adShimmer;

    @NonNull
    public final ShimmerTextView adLoading;

    @NonNull
    public final ShimmerTextView shimmerText;

    @NonNull
    public final ShimmerTextView shimmerView;

    public AdContainerBinding(@NonNull LinearLayout rootView,
                              @NonNull RelativeLayout adFrame,
                              @NonNull ShimmerTextView adPlaceholder) {
        this.rootView = rootView;
        this.adLayout = rootView;
        this.adContainer = rootView;
        this.adRoot = rootView;
        this.adSpace = rootView;
        this.adLoadingView = rootView;
        this.bannerFrame = rootView;
        this.purchaseLayout = rootView;
        this.adFrame = adFrame;
        this.bannerContainer = adFrame;
        this.bannerLayout = adFrame;
        this.adPlaceholder = adPlaceholder;
        this.adShimmer = adPlaceholder;
        this.adLoading = adPlaceholder;
        this.shimmerText = adPlaceholder;
        this.shimmerView = adPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_ad_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_frame;
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.ad_placeholder;
            ShimmerTextView adPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (adPlaceholder == null) {
                break missingId;
            }

            return new AdContainerBinding((LinearLayout) rootView, adFrame, adPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
