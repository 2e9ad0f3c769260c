package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One poster template of a paged poster list. like and ratio are set on the device (a liked
 * poster kept locally, height over width) and are not part of the server reply.
 */
public class PosterItem {
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("is_premium")
    private int is_premium;
    @Expose
    @SerializedName("mongo_id")
    private String mongo_id;
    @Expose
    @SerializedName("sample_image")
    private String sampleImage;
    @Expose
    @SerializedName("width")
    private int width;
    boolean like;
    float ratio;

    public int getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public int getIs_premium() {
        return this.is_premium;
    }

    public String getMongo_id() {
        return this.mongo_id;
    }

    public String getSampleImage() {
        return this.sampleImage;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isLike() {
        return this.like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public float getRatio() {
        return this.ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
