package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

/**
 * Receives the template sample image, stores it as the overlay bitmap, then triggers the
 * background download and merge.
 */
public class BackgroundBitmapCallback implements com.jallezo.brandpost.d7.b {
    private final SelectBackgroundActivity activity;

    public BackgroundBitmapCallback(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Bitmap result) {
        activity.bitmap = result;
        activity.downloadAndSaveImage();
    }

    @Override
    public void a(com.jallezo.brandpost.a7.a error) {
    }
}
