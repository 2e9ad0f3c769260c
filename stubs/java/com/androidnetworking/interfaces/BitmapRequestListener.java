/*
 * Replacement for Fast Android Networking: com.androidnetworking.interfaces.BitmapRequestListener.
 * Errors come as com.jallezo.brandpost.network.NetworkException, the app's copy of ANError.
 */
package com.androidnetworking.interfaces;

import android.graphics.Bitmap;

import com.jallezo.brandpost.network.NetworkException;

public interface BitmapRequestListener {
    void onResponse(Bitmap response);

    void onError(NetworkException anError);
}
