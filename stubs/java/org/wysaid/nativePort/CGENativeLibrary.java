/*
 * Stand-in for CGE (android-gpuimage-plus, org.wysaid.nativePort.CGENativeLibrary, not served
 * here). The stand-in renderer applies no filters, so it never needs the images that filter
 * configs name; the callback is only kept.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }
}
