package com.jallezo.brandpost.util;

/**
 * Reports a yes/no outcome, e.g. whether a rewarded ad granted its reward.
 */
public interface ToggleCallback {
    void onToggle(boolean value);
}
