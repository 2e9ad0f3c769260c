package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A festival-sticker category of the cached "festival_sticker" list.
 */
public class StickerItem {
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return this.name;
    }
}
