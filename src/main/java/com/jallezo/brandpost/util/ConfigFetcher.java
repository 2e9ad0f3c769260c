/*
 * Posts the caller's fields and a set of device fields as a form to a URL built from the secondary
 * base URL plus the decrypted mode path. The JSON reply is parsed into a fresh cache, and values
 * whose keys are not in RESERVED_KEYS are decrypted first. Results reach the ResultCallback on the
 * UI thread, with notok passed back unchanged; the result is null on network failure, a
 * non-success status or a parse error. Without connectivity a dialog offers to retry; any other
 * choice finishes the activity.
 */
package com.jallezo.brandpost.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ConfigFetcher {
    // Per fetcher (each request uses its own): pages and tabs that load at the same time each get
    // their reply.
    public boolean requestInFlight;
    /**
     * Replaced with a new object on each successful response; holds the reply with its values
     * decrypted and parsed.
     */
    public JSONObject cache;
    public AesCipher cipher;

    public JSONObject getCache() {
        return cache;
    }

    public void setCache(JSONObject cache) {
        this.cache = cache;
    }

    public void setCipher(AesCipher cipher) {
        this.cipher = cipher;
    }

    // Reserved keys are stored as-is; everything else is decrypted and parsed as JSON where possible.
    public void putDecryptedValue(String key, String value) {
        // If decryption or parsing throws, the raw value is stored instead, so the key still
        // appears in the cache.
        try {
            if (FestivalUtils.RESERVED_KEYS.contains(key)) {
                cache.put(key, value);
            } else {
                String dstr = new String(cipher.decrypt(value));
                // nextValue decides the stored type: decrypted "[1,2]" becomes a JSONArray and
                // "{...}" a JSONObject, while plain text or numbers are kept as the decrypted
                // string.
                Object json = new JSONTokener(dstr).nextValue();

                if (json instanceof JSONArray) {
                    cache.put(key, new JSONArray(dstr));
                } else if (json instanceof JSONObject) {
                    cache.put(key, new JSONObject(dstr));
                } else {
                    cache.put(key, dstr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cache.put(key, value);
            } catch (Exception ex) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The device fields that every request to the server carries, use_id first.
     */
    public static void addDeviceFields(Context activity, HashMap<String, String> headers) {
        headers.put("use_id", FestivalUtils.getSignatureHash(activity));
        headers.put("pkg_name", activity.getPackageName());
        headers.put("version_code", "85");
        headers.put("version_name", "7.9");
        headers.put("build_type", "release");
        String did = FestivalUtils.getDeviceId(activity);
        headers.put("did", did);
        // The same device id is sent under both did and gsf.
        headers.put("gsf", did);
        headers.put("android_id", FestivalUtils.getAndroidId(activity));
        // dns_status defaults to "0" and is overwritten with "1" when private DNS is active.
        headers.put("dns_status", "0");
        headers.put("device_type", "1");
        if (FestivalUtils.privateDnsActive) {
            headers.put("dns_status", "1");
        }
        // Concatenating with "" turns each value into a string; a null Build field would be sent
        // as "null".
        headers.put("os_version", Build.VERSION.SDK_INT + "");
        headers.put("country_code", Locale.getDefault().getCountry() + "");
        headers.put("lang_code", Locale.getDefault().getLanguage() + "");
        headers.put("brand", Build.BRAND + "");
        headers.put("model", Build.MODEL + "");
        headers.put("lang_name", Locale.getDefault().getDisplayLanguage() + "");
    }

    public void requestConfig(Activity activity, ResultCallback callback, String mode, HashMap<String, String> headers, int notok) {
        if (!FestivalUtils.isNetworkConnected(activity)) {
            final HashMap<String, String> retryHeaders = headers;
            // The retry passes the caller's original headers; the device fields are added on that
            // retry, because this return comes before addDeviceFields.
            activity.runOnUiThread(() -> FestivalUtils.showNoInternetDialog(activity, res -> {
                if (res == 1) requestConfig(activity, callback, mode, retryHeaders, notok);
                else
                    activity.finish();
            }));
            return;
        }

        if (headers == null) headers = new HashMap<>();

        // Device fields are written into the caller's map and replace any caller entries with the
        // same names.
        addDeviceFields(activity, headers);

        // A call made while this fetcher already has a request pending returns here without any
        // callback.
        if (requestInFlight) return;

        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Null values are left out of the form.
            if (entry.getValue() != null) builder.add(entry.getKey(), entry.getValue());
        }

        FormBody formBody = builder.build();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The endpoint path is the decrypted mode string appended to the secondary base URL.
        Request request = new Request.Builder()
                .url(FestivalUtils.getSecondaryBaseUrl(activity) + FestivalUtils.decryptString(activity, mode))
                .post(formBody)
                .build();

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // Set just before enqueue and cleared first thing in both callbacks, so every outcome
        // releases the fetcher for the next call.
        requestInFlight = true;

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestInFlight = false;
                // OkHttp runs these callbacks off the main thread, so results are posted back with
                // runOnUiThread.
                activity.runOnUiThread(() -> callback.onResult(null, notok));
            }

            @Override
            public void onResponse(Call call, Response response) {
                requestInFlight = false;
                if (!response.isSuccessful()) {
                    // Closing the unsuccessful response releases its connection before null is
                    // reported.
                    response.close();
                    activity.runOnUiThread(() -> callback.onResult(null, notok));
                    return;
                }

                // A new cache and cipher are created per response, so values from an earlier reply
                // do not carry over.
                setCache(new JSONObject());
                setCipher(new AesCipher(activity));

                try {
                    String res = response.body().string();
                    JSONObject json = new JSONObject(res);

                    try {
                        // An array-valued category_tags is stored as is and removed so the loop
                        // below does not process it. If it is not an array, getJSONArray throws
                        // and the value goes through putDecryptedValue, staying in json for the
                        // loop as well.
                        if (json.has("category_tags")) {
                            getCache().put("category_tags", json.getJSONArray("category_tags"));
                            json.remove("category_tags");
                        }
                    } catch (Exception e) {
                        try {
                            putDecryptedValue("category_tags", json.optString("category_tags"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Defaults for the paging markers; a reply that carries these keys overwrites
                    // them in the loop below.
                    getCache().put("is_finished", 1);
                    getCache().put("next_page", "");
                    getCache().put("f_next_page", "");

                    // Every remaining key goes through putDecryptedValue as text; optString
                    // renders nested objects and arrays as their JSON text.
                    json.keys().forEachRemaining(key -> putDecryptedValue(key, json.optString(key)));

                    activity.runOnUiThread(() -> callback.onResult(getCache(), notok));
                } catch (Exception e) {
                    // A failure reading the body or parsing the top-level JSON reports null,
                    // discarding any partly filled cache.
                    activity.runOnUiThread(() -> callback.onResult(null, notok));
                }
            }
        });
    }
}
