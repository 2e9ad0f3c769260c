/*
 * Replacement for Fast Android Networking (com.androidnetworking, not served here): the GET
 * request the app makes, handed on to okhttp. Its error type is the app's own copy of ANError,
 * com.jallezo.brandpost.network.NetworkException.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
