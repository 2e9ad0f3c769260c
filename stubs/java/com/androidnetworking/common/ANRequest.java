/*
 * Replacement for Fast Android Networking: com.androidnetworking.common.ANRequest. getAsBitmap
 * downloads through okhttp on okhttp's own threads, decodes with BitmapFactory, and calls the
 * listener back on the main looper. A failed connection, a reply other than 2xx, or a body that
 * does not decode reaches onError with the error type the library uses for it.
 */
package com.androidnetworking.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.interfaces.BitmapRequestListener;
import com.jallezo.brandpost.network.NetworkException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    static final String CONNECTION_ERROR = "connectionError";
    static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    static final String PARSE_ERROR = "parseError";

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final Priority priority;

    private ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
        this.priority = builder.priority;
    }

    public void getAsBitmap(BitmapRequestListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            NetworkException error = new NetworkException(e);
            error.setErrorType(CONNECTION_ERROR);
            mainHandler.post(() -> listener.onError(error));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NetworkException error = new NetworkException(e);
                error.setErrorType(CONNECTION_ERROR);
                mainHandler.post(() -> listener.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        NetworkException error = new NetworkException(response);
                        error.setStatusCode(response.code());
                        error.setResponseBody(body != null ? body.string() : null);
                        error.setErrorType(RESPONSE_FROM_SERVER_ERROR);
                        mainHandler.post(() -> listener.onError(error));
                        return;
                    }
                    Bitmap bitmap = body != null ? BitmapFactory.decodeStream(body.byteStream()) : null;
                    if (bitmap == null) {
                        NetworkException error = new NetworkException(response);
                        error.setStatusCode(response.code());
                        error.setErrorType(PARSE_ERROR);
                        mainHandler.post(() -> listener.onError(error));
                        return;
                    }
                    mainHandler.post(() -> listener.onResponse(bitmap));
                } catch (IOException e) {
                    NetworkException error = new NetworkException(e);
                    error.setErrorType(CONNECTION_ERROR);
                    mainHandler.post(() -> listener.onError(error));
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
