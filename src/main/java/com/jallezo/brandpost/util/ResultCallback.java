package com.jallezo.brandpost.util;

import org.json.JSONObject;

/**
 * Receives a server reply, or null when the request failed, with the request code the caller
 * passed in.
 */
public interface ResultCallback {
    void onResult(JSONObject response, int requestCode);
}
