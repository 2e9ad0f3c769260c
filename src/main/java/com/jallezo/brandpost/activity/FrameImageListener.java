package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.jallezo.brandpost.engine.GlideException;
import com.jallezo.brandpost.load.DataSource;
import com.jallezo.brandpost.request.RequestListener;
import com.jallezo.brandpost.target.Target;

/**
 * Stores the loaded bitmap in frameBitmap of CustomPostWithFrameActivity. Both callbacks return
 * false, so neither consumes the event.
 */
public class FrameImageListener implements RequestListener<Bitmap> {
   public final CustomPostWithFrameActivity activity;

    public FrameImageListener(CustomPostWithFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // FrameBitmapListener writes the same field, so the last load to finish decides its value.
        activity.frameBitmap = resource;
        return false;
    }
}
