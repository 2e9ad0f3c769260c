package com.jallezo.brandpost.util;

/**
 * Called once an ad step is over (shown, failed or skipped) and the caller may go on.
 */
public interface PosterEventListener {
    void onComplete();
}
