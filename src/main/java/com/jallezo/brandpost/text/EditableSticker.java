package com.jallezo.brandpost.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jallezo.brandpost.model.StickerElement;
import com.jallezo.brandpost.sticker.Sticker;

/**
 * An image sticker: a drawable drawn into a fixed width x height box. It keeps the drawable it
 * was made from as the original, so a border can be redrawn from it, and draws its drop shadow
 * under the image. Its saved state is a {@link StickerElement}, rebuilt by
 * {@link #refreshWithIndex(EditableSticker, int)} and read back as JSON by {@link #getImageName()}.
 */
public class EditableSticker extends Sticker {

    private Drawable drawable;
    private Drawable originalDrawable;
    private final int width;
    private final int height;
    private String imagePath;
    private StickerElement model;
    private int indexOf;
    /**
     * True when a drawable other than the original was set from outside (ShadowRenderer bakes
     * its shadow in that way); draw then adds no shadow of its own.
     */
    private boolean shadowBaked;

    private Bitmap shadowMask;
    private Drawable shadowSource;
    private float shadowMaskBlur;
    private final int[] shadowOffset = new int[2];

    public EditableSticker(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(getMatrix());
        // The template mirror flags flip the image inside its box.
        if (flipX || flipY) {
            canvas.scale(flipX ? -1f : 1f, flipY ? -1f : 1f, width / 2f, height / 2f);
        }
        if (shadowEnabled && !shadowBaked) {
            drawShadow(canvas);
        }
        drawable.setBounds(0, 0, width, height);
        drawable.setAlpha(opacity);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws the image's shape, blurred by shadowBlur, in the shadow color at shadowOpacity (scaled
     * by the sticker opacity), shifted by shadowDx and shadowDy. The blurred mask is kept until
     * the drawable or the blur changes.
     */
    private void drawShadow(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (shadowMask == null || shadowSource != drawable || shadowMaskBlur != shadowBlur) {
            Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas sourceCanvas = new Canvas(source);
            drawable.setBounds(0, 0, width, height);
            drawable.setAlpha(255);
            drawable.draw(sourceCanvas);
            Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (shadowBlur > 0) {
                blurPaint.setMaskFilter(new BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL));
            }
            shadowMask = source.extractAlpha(blurPaint, shadowOffset);
            source.recycle();
            shadowSource = drawable;
            shadowMaskBlur = shadowBlur;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(shadowColor);
        paint.setAlpha(shadowOpacity * opacity / 255);
        canvas.drawBitmap(shadowMask, shadowOffset[0] + shadowDx, shadowOffset[1] + shadowDy, paint);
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

    /**
     * Replaces what is drawn; the original is kept.
     */
    @Override
    public EditableSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.shadowBaked = drawable != originalDrawable;
        return this;
    }

    @Override
    public Drawable getOriginalDrawable() {
        return originalDrawable;
    }

    /**
     * A new image: it becomes both the drawn and the original drawable.
     */
    public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
        this.drawable = bitmapDrawable;
        this.originalDrawable = bitmapDrawable;
        this.shadowBaked = false;
    }

    @Override
    public EditableSticker setAlpha(int alpha) {
        setOpacity(alpha);
        return this;
    }

    /**
     * Redraws the drawable from the original with the border, or puts the original back when the
     * border is off. The border is the image's shape grown by borderSize pixels in borderColor,
     * blurred by borderGlow, drawn under the image inside the same box.
     */
    @Override
    protected void updateBorder(Context context) {
        if (originalDrawable == null) {
            return;
        }
        if (!borderEnabled || (borderSize <= 0 && borderGlow <= 0)) {
            drawable = originalDrawable;
            return;
        }
        int w = width > 0 ? width : originalDrawable.getIntrinsicWidth();
        int h = height > 0 ? height : originalDrawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        originalDrawable.setBounds(0, 0, w, h);
        originalDrawable.draw(new Canvas(source));
        Bitmap shape = source.extractAlpha();

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        if (borderGlow > 0) {
            borderPaint.setMaskFilter(new BlurMaskFilter(borderGlow, BlurMaskFilter.Blur.NORMAL));
        }
        // The shape is stamped around a circle of radius borderSize, which grows it on all sides.
        for (int angle = 0; angle < 360; angle += 15) {
            double radians = Math.toRadians(angle);
            canvas.drawBitmap(shape, (float) (Math.cos(radians) * borderSize),
                    (float) (Math.sin(radians) * borderSize), borderPaint);
        }
        canvas.drawBitmap(source, 0, 0, null);
        shape.recycle();
        source.recycle();
        drawable = new BitmapDrawable(context.getResources(), result);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Position of the sticker in the view's list when its state was last saved.
     */
    public int getIndexOf() {
        return indexOf;
    }

    /**
     * Saves the current state of the given sticker, at list position index, as this sticker's
     * model. getImageName returns it as JSON, and StickerView.loadStickerData reads it back.
     */
    public void refreshWithIndex(EditableSticker sticker, int index) {
        StickerElement element = new StickerElement();
        element.setStickerImage(sticker.imagePath);
        float[] values = new float[9];
        sticker.getMatrix().getValues(values);
        element.setMatrix(values);
        element.setWidth(sticker.width);
        element.setHeight(sticker.height);
        element.setAngle(sticker.rotation);
        element.setScale(sticker.scale);
        element.setXPos(sticker.translateXPos);
        element.setYPos(sticker.translateYPos);
        element.setOpacity(sticker.opacity);
        element.setIslock(sticker.locked ? 1 : 0);
        element.setxFlip(sticker.flipX);
        element.setyFlip(sticker.flipY);
        element.setType(sticker.stickerKind);
        element.setColor(sticker.color);
        element.setHue(sticker.hue);
        element.setColorOption(sticker.colorOption);
        if (sticker.bgOption != null && !sticker.bgOption.equalsIgnoreCase("")) {
            try {
                element.setBgOption(JsonParser.parseString(sticker.bgOption).getAsJsonObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        element.setStickertype(sticker.stickerType);
        element.setFeatures(sticker.features);
        element.setStrokeSize(sticker.strokeSize);
        element.setNewstrokeSize(sticker.newStrokeSize);
        element.setDropShadowDistance(sticker.dropShadowDistance);
        element.setBorderEnable(sticker.borderEnabled ? 1 : 0);
        element.setBorderGlow(sticker.borderGlow);
        element.setBroderSize(sticker.borderSize);
        element.setBroderColor(String.format("#%08X", sticker.borderColor));
        element.setShadowEnable(sticker.shadowEnabled ? 1 : 0);
        element.setShadowXPos(sticker.shadowDx);
        element.setShadowYPos(sticker.shadowDy);
        element.setShadowBlurRadius(sticker.shadowBlur);
        element.setShadowOpacity(sticker.shadowOpacity);
        element.setShadowColor(String.format("#%08X", sticker.shadowColor));
        element.setIndexOf(index);
        this.model = element;
        this.indexOf = index;
    }

    /**
     * The saved state as JSON, or null before the first refreshWithIndex.
     */
    public String getImageName() {
        if (model == null) {
            return null;
        }
        return new Gson().toJson(model);
    }
}
