/*
 * Holds the video_activity layout's root, the address text, the take button and the web view, all
 * found by id. inflate always passes the new tree to bind, which checks them in that order and
 * throws a NullPointerException naming the first missing one, so a caller holding a binding has
 * all three.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the YouTube video chooser: the address of the video shown, the button that takes it
 * and the browser.
 */
public final class VideoActivityBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so video_activity's root must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView urlTextView;

    @NonNull
    public final CustomTextView copyButton;

    /**
     * Found under R.id.web_view, the same id WebviewBinding looks up in activity_webview.
     */
    @NonNull
    public final WebView webView;

    public VideoActivityBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView urlTextView,
                                @NonNull CustomTextView copyButton, @NonNull WebView webView) {
        this.rootView = rootView;
        this.urlTextView = urlTextView;
        this.copyButton = copyButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout params to the root; with attachToParent true it must be
        // non-null, as addView is then called on it.
        View root = inflater.inflate(R.layout.video_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoActivityBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the message after the block names the view that was
        // absent.
        int id;
        missingId: {
            id = R.id.url_text_view;
            CustomTextView urlTextView = ViewBindings.findChildViewById(rootView, id);
            if (urlTextView == null) {
                break missingId;
            }

            id = R.id.copy_button;
            CustomTextView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new VideoActivityBinding((LinearLayout) rootView, urlTextView, copyButton, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
