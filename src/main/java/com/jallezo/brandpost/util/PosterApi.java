package com.jallezo.brandpost.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Posts to the app's server the way ConfigFetcher does: the caller's fields plus the device
 * fields, the path decrypted onto the secondary base URL, and every reply value outside
 * FestivalUtils.RESERVED_KEYS decrypted with AesCipher. Replies reach the callback on the UI
 * thread, null when the request failed.
 */
public class PosterApi {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    public static void postForm(Activity activity, ResultCallback callback, String encPath, HashMap<String, String> params, int requestCode) {
        if (!checkConnection(activity, () -> postForm(activity, callback, encPath, params, requestCode))) return;

        send(activity, callback, apiUrl(activity, encPath), formBody(activity, params), requestCode);
    }

    /**
     * The url may be a full address; anything else is taken as a path on the API server.
     */
    public static void post(Activity activity, ResultCallback callback, String url, HashMap<String, String> params, int requestCode) {
        if (!checkConnection(activity, () -> post(activity, callback, url, params, requestCode))) return;

        String target = HttpUrl.parse(url) != null ? url : apiUrl(activity, url);
        send(activity, callback, target, formBody(activity, params), requestCode);
    }

    /**
     * Sends the params as form-data parts, with the photo and the logo as file parts when given.
     */
    public static void postMultipart(Activity activity, ResultCallback callback, String encPath, HashMap<String, String> params,
                                     int requestCode, File photo, File logo) {
        if (!checkConnection(activity, () -> postMultipart(activity, callback, encPath, params, requestCode, photo, logo))) return;

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : withDeviceFields(activity, params).entrySet()) {
            Object value = entry.getValue();
            if (value != null) builder.addFormDataPart(entry.getKey(), String.valueOf(value));
        }
        addFilePart(builder, "profile_photo", photo);
        addFilePart(builder, "business_logo", logo);

        send(activity, callback, apiUrl(activity, encPath), builder.build(), requestCode);
    }

    /**
     * Creates a payment order for the given amount and notes; the reply carries the order id.
     */
    public static void createOrder(Activity activity, HashMap<String, String> params, ResultCallback callback) {
        if (!checkConnection(activity, () -> createOrder(activity, params, callback))) return;

        send(activity, callback, FestivalUtils.getSecondaryBaseUrl(activity) + "create_order", formBody(activity, params), 1);
    }

    /**
     * Sends an image (imgBase64) to have its background removed; the reply carries it as "img".
     */
    public static void request(Activity activity, ResultCallback callback, HashMap<String, String> params) {
        if (!checkConnection(activity, () -> request(activity, callback, params))) return;

        send(activity, callback, FestivalUtils.getSecondaryBaseUrl(activity) + "remove_bg", formBody(activity, params), 1);
    }

    /**
     * Offline, the no-internet dialog is shown: 1 tries again, anything else closes the screen.
     */
    private static boolean checkConnection(Activity activity, Runnable retry) {
        if (FestivalUtils.isNetworkConnected(activity)) return true;

        activity.runOnUiThread(() -> FestivalUtils.showNoInternetDialog(activity, res -> {
            if (res == 1) retry.run();
            else
                activity.finish();
        }));
        return false;
    }

    private static String apiUrl(Context context, String encPath) {
        return FestivalUtils.getSecondaryBaseUrl(context) + FestivalUtils.decryptString(context, encPath);
    }

    private static HashMap<String, String> withDeviceFields(Context context, HashMap<String, String> params) {
        HashMap<String, String> fields = params == null ? new HashMap<>() : new HashMap<>(params);
        ConfigFetcher.addDeviceFields(context, fields);
        return fields;
    }

    private static RequestBody formBody(Context context, HashMap<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : withDeviceFields(context, params).entrySet()) {
            // Object, so a caller's raw map holding a non-String value is sent as its text.
            Object value = entry.getValue();
            if (value != null) builder.add(entry.getKey(), String.valueOf(value));
        }
        return builder.build();
    }

    private static void addFilePart(MultipartBody.Builder builder, String name, File file) {
        if (file == null || !file.exists()) return;

        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        builder.addFormDataPart(name, file.getName(), RequestBody.create(file, mediaType));
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static void send(Context context, ResultCallback callback, String url, RequestBody body, int requestCode) {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, requestCode);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful() || responseBody == null) {
                        deliver(callback, null, requestCode);
                        return;
                    }
                    JSONObject reply = decryptReply(context, new JSONObject(responseBody.string()));
                    deliver(callback, reply, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    deliver(callback, null, requestCode);
                }
            }
        });
    }

    private static void deliver(ResultCallback callback, JSONObject response, int requestCode) {
        mainHandler.post(() -> callback.onResult(response, requestCode));
    }

    /**
     * Reserved keys are kept as they came; other values are decrypted (the trailing space padding
     * dropped) and parsed as JSON arrays or objects where they are such. A value that does not
     * decrypt is kept as it came.
     */
    private static JSONObject decryptReply(Context context, JSONObject json) throws Exception {
        AesCipher cipher = new AesCipher(context);
        JSONObject result = new JSONObject();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (FestivalUtils.RESERVED_KEYS.contains(key) || !(value instanceof String)) {
                result.put(key, value);
                continue;
            }
            try {
                String dstr = stripPadding(new String(cipher.decrypt((String) value)));
                Object parsed = new JSONTokener(dstr).nextValue();
                if (parsed instanceof JSONArray) {
                    result.put(key, new JSONArray(dstr));
                } else if (parsed instanceof JSONObject) {
                    result.put(key, new JSONObject(dstr));
                } else {
                    result.put(key, dstr);
                }
            } catch (Exception e) {
                result.put(key, value);
            }
        }
        return result;
    }

    private static String stripPadding(String text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == ' ') end--;
        return text.substring(0, end);
    }
}
