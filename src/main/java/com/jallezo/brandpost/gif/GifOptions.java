package com.jallezo.brandpost.gif;

import com.jallezo.brandpost.load.DecodeFormat;
import com.jallezo.brandpost.load.Option;

/**
 * Options for configuring how GIFs are decoded.
 */
public final class GifOptions {
    /**
     * Allows overriding the default decode format.
     */
    public static final Option<DecodeFormat> decodeFormat =
            Option.g("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.R);
    /**
     * Allows preventing GIFs from animating.
     */
    public static final Option<Boolean> disableAnimation =
            Option.g("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
