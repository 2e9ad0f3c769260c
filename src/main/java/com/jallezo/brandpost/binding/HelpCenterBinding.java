/*
 * Binds the help-center layout. inflate builds the activity_help_center tree, and bind resolves
 * the back button, web view and progress bar, checking each for null before the constructor runs.
 * The labeled block missingId exits on the first lookup that fails. The shared id variable still
 * holds that lookup's id, so the thrown NullPointerException names exactly the view that was not
 * found.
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
 * Views of the help-center screen: back button, the web page and its spinner.
 */
public final class HelpCenterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView imgBack;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    public HelpCenterBinding(@NonNull LinearLayout rootView,
                             @NonNull CustomTextView imgBack,
                             @NonNull WebView webView,
                             @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false means the returned root is this layout and not parent; parent, when given,
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_help_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpCenterBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it names the failing view. For example,
        // if img_back is found but web_view is not, id is R.id.web_view and the message reports
        // web_view.
        int id;
        missingId: {
            id = R.id.img_back;
            CustomTextView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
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

            // Reached only when all three lookups succeeded. The cast fails with
            // ClassCastException if the layout root is not a LinearLayout.
            return new HelpCenterBinding((LinearLayout) rootView, imgBack, webView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
