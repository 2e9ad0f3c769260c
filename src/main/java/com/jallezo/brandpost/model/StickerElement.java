/*
 * Holds the full state of one sticker layer: position, size, rotation, scale, flips, opacity,
 * color, border, shadow, blur and an optional transformation matrix. Most of these are mutable
 * fields with a getter and setter each. A few fields are Gson-mapped with explicit JSON keys; the
 * rest have no annotations and, under a default Gson, use the field name as the key. Position is
 * stored once, in xPos and yPos, but two spellings of accessor expose it. The background option is
 * stored as a JSON object but read back as JSON text.
 */
package com.jallezo.brandpost.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StickerElement {
    String addLink;
    /**
     * Angle, width and height are floats while xPos and yPos are ints, so position holds whole
     * units only and callers must convert a fractional value before calling the setter.
     */
    private float angle;
    @Expose
    @SerializedName("bg_option")
    private JsonObject bgOption;
    int blur;
    int borderEnable;
    float borderGlow;
    String broderColor;
    float broderSize;
    int color;
    @Expose
    @SerializedName("color_option")
    private int colorOption;
    int colorType;
    int cornerRadius;
    @Expose
    @SerializedName("dropShadowDistance")
    private int dropShadowDistance;
    int features;
    private float height;
    int hue;
    int indexOf;
    @Expose
    @SerializedName("isSVG")
    private int isSVG;
    @Expose
    @SerializedName("islock")
    private int islock;
    /**
     * matrix and matrixData are separate fields and no code links them; setting one leaves the
     * other unchanged.
     */
    float[] matrix;
    String matrixData;
    int newstrokeSize;
    /**
     * opacity, like the other numeric fields, is stored exactly as given; nothing clamps it to a
     * range.
     */
    private int opacity;
    /**
     * order is a String here, unlike the int order in DesignElement; if callers compare it as
     * text, "10" sorts before "9".
     */
    private String order;
    float scale;
    float shadowBlurRadius;
    String shadowColor;
    int shadowEnable;
    int shadowOpacity;
    float shadowXPos;
    float shadowYPos;
    private String stickerImage;
    /**
     * Set to 0 explicitly; this initializer also runs when Gson builds the object through the
     * implicit no-arg constructor, so JSON without stickertype leaves it at 0.
     */
    int stickertype = 0;
    int strokeSize;
    int type;
    private float width;
    /**
     * Both flip flags are booleans that default to false until setxFlip or setyFlip is called.
     */
    boolean xFlip;
    private int xPos;
    boolean yFlip;
    private int yPos;

    /**
     * getXPos/setXPos and getYPos/setYPos use the same xPos and yPos fields as getxPos/setxPos and
     * getyPos/setyPos, so a write through either spelling is seen by both.
     */
    public int getXPos() {
        return this.xPos;
    }

    public void setXPos(int xPos2) {
        this.xPos = xPos2;
    }

    public int getYPos() {
        return this.yPos;
    }

    public void setYPos(int yPos2) {
        this.yPos = yPos2;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public void setOpacity(int opacity2) {
        this.opacity = opacity2;
    }

    public String getStickerImage() {
        return this.stickerImage;
    }

    public void setStickerImage(String stickerImage2) {
        this.stickerImage = stickerImage2;
    }

    public float getAngle() {
        return this.angle;
    }

    public void setAngle(float angle2) {
        this.angle = angle2;
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float scale2) {
        this.scale = scale2;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width2) {
        this.width = width2;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height2) {
        this.height = height2;
    }

    public String getOrder() {
        return this.order;
    }

    public void setOrder(String order2) {
        this.order = order2;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type2) {
        this.type = type2;
    }

    public int getColorType() {
        return this.colorType;
    }

    public void setColorType(int colorType2) {
        this.colorType = colorType2;
    }

    public int getFeatures() {
        return this.features;
    }

    public void setFeatures(int features2) {
        this.features = features2;
    }

    public int getNewstrokeSize() {
        return this.newstrokeSize;
    }

    public void setNewstrokeSize(int newstrokeSize2) {
        this.newstrokeSize = newstrokeSize2;
    }

    public float getBroderSize() {
        return this.broderSize;
    }

    public void setBroderSize(float broderSize2) {
        this.broderSize = broderSize2;
    }

    public String getBroderColor() {
        return this.broderColor;
    }

    public void setBroderColor(String broderColor2) {
        this.broderColor = broderColor2;
    }

    public int getBlur() {
        return this.blur;
    }

    public void setBlur(int blur2) {
        this.blur = blur2;
    }

    public int getShadowOpacity() {
        return this.shadowOpacity;
    }

    public void setShadowOpacity(int shadowOpacity2) {
        this.shadowOpacity = shadowOpacity2;
    }

    public float getShadowBlurRadius() {
        return this.shadowBlurRadius;
    }

    public void setShadowBlurRadius(float shadowBlurRadius2) {
        this.shadowBlurRadius = shadowBlurRadius2;
    }

    public float getShadowXPos() {
        return this.shadowXPos;
    }

    public void setShadowXPos(float shadowXPos2) {
        this.shadowXPos = shadowXPos2;
    }

    public float getShadowYPos() {
        return this.shadowYPos;
    }

    public void setShadowYPos(float shadowYPos2) {
        this.shadowYPos = shadowYPos2;
    }

    public int getShadowEnable() {
        return this.shadowEnable;
    }

    public void setShadowEnable(int shadowEnable2) {
        this.shadowEnable = shadowEnable2;
    }

    public int getBorderEnable() {
        return this.borderEnable;
    }

    public void setBorderEnable(int borderEnable2) {
        this.borderEnable = borderEnable2;
    }

    public int getStrokeSize() {
        return this.strokeSize;
    }

    public void setStrokeSize(int strokeSize2) {
        this.strokeSize = strokeSize2;
    }

    public float getBorderGlow() {
        return this.borderGlow;
    }

    public void setBorderGlow(float borderGlow2) {
        this.borderGlow = borderGlow2;
    }

    public boolean isxFlip() {
        return this.xFlip;
    }

    public void setxFlip(boolean xFlip2) {
        this.xFlip = xFlip2;
    }

    public boolean isyFlip() {
        return this.yFlip;
    }

    public void setyFlip(boolean yFlip2) {
        this.yFlip = yFlip2;
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to its elements alter
     * this sticker's matrix; setMatrix likewise keeps the array it is given.
     */
    public float[] getMatrix() {
        return this.matrix;
    }

    public void setMatrix(float[] matrix2) {
        this.matrix = matrix2;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public void setCornerRadius(int cornerRadius2) {
        this.cornerRadius = cornerRadius2;
    }

    public int getIndexOf() {
        return this.indexOf;
    }

    public void setIndexOf(int indexOf2) {
        this.indexOf = indexOf2;
    }

    public String getMatrixData() {
        return this.matrixData;
    }

    public void setMatrixData(String matrixData2) {
        this.matrixData = matrixData2;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color2) {
        this.color = color2;
    }

    public int getColorOption() {
        return this.colorOption;
    }

    public void setColorOption(int colorOption2) {
        this.colorOption = colorOption2;
    }

    /**
     * Converts the stored JsonObject into compact JSON text with toString; for an object whose key
     * a has the value 1, the result is {"a":1}. It returns null when bg_option was absent or
     * setBgOption received null, so callers must check for null before parsing the text.
     */
    public String getBgOption() {
        JsonElement backgroundOption = this.bgOption;
        if (backgroundOption != null) {
            return backgroundOption.toString();
        }
        return null;
    }

    /**
     * Takes a JsonObject while the getter returns a String, so passing getBgOption's result back
     * in requires parsing it into a JsonObject first.
     */
    public void setBgOption(JsonObject bgOption2) {
        this.bgOption = bgOption2;
    }

    public String getShadowColor() {
        return this.shadowColor;
    }

    public void setShadowColor(String shadowColor2) {
        this.shadowColor = shadowColor2;
    }

    /**
     * Reads the same fields as getXPos and getYPos.
     */
    public int getxPos() {
        return this.xPos;
    }

    public int getyPos() {
        return this.yPos;
    }

    public void setxPos(int xPos2) {
        this.xPos = xPos2;
    }

    public void setyPos(int yPos2) {
        this.yPos = yPos2;
    }

    public int getHue() {
        return this.hue;
    }

    public void setHue(int hue2) {
        this.hue = hue2;
    }

    public int getIsSVG() {
        return this.isSVG;
    }

    public void setIsSVG(int isSVG2) {
        this.isSVG = isSVG2;
    }

    public int getDropShadowDistance() {
        return this.dropShadowDistance;
    }

    public void setDropShadowDistance(int dropShadowDistance2) {
        this.dropShadowDistance = dropShadowDistance2;
    }

    public int getIslock() {
        return this.islock;
    }

    public void setIslock(int islock2) {
        this.islock = islock2;
    }

    public int getStickertype() {
        return this.stickertype;
    }

    public void setStickertype(int stickertype2) {
        this.stickertype = stickertype2;
    }
}
