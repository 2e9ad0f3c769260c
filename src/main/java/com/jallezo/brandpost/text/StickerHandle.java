package com.jallezo.brandpost.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.jallezo.brandpost.sticker.StickerView;

/**
 * A round handle drawn at a corner of the selected sticker's frame. Its type says which corner
 * (0 delete, 1 edit, 2 rotate, 3 zoom); touches on it go to its {@link ActionHandler}.
 */
public class StickerHandle {

    public static final float DEFAULT_RADIUS = 30f;

    private Drawable drawable;
    private final int type;
    private final Matrix matrix = new Matrix();
    private float x;
    private float y;
    private final float radius = DEFAULT_RADIUS;
    private ActionHandler actionHandler;

    public StickerHandle(Drawable drawable, int type) {
        this.drawable = drawable;
        this.type = type;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * A circle of the handle radius around (x, y) in the given paint, then the icon placed by the
     * matrix.
     */
    public void drawHandle(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getRadius() {
        return radius;
    }

    public int getType() {
        return type;
    }

    /**
     * The icon's size; an icon without one fills the handle circle.
     */
    public int getWidth() {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return (int) (radius * 2);
        }
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        if (drawable == null || drawable.getIntrinsicHeight() <= 0) {
            return (int) (radius * 2);
        }
        return drawable.getIntrinsicHeight();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void handleDown(StickerView stickerView, MotionEvent event) {
        if (actionHandler != null) {
            actionHandler.onActionDown(stickerView, event);
        }
    }

    public void handleMove(StickerView stickerView, MotionEvent event) {
        if (actionHandler != null) {
            actionHandler.onActionMove(stickerView, event);
        }
    }

    public void handleUp(StickerView stickerView, MotionEvent event) {
        if (actionHandler != null) {
            actionHandler.onActionUp(stickerView, event);
        }
    }

    /**
     * What a handle does with the touch that started on it.
     */
    public interface ActionHandler {
        void onActionDown(StickerView stickerView, MotionEvent event);

        void onActionMove(StickerView stickerView, MotionEvent event);

        void onActionUp(StickerView stickerView, MotionEvent event);
    }
}
