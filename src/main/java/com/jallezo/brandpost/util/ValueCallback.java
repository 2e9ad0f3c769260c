package com.jallezo.brandpost.util;

/**
 * Reports a picked value (e.g. an image path or URL) with its position in the list it came from.
 */
public interface ValueCallback {
    void onValue(String value, int position);
}
