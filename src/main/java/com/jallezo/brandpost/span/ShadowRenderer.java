package com.jallezo.brandpost.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.text.EditableSticker;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * Utility class for rendering and managing shadows on sticker drawables.
 *
 * This class provides methods to apply shadows to stickers by processing their drawables,
 * applying tinting, lightening effects, shadow blur, and composing final shadowed bitmaps.
 */
public class ShadowRenderer {

    /**
     * Applies a shadow effect to the given sticker drawable based on its attributes.
     * Nothing happens if the sticker or context is null. If the shadow is disabled or
     * its blur is not positive, the original drawable is restored.
     *
     * @param context The context used to obtain resources for the new drawable.
     * @param sticker The sticker object whose shadow will be updated.
     */
    public static void applyShadow(Context context, Sticker sticker) {
        // Guard clause: exit early if essential objects are null
        if (sticker == null || context == null) {
            return;
        }

        // If shadow is disabled, restore original drawable and update sticker
        if (!sticker.isShadowEnabled() || sticker.getShadowBlur() <= 0) {
            // Each call starts from the original drawable, so turning the shadow off, or
            // reapplying it, never stacks one shadow on another.
            sticker.setDrawable(sticker.getOriginalDrawable());
            if (sticker instanceof EditableSticker) {
                StickerUpdater.refresh(sticker);
            }
            return;
        }

        // Convert drawable to bitmap for processing
        Bitmap bitmap = drawableToBitmap(sticker.getOriginalDrawable());
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // Apply tinting or lightening based on sticker settings
        if (sticker.getEffectType() == 1) { // Tint
            bitmap = FestivalUtils.tintBitmap(bitmap, sticker.getTintColor());
        } else if (sticker.getEffectType() == 2) { // Lighten
            bitmap = FestivalUtils.lightenBitmap(bitmap, sticker.getLightenAmount());
        } else if (sticker.getEffectType() == 3) { // Tint and lighten
            bitmap = FestivalUtils.tintBitmap(bitmap, sticker.getTintColor());
            bitmap = FestivalUtils.lightenBitmap(bitmap, sticker.getLightenAmount());
        }

        // Get shadow blur and spread values; normalize blur to reasonable scale
        float shadowSpread = sticker.getShadowSpread();
        // For example, a blur of 10 gives (20 + 10) / 3 = 10, and a blur of 1 gives 7.
        final float shadowBlur = sticker.getShadowBlur() > 0 ? (20 + sticker.getShadowBlur()) / 3 : 0;

        // If blur is zero, effectively disable shadow by zero spread
        if (shadowBlur == 0) {
            shadowSpread = 0;
        }

        // Prepare a paint with blur mask filter for shadow effect
        Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SOLID keeps the shape's interior opaque and blurs only outward; the radius is 70% of the
        // normalised blur, so 10 gives 7.
        alphaPaint.setMaskFilter(shadowBlur > 0 ?
                new BlurMaskFilter(shadowBlur * 0.7f, BlurMaskFilter.Blur.SOLID) : null);
        alphaPaint.setColor(sticker.getShadowColor());

        // Extract alpha channel from bitmap as the shadow base
        Bitmap alphaBitmap = bitmap.extractAlpha();

        // Prepare empty bitmap to hold the shadow image, with extra space for spread and blur
        Bitmap shadowBitmap = Bitmap.createBitmap(
                (int) (alphaBitmap.getWidth() + 2 * (shadowSpread + shadowBlur)),
                (int) (alphaBitmap.getHeight() + 2 * (shadowSpread + shadowBlur)),
                Bitmap.Config.ARGB_8888
        );
        Canvas shadowCanvas = new Canvas();
        shadowCanvas.setBitmap(shadowBitmap);

        // Prepare matrix to shift the shadow by spread and blur margins
        Matrix shadowMatrix = new Matrix();
        // Offsets the sticker by the same padding so it sits centred in the enlarged bitmap.
        shadowMatrix.postTranslate(shadowSpread + shadowBlur, shadowSpread + shadowBlur);

        // Extract alpha with blur mask filter into an offset holder
        int[] offsetXY = new int[2];
        Bitmap shadowAlpha = alphaBitmap.extractAlpha(alphaPaint, offsetXY);

        // Draw the blurred shadow with stacking for intensity
        for (int x = 0; x < shadowBlur; x++) {
            if (x % 3 == 0) {
                if (x == 0) {
                    shadowCanvas.drawBitmap(shadowAlpha, shadowSpread + shadowBlur + offsetXY[0],
                            shadowSpread + shadowBlur + offsetXY[1], alphaPaint);
                } else {
                    shadowCanvas.drawBitmap(shadowBitmap, new Matrix(), alphaPaint);
                }
            }
        }

        // Draw bitmap at offset matrix inside shadowBitmap, using blur or plain shadow depending on spread
        shadowBitmap = shadowSpread > 0
                ? drawBlurShadow(bitmap, shadowBitmap, sticker, shadowMatrix)
                : drawPlainShadow(bitmap, shadowBitmap, sticker, shadowMatrix);

        // If a shadow bitmap was created, apply it to the sticker as a new drawable
        if (shadowBitmap != null) {
            new Matrix().set(sticker.getMatrix());
            sticker.setDrawable(new BitmapDrawable(context.getResources(), shadowBitmap));
        }

        // Refresh the sticker if it is an EditableSticker
        if (sticker instanceof EditableSticker) {
            StickerUpdater.refresh(sticker);
        }
    }

    /**
     * Draws the alpha of the shadow bitmap without blur onto a new bitmap, then draws the original bitmap on top.
     *
     * @param sourceBitmap The original sticker bitmap.
     * @param shadowBitmap The shadow bitmap whose alpha is drawn as the shadow.
     * @param sticker The sticker containing shadow color information.
     * @param matrix Pre-translated matrix used for drawing the original sticker bitmap.
     * @return Final bitmap combining solid shadow and sticker image.
     */
    public static Bitmap drawPlainShadow(Bitmap sourceBitmap,
                                         Bitmap shadowBitmap,
                                         Sticker sticker,
                                         Matrix matrix) {
        // The output matches the padded shadow size. The shadow goes at the origin, and the
        // sticker goes at the matrix offset on top.
        Bitmap finalBitmap = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas();
        shadowCanvas.setBitmap(finalBitmap);

        Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphaPaint.setMaskFilter(null);
        alphaPaint.setColor(sticker.getShadowColor());

        // The bitmap from extractAlpha is alpha-only, so drawing it with alphaPaint colours it in
        // the shadow colour.
        shadowCanvas.drawBitmap(shadowBitmap.extractAlpha(), new Matrix(), alphaPaint);
        shadowCanvas.drawBitmap(sourceBitmap, matrix, null);

        return finalBitmap;
    }

    /**
     * Draws a blurred copy of the shadow bitmap's alpha onto a new bitmap, then overlays the original bitmap.
     *
     * @param sourceBitmap The original sticker bitmap.
     * @param shadowBitmap The shadow bitmap whose alpha is blurred and drawn as the shadow.
     * @param sticker The sticker containing shadow blur and color info.
     * @param matrix Pre-translated matrix used for drawing the original sticker bitmap.
     * @return The final bitmap combining blurred shadow and sticker image.
     */
    public static Bitmap drawBlurShadow(Bitmap sourceBitmap,
                                        Bitmap shadowBitmap,
                                        Sticker sticker,
                                        Matrix matrix) {
        Bitmap finalBitmap = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas();
        shadowCanvas.setBitmap(finalBitmap);

        Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // BlurMaskFilter rejects a radius that is not positive; this method is only reached when
        // spread > 0.
        alphaPaint.setMaskFilter(new BlurMaskFilter(sticker.getShadowSpread(), BlurMaskFilter.Blur.NORMAL));
        alphaPaint.setColor(sticker.getShadowColor());

        int[] offsetXY = new int[2];

        // Extract alpha channel with blur filter; offsetXY receives the offset caused by the blur
        Bitmap blurShadowAlpha = shadowBitmap.extractAlpha(alphaPaint, offsetXY);

        // Draw blurred shadow shifted by offsetXY values
        shadowCanvas.drawBitmap(blurShadowAlpha, offsetXY[0], offsetXY[1], alphaPaint);

        // Draw the original sticker bitmap onto the final canvas using provided matrix
        shadowCanvas.drawBitmap(sourceBitmap, matrix, null);

        return finalBitmap;
    }

    /**
     * Converts a Drawable into a Bitmap instance.
     * If the drawable is already a BitmapDrawable, returns its bitmap directly.
     * Otherwise, creates a new Bitmap and renders the drawable onto it.
     *
     * @param drawable The drawable to convert; may be null.
     * @return Converted Bitmap or null if the input drawable is null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;

        // Returns the drawable's own bitmap rather than a copy; recycling it would affect the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        final Bitmap bmp;

        // Create bitmap with drawable's intrinsic size if known, fallback to 1x1 otherwise
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bmp = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
        } else {
            // Drawables with no intrinsic size report -1 (ColorDrawable, for example), so they
            // become a single pixel.
            bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bmp);
        // Sets the drawable's bounds to the bitmap size. The new bounds stay on the drawable after
        // this call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bmp;
    }
}
