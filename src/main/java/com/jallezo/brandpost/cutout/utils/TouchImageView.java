/*
 * Keeps one zoom and translation pair and rebuilds the image matrix from it on every change.
 * Touches do nothing unless setPan(true) was called; then a scale detector handles pinches while
 * the view's own code drags with a single finger. Setting a bitmap or a size change recentres the
 * picture at zoom 1.
 */
package com.jallezo.brandpost.cutout.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The eraser's canvas: shows the picture at its own pixel size, centred, and when panning is on
 * lets one finger move it and two fingers zoom it. A view point (x, y) shows picture pixel
 * ((x - transform.x) / zoom, (y - transform.y) / zoom).
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 6f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float transX;
    private float transY;
    private boolean pan;
    /**
     * Last position of the finger that drives the drag; each move adds the difference to the
     * translation.
     */
    private float lastX;
    private float lastY;
    /**
     * Fingers down after the latest event; dragging happens only while it is 1.
     */
    private int activePointers;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                // Ratio of the clamped zoom to the old one: at zoom 5 a pinch factor of 1.5 asks
                // for 7.5, which is clamped to 6, so the step becomes 1.2.
                float factor = newZoom / zoom;
                // Zoom about the focus point, so the picture under the fingers stays put.
                transX = detector.getFocusX() - (detector.getFocusX() - transX) * factor;
                // Example: focus x 100, transX 40 and factor 1.5 give 100 - 60 × 1.5 = 10, so the
                // pixel under x 100 stays there.
                transY = detector.getFocusY() - (detector.getFocusY() - transY) * factor;
                zoom = newZoom;
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetZoom();
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /** Where the picture's top-left corner is drawn in the view. */
    public PointF getTransForm() {
        return new PointF(transX, transY);
    }

    /** Back to zoom 1 with the picture centred. */
    public void resetZoom() {
        zoom = 1f;
        // Before layout the width is 0, so the picture sits at 0,0 until onSizeChanged recentres
        // it; an 800 px wide picture in a 1080 px view gets transX 140, and a wider picture a
        // negative value.
        if (getDrawable() != null && getWidth() > 0) {
            transX = (getWidth() - getDrawable().getIntrinsicWidth()) / 2f;
            transY = (getHeight() - getDrawable().getIntrinsicHeight()) / 2f;
        } else {
            transX = 0;
            transY = 0;
        }
        applyMatrix();
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pan) {
            // Events are still consumed while panning is off, so the gesture stays with this view.
            return true;
        }
        // The detector sees every event first, so isInProgress below already reflects this one.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            activePointers = 1;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // The remaining finger becomes the drag anchor.
            activePointers = action == MotionEvent.ACTION_POINTER_DOWN ? event.getPointerCount()
                    : event.getPointerCount() - 1;
            // During ACTION_POINTER_UP the leaving finger is still counted; if it was index 0,
            // pointer 1 is the one that stays, otherwise pointer 0 does.
            int keep = action == MotionEvent.ACTION_POINTER_UP && index == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
        } else if (action == MotionEvent.ACTION_MOVE && activePointers == 1 && !scaleDetector.isInProgress()) {
            transX += event.getX() - lastX;
            transY += event.getY() - lastY;
            lastX = event.getX();
            lastY = event.getY();
            applyMatrix();
        }
        return true;
    }

    private void applyMatrix() {
        imageMatrix.reset();
        // Scale then translate, so picture pixel p lands at p × zoom + translation.
        imageMatrix.postScale(zoom, zoom);
        imageMatrix.postTranslate(transX, transY);
        setImageMatrix(imageMatrix);
        invalidate();
    }
}
