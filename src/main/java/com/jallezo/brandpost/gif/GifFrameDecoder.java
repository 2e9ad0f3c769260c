/*
 * Supplies Glide with single frames from a GifDecoder. Each decode call advances the decoder by
 * one frame and returns that Bitmap as a pooled resource. The requested width, height and options
 * are ignored.
 */
package com.jallezo.brandpost.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Wraps the Bitmap from source.getNextFrame() in a BitmapResource tied to bitmapPool.
 */
public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
        // Accepts every GifDecoder whatever the options, so this decoder never declines a source
        // at the handles stage.
        return true;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(
            @NonNull GifDecoder source,
            int width,
            int height,
            @NonNull Options options) {
        // getNextFrame moves the decoder forward, so consecutive calls return successive frames.
        // BitmapResource.obtain returns null when no bitmap comes back; otherwise the bitmap is
        // returned to bitmapPool when the resource is recycled.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }
}
