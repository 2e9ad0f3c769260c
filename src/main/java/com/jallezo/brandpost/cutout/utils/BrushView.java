package com.jallezo.brandpost.cutout.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's cursor, drawn over the picture. The finger is at (centerX, centerY); the tool
 * works offset pixels above it, where the cursor is drawn so the finger does not hide it.
 * Modes: 0 nothing (pan), 1 brush circle of the given radius, 2 target cross for the tap fill,
 * 3 lasso outline (lassoPath) with a small pointer.
 */
public class BrushView extends View {
    public int offset;
    public float centerX;
    public float centerY;
    public float radius;
    public final Path lassoPath = new Path();

    private int mode = 1;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setColor(Color.BLACK);
        outerPaint.setStrokeWidth(3 * density);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStrokeWidth(1.5f * density);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setColor(Color.RED);
        lassoPaint.setStrokeWidth(2 * density);
        lassoPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Starts a new lasso outline at the given point. */
    public void startLasso(float x, float y) {
        lassoPath.reset();
        lassoPath.moveTo(x, y - offset);
    }

    /** Extends the lasso outline to the given finger point. */
    public void addLassoPoint(float x, float y) {
        lassoPath.lineTo(x, y - offset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            // Nothing to show before the activity places the cursor.
            return;
        }
        float toolY = centerY - offset;
        if (mode == 1) {
            canvas.drawCircle(centerX, toolY, radius, outerPaint);
            canvas.drawCircle(centerX, toolY, radius, innerPaint);
            canvas.drawCircle(centerX, centerY, 4, outerPaint);
        } else if (mode == 2) {
            float arm = 20;
            canvas.drawLine(centerX - arm, toolY, centerX + arm, toolY, outerPaint);
            canvas.drawLine(centerX, toolY - arm, centerX, toolY + arm, outerPaint);
            canvas.drawLine(centerX - arm, toolY, centerX + arm, toolY, innerPaint);
            canvas.drawLine(centerX, toolY - arm, centerX, toolY + arm, innerPaint);
        } else if (mode == 3) {
            canvas.drawPath(lassoPath, lassoPaint);
            canvas.drawCircle(centerX, toolY, 6, outerPaint);
            canvas.drawCircle(centerX, toolY, 6, innerPaint);
        }
    }
}
