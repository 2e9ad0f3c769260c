package com.jallezo.brandpost.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Base of every sticker on the {@link StickerView} canvas: a drawable-sized box placed by a
 * matrix, plus the state the editor keeps per sticker (flip, lock, opacity, border, shadow, tint
 * and the template options it was loaded with). Sizes and points are in the sticker's own
 * coordinates until they are mapped through the matrix.
 */
public abstract class Sticker {

    public boolean borderEnabled;
    public float borderGlow;
    public float borderSize = 5f;
    public int borderColor = Color.WHITE;
    public boolean shadowEnabled;
    public float shadowDx;
    public float shadowDy;
    public float shadowBlur;
    public int shadowOpacity = 255;
    public int shadowColor = Color.BLACK;
    /**
     * 3D tilt in degrees about the x and y axes, applied by {@link #applyRotation()}.
     */
    public float rotationX;
    public float rotationY;
    public int outlineWidth;

    protected final Matrix matrix = new Matrix();
    protected int id;
    protected int layerIndex;
    protected boolean locked;
    protected boolean hidden;
    protected boolean attached;
    protected int editMode;
    protected int features;
    protected int stickerType;
    /**
     * 1 tints the image with color, 2 turns its hue by hue, 3 does both.
     */
    protected int stickerKind;
    protected int color;
    protected int hue;
    protected int colorOption;
    protected String bgOption;
    protected int opacity = 255;
    protected int strokeSize;
    protected int newStrokeSize;
    protected int dropShadowDistance;
    protected float rotation;
    protected float scale = 1f;
    protected float baseScale = 1f;
    protected float fitScale = 1f;
    protected float translateX;
    protected float translateY;
    protected int translateXPos;
    protected int translateYPos;
    protected boolean flipHorizontal;
    protected boolean flipVertical;
    protected boolean flipX;
    protected boolean flipY;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    /**
     * The drawable before any effect was baked into it. Stickers that keep no separate original
     * return their current drawable.
     */
    public Drawable getOriginalDrawable() {
        return getDrawable();
    }

    public Drawable getBackgroundDrawable() {
        return getDrawable();
    }

    /**
     * Overlays are not drawn by the base sticker, so it is returned unchanged.
     */
    public Sticker setOverlayDrawable(Drawable drawable) {
        return this;
    }

    public Sticker setAlpha(int alpha) {
        this.opacity = alpha;
        return this;
    }

    /**
     * The base sticker holds no drawable of its own, so there is nothing to free here.
     */
    public void release() {
    }

    /**
     * Rebuilds the 3D tilt from rotationX and rotationY. Only text stickers are tilted.
     */
    public void applyRotation() {
    }

    // ----------------------------------------------------------------------------------------
    // Matrix and placement
    // ----------------------------------------------------------------------------------------

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Copies the values of the given matrix; the sticker keeps its own instance.
     */
    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /**
     * Rotation of the given matrix in degrees, in (-180, 180].
     */
    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.toDegrees(-Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    /**
     * Current on-screen rotation, read from the matrix.
     */
    public float getAngle() {
        return getMatrixAngle(matrix);
    }

    /**
     * The rotation to apply when the sticker is placed (see StickerView.applyStickerTransform).
     */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
    }

    public void setFitScale(float fitScale) {
        this.fitScale = fitScale;
    }

    public float getTranslateX() {
        return translateX;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public void setTranslateXY(float translateX, float translateY) {
        this.translateX = translateX;
        this.translateY = translateY;
    }

    /**
     * The template position, kept with the sticker's saved state. It does not move the sticker.
     */
    public void setTranslateXPos(int translateXPos) {
        this.translateXPos = translateXPos;
    }

    public void setTranslateYPos(int translateYPos) {
        this.translateYPos = translateYPos;
    }

    /**
     * Center in the sticker's own coordinates.
     */
    public PointF getCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Writes the center, in the sticker's own coordinates, into dst.
     */
    public void setCenterTo(PointF dst) {
        dst.set(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Center on the view, mapped through the matrix.
     */
    public PointF getCenter() {
        PointF center = new PointF();
        computeCenter(center, new float[2], new float[2]);
        return center;
    }

    /**
     * Maps the center through the matrix into dst, using the two 2-float buffers given.
     */
    public void computeCenter(PointF dst, float[] mappedPoint, float[] src) {
        src[0] = getWidth() / 2f;
        src[1] = getHeight() / 2f;
        matrix.mapPoints(mappedPoint, src);
        dst.set(mappedPoint[0], mappedPoint[1]);
    }

    /**
     * Fills the four corners, as x,y pairs: top-left, top-right, bottom-left, bottom-right as
     * seen on screen. A flipped sticker lists its corners mirrored, so that after the flip in the
     * matrix the first corner is still the visible top-left one.
     */
    public void updateMapping(float[] points) {
        float w = getWidth();
        float h = getHeight();
        float left = flipHorizontal ? w : 0f;
        float right = flipHorizontal ? 0f : w;
        float top = flipVertical ? h : 0f;
        float bottom = flipVertical ? 0f : h;
        points[0] = left;
        points[1] = top;
        points[2] = right;
        points[3] = top;
        points[4] = left;
        points[5] = bottom;
        points[6] = right;
        points[7] = bottom;
    }

    public void mapPoints(float[] dst, float[] src) {
        matrix.mapPoints(dst, src);
    }

    /**
     * Whether the view point (x, y) lies on the sticker: the point is mapped back into the
     * sticker's own coordinates and tested against its box.
     */
    public boolean contains(float[] point) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] local = new float[2];
        inverse.mapPoints(local, point);
        return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
    }

    // ----------------------------------------------------------------------------------------
    // Flip
    // ----------------------------------------------------------------------------------------

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    /**
     * Template mirror flags, drawn by the image sticker on top of its matrix.
     */
    public boolean isFlipX() {
        return flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    // ----------------------------------------------------------------------------------------
    // Identity and state
    // ----------------------------------------------------------------------------------------

    public void setId(int id) {
        this.id = id;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    /**
     * Edit mode 1 hides the edit handle.
     */
    public int getEditMode() {
        return editMode;
    }

    public int getFeatures() {
        return features;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public void setStickerKind(int stickerKind) {
        this.stickerKind = stickerKind;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTextColor() {
        return color;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getColorOption() {
        return colorOption;
    }

    public void setColorOption(int colorOption) {
        this.colorOption = colorOption;
    }

    /**
     * The template's per-theme overrides, as JSON text (may be null).
     */
    public String getBgOption() {
        return bgOption;
    }

    public void setBgOption(String bgOption) {
        this.bgOption = bgOption;
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * Opacity from 0 (invisible) to 255.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setNewStrokeSize(int newStrokeSize) {
        this.newStrokeSize = newStrokeSize;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public void setDropShadowDistance(int dropShadowDistance) {
        this.dropShadowDistance = dropShadowDistance;
    }

    // ----------------------------------------------------------------------------------------
    // Border
    // ----------------------------------------------------------------------------------------

    public void setBorderSize(Context context, float size) {
        this.borderSize = size;
        updateBorder(context);
    }

    public void setBorderGlow(Context context, int glow) {
        this.borderGlow = glow;
        updateBorder(context);
    }

    public void setBorderColor(Context context, int color) {
        this.borderColor = color;
        updateBorder(context);
    }

    public void setBorderEnabled(Context context, boolean enabled) {
        this.borderEnabled = enabled;
        updateBorder(context);
    }

    public boolean isBorderEnabled() {
        return borderEnabled;
    }

    public float getBorderGlow() {
        return borderGlow;
    }

    /**
     * Redraws the border after one of its settings changed. Only image stickers draw one.
     */
    protected void updateBorder(Context context) {
    }

    // ----------------------------------------------------------------------------------------
    // Shadow and tint
    // ----------------------------------------------------------------------------------------

    public void setShadowEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public void setShadowBlur(int blur) {
        this.shadowBlur = blur;
    }

    public float getShadowBlur() {
        return shadowBlur;
    }

    /**
     * Shadow opacity from 0 to 255.
     */
    public void setShadowOpacity(int opacity) {
        this.shadowOpacity = opacity;
    }

    public void updateShadowAlpha(int alpha) {
        this.shadowOpacity = alpha;
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    /**
     * The shadow color with the shadow opacity as its alpha.
     */
    public int getShadowColor() {
        return Color.argb(shadowOpacity, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
    }

    /**
     * How far the shadow spreads past the sticker's shape: its drop-shadow distance.
     */
    public float getShadowSpread() {
        return dropShadowDistance;
    }

    /**
     * 1 tint, 2 hue shift, 3 both; anything else leaves the image as it is.
     */
    public int getEffectType() {
        return stickerKind;
    }

    public int getTintColor() {
        return color;
    }

    public int getLightenAmount() {
        return hue;
    }
}
