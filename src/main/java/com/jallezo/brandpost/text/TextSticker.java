package com.jallezo.brandpost.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.StickerItem2;
import com.jallezo.brandpost.span.BulletListSpan;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.util.FestivalUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * A {@link Sticker} implementation that handles drawing text on a {@link Sticker}.
 * See {@link #setTypeface(Typeface)}, {@link #setTextColor(int)}, {@link #setMinTextSize(float)}
 * to modify the attributes of the text which will be drawn on the sticker.
 */
public class TextSticker extends Sticker {

    public static final String ELLIPSIS = "\u2026";

    public boolean strikeThrough;
    public StickerItem2 model;
    public int layerIndex;
    public SpannableStringBuilder curvedText;     // text drawn along the arc
    /**
     * Per-line check states, where 1 means checked.
     */
    public ArrayList<Integer> checkStates;
    public SpannableStringBuilder styledText;     // raw text with checklist spans
    public Matrix rotationMatrix;
    public Camera camera;
    public TextPaint outlinePaint;
    public StaticLayout staticLayout;
    public String rawText;
    public Typeface typeface;
    public int textColor;
    public float lineScale;
    public int backgroundColor;
    public String fontName;
    public String styleName;
    public float shadowBlur;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public String fontPath;
    public BitmapShader shader;
    public int textOpacity;
    public StaticLayout staticLayoutStroke;
    public String fontKey;
    public TextPaint strokePaint;
    /**
     * Written by layoutWithWidth. It only affects the size when useFixedSize is set.
     */
    public int fixedWidth;
    public int fixedHeight;
    public Rect textBounds = new Rect();          // placeholder for text measurement
    public float radius = 0.0F;                   // radius of the circle
    public int padding = 10;                      // padding around the text
    public float extraSpacing = 0.0F;             // additional spacing if needed
    public boolean clockwise = true;              // arc direction
    /**
     * Scaled by 0.02 into ems when the curve is applied.
     */
    public float letterSpacingFactor = 0.0F;      // letter spacing factor
    public float arcLength = 0.0F;                // length of the text arc
    /**
     * A non-zero value draws the text along an arc. The sign gives the direction.
     */
    public int curveAngle = 0;                    // angle in degrees for arc shape
    public boolean useFixedSize = false;
    public int checklistType = 0;
    public boolean bulletsEnabled = false;
    public int alpha;
    public boolean bold;
    public boolean italic;
    public boolean underlined;
    public boolean mirrored;
    public int bulletSpacing;
    public int strokeWidth;
    public int strokeColor;
    public int shadowDx;
    public int shadowDy;
    public int shadowRadius;
    public int shadowColor;
    public boolean outlined;
    public boolean hasShadow;
    public int dashMode;
    public int shadowAlpha;
    /**
     * Arc height computed by computeArc, without the outer padding.
     */
    public double textHeight;
    public String bulletText;
    public int bulletWidth;
    public Drawable bulletDrawable;
    public int bulletBgColor;
    public int bulletTint;
    public int bulletLineColor;
    public int textFitMode;
    public int fillOpacity;
    public float lineSpacingMultiplier;
    public float lineSpacingExtra;
    public float letterSpacing;
    public final Context context;
    public Drawable backgroundDrawable;
    public float minTextSize;
    public int textSize;
    public Layout.Alignment alignment;
    public final TextPaint textPaint;
    public final Rect boundsRect;
    public final Rect layoutRect;

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowOpacity() {
        return shadowAlpha;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getDashMode() {
        return dashMode;
    }

    public int getPaintAlpha() {
        return textPaint.getAlpha();
    }

    public int getStrokeAlpha() {
        return strokePaint.getAlpha();
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Create a new instance of {@link TextSticker} class with text
     *
     * @param context The {@link Context} Object.
     */
    public TextSticker(Context context) {
        this(context, null);
    }

    /**
     * Create a new instance of {@link TextSticker} class with text
     *
     * @param context  The {@link Context} Object.
     * @param drawable the background drawable
     */
    public TextSticker(Context context, Drawable drawable) {
        this.fixedWidth = 0;
        this.fixedHeight = 0;
        this.alpha = 255;
        this.bold = false;
        this.italic = false;
        this.underlined = false;
        this.mirrored = false;
        this.bulletSpacing = 1;
        this.strokeWidth = 1;
        this.strokeColor = -65536;
        this.shadowDx = 0;
        this.shadowDy = 0;
        this.shadowRadius = 1;
        this.shadowColor = -65536;
        this.outlined = false;
        this.hasShadow = false;
        this.dashMode = 1;
        this.shadowAlpha = 255;
        this.textHeight = 0.0D;
        this.bulletText = "1.";
        this.bulletWidth = 0;
        this.bulletDrawable = null;
        this.bulletBgColor = -16777216;
        this.bulletTint = -16777216;
        this.bulletLineColor = -16777216;
        this.textFitMode = 0;
        this.fillOpacity = 255;
        this.lineSpacingMultiplier = 1.0F;
        this.lineSpacingExtra = 1.0F;
        this.letterSpacing = 0.0F;

        this.context = context;
        this.backgroundDrawable = drawable;
        if (backgroundDrawable == null) {
            this.backgroundDrawable = androidx.core.content.ContextCompat.getDrawable(context,
                    R.drawable.sticker_transparent_background);
        }

        this.minTextSize = 8.0F;
        this.textSize = 36;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint = new TextPaint(1);
        this.textPaint.setTextSize(this.textSize);
        // These rects use the size available at construction: no fixed size and no curve, so it
        // comes from the background drawable.
        this.boundsRect = new Rect(0, 0, getWidth(), getHeight());
        this.layoutRect = new Rect(0, 0, getWidth(), getHeight());
        // Creates the stroke paint. setTypeface, setTextSize, clearShader and setLetterSpacing
        // expect it to exist.
        initPaints();
    }

    /**
     * Create a new instance of {@link TextSticker} class with a fixed size
     *
     * @param context     The {@link Context} Object.
     * @param fixedWidth  the fixed width
     * @param fixedHeight the fixed height
     */
    public TextSticker(Context context, int fixedWidth, int fixedHeight) {
        this(context, null);
        // The fixed size is set after this() has sized the rects, and getWidth ignores it until
        // setUseFixedSize(true).
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
    }

    public void initPaints() {
        if (this.strokePaint == null) {
            initStrokePaint();
        }
        this.textPaint.setTextSize(this.textSize);
        this.strokePaint.setTextSize(this.textSize);
    }

    /**
     * Update the text in this {@link TextSticker}
     *
     * @param text the text which will be drawn
     * @return {@link TextSticker} the current TextSticker instance
     */
    public TextSticker setRawText(String text) {
        this.rawText = text;
        return this;
    }

    public String getRawText() {
        return rawText;
    }

    /**
     * Sets the layout alignment of your text
     *
     * @param alignment Constants are {@code ALIGN_NORMAL}, {@code ALIGN_CENTER}, and {@code ALIGN_OPPOSITE}
     */
    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Gets the current alignment of your text
     *
     * @return alignment
     */
    public Layout.Alignment getAlignment() {
        return this.alignment;
    }

    /**
     * Change the color of the text drawn on the sticker.
     *
     * @param color the color
     * @return {@link TextSticker} the current TextSticker instance
     */
    public TextSticker setTextColor(int color) {
        this.textColor = color;
        // A new text color also recolors the checklist bullets.
        bulletBgColor = color;
        bulletTint = color;
        bulletLineColor = color;
        // An image shader would override the color, so it is removed. This also clears fontPath,
        // which holds the image path.
        clearShader();

        this.textPaint.setColor(color);
        return this;
    }

    @Override
    public void setColor(int color) {
        // Only stores the value; the paint keeps its color until setTextColor.
        this.textColor = color;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    /**
     * Sets is Bold
     *
     * @param isBold the true or false for bold
     */
    public void setBold(boolean isBold) {
        this.bold = isBold;
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * Change the slant style of the text drawn on the sticker.
     *
     * @param italic the italic state
     */
    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * Applies underline to the text
     *
     * @param underlined to underline the text the set to true
     */
    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;

        this.textPaint.setUnderlineText(underlined);
    }

    public boolean isUnderlined() {
        return underlined;
    }

    /**
     * Sets the mirrored state of the text
     *
     * @param mirrored to mirror the text the set to true
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;

        this.textPaint.setStrikeThruText(strikeThrough);
    }

    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    public int getFillOpacity() {
        return fillOpacity;
    }

    public int getTextOpacity() {
        return textOpacity;
    }

    public void setFillOpacity(int fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public void setTextOpacity(int textOpacity) {
        this.textOpacity = textOpacity;
    }

    public int getOpacity() {
        return alpha;
    }

    public int getBgColor() {
        return backgroundColor;
    }

    public void setBgColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getLabel() {
        return fontName;
    }

    public void setLabel(String fontName) {
        this.fontName = fontName;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    @Override
    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    @Override
    public int getLayerIndex() {
        return layerIndex;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Releases the background drawable after the base sticker is released.
     */
    @Override
    public void release() {
        super.release();
        // The background is dropped after the base sticker has been released.
        if (backgroundDrawable != null) {
            this.backgroundDrawable = null;
        }
    }

    /**
     * Draw the sticker image and sticker text on the provided {@link Canvas} object. The sticker
     * image will be drawn before the sticker text.
     *
     * @param canvas the canvas object on which the {@link TextSticker} will be drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            Matrix matrix = getMatrix();
            canvas.save();

            canvas.concat(matrix);

            if (this.backgroundDrawable != null) {
                this.backgroundDrawable.setBounds(boundsRect);
                this.backgroundDrawable.draw(canvas);
            }

            // The 3D rotation is applied after the background is drawn, so only the text is
            // tilted. rotationMatrix stays null until applyRotation has run.
            if (rotationX != 0.0F || rotationY != 0.0F) {
                if (rotationMatrix != null) {
                    canvas.concat(rotationMatrix);
                }
            }

            if (this.staticLayout != null) {
                // The shadow is re-applied from the stored fields on every draw, replacing any
                // layer set in between.
                this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                // check if we added a shadow to this Text
                if (hasShadow) {
                    // update the alpha value in the shadow color
                    int shadow = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor),
                            Color.blue(shadowColor));
                    this.textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadow);
                }

                if (curveAngle != 0) {
                    drawArcText(canvas);
                } else {

                    // The outline is drawn first so the fill covers its inner half.
                    if (this.outlined && this.strokePaint != null && this.staticLayoutStroke != null) {
                        // draw the stroke/outline
                        this.strokePaint.setStyle(Paint.Style.STROKE);

                        staticLayoutStroke.draw(canvas);
                    }

                    // draw the text
                    this.staticLayout.draw(canvas);
                }

            }

            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TextSticker setOverlayDrawable(Drawable drawable) {
        // Overlays are ignored; the sticker is returned unchanged.
        return this;
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        // The rects follow the new drawable's size.
        this.boundsRect.set(0, 0, getWidth(), getHeight());
        this.layoutRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return backgroundDrawable;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    @Override
    public int getWidth() {
        // A fixed size applies only when useFixedSize is set and the value is non-zero. A curved
        // text is measured next, then the background's intrinsic size. Without a background the
        // size is 1, not 0.
        if (fixedWidth != 0 && useFixedSize) {
            return fixedWidth;
        }
        if (curveAngle != 0) {
            return measureStyledWidth();
        }
        if (backgroundDrawable == null) {
            return 1;
        }
        return backgroundDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        if (fixedHeight != 0 && useFixedSize) {
            return fixedHeight;
        }
        if (curveAngle != 0) {
            return measureStyledHeight();
        }
        if (backgroundDrawable == null) {
            return 1;
        }
        return backgroundDrawable.getIntrinsicHeight();
    }

    /**
     * Rebuilds the 3D rotation matrix from the current x/y rotation around the sticker center.
     */
    @Override
    public void applyRotation() {
        if (camera == null) {
            camera = new Camera();
        }
        if (rotationMatrix == null) {
            rotationMatrix = new Matrix();
        }
        camera.save();
        rotationMatrix.reset();
        // Camera rotates about the origin. The pre- and post-translate move the pivot to the
        // sticker center, e.g. (100, 50) for a 200×100 sticker.
        camera.rotateX(rotationX);
        camera.rotateY(rotationY);
        camera.getMatrix(rotationMatrix);
        camera.restore();
        float centerX = getWidth() / 2.0F;
        float centerY = getHeight() / 2.0F;
        rotationMatrix.preTranslate(-centerX, -centerY);
        rotationMatrix.postTranslate(centerX, centerY);
        // A new Camera is created on each call.
        camera = null;
        if (curveAngle != 0) {
            applyCurve(curveAngle);
        }
    }

    public void setCurveAngle(int angle) {
        this.curveAngle = angle;
        // Restarts from rawText, discarding newline replacements made by drawArcText.
        this.curvedText = SpannableStringBuilder.valueOf(rawText);
        applyLetterSpacing();
    }

    public final void setText(String text) {
        curvedText = new SpannableStringBuilder(text);
    }

    public static boolean containsLineBreak(String text) {
        return text != null ? text.contains("\n") : false;
    }

    /**
     * Applies the current {@code letterSpacingFactor} as a scaled letter spacing.
     */
    public final void applyLetterSpacing() {
        // The factor is scaled to ems on both paints, e.g. a factor 5 gives 0.1 em. This
        // overrides the paints' value from setLetterSpacing.
        float ls = letterSpacingFactor * 0.02f;
        textPaint.setLetterSpacing(ls);
        strokePaint.setLetterSpacing(ls);

        // If currently curved, redraw the arc with updated spacing
        if (curveAngle != 0) {
            applyCurve(curveAngle);
            applyRotation();
        }
    }

    /**
     * Computes the radius of the arc on which the curved text is drawn.
     *
     * @param curveAngle the arc angle for the text (positive = clockwise, negative = counter-clockwise)
     */
    public final void applyCurve(float curveAngle) {
        // Empty text leaves radius and textHeight from the previous curve.
        if (curvedText == null || curvedText.toString().isEmpty()) return;

        // Determine direction based on curve angle
        if (curveAngle > 0.0f) {
            clockwise = true;
        } else if (curveAngle < 0.0f) {
            clockwise = false;
            curveAngle = Math.abs(curveAngle);
        }

        // Degrees to radians. The curve angle is the angle the text should span.
        float radians = (float) (curveAngle * 0.0174532925199444);
        if (radians != 0.0d) {
            float textLength = !containsLineBreak(curvedText.toString())
                    ? textPaint.measureText(curvedText.toString())
                    : textPaint.measureText(String.copyValueOf(curvedText.toString().toCharArray()));

            this.arcLength = Math.round(textLength);
            // Arc length divided by angle gives the radius. For example, text 314 px wide over
            // 180° (π rad) gives a radius of about 100 px.
            this.radius = arcLength / radians;

            computeArc();
        }
    }

    /**
     * Computes the overall height of the arc-shaped text layout,
     * taking into account the curve angle, radius, and padding.
     */
    public final void computeArc() {
        // Measure the bounding box of the entire text string
        textPaint.getTextBounds(curvedText.toString(), 0, curvedText.toString().length(), textBounds);

        // Calculate the arc angle in degrees based on text width and radius
        double arcAngle = Math.round(textBounds.width() * 360) / (radius * 6.283185307179586);

        // Compute drop in height from top of arc to bottom
        double heightFactor = 1.0d - Math.cos(Math.toRadians(arcAngle) / 2.0d);
        // Past 180° the arc turns back on itself. Each extra degree adds 1/180 of the text height,
        // so 270° with 36 px text adds 90 × 0.2 = 18 px.
        double verticalAdjust = textBounds.height() / 180.0d;

        // Add additional adjustment if arc angle is greater than 180 degrees
        double overflowAdjust = (arcAngle > 180.0d) ? (arcAngle - 180.0d) * verticalAdjust : 0.0d;

        // Total arc height includes the vertical drop of curvature, the text height,
        // top/bottom padding and the extra spacing
        double totalHeight = heightFactor * radius
                + textBounds.height()
                + padding
                + overflowAdjust
                + padding
                + Math.round(extraSpacing);

        // Store computed layout height
        textHeight = totalHeight;
    }

    /**
     * Draws arc text along a circular path.
     *
     * @param canvas The canvas to draw on.
     */
    public final void drawArcText(Canvas canvas) {

        if (curvedText == null) {
            return;
        }

        // Get the center point of the sticker
        PointF c = getCenterPoint();

        // Path to hold the circular shape
        Path path = new Path();

        // Paint used for text fill
        TextPaint fillPaint = new TextPaint(textPaint);
        // Copies are used so the centering and style changes below do not leak into the shared
        // paints.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);

        // Paint used for text outline (stroke)
        outlinePaint = new TextPaint(strokePaint);

        if (outlined) {
            outlinePaint = new TextPaint(strokePaint);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setTextAlign(Paint.Align.CENTER);
        }

        // Replace newlines with zero-width space + space so the text stays on one arc
        if (containsLineBreak(curvedText.toString()) && curvedText.toString().contains("\n")) {
            // drawTextOnPath draws one line only, so each newline becomes a zero-width space plus
            // a space. This rewrites curvedText for good.
            setText(curvedText.toString().replace("\n", "\u200B" + " "));
        }

        // Measure text bounds for positioning
        fillPaint.getTextBounds(curvedText.toString(), 0, curvedText.length(), textBounds);

        // Save current canvas transform state
        canvas.save();

        // With CENTER alignment and a zero hOffset, the middle of the text sits on the start point
        // of the circle path. The rotation about the center moves that point, and so the text, to
        // the side used for this direction.
        if (clockwise) {
            // Clockwise arc
            canvas.translate(0.0f, radius - c.y + textBounds.height());
            canvas.rotate(90, c.x, c.y);

            // Create a circular path clockwise
            path.addCircle(c.x, c.y, radius, Path.Direction.CW);
            // Draw outline if needed
            if (outlined) {
                canvas.drawTextOnPath(curvedText.toString(), path, 0, 0.0f, outlinePaint);
            }
            // Draw filled text
            canvas.drawTextOnPath(curvedText.toString(), path, 0, 0.0f, fillPaint);

        } else {
            // Counter-clockwise arc
            float yOffset;

            // A center at y 0 gives no offset to subtract, so the vertical shift is worked out
            // from the radius, textHeight and the arc drop instead.
            if (c.y == 0.0d) {
                // If center Y is 0, calculate vertical offset using circle math
                double factor = 1.0d - Math.cos(Math.toRadians(Math.round(textBounds.width() * 360)
                        / (radius * 6.283185307179586)) / 2.0d);
                yOffset = (radius - ((float) textHeight) / 2.0f) + textBounds.height() - ((float) (radius * factor)) / 2.0f;
            } else {
                // Otherwise, just subtract center Y from radius and account for text height
                yOffset = (radius - c.y) + textBounds.height();
            }

            // Apply negative vertical translation
            canvas.translate(0.0f, -(yOffset + (padding * 4)));

            canvas.rotate(270, c.x, c.y);

            // Create a counter-clockwise circular path
            path.addCircle(c.x, c.y, radius, Path.Direction.CCW);
            // Draw outlined arc text if enabled
            if (outlined) {
                // The vOffset of half the text height plus twice the padding moves the glyphs off
                // the path toward the sticker.
                canvas.drawTextOnPath(curvedText.toString(), path, 0, (textBounds.height() / 2.0f) + (padding * 2), outlinePaint);
            }
            // Draw filled arc text
            canvas.drawTextOnPath(curvedText.toString(), path, 0, (textBounds.height() / 2.0f) + (padding * 2), fillPaint);
        }

        // Restore canvas to previous transformation state
        canvas.restore();
    }

    /**
     * find longest string in array
     *
     * @param str Array of strings
     * @return longest String
     */
    public String longestLine(String[] str) {
        // Assume first String is the longest initially
        String longest = str[0];
        Rect bounds = new Rect();
        textPaint.getTextBounds(longest, 0, longest.length(), bounds);

        int max = bounds.width();
        for (String string : str) {
            Rect bounds2 = new Rect();
            textPaint.getTextBounds(string, 0, string.length(), bounds2);
            if (bounds2.width() > max) {
                max = bounds2.width();
                longest = string;
            }

        }
        return longest;
    }

    /**
     * Uses the image at the given path as a texture for the text.
     *
     * @param path file path of selected image
     * @return {@link TextSticker} the current TextSticker instance
     */
    public TextSticker setBackgroundImage(String path) {
        // The path is stored even when empty, and getBackgroundImage returns the texture image path.
        setFontPath(path);
        if (path == null || path.equalsIgnoreCase("")) {
            return this;
        }

        // The image is decoded at the sticker's current size. CLAMP stretches its edge pixels past
        // the bitmap, and only the fill paint gets the texture.
        Bitmap bitmap = FestivalUtils.decodeResizedFromUri(context, Uri.fromFile(new File(path)),
                getWidth(), getHeight());

        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        this.textPaint.setShader(shader);
        return this;
    }

    /**
     * Removes the image texture from the text.
     *
     * @return {@link TextSticker} the current TextSticker instance
     */
    public TextSticker clearShader() {
        setFontPath(null);
        this.shader = null;
        this.textPaint.setShader(null);
        this.strokePaint.setShader(null);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.textPaint.setTypeface(this.typeface);
        this.strokePaint.setTypeface(this.typeface);
        return this;
    }

    /**
     * Update the minimum text size used when shrinking the text.
     *
     * @param minTextSize the min text size
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * get Text size
     *
     * @return the current text size
     */
    public int getTextSize() {
        return this.textSize;
    }

    /**
     * Gets the path of the image used as the text texture
     *
     * @return image path
     */
    public String getBackgroundImage() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * Change the paint's text size to the provided text size value.
     *
     * @param textSize the text size to be set on the paint.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.textPaint.setTextSize((float) textSize);
        this.strokePaint.setTextSize((float) textSize);
    }

    /**
     * Sets the text fit mode and clears the font key.
     *
     * @param textFitMode the fit mode
     */
    public void setTextFitMode(int textFitMode) {
        this.textFitMode = textFitMode;

        // Clearing the key lets fitText resize the background to the text in mode 0.
        this.fontKey = null;
    }

    public int getTextFitMode() {
        return textFitMode;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setTextAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public TextSticker setUseFixedSize(boolean useFixedSize) {
        this.useFixedSize = useFixedSize;
        return this;
    }

    public final void initStrokePaint() {
        this.strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setTextSize(this.textSize);
        this.strokePaint.setStyle(Paint.Style.STROKE);

        this.strokePaint.setColor(this.strokeColor);
    }

    public void rebuildBackground() {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setShape(GradientDrawable.RECTANGLE);

        // The size is taken from the text before the rects are reset. getWidth then reads the
        // drawable size set here, unless the sticker is curved or fixed.
        int width = this.measureTextWidth();
        int height = this.getLayoutHeight();

        drawable.setSize(width, height);

        this.backgroundDrawable = drawable;

        this.boundsRect.set(0, 0, getWidth(), getHeight());
        this.layoutRect.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Measures the width of the raw text, using its widest line when
     * it spans several lines.
     *
     * @return width of the text in pixels
     */
    public int measureTextWidth() {
        float width;

        if (getRawText() != null) {
            // Splits on LF or CRLF and measures the widest line's advance. Null text measures as
            // 0.
            String[] parts = getRawText().split("\\r?\\n");

            if (parts.length > 1) {
                // Use the longest visual line when multiline is detected
                width = textPaint.measureText(longestLine(parts));
            } else {
                // Measure the whole string width as-is
                width = textPaint.measureText(getRawText());
            }
        } else {
            width = textPaint.measureText("");
        }

        return (int) width;
    }

    /**
     * Computes the height of the wrapped raw text and keeps the
     * resulting layout.
     *
     * @return total height of the text layout in pixels
     */
    public int getLayoutHeight() {
        // Without text the height falls back to the current height plus 10.
        if (rawText == null) {
            return getHeight() + 10;
        }
        // Side effect: replaces staticLayout, wrapped at the current layoutRect width.
        staticLayout = new StaticLayout(rawText, textPaint, layoutRect.width(), alignment,
                lineSpacingMultiplier, lineSpacingExtra, true);

        return staticLayout.getHeight();
    }

    /**
     * Measures the height required for a given text layout
     * at a specified size, with wrapping.
     *
     * @param text           the text to measure
     * @param layoutWidth    the max width available for wrapping
     * @param shrinkTextSize the text size to measure with
     * @return height of the text layout in pixels
     */
    public int measureHeight(CharSequence text, int layoutWidth, float shrinkTextSize) {
        StaticLayout layout;

        // Side effect: both paints keep this size after the call.
        textPaint.setTextSize(shrinkTextSize);
        strokePaint.setTextSize(shrinkTextSize);

        // Alignment does not change the height, so a fixed alignment is used for measuring.
        layout = new StaticLayout(text, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, true);

        return layout.getHeight();
    }

    /**
     * Shrinks the text size until the wrapped text fits the layout bounds. If the text
     * still overflows at the minimum size, its last visible line is cut with an ellipsis.
     *
     * @return {@link TextSticker} the current TextSticker instance
     */
    public TextSticker fitText() {
        // With a fixed size the text is never shrunk. The layout is rebuilt at the widest line
        // instead.
        if (useFixedSize) {
            updateWrapWidth();
            return this;
        }
        // In fit mode 0 without a font key, the background is first resized to the text, and
        // layoutRect follows it.
        if (textFitMode == 0) {
            if (fontKey == null || fontKey.equalsIgnoreCase("")) {
                rebuildBackground();
            }
        }
        int height = layoutRect.height();
        int width = layoutRect.width();
        // Null or empty text, an empty layout rect, or a non-positive text size leaves the current
        // layouts untouched.
        if (rawText != null && rawText.length() > 0 && height > 0 && width > 0 && textSize > 0) {
            float targetSize = textSize;
            int layoutHeight = measureHeight(rawText, width, targetSize);
            // Steps the size down 2 px at a time and clamps at minTextSize, so the minimum is
            // always tried. With textSize 36 and minTextSize 9 it tries 36, 34 … 10 and then 9.
            // Each measureHeight call also leaves both paints at the size it just tried.
            while (layoutHeight > height && targetSize > minTextSize) {
                targetSize = Math.max(targetSize - 2.0F, minTextSize);
                layoutHeight = measureHeight(rawText, width, targetSize);
            }

            // This runs only when the text still overflows at the minimum size. The last visible
            // line is cut and an ellipsis is appended.
            if (targetSize == minTextSize && layoutHeight > height) {
                strokePaint.setTextSize(targetSize);
                textPaint.setTextSize(targetSize);
                StaticLayout strokeLayout = new StaticLayout(rawText, strokePaint, width, alignment,
                        lineSpacingMultiplier, lineSpacingExtra, false);
                if (strokeLayout.getLineCount() > 0) {
                    // getLineForVertical gives the line under the bottom edge, which may be only
                    // partly shown, so the line before it is the last one kept. A result of -1
                    // means even the first line reaches the edge, and nothing is cut.
                    height = strokeLayout.getLineForVertical(height) - 1;
                    if (height >= 0) {
                        int lineStart = strokeLayout.getLineStart(height);
                        int lineEnd = strokeLayout.getLineEnd(height);
                        float lineWidth = strokeLayout.getLineWidth(height);
                        float ellipsisWidth = strokePaint.measureText(ELLIPSIS);
                        // Drops one character per pass until the kept line plus the ellipsis fits
                        // the layout width.
                        while (width < lineWidth + ellipsisWidth) {
                            lineEnd--;
                            lineWidth = strokePaint.measureText(rawText.subSequence(lineStart, lineEnd + 1).toString());
                        }
                        // Replaces rawText itself, so the cut is permanent. Later fits start from
                        // the shortened text, not the original.
                        setRawText(rawText.subSequence(0, lineEnd) + ELLIPSIS);
                    }
                }
                // Repeats the cut with the fill paint on the text already shortened by the stroke
                // pass.
                StaticLayout textLayout = new StaticLayout(rawText, textPaint, width, alignment,
                        lineSpacingMultiplier, lineSpacingExtra, false);
                if (textLayout.getLineCount() > 0) {
                    int lastLine = textLayout.getLineForVertical(layoutRect.height()) - 1;
                    if (lastLine >= 0) {
                        int lineStart = textLayout.getLineStart(lastLine);
                        int lineEnd = textLayout.getLineEnd(lastLine);
                        float lineWidth = textLayout.getLineWidth(lastLine);
                        float ellipsisWidth = textPaint.measureText(ELLIPSIS);
                        while (width < lineWidth + ellipsisWidth) {
                            lineEnd--;
                            lineWidth = textPaint.measureText(rawText.subSequence(lineStart, lineEnd + 1).toString());
                        }
                        setRawText(rawText.subSequence(0, lineEnd) + ELLIPSIS);
                    }
                }
            }
            // Both layouts are built at the final size so the outline and the fill wrap
            // identically and line up when drawn.
            strokePaint.setTextSize(targetSize);
            textPaint.setTextSize(targetSize);
            staticLayoutStroke = new StaticLayout(rawText, strokePaint, layoutRect.width(), alignment,
                    lineSpacingMultiplier, lineSpacingExtra, true);
            staticLayout = new StaticLayout(rawText, textPaint, layoutRect.width(), alignment,
                    lineSpacingMultiplier, lineSpacingExtra, true);
            return this;
        }
        return this;
    }

    /**
     * @param opacity is the alpha of the text
     */
    public void setOpacity(int opacity) {
        this.alpha = opacity;
        this.textPaint.setAlpha(opacity);
        if (strokePaint != null)
            this.strokePaint.setAlpha(opacity);

        // While a shadow is on, its alpha follows the text opacity.
        if (hasShadow)
            setShadowOpacity(opacity);
    }

    @Override
    public TextSticker setAlpha(int opacity) {
        this.alpha = opacity;
        this.textPaint.setAlpha(opacity);
        if (strokePaint != null)
            this.strokePaint.setAlpha(opacity);

        if (hasShadow)
            setShadowOpacity(opacity);
        return this;
    }

    public void applyShadow(float radius, int color) {
        try {
            // A radius of 50 gives a blur of 5 px and an offset of 2.5 px on both axes. The value
            // goes to shadowBlur, not shadowRadius, and does not set hasShadow. When hasShadow is
            // set, draw replaces this layer.
            float f = 0.01f * radius;
            float shadow = 5.0f * f;

            textPaint.setShadowLayer(f * 10.0f, shadow, shadow, color);

            this.shadowBlur = radius;
            this.shadowColor = color;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enables or disables the shadow; disabling resets the shadow settings.
     */
    public void setHasShadow(boolean enabled) {
        this.hasShadow = enabled;
        // Disabling resets offset, radius and alpha but keeps the color.
        if (!enabled) {
            textPaint.clearShadowLayer();
            shadowDx = 0;
            shadowDy = 0;
            shadowRadius = 1;
            shadowAlpha = 255;
        }
    }

    public boolean isShadowEnabled() {
        return hasShadow;
    }

    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void offsetShadow(int dx, int dy) {
        // The offset is relative to the current one, and the shadow layer is applied at once.
        shadowDx += dx;
        shadowDy += dy;
        int shadow = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadow);
    }

    public void setShadowOpacity(int shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
        int shadow = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadow);
    }

    @Override
    public void updateShadowAlpha(int shadowAlpha) {
        // Only stores the value; the paint picks it up at the next draw when the shadow is on.
        this.shadowAlpha = shadowAlpha;
    }

    public void setTextShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Setting a color also turns the shadow on.
        hasShadow = true;
        int shadow = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(this.shadowColor),
                Color.blue(this.shadowColor));
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadow);
    }

    public void applyShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        int shadow = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        textPaint.setShadowLayer(this.shadowRadius, shadowDx, shadowDy, shadow);
    }

    public void setStrokeWidth(int width) {
        // Any width turns the outline on. A width of 0 switches the stroke paint to FILL with zero
        // width.
        this.outlineWidth = this.strokeWidth = width;
        this.outlined = true;
        if (this.strokePaint != null) {
            if (width == 0) {
                this.strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setStrokeWidth(0f);
            } else {
                this.strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(this.strokeWidth);
            }

            strokePaint.setColor(strokeColor);
        }
    }

    public void applyStrokeColor(int color) {
        this.strokeColor = color;
        if (this.strokePaint != null) {
            // Forces STROKE and re-applies the width, so after a width of 0 the outline becomes a
            // hairline.
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            strokePaint.setColor(strokeColor);
        }
    }

    public void setStrokeColor(int color) {
        // Only stores the color; the paint is not changed.
        this.strokeColor = color;
    }

    public void setStrokeAlpha(int strokeAlpha) {
        strokePaint.setAlpha(strokeAlpha);
    }

    /**
     * Enables or disables the outline; disabling resets the stroke defaults.
     */
    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
        if (!outlined) {
            // Disabling resets the width, color and dash mode fields, but not the stroke paint.
            strokeWidth = 3;
            strokeColor = -65536;
            dashMode = 1;
        }
    }

    public boolean isOutlined() {
        return outlined;
    }

    /**
     * Computes the total height needed for the curved text layout,
     * using the measured arc height with vertical padding.
     *
     * @return total height of the curved layout in pixels
     */
    public final int measureStyledHeight() {
        if (curvedText != null && curvedText.length() > 0) {
            // Relies on computeArc having run. Before that textHeight is 0, and with padding 10
            // this returns 20.
            return (int) textHeight + (padding * 2);
        }

        return 0;
    }

    /**
     * gets the letter spacing
     *
     * @return letter spacing
     */
    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Gets the line scale
     *
     * @return line scale
     */
    public float getLineScale() {
        return this.lineScale;
    }

    public void setLineScale(float lineScale) {
        this.lineScale = lineScale;
    }

    /**
     * Measures the width required to render the curved text
     * (with adjustment for line breaks if applicable).
     *
     * @return width of the curved text in pixels
     */
    public final int measureStyledWidth() {
        if (curvedText != null && curvedText.length() > 0) {
            // Measure base length of text (adjusted for line breaks)
            float textLength = !containsLineBreak(curvedText.toString())
                    ? textPaint.measureText(curvedText.toString())
                    : textPaint.measureText(String.copyValueOf(curvedText.toString().toCharArray()));

            // The curved width is the straight advance of the text, not the chord of the arc.
            return Math.round(textLength);
        }

        return 0;
    }

    /**
     * Captures the current text state of this sticker as a model.
     */
    public void loadModel() {
        model = FestivalUtils.toTextState(this);
    }

    /**
     * Captures the text state of the given sticker as this sticker's model.
     */
    public void loadModelFrom(TextSticker sticker) {
        this.model = FestivalUtils.toTextState(sticker);
    }

    /**
     * Serializes the current model to a JSON string.
     */
    public String serializeModel() {
        return new com.google.gson.Gson().toJson(model);
    }

    public void setDashEffect(float[] intervals, float phase) {
        // The dash mode values are 1 for none, 2 for dashes, and 3 for dots.
        this.dashMode = 2;
        if (this.strokePaint != null) {
            this.strokePaint.setPathEffect(new DashPathEffect(intervals, phase));
        }
    }

    public void setDotEffect(float dotWidth, float dotGap) {
        dashMode = 3;

        if (this.strokePaint != null) {
            // Both the on and off lengths are dotWidth; dotGap goes to the phase argument.
            DashPathEffect dotEffect = new DashPathEffect(new float[]
                    {dotWidth, dotWidth}, dotGap);

            this.strokePaint.setPathEffect(dotEffect);
        }
    }

    public void clearPathEffect() {
        this.dashMode = 1;
        if (this.strokePaint != null) {
            this.strokePaint.setPathEffect(null);
        }
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public void setBulletSpacing(int padding) {
        bulletSpacing = padding;
    }

    public int getBulletSpacing() {
        return bulletSpacing;
    }

    public void setLetterSpacing(float padding) {
        this.letterSpacing = padding;
        // Sets both paints so the outline spacing matches the fill.
        this.textPaint.setLetterSpacing(padding);
        this.strokePaint.setLetterSpacing(padding);
    }

    /**
     * Sets the bullet symbol or text used at the start of each line in the checklist,
     * for example " *", "-", or "1.".
     *
     * @return the current TextSticker instance
     */
    public TextSticker setBulletText(String bulletText) {
        this.bulletText = bulletText;
        updateWrapWidth();

        return this;
    }

    public String getBulletText() {
        return bulletText;
    }

    /**
     * Enables or disables the custom drawable for bullet points.
     *
     * @param enabled {@code true} to use a drawable as bullet, {@code false} to use text
     */
    public TextSticker setBulletsEnabled(boolean enabled) {
        this.bulletsEnabled = enabled;

        updateWrapWidth();
        return this;
    }

    public boolean isBulletsEnabled() {
        return bulletsEnabled;
    }

    /**
     * Builds styled spans for the text, adding checklist bullets
     * and setting the indentation width (margin).
     *
     * <p>This method assumes that:
     * <ul>
     *   <li>Each line is separated by '\n'</li>
     *   <li>A BulletListSpan is applied to each non-empty line</li>
     * </ul>
     */
    public void buildChecklistSpans() {
        // Always rebuild from plain text to reset previous spans
        styledText = new SpannableStringBuilder(rawText);

        // Null bullet text or empty text leaves styledText as plain text, and bulletWidth keeps
        // its previous value.
        if (bulletText == null || rawText == null || rawText.isEmpty()) {
            return; // No checklist symbol or empty text, nothing to apply
        }

        clearBulletSpans(); // Clear any previously applied BulletListSpans

        // split drops trailing empty strings, so trailing blank lines get no span and no check
        // state.
        String[] lines = rawText.split("\n");
        int lineStart = 0;

        for (int i = 0; i < lines.length; i++) {
            // Skips the newline between lines. For "ab\n\ncd" the ranges are 0–2, 3–3 and 4–6, and
            // the empty middle range gets no span.
            if (i != 0) {
                lineStart += 1; // account for '\n'
            }

            int lineEnd = lineStart + lines[i].length();

            // Determine if this line is checked or unchecked
            boolean checked = (checkStates != null && checkStates.size() > i && checkStates.get(i) == 1);

            if (styledText != null) {
                // Pick between the default and the square checklist icon
                if (checklistType == 0) {
                    this.bulletDrawable = androidx.core.content.ContextCompat.getDrawable(context,
                            R.drawable.ic_text_checklist_right);
                } else {
                    this.bulletDrawable = androidx.core.content.ContextCompat.getDrawable(context,
                            R.drawable.ic_text_checklist_right_square);
                }

                // Line numbers passed to the span start at 1.
                BulletListSpan bulletSpan = new BulletListSpan(
                        i + 1,                      // Line number
                        checklistType,              // Checklist type
                        bulletDrawable,             // Icon to render as the bullet
                        checked                     // Whether the checkbox should be checked or not
                );

                // Apply all bullet-specific styling
                bulletSpan.bulletText = bulletText;      // Bullet symbol or text
                bulletSpan.useDrawable = bulletsEnabled; // Use drawable checklist symbols or plain text
                bulletSpan.fillColor = bulletBgColor;
                bulletSpan.strokeColor = bulletTint;
                // The bullet copies the current text paint, so it must be rebuilt after font or
                // size changes to match.
                bulletSpan.paint.set(textPaint);         // Copy base paint (for font/size/style)
                bulletSpan.bulletColor = textColor;

                // Apply span to text if line range is valid
                if (lineEnd > lineStart) {
                    styledText.setSpan(
                            bulletSpan,
                            lineStart,
                            lineEnd,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    );
                }
            }

            lineStart = lineEnd;
        }

        // === Update Margins After Spans Are Set ===
        if (styledText != null) {
            BulletListSpan[] bulletSpans = styledText.getSpans(
                    0,
                    rawText.length(),
                    BulletListSpan.class
            );

            if (bulletSpans.length > 0) {
                // The widest bullet becomes the margin of every span, so all text lines start at
                // the same indent.
                bulletWidth = 0;

                // Determine widest bullet for uniform margin
                for (BulletListSpan span : bulletSpans) {
                    float bulletBounds = span.computeWidth();
                    if (bulletBounds > bulletWidth) {
                        bulletWidth = (int) bulletBounds;
                    }
                }

                // Apply uniform margin to all bullet spans
                for (BulletListSpan span : bulletSpans) {
                    span.marginWidth = bulletWidth;
                }
            }
        }
    }

    /**
     * Clears all bullet spans from the current styled text.
     */
    public final void clearBulletSpans() {
        if (styledText == null) {
            return;
        }
        if (!(styledText instanceof Spannable)) {
            return;
        }
        int length = styledText.length();
        BulletListSpan[] spans = styledText.getSpans(0, length, BulletListSpan.class);
        // Remove each found BulletListSpan
        for (BulletListSpan span : spans) {
            styledText.removeSpan(span);
        }
    }

    /**
     * Rebuilds the checklist spans and re-lays out the styled text using the
     * widest line plus the bullet width.
     */
    public void updateWrapWidth() {
        if (rawText == null || rawText.isEmpty()) {
            return;
        }

        // Use longest line for wrapping
        String[] lines = rawText.split("\n");
        float lineWidth = 0;
        for (String line : lines) {
            // Uses advance width, with lines split on "\n" only.
            float w = textPaint.measureText(line);
            if (w > lineWidth) {
                lineWidth = w;
            }
        }

        // Must run before the layout, because it computes the bulletWidth added to the wrap width.
        buildChecklistSpans();

        // The widest line plus the bullet margin means no line wraps. Lines of 120 and 200 px with
        // a 40 px bullet give a 240 px layout.
        layoutWithWidth(lineWidth + bulletWidth);
    }

    public void setCheckStates(ArrayList<Integer> checkStates) {
        if (checkStates != null) {
            this.checkStates = checkStates;
        }
        // A null list keeps the previous states, but the layout is still rebuilt.
        updateWrapWidth(); // Redraw
    }

    public ArrayList<Integer> getCheckStates() {
        return checkStates;
    }

    public TextSticker setChecklistType(int type) {
        checklistType = type;
        updateWrapWidth(); // Redraw

        return this;
    }

    public int getChecklistType() {
        return checklistType;
    }

    public final void layoutWithWidth(float width) {
        // Empty text or a non-positive width keeps the previous layouts, but the size below is
        // still reset from them.
        if (styledText != null && styledText.length() > 0 && width > 0) {

            StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                    styledText, 0, styledText.length(), textPaint, (int) width
            ).setAlignment(alignment).setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).setIncludePad(true);

            staticLayout = builder.build();

            StaticLayout.Builder builder2 = StaticLayout.Builder.obtain(
                    styledText, 0, styledText.length(), strokePaint, (int) width
            ).setAlignment(alignment).setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).setIncludePad(true);

            staticLayoutStroke = builder2.build();

        }

        if (staticLayout != null) {
            // The layout size is stored as the fixed size. getWidth and getHeight only use it when
            // useFixedSize is set.
            fixedHeight = staticLayout.getHeight();
            fixedWidth = (int) width;
            boundsRect.set(0, 0, getWidth(), getHeight());
            layoutRect.set(0, 0, getWidth(), getHeight());
        }
    }

    /**
     * Sets the extra line spacing in pixels; the multiplier is set by setLineSpacingMultiplier.
     *
     * @return TextSticker instance for call in chain
     */
    public TextSticker setLineSpacing(float lineSpacing) {
        this.lineSpacingExtra = lineSpacing;

        return this;
    }

    // ---------------------------------------------------------------------------------------
    // Members StickerView uses: alignment type, background box, line spacing, caps, JSON.
    // ---------------------------------------------------------------------------------------

    /**
     * 1 left, 2 center, 3 right; StickerView keeps the matching edge in place when the text
     * changes size.
     */
    public int alignmentType = 2;
    /**
     * Image file drawn behind the text, or null. bgColor is held in backgroundColor.
     */
    public String bgFile;
    public int bgOpacity = 255;
    /**
     * Extra size of the background box; half of each is added to the text size.
     */
    public int bgWidth;
    public int bgHeight;
    public boolean capitalized;
    public int arcRadius;

    /**
     * Width of the text box in the sticker's own coordinates.
     */
    public float getTextWidth() {
        return getWidth();
    }

    public float getTextHeight() {
        return getHeight();
    }

    public int getAlignmentType() {
        return alignmentType;
    }

    public void setAlignmentType(int alignmentType) {
        this.alignmentType = alignmentType;
    }

    public String getBgFile() {
        return bgFile;
    }

    public void setBgFile(String bgFile) {
        this.bgFile = bgFile;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public void setBgWidth(int bgWidth) {
        this.bgWidth = bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    public void setBgHeight(int bgHeight) {
        this.bgHeight = bgHeight;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    /**
     * The extra spacing between lines, in pixels.
     */
    public float getLineSpacing() {
        return lineSpacingExtra;
    }

    public boolean isCapitalized() {
        return capitalized;
    }

    public void setCapitalized(boolean capitalized) {
        this.capitalized = capitalized;
    }

    public int getArcRadius() {
        return arcRadius;
    }

    public void setArcRadius(int arcRadius) {
        this.arcRadius = arcRadius;
    }

    /**
     * The saved text state as JSON, or null before the first loadModel/loadModelFrom.
     */
    public String getJson() {
        if (model == null) {
            return null;
        }
        return serializeModel();
    }
}
