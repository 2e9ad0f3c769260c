package com.jallezo.brandpost.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.gifdecoder.GifDecoder;
import com.jallezo.brandpost.load.Options;
import com.jallezo.brandpost.load.ResourceDecoder;
import com.jallezo.brandpost.engine.Resource;
import com.jallezo.brandpost.pool.BitmapPool;
import com.jallezo.brandpost.bitmap.BitmapResource;

/**
 * Wraps the Bitmap from source.b() in a BitmapResource tied to bitmapPool.
 */
public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
        // Accepts every GifDecoder whatever the options, so no earlier decoder is skipped.
        return true;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(
            @NonNull GifDecoder source,
            int width,
            int height,
            @NonNull Options options) {
        // The requested width, height and options are ignored here.
        return BitmapResource.d(source.b(), bitmapPool);
    }
}
