package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.jallezo.brandpost.engine.GlideException;
import com.jallezo.brandpost.load.DataSource;
import com.jallezo.brandpost.request.RequestListener;
import com.jallezo.brandpost.target.Target;

/**
 * Stores the loaded bitmap on CustomPostActivity. Both callbacks return false, so neither consumes
 * the event.
 */
public class BitmapLoadListener implements RequestListener<Bitmap> {
   public final CustomPostActivity activity;

    public BitmapLoadListener(CustomPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // On failure this is not reached, and resultBitmap keeps its previous value.
        activity.resultBitmap = resource;
        return false;
    }
}
