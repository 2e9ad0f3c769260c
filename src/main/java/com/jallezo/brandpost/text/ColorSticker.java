package com.jallezo.brandpost.text;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.jallezo.brandpost.sticker.Sticker;

/**
 * A plain box of one color, used as the anchor that spans a multi-selection. It is drawn as a
 * light tint of its color, so the selected stickers under it stay visible.
 */
public class ColorSticker extends Sticker {

    /**
     * Alpha of the tint, about 16%.
     */
    private static final int TINT_ALPHA = 40;

    private Drawable drawable;
    private final int width;
    private final int height;

    public ColorSticker(int width, int height, int color) {
        this.width = width;
        this.height = height;
        this.drawable = new ColorDrawable(color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, width, height);
        drawable.setAlpha(TINT_ALPHA);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public ColorSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
