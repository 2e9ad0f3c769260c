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
 * Views of the error panel included by screens that load from the server: picture, heading,
 * message and retry label. The panel starts hidden; a tap on it retries. Screens name these views
 * differently, so each one is reachable under every name a caller uses.
 */
public final class ErrorLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The whole error panel. A tap anywhere on it retries, so it is also the retry button: callers
     * call it errorContainer, errorView, layoutError, retryButton or btnRetry.
     */
    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final LinearLayout layoutError;

    @NonNull
    public final LinearLayout retryButton;

    @NonNull
    public final LinearLayout btnRetry;

    /** The error picture; also errorImage, imgError, errorIcon, icon. */
    @NonNull
    public final AppCompatImageView errorImage;

    @NonNull
    public final AppCompatImageView imgError;

    @NonNull
    public final AppCompatImageView errorIcon;

    @NonNull
    public final AppCompatImageView icon;

    /** The error heading; also txtErrorTitle, title. */
    @NonNull
    public final CustomTextView errorTitle;

    @NonNull
    public final CustomTextView txtErrorTitle;

    @NonNull
    public final CustomTextView title;

    /** The error explanation; also txtErrorMessage, message. */
    @NonNull
    public final CustomTextView errorMessage;

    @NonNull
    public final CustomTextView txtErrorMessage;

    @NonNull
    public final CustomTextView message;

    /**
     * The retry label under the message; also retryLabel, txtErrorHint, errorDetail, errorLayout,
     * layout.
     */
    @NonNull
    public final CustomTextView retryText;

    @NonNull
    public final CustomTextView retryLabel;

    @NonNull
    public final CustomTextView txtErrorHint;

    @NonNull
    public final CustomTextView errorDetail;

    @NonNull
    public final CustomTextView errorLayout;

    @NonNull
    public final CustomTextView layout;

    public ErrorLayoutBinding(@NonNull LinearLayout rootView,
                              @NonNull AppCompatImageView errorImage,
                              @NonNull CustomTextView errorTitle,
                              @NonNull CustomTextView errorMessage,
                              @NonNull CustomTextView retryText) {
        this.rootView = rootView;
        this.errorContainer = rootView;
        this.errorView = rootView;
        this.layoutError = rootView;
        this.retryButton = rootView;
        this.btnRetry = rootView;
        this.errorImage = errorImage;
        this.imgError = errorImage;
        this.errorIcon = errorImage;
        this.icon = errorImage;
        this.errorTitle = errorTitle;
        this.txtErrorTitle = errorTitle;
        this.title = errorTitle;
        this.errorMessage = errorMessage;
        this.txtErrorMessage = errorMessage;
        this.message = errorMessage;
        this.retryText = retryText;
        this.retryLabel = retryText;
        this.txtErrorHint = retryText;
        this.errorDetail = retryText;
        this.errorLayout = retryText;
        this.layout = retryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_image;
            AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.error_title;
            CustomTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.error_message;
            CustomTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.retry_text;
            CustomTextView retryText = ViewBindings.findChildViewById(rootView, id);
            if (retryText == null) {
                break missingId;
            }

            return new ErrorLayoutBinding((LinearLayout) rootView, errorImage, errorTitle, errorMessage, retryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
