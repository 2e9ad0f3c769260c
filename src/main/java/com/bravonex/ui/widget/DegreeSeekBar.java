/*
 * Turns sideways drags into whole-degree steps of a bounded value, and draws a ruler of ticks that
 * scrolls under a fixed centre line. onTouchEvent adds up finger movement in dragRemainder and
 * turns each full pxPerDegree into one step. It clamps the result through setCurrentDegrees and
 * reports only real changes. onDraw then places every tick relative to currentDegrees. A drag runs
 * DOWN, then MOVEs, then UP or CANCEL, and the listener hears start, changes and finish in that
 * order.
 */
package com.bravonex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal dial of degree marks. Dragging sideways scrolls the marks under the fixed centre
 * line and changes the current degrees within the range; the listener hears the start, each
 * change and the end of a drag.
 */
public class DegreeSeekBar extends View {
    /** Pixels of drag per degree, in dp. */
    private static final float DP_PER_DEGREE = 6f;

    public interface ScrollingListener {
        void onScrollStarted();

        void onScrollChanged(int degrees);

        void onScrollFinished();
    }

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set once from screen density; density 2 gives 12 px per degree. Drag conversion and tick
     * spacing both use it, so the ticks move with the finger.
     */
    private final float pxPerDegree;
    private int minDegrees = -45;
    private int maxDegrees = 45;
    /**
     * Starts at 0, inside the default range of -45 to 45.
     */
    private int currentDegrees;
    private float lastX;
    /**
     * Signed pixels of drag not yet turned into a whole degree. It carries over between MOVE
     * events, so a slow drag still adds up to steps.
     */
    private float dragRemainder;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        pxPerDegree = DP_PER_DEGREE * density;
        markPaint.setColor(0xFF9E9E9E);
        markPaint.setStrokeWidth(1.5f * density);
        centerPaint.setColor(0xFF3F51B5);
        centerPaint.setStrokeWidth(2.5f * density);
        textPaint.setColor(0xFF212121);
        // Uses scaledDensity so the label follows the user's font scale, while marks use plain
        // density.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDegreeRange(int min, int max) {
        this.minDegrees = min;
        this.maxDegrees = max;
        // Re-clamps the current value into the new range without calling the listener.
        setCurrentDegrees(currentDegrees);
    }

    /** Moves the dial without calling the listener; values are kept inside the range. */
    public void setCurrentDegrees(int degrees) {
        // Example: with range -45 to 45, a request for 50 becomes 45 and -60 becomes -45.
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.scrollingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRemainder = 0;
                // Stops a scrolling parent from taking the gesture while the finger is down; UP or
                // CANCEL releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scrollingListener != null) {
                    scrollingListener.onScrollStarted();
                }
                // Returning true on DOWN is what makes this view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the marks left, which brings higher degrees to the centre.
                dragRemainder += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero, so a partial degree stays in the remainder in
                // either direction. With 12 px per degree, a remainder of 30 gives 2 steps and
                // leaves 6; a remainder of -30 gives -2 and leaves -6.
                int steps = (int) (dragRemainder / pxPerDegree);
                if (steps != 0) {
                    dragRemainder -= steps * pxPerDegree;
                    int old = currentDegrees;
                    setCurrentDegrees(currentDegrees + steps);
                    // At a range end the clamp leaves the value as it was, so nothing is reported,
                    // though the drag pixels are still used up.
                    if (old != currentDegrees && scrollingListener != null) {
                        scrollingListener.onScrollChanged(currentDegrees);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (scrollingListener != null) {
                    scrollingListener.onScrollFinished();
                }
                return true;
            default:
                // Other actions, such as extra pointers, fall back to the default View handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float markTop = getHeight() * 0.45f;
        float markBottom = getHeight() * 0.8f;
        for (int d = minDegrees; d <= maxDegrees; d++) {
            // Offset from the centre by degrees away from the current value. For example, current
            // 10 and d 12 at 12 px per degree puts the tick 24 px right of centre.
            float x = centerX + (d - currentDegrees) * pxPerDegree;
            // Ticks outside the view are skipped rather than drawn off-screen.
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every fifth degree, including 0 and negatives such as -5, is drawn taller by 30% of
            // the mark height.
            float top = d % 5 == 0 ? markTop - (markBottom - markTop) * 0.3f : markTop;
            canvas.drawLine(x, top, x, markBottom, markPaint);
        }
        // The centre line runs from half a mark height above the ticks down to the bottom edge.
        canvas.drawLine(centerX, markTop - (markBottom - markTop) * 0.5f, centerX, getHeight(), centerPaint);
        canvas.drawText(currentDegrees + "°", centerX, getHeight() * 0.3f, textPaint);
    }
}
