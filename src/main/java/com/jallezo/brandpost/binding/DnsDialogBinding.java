/*
 * Binds R.layout.dns_dialog: a LinearLayout root with one message CustomTextView and four button
 * CustomTextViews, kept as final fields. inflate creates the views and passes the root to bind.
 * bind finds the five children by id and builds the binding only if all exist; otherwise it
 * throws, naming the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the private-DNS dialog: the message, and premium, guide, WhatsApp and close buttons.
 */
public final class DnsDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView messageText;

    @NonNull
    public final CustomTextView premiumButton;

    @NonNull
    public final CustomTextView guideButton;

    @NonNull
    public final CustomTextView whatsAppButton;

    @NonNull
    public final CustomTextView closeButton;

    /**
     * Keeps the references without checking them; bind is the path that takes all five from one
     * root view.
     */
    public DnsDialogBinding(@NonNull LinearLayout rootView,
                            @NonNull CustomTextView messageText,
                            @NonNull CustomTextView premiumButton,
                            @NonNull CustomTextView guideButton,
                            @NonNull CustomTextView whatsAppButton,
                            @NonNull CustomTextView closeButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.premiumButton = premiumButton;
        this.guideButton = guideButton;
        this.whatsAppButton = whatsAppButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DnsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent and nothing attached, so the caller must place getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DnsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns this layout's root. With attachToParent
        // true the root is added to parent afterwards, so parent must not be null.
        View root = inflater.inflate(R.layout.dns_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DnsDialogBinding bind(@NonNull View rootView) {
        int id;
        // Breaks on the first null lookup, and id then holds that view's id. For example, if
        // whats_app_button is absent, the three earlier lookups succeed and close_button is never
        // searched.
        missingId: {
            id = R.id.message_text;
            CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.premium_button;
            CustomTextView premiumButton = ViewBindings.findChildViewById(rootView, id);
            if (premiumButton == null) {
                break missingId;
            }

            id = R.id.guide_button;
            CustomTextView guideButton = ViewBindings.findChildViewById(rootView, id);
            if (guideButton == null) {
                break missingId;
            }

            id = R.id.whats_app_button;
            CustomTextView whatsAppButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            CustomTextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // All five views were found; the cast requires the dialog root to be a LinearLayout.
            return new DnsDialogBinding((LinearLayout) rootView, messageText, premiumButton, guideButton, whatsAppButton, closeButton);
        }
        // Builds the message from the resource name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
