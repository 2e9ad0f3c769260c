package com.jallezo.brandpost.util;

/**
 * Reports a single int: a tapped position, an id or a result code, as each caller defines it.
 */
public interface StatusCallback {
    void onStatus(int status);
}
