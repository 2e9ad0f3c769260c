/*
 * Stand-in for Google Mobile Ads: com.google.android.gms.ads.LoadAdError, the error every load
 * reports here ("no fill").
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad config: ads are not served in this build.",
                "com.google.android.gms.ads");
    }
}
