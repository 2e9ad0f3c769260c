package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.jallezo.brandpost.imageengine.ImageLoadException;
import com.jallezo.brandpost.imageload.ImageLoadListener;
import com.jallezo.brandpost.imagesource.ImageDataSource;
import com.jallezo.brandpost.imagetarget.ImageTarget;

/**
 * Stores a successfully loaded bitmap on the activity. Both callbacks return false, and a failed
 * load leaves activity.bitmap unchanged.
 */
public class BitmapLoadListener implements ImageLoadListener<Bitmap> {
    public final JalleZoActivity activity;

    public BitmapLoadListener(JalleZoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(ImageLoadException e, Object model, ImageTarget<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, ImageTarget<Bitmap> target, ImageDataSource dataSource, boolean isFirstResource) {
        activity.bitmap = resource;
        return false;
    }
}
