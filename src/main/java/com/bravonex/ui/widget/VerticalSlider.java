/*
 * Maps a vertical touch position to a fraction between the track ends and draws track, fill and
 * thumb from that fraction. DOWN and MOVE both set progress from the finger's y through
 * setProgress, which clamps and redraws, and then report it. UP or CANCEL reports the end.
 * trackTop and trackBottom serve both touch and drawing, so the two use the same mapping.
 */
package com.bravonex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider with progress from 0 (bottom) to 1 (top). Touching or dragging sets the
 * progress; the listener hears each change and the release.
 */
public class VerticalSlider extends View {

    public interface ProgressChangeListener {
        void onProgressChanged(float progress);

        void onFinish();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Nine dp. The track is inset by this at each end so the whole thumb circle stays within the
     * padded area.
     */
    private final float thumbRadius;
    /**
     * Always within 0 to 1 once set through setProgress; starts at 0, the bottom.
     */
    private float progress;
    private ProgressChangeListener listener;

    public VerticalSlider(Context context) {
        this(context, null);
    }

    public VerticalSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(0xFF3F51B5);
        fillPaint.setStrokeWidth(4 * density);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFF3F51B5);
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress, kept within 0..1, without calling the listener. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setOnSliderProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    private float trackTop() {
        return getPaddingTop() + thumbRadius;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // This is zero or negative when the view is shorter than its padding plus two
                // thumb radii. The touch is then ignored, which avoids dividing by zero.
                float length = trackBottom() - trackTop();
                if (length > 0) {
                    // Measured upward from the bottom end. With the track from 20 to 220 (length
                    // 200), a touch at y 70 gives (220 - 70) / 200 = 0.75. Touches beyond either
                    // end clamp to 0 or 1.
                    setProgress((trackBottom() - event.getY()) / length);
                    if (listener != null) {
                        // Called on every DOWN and MOVE, even when the clamped progress did not
                        // change.
                        listener.onProgressChanged(progress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float top = trackTop();
        float bottom = trackBottom();
        // This is the inverse of the touch mapping: progress 0.75 on the same track gives 220 -
        // 150 = 70.
        float thumbY = bottom - (bottom - top) * progress;
        canvas.drawLine(x, top, x, bottom, trackPaint);
        // Drawn after the track so the filled part covers it from the thumb down to the bottom.
        canvas.drawLine(x, thumbY, x, bottom, fillPaint);
        canvas.drawCircle(x, thumbY, thumbRadius, thumbPaint);
    }
}
