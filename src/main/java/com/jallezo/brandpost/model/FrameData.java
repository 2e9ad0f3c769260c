package com.jallezo.brandpost.model;

import com.jallezo.brandpost.je.a;
import com.jallezo.brandpost.je.c;

public class FrameData {
    @a
    @c("frameImage")
    private String frameImage;

    public String getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

    @a
    @c("frameColor")
    private String frameColor;



    public String getFrameImage (){
        return this.frameImage;
    }
    public void setFrameImage (String frameImage){
        this.frameImage = frameImage;
    }

    /**
     * Only frameImage appears in this text and frameColor is left out. Two frames that differ only
     * in colour print the same.
     */
    @Override
    public String toString() {
        return "ClassPojo [ frameImage = " + frameImage + "]";
    }
}
