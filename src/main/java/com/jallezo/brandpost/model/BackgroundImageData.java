package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The background part of a poster design (its backgroundJson), the counterpart of FrameData.
 */
public class BackgroundImageData {
    @Expose
    @SerializedName("backgroundImage")
    private String backgroundImage;

    public String getBackgroundImage() {
        return this.backgroundImage;
    }
}
