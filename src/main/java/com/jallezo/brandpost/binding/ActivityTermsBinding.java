/*
 * Wraps the inflated activity_terms layout so the policy screen can reach its back button, title
 * text, web view and progress bar through final fields. inflate builds the tree and hands it to
 * bind. bind resolves the four ids in order and either returns a complete binding or throws an
 * exception naming the first id it could not find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the privacy-policy / terms screen: back button, title, the web page and its spinner.
 */
public final class ActivityTermsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView backButton;

    @NonNull
    public final CustomTextView titleText;

    /**
     * Only the reference is held; loading a page and any WebView settings are left to the caller.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    public ActivityTermsBinding(@NonNull LinearLayout rootView,
                                @NonNull CustomTextView backButton,
                                @NonNull CustomTextView titleText,
                                @NonNull WebView webView,
                                @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind; if
        // attachToParent is true, the root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the id just tried. So if web_view is
        // missing, the message names web_view, and progress_bar is never looked up.
        missingId: {
            id = R.id.back_button;
            CustomTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after all lookups, so a wrongly typed root yields
            // ClassCastException, not the missing-view message.
            return new ActivityTermsBinding((LinearLayout) rootView, backButton, titleText, webView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
