package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A poster or frame design: canvas size, background, frame image and the image, profile-image
 * and text stickers placed on it. comeDb is true when the design was read from the local
 * database.
 */
public class BackgroundPreview {
    @Expose
    @SerializedName("backgroundJson")
    private BackgroundImageData backgroundJson;
    @Expose
    @SerializedName("comeDb")
    private boolean comeDb;
    /**
     * The local database row of a design read from it (0 for any other), so that saving it again
     * replaces that row.
     */
    @Expose
    @SerializedName("dbId")
    private long dbId;
    @Expose
    @SerializedName("frameJson")
    private FrameData frameJson;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("imageStickerJson")
    private List<ImageStickerData> imageStickerJson;
    @Expose
    @SerializedName("stickerJson")
    private List<StickerElement> stickerJson;
    @Expose
    @SerializedName("textJson")
    private List<StickerItem2> textJson;
    @Expose
    @SerializedName("width")
    private int width;

    public BackgroundImageData getBackgroundJson() {
        return this.backgroundJson;
    }

    public boolean isComeDb() {
        return this.comeDb;
    }

    public void setComeDb(boolean comeDb) {
        this.comeDb = comeDb;
    }

    public long getDbId() {
        return this.dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public FrameData getFrameJson() {
        return this.frameJson;
    }

    public int getHeight() {
        return this.height;
    }

    public List<ImageStickerData> getImageStickerJson() {
        return this.imageStickerJson;
    }

    public List<StickerElement> getStickerJson() {
        return this.stickerJson;
    }

    public List<StickerItem2> getTextJson() {
        return this.textJson;
    }

    public int getWidth() {
        return this.width;
    }
}
