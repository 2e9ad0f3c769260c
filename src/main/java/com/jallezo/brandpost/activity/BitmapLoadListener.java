package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stores the loaded bitmap on CustomPostActivity, or with the JalleZoActivity constructor on
 * JalleZoActivity. Both callbacks return false, so neither consumes the event.
 */
public class BitmapLoadListener implements RequestListener<Bitmap> {
   public final CustomPostActivity activity;

    public BitmapLoadListener(CustomPostActivity activity) {
        this.activity = activity;
        this.jalleZoActivity = null;
    }

    public final JalleZoActivity jalleZoActivity;

    public BitmapLoadListener(JalleZoActivity activity) {
        this.activity = null;
        this.jalleZoActivity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (jalleZoActivity != null) {
            // A failed load leaves jalleZoActivity.bitmap unchanged.
            jalleZoActivity.bitmap = resource;
            return false;
        }
        // On failure this is not reached, and resultBitmap keeps its previous value.
        activity.resultBitmap = resource;
        return false;
    }
}
