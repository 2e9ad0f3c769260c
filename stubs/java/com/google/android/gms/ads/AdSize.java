/*
 * Stand-in for Google Mobile Ads: com.google.android.gms.ads.AdSize, sizes in dp. The anchored
 * adaptive banner keeps the given width and takes a height in proportion to it (a 320 x 50
 * banner scaled), held between 50 and 90 dp and to at most 15% of the screen height.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        int height = Math.round(width * 50f / 320f);
        height = Math.min(height, 90);
        if (screenHeightDp > 0) {
            height = Math.min(height, (int) (screenHeightDp * 0.15f));
        }
        height = Math.max(height, 50);
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
