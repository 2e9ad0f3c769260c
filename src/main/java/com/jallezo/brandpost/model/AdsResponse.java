package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list of other apps shown on the "more apps" screen.
 */
public class AdsResponse {
    @Expose
    @SerializedName("ads_data")
    private List<AdApp> adsData = null;

    public List<AdApp> getAdsData() {
        return this.adsData;
    }
}
