/*
 * Stand-in for Google Mobile Ads: com.google.android.gms.ads.initialization.InitializationStatus.
 * The app does not read it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
