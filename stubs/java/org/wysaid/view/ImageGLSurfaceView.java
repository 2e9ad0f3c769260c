/*
 * Renderer stand-in for CGE (android-gpuimage-plus, org.wysaid.view.ImageGLSurfaceView, not
 * served here): a plain view that shows the set picture unfiltered, placed by the display mode.
 * Filter configs are kept but not applied, and the result bitmap is the picture as set.
 * The "surface" exists while the view is attached: the created callback runs on attach, and
 * again on onResume after an onPause, as the GL surface is made again then.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ImageGLSurfaceView extends View {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT,
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF drawRect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DisplayMode displayMode = DisplayMode.DISPLAY_SCALE_TO_FILL;
    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private Bitmap bitmap;
    private String filterConfig;
    private boolean surfaceReady;
    private boolean paused;

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void setImageBitmap(Bitmap bmp) {
        if (bmp == null || !surfaceReady) {
            return;
        }
        bitmap = bmp;
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        if (!surfaceReady) {
            return;
        }
        filterConfig = config;
        invalidate();
    }

    /**
     * Hands over the picture as set (no filter is applied here), after this call returns, as the
     * renderer does from its own thread.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        if (callback == null) {
            return;
        }
        Bitmap result = bitmap;
        handler.post(() -> callback.get(result));
    }

    /**
     * Drops the picture, as the renderer frees its image; the next surface creation sets it again.
     */
    public void release() {
        bitmap = null;
        filterConfig = null;
        invalidate();
    }

    public void onPause() {
        paused = true;
        surfaceReady = false;
    }

    public void onResume() {
        if (paused) {
            paused = false;
            if (isAttachedToWindow()) {
                createSurface();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!paused) {
            createSurface();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        surfaceReady = false;
        super.onDetachedFromWindow();
    }

    private void createSurface() {
        surfaceReady = true;
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();
        float width = viewWidth;
        float height = viewHeight;
        if (displayMode != DisplayMode.DISPLAY_SCALE_TO_FILL) {
            float scale = displayMode == DisplayMode.DISPLAY_ASPECT_FIT
                    ? Math.min(viewWidth / imageWidth, viewHeight / imageHeight)
                    : Math.max(viewWidth / imageWidth, viewHeight / imageHeight);
            width = imageWidth * scale;
            height = imageHeight * scale;
        }
        float left = (viewWidth - width) / 2f;
        float top = (viewHeight - height) / 2f;
        drawRect.set(left, top, left + width, top + height);
        canvas.drawBitmap(bitmap, null, drawRect, paint);
    }
}
