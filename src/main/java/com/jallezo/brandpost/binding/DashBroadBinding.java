/*
 * Binds the activity_dashbroad layout to typed, final fields: a toolbar title and four
 * CustomTextView buttons, four FrameLayout tab containers, a ProgressBar and a nested
 * BottomBarBinding. inflate creates the view tree and hands its root to bind. bind resolves the
 * eleven ids in a fixed order inside a labeled block and calls the constructor only after all of
 * them were found. The first id that fails makes bind throw a NullPointerException naming that id,
 * so bind never returns a binding with a null field.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the dashboard: a toolbar with the title and the premium, chat, more-apps and settings
 * buttons, one fragment container per tab (home, search, my design, extra), a loading spinner and
 * the bottom bar, bound as its own BottomBarBinding.
 */
public final class DashBroadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView toolbarTitle;

    @NonNull
    public final CustomTextView btnPurchase;

    @NonNull
    public final CustomTextView btnChat;

    @NonNull
    public final CustomTextView btnMoreApps;

    @NonNull
    public final CustomTextView btnSettings;

    /**
     * homeContainer, searchContainer, myDesignContainer and extraContainer are four separate
     * FrameLayouts, and bind requires each of them to be present.
     */
    @NonNull
    public final FrameLayout homeContainer;

    @NonNull
    public final FrameLayout searchContainer;

    @NonNull
    public final FrameLayout myDesignContainer;

    @NonNull
    public final FrameLayout extraContainer;

    @NonNull
    public final ProgressBar loadingView;

    /**
     * Nested binding over the included bottom bar, built from the view whose id is bottom_bar.
     */
    @NonNull
    public final BottomBarBinding bottomBar;

    /**
     * Assigns the views as given with no null checks. bind is the path that verifies each one was
     * found before calling this.
     */
    public DashBroadBinding(@NonNull LinearLayout rootView,
                            @NonNull CustomTextView toolbarTitle,
                            @NonNull CustomTextView btnPurchase,
                            @NonNull CustomTextView btnChat,
                            @NonNull CustomTextView btnMoreApps,
                            @NonNull CustomTextView btnSettings,
                            @NonNull FrameLayout homeContainer,
                            @NonNull FrameLayout searchContainer,
                            @NonNull FrameLayout myDesignContainer,
                            @NonNull FrameLayout extraContainer,
                            @NonNull ProgressBar loadingView,
                            @NonNull BottomBarBinding bottomBar) {
        this.rootView = rootView;
        this.toolbarTitle = toolbarTitle;
        this.btnPurchase = btnPurchase;
        this.btnChat = btnChat;
        this.btnMoreApps = btnMoreApps;
        this.btnSettings = btnSettings;
        this.homeContainer = homeContainer;
        this.searchContainer = searchContainer;
        this.myDesignContainer = myDesignContainer;
        this.extraContainer = extraContainer;
        this.loadingView = loadingView;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashBroadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and any layout params on its XML root are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashBroadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root instead of
        // parent, which is what bind needs. The root is added by hand only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_dashbroad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashBroadBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was
        // missing. For example, if btn_more_apps is absent, btn_settings, the four containers,
        // loading_view and bottom_bar are never looked up.
        missingId: {
            id = R.id.toolbar_title;
            CustomTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.btn_purchase;
            CustomTextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btn_chat;
            CustomTextView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btn_more_apps;
            CustomTextView btnMoreApps = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreApps == null) {
                break missingId;
            }

            id = R.id.btn_settings;
            CustomTextView btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.home_container;
            FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeContainer == null) {
                break missingId;
            }

            id = R.id.search_container;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.my_design_container;
            FrameLayout myDesignContainer = ViewBindings.findChildViewById(rootView, id);
            if (myDesignContainer == null) {
                break missingId;
            }

            id = R.id.extra_container;
            FrameLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
            if (extraContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            // Found as a plain View and handed to BottomBarBinding.bind. This is the only step
            // here that builds a nested binding, and it runs after the other ten views were found.
            View bottomBarView = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingId;
            }
            BottomBarBinding bottomBar = BottomBarBinding.bind(bottomBarView);

            // Reached only if all eleven lookups succeeded. The cast throws ClassCastException
            // when the layout root is not a LinearLayout.
            return new DashBroadBinding((LinearLayout) rootView, toolbarTitle, btnPurchase, btnChat, btnMoreApps, btnSettings, homeContainer, searchContainer, myDesignContainer, extraContainer, loadingView, bottomBar);
        }
        // getResourceName maps the int id to its package:type/entry name for the message. The
        // local missingId does not clash with the label, because Java keeps labels apart from
        // variable names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
