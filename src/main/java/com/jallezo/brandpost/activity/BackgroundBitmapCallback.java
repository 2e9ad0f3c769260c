/*
 * Receives the downloaded template sample image, stores it in the activity's bitmap field and then
 * starts the second download, which merges that image with the selected background.
 */
package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;

import com.androidnetworking.interfaces.BitmapRequestListener;
import com.jallezo.brandpost.network.NetworkException;

public class BackgroundBitmapCallback implements BitmapRequestListener {
    private final SelectBackgroundActivity activity;

    public BackgroundBitmapCallback(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap result) {
        activity.bitmap = result;
        activity.downloadAndSaveImage();
    }

    @Override
    public void onError(NetworkException error) {
    }
}
