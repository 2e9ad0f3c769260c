/*
 * Stand-in for Google Mobile Ads: com.google.android.gms.ads.AdRequest. A request carries nothing
 * here, since no ad is ever served.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
