/*
 * Carries a frame's image reference and colour as two strings, which Gson maps from "frameImage"
 * and "frameColor".
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrameData {
    @Expose
    @SerializedName("frameImage")
    private String frameImage;

    public String getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

    /**
     * Keyed "frameColor" and null when that key is absent.
     */
    @Expose
    @SerializedName("frameColor")
    private String frameColor;



    public String getFrameImage (){
        return this.frameImage;
    }
    public void setFrameImage (String frameImage){
        this.frameImage = frameImage;
    }

    /**
     * Builds its text from frameImage alone, in a fixed "ClassPojo [ ... ]" form.
     */
    @Override
    public String toString() {
        return "ClassPojo [ frameImage = " + frameImage + "]";
    }
}
