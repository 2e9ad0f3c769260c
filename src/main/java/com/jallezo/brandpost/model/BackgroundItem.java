package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of a background, sticker, logo, shape or gradient list. image_url is relative to the
 * base address of its list.
 */
public class BackgroundItem {
    @Expose
    @SerializedName("image_url")
    private String image_url;
    @Expose
    @SerializedName("is_premium")
    private int is_premium;

    public String getImage_url() {
        return this.image_url;
    }

    public int getIs_premium() {
        return this.is_premium;
    }
}
