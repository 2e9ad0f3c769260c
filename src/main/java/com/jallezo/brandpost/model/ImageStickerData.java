package com.jallezo.brandpost.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image sticker of a design that shows one of the profile's images. angle selects the image
 * (2 website/political logo, 3 circular, 4 businessId/NGO logo, 6 profilePhoto, else filepath);
 * matrixData holds the 9 matrix values joined by "xxx", values the same matrix as numbers.
 */
public class ImageStickerData {
    private float angle;
    @Expose
    @SerializedName("bg_option")
    private JsonObject bgOption;
    @Expose
    @SerializedName("color_option")
    private int colorOption;
    @Expose
    @SerializedName("dropShadowDistance")
    private int dropShadowDistance;
    private float height;
    String matrixData;
    float scale;
    private String stickerImage;
    float[] values;
    private float width;
    boolean xFlip;
    private int xPos;
    boolean yFlip;
    private int yPos;

    public float getAngle() {
        return this.angle;
    }

    /**
     * Returns the option object as JSON text, or null when there is none.
     */
    public String getBgOption() {
        JsonElement backgroundOption = this.bgOption;
        if (backgroundOption != null) {
            return backgroundOption.toString();
        }
        return null;
    }

    public int getColor_option() {
        return this.colorOption;
    }

    public int getDropShadowDistance() {
        return this.dropShadowDistance;
    }

    public float getHeight() {
        return this.height;
    }

    public String getMatrixData() {
        return this.matrixData;
    }

    public float getScale() {
        return this.scale;
    }

    public String getStickerImage() {
        return this.stickerImage;
    }

    public float[] getValues() {
        return this.values;
    }

    public float getWidth() {
        return this.width;
    }

    public boolean isxFlip() {
        return this.xFlip;
    }

    public int getXPos() {
        return this.xPos;
    }

    public boolean isyFlip() {
        return this.yFlip;
    }

    public int getYPos() {
        return this.yPos;
    }
}
