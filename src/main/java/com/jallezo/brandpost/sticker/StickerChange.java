package com.jallezo.brandpost.sticker;

import android.graphics.drawable.Drawable;

import com.jallezo.brandpost.text.EditableSticker;

/**
 * An image sticker placed from a saved frame: besides the image it keeps the size the frame gave
 * it, which profile image it shows (imageType: 2 logo in website, 4 logo in businessId, 6
 * profile photo, else the file path) and the frame element it came from (as JSON).
 */
public class StickerChange extends EditableSticker {
    public int originalWidth;
    public int originalHeight;
    public int imageType;
    public String stickerData;

    public StickerChange(Drawable drawable, int width, int height) {
        super(drawable, width, height);
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setStickerData(String stickerData) {
        this.stickerData = stickerData;
    }
}
