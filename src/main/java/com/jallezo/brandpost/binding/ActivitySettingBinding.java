/*
 * Wraps the inflated activity_setting layout, exposing its twenty-four named views as final fields
 * so the settings screen can attach handlers and fill in texts without lookups of its own. inflate
 * always ends in bind. bind checks the ids one by one, in field order, and throws on the first one
 * absent, so a binding object exists only when every row, icon and text view was found. The
 * constructor takes all views positionally in that same order, so any caller other than bind must
 * keep it.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the settings screen: back button and help icon, the help-center row with its animated
 * icon, one row per setting action, the clear-cache row with the cache size, and the version.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind; getRoot returns this instance unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView backButton;

    /**
     * An image view, not a text row: the view declared under help_gif must be AppCompatImageView
     * or a subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView helpGif;

    @NonNull
    public final CustomTextView helpCenterButton;

    /**
     * Looked up separately from helpGif, so both ids must exist in the layout; a view that is only
     * hidden still satisfies the lookup.
     */
    @NonNull
    public final AppCompatImageView helpCenterGif;

    @NonNull
    public final CustomTextView premiumButton;

    @NonNull
    public final CustomTextView explorePlansButton;

    @NonNull
    public final CustomTextView howToUseButton;

    @NonNull
    public final CustomTextView chatButton;

    @NonNull
    public final CustomTextView supportButton;

    @NonNull
    public final CustomTextView feedbackButton;

    @NonNull
    public final CustomTextView syncFrameButton;

    @NonNull
    public final CustomTextView shareAppButton;

    @NonNull
    public final CustomTextView rateAppButton;

    @NonNull
    public final CustomTextView moreAppsButton;

    @NonNull
    public final CustomTextView facebookButton;

    @NonNull
    public final CustomTextView instagramButton;

    @NonNull
    public final CustomTextView privacyPolicyButton;

    @NonNull
    public final CustomTextView termsButton;

    /**
     * loginButton and logoutButton are both required by bind; the binding does not touch their
     * visibility, so choosing which one shows is left to the caller.
     */
    @NonNull
    public final CustomTextView loginButton;

    @NonNull
    public final CustomTextView logoutButton;

    @NonNull
    public final CustomTextView deleteAccountButton;

    /**
     * A LinearLayout container rather than a CustomTextView; cacheSizeText is bound as its own
     * field, found by searching down from the root wherever it sits in the tree.
     */
    @NonNull
    public final LinearLayout clearCacheButton;

    /**
     * Only a view reference: no cache size is computed or written here, so the text stays as the
     * layout declares it until the caller sets it.
     */
    @NonNull
    public final CustomTextView cacheSizeText;

    /**
     * Like cacheSizeText, filled by the caller, not by the binding.
     */
    @NonNull
    public final CustomTextView versionText;

    /**
     * Arguments are positional and twenty-one of them share the type CustomTextView, so swapping
     * two of them still compiles; bind passes them in field order.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootView,
                                  @NonNull CustomTextView backButton,
                                  @NonNull AppCompatImageView helpGif,
                                  @NonNull CustomTextView helpCenterButton,
                                  @NonNull AppCompatImageView helpCenterGif,
                                  @NonNull CustomTextView premiumButton,
                                  @NonNull CustomTextView explorePlansButton,
                                  @NonNull CustomTextView howToUseButton,
                                  @NonNull CustomTextView chatButton,
                                  @NonNull CustomTextView supportButton,
                                  @NonNull CustomTextView feedbackButton,
                                  @NonNull CustomTextView syncFrameButton,
                                  @NonNull CustomTextView shareAppButton,
                                  @NonNull CustomTextView rateAppButton,
                                  @NonNull CustomTextView moreAppsButton,
                                  @NonNull CustomTextView facebookButton,
                                  @NonNull CustomTextView instagramButton,
                                  @NonNull CustomTextView privacyPolicyButton,
                                  @NonNull CustomTextView termsButton,
                                  @NonNull CustomTextView loginButton,
                                  @NonNull CustomTextView logoutButton,
                                  @NonNull CustomTextView deleteAccountButton,
                                  @NonNull LinearLayout clearCacheButton,
                                  @NonNull CustomTextView cacheSizeText,
                                  @NonNull CustomTextView versionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.helpGif = helpGif;
        this.helpCenterButton = helpCenterButton;
        this.helpCenterGif = helpCenterGif;
        this.premiumButton = premiumButton;
        this.explorePlansButton = explorePlansButton;
        this.howToUseButton = howToUseButton;
        this.chatButton = chatButton;
        this.supportButton = supportButton;
        this.feedbackButton = feedbackButton;
        this.syncFrameButton = syncFrameButton;
        this.shareAppButton = shareAppButton;
        this.rateAppButton = rateAppButton;
        this.moreAppsButton = moreAppsButton;
        this.facebookButton = facebookButton;
        this.instagramButton = instagramButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.termsButton = termsButton;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.deleteAccountButton = deleteAccountButton;
        this.clearCacheButton = clearCacheButton;
        this.cacheSizeText = cacheSizeText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no layout params from a container and
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root that bind needs instead
        // of the parent; the manual addView then attaches it, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled break lets each failed lookup jump straight past the constructor call. At
        // that point id is the last value assigned: with the help_gif view missing, the message
        // becomes the resource name of R.id.help_gif, and none of the later twenty-two ids is
        // checked.
        missingId: {
            id = R.id.back_button;
            // findChildViewById searches below rootView and returns null when the id is absent.
            // The generic result is cast on assignment, so a view of another class fails here with
            // ClassCastException instead of reaching the null check.
            CustomTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.help_gif;
            AppCompatImageView helpGif = ViewBindings.findChildViewById(rootView, id);
            if (helpGif == null) {
                break missingId;
            }

            id = R.id.help_center_button;
            CustomTextView helpCenterButton = ViewBindings.findChildViewById(rootView, id);
            if (helpCenterButton == null) {
                break missingId;
            }

            id = R.id.help_center_gif;
            AppCompatImageView helpCenterGif = ViewBindings.findChildViewById(rootView, id);
            if (helpCenterGif == null) {
                break missingId;
            }

            id = R.id.premium_button;
            CustomTextView premiumButton = ViewBindings.findChildViewById(rootView, id);
            if (premiumButton == null) {
                break missingId;
            }

            id = R.id.explore_plans_button;
            CustomTextView explorePlansButton = ViewBindings.findChildViewById(rootView, id);
            if (explorePlansButton == null) {
                break missingId;
            }

            id = R.id.how_to_use_button;
            CustomTextView howToUseButton = ViewBindings.findChildViewById(rootView, id);
            if (howToUseButton == null) {
                break missingId;
            }

            id = R.id.chat_button;
            CustomTextView chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            id = R.id.support_button;
            CustomTextView supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.feedback_button;
            CustomTextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackButton == null) {
                break missingId;
            }

            id = R.id.sync_frame_button;
            CustomTextView syncFrameButton = ViewBindings.findChildViewById(rootView, id);
            if (syncFrameButton == null) {
                break missingId;
            }

            id = R.id.share_app_button;
            CustomTextView shareAppButton = ViewBindings.findChildViewById(rootView, id);
            if (shareAppButton == null) {
                break missingId;
            }

            id = R.id.rate_app_button;
            CustomTextView rateAppButton = ViewBindings.findChildViewById(rootView, id);
            if (rateAppButton == null) {
                break missingId;
            }

            id = R.id.more_apps_button;
            CustomTextView moreAppsButton = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsButton == null) {
                break missingId;
            }

            id = R.id.facebook_button;
            CustomTextView facebookButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookButton == null) {
                break missingId;
            }

            id = R.id.instagram_button;
            CustomTextView instagramButton = ViewBindings.findChildViewById(rootView, id);
            if (instagramButton == null) {
                break missingId;
            }

            id = R.id.privacy_policy_button;
            CustomTextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.terms_button;
            CustomTextView termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.login_button;
            CustomTextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.logout_button;
            CustomTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.delete_account_button;
            CustomTextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountButton == null) {
                break missingId;
            }

            // Looked up as a LinearLayout; a different container class under this id fails the
            // cast on this assignment.
            id = R.id.clear_cache_button;
            LinearLayout clearCacheButton = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheButton == null) {
                break missingId;
            }

            id = R.id.cache_size_text;
            CustomTextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
            if (cacheSizeText == null) {
                break missingId;
            }

            id = R.id.version_text;
            CustomTextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // rootView is cast only after every lookup has passed, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view message.
            return new ActivitySettingBinding((LinearLayout) rootView, backButton, helpGif, helpCenterButton, helpCenterGif, premiumButton, explorePlansButton, howToUseButton, chatButton, supportButton, feedbackButton, syncFrameButton, shareAppButton, rateAppButton, moreAppsButton, facebookButton, instagramButton, privacyPolicyButton, termsButton, loginButton, logoutButton, deleteAccountButton, clearCacheButton, cacheSizeText, versionText);
        }
        // getResourceName returns the package-qualified name, in the form package:id/entry, so the
        // message identifies exactly which layout id was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
