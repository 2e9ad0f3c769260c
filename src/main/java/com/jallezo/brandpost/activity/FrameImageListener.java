/*
 * A Glide listener that stores a successfully loaded bitmap in the activity's frameBitmap field.
 * Returning false from both callbacks leaves Glide's normal delivery to the target untouched, and
 * on failure the field keeps its earlier value.
 */
package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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
        // This writes the same frameBitmap field as FrameBitmapListener, so whichever request
        // finishes last sets it.
        activity.frameBitmap = resource;
        return false;
    }
}
