package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A festival-sticker category of the cached "festival_sticker" list.
 */
public class StickerItem {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /** The category id StickerFragment pages the stickers of. */
    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
