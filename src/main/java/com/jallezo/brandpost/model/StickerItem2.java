/*
 * Holds one sticker's full state as a flat set of fields: position, size, angle and transform
 * matrix; text, font, colour and spacing; stroke, drop shadow and inner shadow; background; arc
 * curve; and bullet or checklist list settings. Only the fields marked @Expose carry explicit JSON
 * keys, so a Gson built with excludeFieldsWithoutExposeAnnotation reads and writes just those,
 * while a default Gson uses every non-transient field under its Java name. Every setter stores its
 * argument as given, with no range check or clamping. Most getters return the stored value,
 * including live references to the checklist list and the matrix array.
 */
package com.jallezo.brandpost.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StickerItem2 {

    /**
     * addLink and the other package-private fields can be read or written directly by classes in
     * this package, bypassing the accessors.
     */
    String addLink;
    private int alignment;
    private float angle;
    /**
     * Exposed fields such as this one use a JSON key identical to their Java name.
     */
    @Expose
    @SerializedName("arcRadius")
    private int arcRadius;
    String bgFile;
    int bgHeight;
    int bgOpacity;
    /**
     * Kept as a raw JsonObject, so whatever nested structure the "bg_option" key holds is kept
     * without a dedicated class. setBgOption stores the object itself, while getBgOption returns
     * its JSON text instead.
     */
    @Expose
    @SerializedName("bg_option")
    private JsonObject bgOption;
    int bgWidth;
    private String color;
    /**
     * Together with bgOption, the only exposed field whose JSON key ("color_option") differs from
     * its Java name.
     */
    @Expose
    @SerializedName("color_option")
    private int colorOption;
    int curve;
    @Expose
    @SerializedName("dropShadowDistance")
    private int dropShadowDistance;
    int features;
    private String fontName;
    private String fontPath;
    /**
     * width and height are floats while xPos and yPos are ints, so dimensions may be fractional
     * but positions are whole numbers.
     */
    private float height;
    @Expose
    @SerializedName("innerShadowAngle")
    private int innerShadowAngle;
    @Expose
    @SerializedName("innerShadowDistance")
    private int innerShadowDistance;
    @Expose
    @SerializedName("innerShadowOpacity")
    private int innerShadowOpacity;
    @Expose
    @SerializedName("isArcFlipped")
    private int isArcFlipped;
    /**
     * Flags such as isBold, isItalic and isUnderLine are ints, not booleans, and no setter limits
     * them to particular values.
     */
    int isBold;
    int isItalic;
    @Expose
    @SerializedName("isLock")
    private int isLock;
    /**
     * Reached through two accessor pairs, getIsStrikeThrough/setIsStrikeThrough and
     * getStrikeThrough/setStrikeThrough, all of which read or write this same field.
     */
    @Expose
    @SerializedName("isStrikeThrough")
    int isStrikeThrough;
    private int isUnderLine;
    @Expose
    @SerializedName("letterSpacing")
    private float letterSpacing;
    @Expose
    @SerializedName("lineSpacing")
    private float lineSpacing;
    /**
     * matrix and matrixData are independent: setting one never updates the other, so a caller that
     * changes one must also set the other if readers rely on both.
     */
    float[] matrix;
    String matrixData;
    private int opacity;
    private int order;
    /**
     * Capitalised field name, so a default Gson would write it under the key "ShaderFile"; its
     * accessors are getShaderFile and setShaderFile.
     */
    String ShaderFile;
    float shadow;
    int shadowBlur;
    int shadowColor;
    int shadowEnable;
    int shadowOpacity;
    int shadowXPos;
    int shadowYPos;
    private float size;
    int stickerId;
    int strokeEnable;
    int strokeOpacity;
    int strokeType;
    int strokecolor;
    /**
     * strokesize (lower-case s, package-private, no JSON annotation) is a separate field from the
     * exposed strokeSize below, so getStrokesize and getStrokeSize can return different values.
     */
    int strokesize;
    private String text;
    private float width;
    private int xPos;
    private int yPos;
    /**
     * Exposed under "strokeSize" and distinct from strokesize above, so writing one leaves the
     * other unchanged.
     */
    @Expose
    @SerializedName("strokeSize")
    private int strokeSize;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Defaults to 0, so a sticker that is never given a background colour reports 0.
     */
    int bgColor = 0;

    /**
     * Defaults to "1." rather than null, so getBullet returns null only after setBullet is given
     * null.
     */
    String bullet = "1.";

    int checkListType = 0;
    /**
     * isCheckList and isListTextSticker are real booleans, unlike the int flags. isListTextSticker
     * is public, so it can also be changed without its setter.
     */
    boolean isCheckList = false;
    public boolean isListTextSticker = false;
    /**
     * Starts as an empty list rather than null. getChecklistStatus hands out this same list, so
     * adding to the returned list changes the sticker, and setChecklistStatus replaces the
     * reference outright.
     */
    ArrayList<Integer> checklistStatus = new ArrayList<>();

    public String getAddLink() {
        return this.addLink;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public float getAngle() {
        return this.angle;
    }

    public int getArcRadius() {
        return this.arcRadius;
    }

    public String getBgFile() {
        return this.bgFile;
    }

    public int getBgHeight() {
        return this.bgHeight;
    }

    public int getBgOpacity() {
        return this.bgOpacity;
    }

    /**
     * Returns null when no option is held; otherwise returns the toString of the held JsonObject.
     */
    public String getBgOption() {
        if (bgOption == null) {
            return null;
        } else {
            // JsonObject.toString gives the element as JSON text, so a caller must parse it again
            // to read individual values.
            return this.bgOption.toString();
        }
    }

    public int getBgWidth() {
        return this.bgWidth;
    }

    public String getBullet() {
        return this.bullet;
    }

    public int getCheckListType() {
        return this.checkListType;
    }

    public ArrayList<Integer> getChecklistStatus() {
        return this.checklistStatus;
    }

    public String getColor() {
        return this.color;
    }

    public int getColorOption() {
        return this.colorOption;
    }

    public int getCurve() {
        return this.curve;
    }

    public int getDropShadowDistance() {
        return this.dropShadowDistance;
    }

    public int getFeatures() {
        return this.features;
    }

    public String getFontName() {
        return this.fontName;
    }

    public String getFontPath() {
        return this.fontPath;
    }


    public float getHeight() {
        return this.height;
    }

    public int getInnerShadowAngle() {
        return this.innerShadowAngle;
    }

    public int getInnerShadowDistance() {
        return this.innerShadowDistance;
    }

    public int getInnerShadowOpacity() {
        return this.innerShadowOpacity;
    }

    public int getIsArcFlipped() {
        return this.isArcFlipped;
    }

    public int getIsBold() {
        return this.isBold;
    }

    public boolean isCheckList() {
        return this.isCheckList;
    }

    public int getIsItalic() {
        return this.isItalic;
    }

    public boolean isListTextSticker() {
        return this.isListTextSticker;
    }

    public int getIsLock() {
        return this.isLock;
    }

    public int getIsStrikeThrough() {
        return this.isStrikeThrough;
    }

    public int getIsUnderLine() {
        return this.isUnderLine;
    }

    public float getLetterSpacing() {
        return this.letterSpacing;
    }

    public float getLineSpacing() {
        return this.lineSpacing;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public int getOrder() {
        return this.order;
    }

    public String getShaderFile() {
        return this.ShaderFile;
    }

    public float getShadow() {
        return this.shadow;
    }

    public int getShadowBlur() {
        return this.shadowBlur;
    }

    public int getShadowColor() {
        return this.shadowColor;
    }

    public int getShadowEnable() {
        return this.shadowEnable;
    }

    public int getShadowOpacity() {
        return this.shadowOpacity;
    }

    public int getShadowXPos() {
        return this.shadowXPos;
    }

    public int getShadowYPos() {
        return this.shadowYPos;
    }

    public float getSize() {
        return this.size;
    }

    public int getStickerId() {
        return this.stickerId;
    }

    /**
     * Duplicate of getIsStrikeThrough; both read the same field.
     */
    public int getStrikeThrough() {
        return this.isStrikeThrough;
    }

    public int getStrokeEnable() {
        return this.strokeEnable;
    }

    public int getStrokeOpacity() {
        return this.strokeOpacity;
    }

    /**
     * Returns the exposed strokeSize; getStrokesize below returns the separate package-private
     * strokesize.
     */
    public int getStrokeSize() {
        return this.strokeSize;
    }

    public int getStrokeType() {
        return this.strokeType;
    }

    public int getStrokecolor() {
        return this.strokecolor;
    }

    public int getStrokesize() {
        return this.strokesize;
    }

    public String getText() {
        return this.text;
    }

    public float getWidth() {
        return this.width;
    }

    public int getXPos() {
        return this.xPos;
    }

    public int getYPos() {
        return this.yPos;
    }

    public void setAddLink(String addLink) {
        this.addLink = addLink;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setArcRadius(int arcRadius) {
        this.arcRadius = arcRadius;
    }

    public void setBgFile(String bgFile) {
        this.bgFile = bgFile;
    }

    public void setBgHeight(int bgHeight) {
        this.bgHeight = bgHeight;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    /**
     * Stores the JsonObject reference itself, so later changes the caller makes to that object
     * show up in getBgOption's output.
     */
    public void setBgOption(JsonObject backgroundOption) {
        this.bgOption = backgroundOption;
    }

    public void setBgWidth(int bgWidth) {
        this.bgWidth = bgWidth;
    }

    public void setBullet(String bullet) {
        this.bullet = bullet;
    }

    public void setCheckList(boolean isCheckList) {
        this.isCheckList = isCheckList;
    }

    public void setCheckListType(int checkListType) {
        this.checkListType = checkListType;
    }

    /**
     * Accepts null, after which getChecklistStatus returns null instead of the initial empty list.
     */
    public void setChecklistStatus(ArrayList<Integer> checklistStatus) {
        this.checklistStatus = checklistStatus;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorOption(int colorOption) {
        this.colorOption = colorOption;
    }

    public void setCurve(int curve) {
        this.curve = curve;
    }

    public void setDropShadowDistance(int dropShadowDistance) {
        this.dropShadowDistance = dropShadowDistance;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }


    public void setHeight(float height) {
        this.height = height;
    }

    public void setInnerShadowAngle(int innerShadowAngle) {
        this.innerShadowAngle = innerShadowAngle;
    }

    public void setInnerShadowDistance(int innerShadowDistance) {
        this.innerShadowDistance = innerShadowDistance;
    }

    public void setInnerShadowOpacity(int innerShadowOpacity) {
        this.innerShadowOpacity = innerShadowOpacity;
    }

    public void setIsArcFlipped(int isArcFlipped) {
        this.isArcFlipped = isArcFlipped;
    }

    public void setIsBold(int isBold) {
        this.isBold = isBold;
    }

    public void setIsItalic(int isItalic) {
        this.isItalic = isItalic;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setIsStrikeThrough(int isStrikeThrough) {
        this.isStrikeThrough = isStrikeThrough;
    }

    public void setIsUnderLine(int isUnderLine) {
        this.isUnderLine = isUnderLine;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setListTextSticker(boolean isListTextSticker) {
        this.isListTextSticker = isListTextSticker;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setShaderFile(String shaderFile) {
        this.ShaderFile = shaderFile;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public void setShadowBlur(int shadowBlur) {
        this.shadowBlur = shadowBlur;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowEnable(int shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public void setShadowOpacity(int shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public void setShadowXPos(int shadowXPos) {
        this.shadowXPos = shadowXPos;
    }

    public void setShadowYPos(int shadowYPos) {
        this.shadowYPos = shadowYPos;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * Writes isStrikeThrough, the same field that setIsStrikeThrough sets.
     */
    public void setStrikeThrough(int isStrikeThrough) {
        this.isStrikeThrough = isStrikeThrough;
    }

    public void setStrokeEnable(int strokeEnable) {
        this.strokeEnable = strokeEnable;
    }

    public void setStrokeOpacity(int strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public void setStrokeType(int strokeType) {
        this.strokeType = strokeType;
    }

    public void setStrokecolor(int strokecolor) {
        this.strokecolor = strokecolor;
    }

    /**
     * Writes only strokesize; the exposed strokeSize, set by setStrokeSize, is left as it was.
     */
    public void setStrokesize(int strokesize) {
        this.strokesize = strokesize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }

    /**
     * Returns the stored array itself, so editing its elements changes this sticker's matrix
     * without a setter call; matrixData is not touched.
     */
    public float[] getMatrix() {
        return this.matrix;
    }

    public String getMatrixData() {
        return this.matrixData;
    }


    /**
     * Keeps the caller's array reference; null is accepted and makes getMatrix return null.
     */
    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setMatrixData(String matrixData) {
        this.matrixData = matrixData;
    }

    /**
     * Same field as getXPos: both spellings read and write xPos, and the yPos pairs below do the
     * same for yPos.
     */
    public int getxPos() {
        return xPos;
    }

    public void setxPos(int xPos) {
        this.xPos = xPos;
    }

    public int getyPos() {
        return yPos;
    }

    /**
     * Writes yPos, the same field that setYPos writes.
     */
    public void setyPos(int yPos) {
        this.yPos = yPos;
    }

}
