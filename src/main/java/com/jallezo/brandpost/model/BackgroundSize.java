package com.jallezo.brandpost.model;

/**
 * Placement of a text or image sticker for one colour theme, read from the sticker's bg_option
 * entry. The keys are the sticker keys of StickerItem2 (width, height, size, xPos, yPos, ...).
 */
public class BackgroundSize {
    int alignment;
    float angle;
    String color;
    int height;
    int isBold;
    int isItalic;
    int isLock;
    int isUnderLine;
    float size;
    String stickerImage;
    String text;
    int width;
    int xPos;
    int yPos;

    public int getAlignment() {
        return this.alignment;
    }

    public float getAngle() {
        return this.angle;
    }

    public String getColor() {
        return this.color;
    }

    public int getHeight() {
        return this.height;
    }

    public int getIsBold() {
        return this.isBold;
    }

    public int getIsItalic() {
        return this.isItalic;
    }

    public int getIsLock() {
        return this.isLock;
    }

    public int getIsUnderLine() {
        return this.isUnderLine;
    }

    public float getSize() {
        return this.size;
    }

    public String getStickerImage() {
        return this.stickerImage;
    }

    public String getText() {
        return this.text;
    }

    public int getWidth() {
        return this.width;
    }

    public int getxPos() {
        return this.xPos;
    }

    public int getyPos() {
        return this.yPos;
    }
}
