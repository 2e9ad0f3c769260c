package com.jallezo.brandpost.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener shared by the row adapters here: hides a row's loading spinner once its image
 * has loaded or failed. It never consumes the event, so Glide still shows the image or the error.
 */
class ProgressListener implements RequestListener<Drawable> {
    private final View progressView;

    ProgressListener(View progressView) {
        this.progressView = progressView;
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressView.setVisibility(View.GONE);
        return false;
    }
}
