package com.jallezo.brandpost.view.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can draw a light band sweeping across its text. The band is a
 * LinearGradient shader on the text paint; ShimmerAnimator moves it by setting the shimmer
 * position, from 0 (band left of the text) to 1 (band right of the text).
 */
public class ShimmerTextView extends AppCompatTextView {
    private LinearGradient gradient;
    private final Matrix gradientMatrix = new Matrix();
    private boolean shimmering;
    private float shimmerPosition;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        if (!shimmering) {
            getPaint().setShader(null);
        }
        invalidate();
    }

    void setShimmerPosition(float position) {
        this.shimmerPosition = position;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && getWidth() > 0) {
            if (gradient == null) {
                int base = getCurrentTextColor();
                int light = 0xFFFFFFFF;
                gradient = new LinearGradient(-getWidth(), 0, 0, 0,
                        new int[]{base, light, base}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            }
            // The band is one view width wide and travels two widths, from fully left of the text
            // to fully right of it.
            gradientMatrix.setTranslate(2 * getWidth() * shimmerPosition, 0);
            gradient.setLocalMatrix(gradientMatrix);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }
}
