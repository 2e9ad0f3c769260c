/*
 * Hosts editable text and image stickers on top of its child views: it draws them, lets the user
 * select, drag, pinch, rotate and scale them through corner handles, and keeps undo and redo
 * history. Touches flow from onInterceptTouchEvent and onTouchEvent into onTouchDown,
 * handleCurrentMode and onTouchUp, which rewrite the current sticker's matrix from the snapshot in
 * savedMatrix. dispatchDraw paints every sticker in list order, then the selection frame and
 * handles. Templates arrive through loadTextSticker and loadImageSticker, user additions through
 * addText, addStickerAt and duplicateSticker, and recordUndo pushes paired entries onto
 * undoStickers and undoActions. In multi-select mode an anchor sticker spans the chosen stickers,
 * and its moves are repeated on each selected sticker.
 */
package com.jallezo.brandpost.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallezo.brandpost.R;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundSize;
import com.jallezo.brandpost.model.ImageStickerData;
import com.jallezo.brandpost.model.StickerElement;
import com.jallezo.brandpost.model.StickerItem2;
import com.jallezo.brandpost.text.ColorSticker;
import com.jallezo.brandpost.text.DeleteHandler;
import com.jallezo.brandpost.text.EditHandler;
import com.jallezo.brandpost.text.EditableSticker;
import com.jallezo.brandpost.text.MatrixState;
import com.jallezo.brandpost.text.StickerHandle;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.text.UndoRecord;
import com.jallezo.brandpost.util.CategoryTracker;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.IdGenerator;
import com.jallezo.brandpost.view.CustomImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * The stickers list owns every sticker. Its order is the draw order, so the last element is
 * painted on top, and hit tests walk it backwards so the topmost sticker wins. currentSticker is
 * the sticker that the handles, the style setters and the touch gestures act on, and it is null
 * when nothing is selected. Most style setters return without effect when it is null, and several
 * also skip the multi-select anchor, which lives outside the stickers list.
 */
public class StickerView extends FrameLayout {
    /**
     * Bit flags read by flipSticker with a bitwise AND, so passing 3 (1 | 2) mirrors the sticker
     * both ways in one call.
     */
    public static final int FLIP_HORIZONTAL = 1;
    public static final int FLIP_VERTICAL = 2;
    public static final String TAG = "StickerView";
    /**
     * onTouchUp compares tap intervals against the instance field defaultTimeout rather than this
     * constant; both hold 200 milliseconds.
     */
    public static final int DEFAULT_CLICK_TIMEOUT = 200;
    /**
     * Draw order and hit-test order come from this list: drawContent paints from index 0 upwards,
     * and findStickerAt and findStickerIndexAt search from the end, so a higher index means higher
     * on screen.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Filled by initHandles. findHandleAt tests the handles in list order and returns the first
     * hit, so the order here decides which handle wins when two of them overlap.
     */
    public final List<StickerHandle> handles = new ArrayList<>();
    /**
     * Shared by the frame, the outlines and the handle icons. drawStickerFrame sets it to black,
     * and Paint.setColor replaces the alpha too. drawSelectionOutline then switches it to
     * borderColor at alpha 128, so whichever of the two ran last decides how the handles are
     * painted.
     */
    public final Paint linePaint = new Paint();
    /**
     * Holds the view's last layout bounds in parent coordinates, written by onLayout only when the
     * layout changed.
     */
    public final RectF stickerRect = new RectF();
    /**
     * Scratch matrix used only by fitStickerToView, which resets it before each use.
     */
    public final Matrix tempMatrix = new Matrix();
    /**
     * Snapshot of the current sticker's matrix, taken at touch down and again when a pinch starts.
     * Drag, pinch and handle gestures rebuild the sticker's matrix from this copy on every move
     * event, so the total offset since the snapshot is applied once instead of piling up event by
     * event.
     */
    public final Matrix savedMatrix = new Matrix();
    /**
     * Scratch matrix that receives each gesture result. snapRotation may add a corrective rotation
     * to it before the sticker gets it through setMatrix.
     */
    public final Matrix drawMatrix = new Matrix();
    /**
     * Four corners as x,y pairs (eight floats) written by mapStickerPoints. The buffer is reused
     * by drawContent and updateSelectionBounds, so its contents are only valid until the next call
     * that maps into it.
     */
    public final float[] stickerPoints = new float[8];
    /**
     * Source buffer that updateMapping fills before mapPoints transforms it into screen
     * coordinates.
     */
    public final float[] tmpPoints = new float[8];
    public final float[] tmpPoint = new float[2];
    public final PointF tmpPointF = new PointF();
    /**
     * Shared scratch point. containsPoint writes the tested coordinates here, and getCenterPoint
     * and constrainSticker pass it to computeCenter as a work buffer, so the two uses overwrite
     * each other.
     */
    public final float[] touchPoint = new float[2];
    /**
     * Density-scaled slop in pixels. An up event that lands within this distance of the down point
     * on both axes counts as a tap rather than a drag.
     */
    public final int touchSlop;
    /**
     * Red dashed paint for the rotation guide lines that drawContent draws while rotating is true.
     */
    public final Paint guidePaint;
    /**
     * Faint red dashed paint for the ten-by-ten grid drawn by drawGrid.
     */
    public final Paint gridPaint;
    /**
     * Paint for the two centre lines that drawGrid draws across the whole canvas.
     */
    public final Paint centerPaint;
    /**
     * Read from the styleable. drawContent draws the frame and handles only when it is true.
     */
    public final boolean showHandles;
    /**
     * Tap-to-tap window in milliseconds used by onTouchUp to report a double tap.
     */
    public final int defaultTimeout = 200;
    /**
     * Taken from the colorPrimary resource. It colours the dashed anchor frame, the selection
     * outlines and each new ColorSticker anchor.
     */
    public final int borderColor;
    /**
     * Positions in stickers of the multi-select members, stored as decimal strings, for example
     * "0" and "3". They are plain positions, so reordering or removing stickers changes which
     * sticker a stored entry refers to.
     */
    public final List<String> selectedIndexes = new ArrayList<>();
    /**
     * One MatrixState per entry of selectedIndexes, in the same order, rebuilt by
     * updateSelectionBounds. onTouchDown copies each selected sticker's matrix into the base
     * matrix, and the group moves write their results through the target matrix. Code that indexes
     * this list by a selectedIndexes position relies on the two lists having the same length.
     */
    public final List<MatrixState> matrixStates = new ArrayList<>();
    /**
     * Corners of every selected sticker, four per sticker, gathered by updateSelectionBounds to
     * compute the anchor's bounding box.
     */
    public final List<PointF> selectedPoints = new ArrayList<>();
    /**
     * undoStickers and undoActions grow and shrink together: entry i of one belongs with entry i
     * of the other, and the last entries are the next undo. The redo pair follows the same rule.
     * Image-only records push a null sticker to keep the two lists the same length.
     */
    public ArrayList<Sticker> undoStickers = new ArrayList<>();
    public ArrayList<Sticker> redoStickers = new ArrayList<>();
    public ArrayList<UndoRecord> undoActions = new ArrayList<>();
    public ArrayList<UndoRecord> redoActions = new ArrayList<>();

    /**
     * One-shot switch: the next recordUndo call only clears it and records nothing, leaving both
     * stacks and the redo history untouched.
     */
    public boolean skipUndoRecord = false;
    /**
     * Set by attachStickerNow and insertSticker just before they call recordUndo, copied into the
     * new record as its add and record flags, then cleared by recordUndo.
     */
    public boolean pendingAdd = false;
    public boolean pendingRecord = false;
    /**
     * When true, attachStickerNow replays the sticker's stored scale, rotation and translation
     * instead of centring it, and insertSticker skips applyStickerTransform. Both methods reset it
     * to false, so each setReplace(true) covers one attach.
     */
    public boolean replacing = false;
    /**
     * Reset to 0 whenever the selection is cleared (clearCurrentSticker, exitMultiSelect, and
     * refresh when it deselects); exposed through getType.
     */
    public int type = 0;

    /**
     * Work lists filled by getMultipleStickerUndoRedo and by the multi-select branches of undo and
     * redo. Text entries hold the sticker's JSON, image entries its image name, and the index
     * lists hold the matching positions as strings.
     */
    public ArrayList<String> undoImagePaths = new ArrayList<String>();
    public ArrayList<String> undoTexts = new ArrayList<String>();
    public ArrayList<String> undoImageIndexes = new ArrayList<String>();
    public ArrayList<String> undoTextIndexes = new ArrayList<String>();
    /**
     * Pivot for gestures. onTouchDown sets it to the current sticker's centre, a second finger
     * sets it to the midpoint of the two fingers, and getMidPoint and getCenterPoint write into
     * this same object and return it.
     */
    public PointF midPoint = new PointF();
    /**
     * Baseline distance for scaling: from the sticker centre to the finger at touch down, or
     * between the two fingers when a pinch starts. Each move divides the new distance by this
     * value, so 100 growing to 150 scales by 1.5.
     */
    public float oldDistance = 0f;
    /**
     * Baselines for the per-axis scaling in scaleStickerAxisTouch, set at touch down from the
     * horizontal and vertical gaps between the touch and the sticker centre.
     */
    public float startScaleX = 0f;
    public float startScaleY = 0f;
    /**
     * Baseline angle in degrees from getAngle. Rotation gestures turn the sticker by the new angle
     * minus this value.
     */
    public float startAngle = 0f;
    /**
     * Current gesture kind, one of the TouchMode constants. It is set at touch down or pointer
     * down, read on every move, and reset to MODE_NONE on up.
     */
    public int touchMode = TouchMode.MODE_NONE;
    /**
     * Uptime in milliseconds of the previous up event. It is updated on every up, not only on
     * taps, so a double tap means any two ups less than defaultTimeout apart where the second one
     * is a tap.
     */
    public long lastClickTime = 0;
    /**
     * Group handle for multi-select: a ColorSticker covering the bounding box of the selected
     * stickers. It is never added to stickers, so drawContent paints it separately, and moves
     * applied to it are copied onto every selected sticker.
     */
    public Sticker anchorSticker = null;
    /**
     * This field and the drawable and bitmap fields below are shared scratch holders. Each loader
     * or text setter overwrites them with the last object it built, so their values only mean
     * something inside the method that just set them.
     */
    public Typeface typeface;
    public ShapeDrawable shapeDrawable;
    public Drawable savedDrawable;
    public BitmapDrawable bitmapDrawable;
    public Bitmap bitmap;
    public GradientDrawable gradientDrawable;
    public File file;
    public Bitmap textBitmap;
    /**
     * Handle hit at touch down. In MODE_HANDLE it receives the move and up events through its
     * action handler.
     */
    public StickerHandle currentHandle;
    /**
     * Kept by reference as the handle with type 1. drawStickerFrame swaps its icon each frame
     * depending on whether the current sticker is a TextSticker.
     */
    public StickerHandle editHandle;
    /**
     * Coordinates of the last down event. findHandleAt, findStickerAt and findStickerIndexAt all
     * test against this point, so it has to be set before they are called.
     */
    public float downX;
    public float downY;
    public Sticker currentSticker;
    /**
     * When true, touch handling falls through to FrameLayout, the frame and handles are not drawn,
     * and translateSticker and transformSticker do nothing.
     */
    public boolean locked;
    public boolean multiSelect;
    /**
     * When true, every move and align keeps the sticker's centre inside the view through
     * constrainSticker.
     */
    public boolean constrainToBounds;
    /**
     * Draw flags for the grid and the rotation guides. Each touch event clears both, and
     * handleCurrentMode or snapRotation turn them back on during a gesture.
     */
    public boolean showGrid;
    public boolean rotating;
    /**
     * Optional. Every callback site checks it for null first, except setSticker, which does
     * nothing at all outside multi-select when it is null.
     */
    public OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by index from the StickerView styleable. Index 0 sets the alpha of both
     * linePaint (default 128) and centerPaint (default 255), and drawStickerFrame later overrides
     * the linePaint colour set here.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scaled for the screen density, so the tap threshold is the same physical distance on
        // every device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        guidePaint = new Paint();
        gridPaint = new Paint();
        centerPaint = new Paint();
        TypedArray array = context.obtainStyledAttributes(attrs,
                com.jallezo.brandpost.R.styleable.StickerView);
        // The finally block makes sure the TypedArray is recycled even if reading an attribute or
        // building the handles throws.
        try {
            showHandles = array.getBoolean(4, false);
            borderColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            linePaint.setAntiAlias(true);
            linePaint.setColor(array.getColor(1, Color.BLACK));
            linePaint.setAlpha(array.getInteger(0, 128));

            gridPaint.setAlpha(0xff);
            gridPaint.setStrokeWidth(3);
            gridPaint.setColor(Color.argb(50, 255, 0, 0));
            gridPaint.setStyle(Paint.Style.STROKE);
            // Dashes ten pixels long with fifteen-pixel gaps, starting at phase 0. guidePaint
            // below uses the same pattern in full red.
            gridPaint.setPathEffect(new DashPathEffect(new float[]{10f, 15f}, 0));

            guidePaint.setAlpha(0xff);
            guidePaint.setStrokeWidth(3);
            guidePaint.setColor(Color.RED);
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{10f, 15f}, 0));

            centerPaint.setAntiAlias(true);
            centerPaint.setStrokeWidth(3);
            centerPaint.setColor(Color.RED);
            centerPaint.setAlpha(array.getInt(0, 255));
            centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            initHandles();
        } finally {
            array.recycle();
        }
    }

    /**
     * Builds the four corner handles. Each gets a type number that drawStickerFrame turns into a
     * corner (0 to the first point, 1 to the second, 2 to the third, 3 to the fourth) and an
     * action handler that receives the down, move and up events. The list is cleared first, so
     * calling this again replaces the handles instead of adding duplicates.
     */
    public void initHandles() {
        StickerHandle deleteHandle = new StickerHandle(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_close_24), 0);
        deleteHandle.setActionHandler(new DeleteHandler());
        StickerHandle zoomHandle = new StickerHandle(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_zoom_out_map), 3);
        zoomHandle.setActionHandler(new ZoomHandler());
        editHandle = new StickerHandle(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_mode_edit), 1);
        editHandle.setActionHandler(new EditHandler());

        StickerHandle rotateHandle = new StickerHandle(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_autorenew), 2);
        rotateHandle.setActionHandler(new RotateHandler());

        // The insertion order is the hit-test order in findHandleAt: zoom, then rotate, then edit,
        // then delete.
        handles.clear();
        handles.add(zoomHandle);
        handles.add(rotateHandle);
        handles.add(editHandle);
        handles.add(deleteHandle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            stickerRect.left = l;
            stickerRect.top = t;
            stickerRect.right = r;
            stickerRect.bottom = b;
        }
    }

    /**
     * Capitalises the first letter of each space-separated word and lowercases the rest, line by
     * line. For example "hELLO  wORLD\nfoo" becomes "Hello World\nFoo". Null or empty input is
     * returned unchanged.
     */
    public static String toTitleCase(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                String[] strings = str.split("\n");
                StringBuilder sb = new StringBuilder();
                for (String s : strings) {
                    String[] split = s.split(" ");
                    StringBuilder sb1 = new StringBuilder();
                    for (String component : split) {
                        // Repeated spaces produce empty pieces after the split. They are skipped,
                        // so "a  b" comes out as "A B" with a single space.
                        if (component.length() > 0) {
                            sb1.append(Character.toUpperCase(component.charAt(0)));
                            sb1.append(component.substring(1).toLowerCase());
                            sb1.append(" ");
                        }
                    }
                    // Trimming each line drops the trailing space added after its last word.
                    sb.append(sb1.toString().trim());
                    sb.append("\n");
                }
                // The final trim removes the newline appended after the last line, and any blank
                // lines at the very start or end.
                return sb.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
                return str;
            }
        }
        return str;
    }

    /**
     * The category is logged before the checks, so it is counted even when no text sticker is
     * selected. Only a TextSticker changes: its features value is set and its curve angle becomes
     * arcRadius.
     */
    public void setTextCurve(int arcRadius) {
        CategoryTracker.addCategoryIcon("Curve");
        if (currentSticker == null)
            return;

        if (!(currentSticker instanceof TextSticker))
            return;
        currentSticker.setFeatures(7);
        ((TextSticker) currentSticker).setCurveAngle(arcRadius);
        postInvalidate();
    }

    /**
     * For a selected EditableSticker other than the anchor, refreshes the sticker's model at its
     * list position and then flips its shadowEnabled flag, so calling it twice restores the
     * original state.
     */
    public void toggleStickerFlag() {
        if (currentSticker != null && currentSticker != anchorSticker && currentSticker instanceof EditableSticker) {
            EditableSticker stickerElement = (EditableSticker) currentSticker;
            stickerElement.refreshWithIndex(stickerElement, stickers.indexOf(currentSticker));
            currentSticker.setShadowEnabled(!currentSticker.shadowEnabled);
            invalidate();
        }
    }

    /**
     * midPoint is handed to setCenterTo and then used as the pivot of the mirror. Each flag
     * toggles the sticker's stored flip state, so flipping the same way twice leaves the flag
     * where it started.
     */
    public void flipSticker(Sticker sticker, int direction) {
        if (sticker != null) {
            sticker.setCenterTo(midPoint);
            if ((direction & FLIP_HORIZONTAL) > 0) {
                sticker.getMatrix().preScale(-1, 1, midPoint.x, midPoint.y);
                sticker.setFlipHorizontal(!sticker.isFlipHorizontal());
            }
            if ((direction & FLIP_VERTICAL) > 0) {
                sticker.getMatrix().preScale(1, -1, midPoint.x, midPoint.y);
                sticker.setFlipVertical(!sticker.isFlipVertical());
            }
            invalidate();
        }
    }

    /**
     * Runs on the UI thread from the runnable posted by attachSticker.
     */
    private void attachStickerLater(Sticker sticker, int type, int index) {
        attachStickerNow(sticker, type, index);
    }

    /**
     * attachStickerNow divides the view's width and height by the drawable size. Before the first
     * layout both are 0, which would scale the sticker to nothing, so the attach is posted to run
     * later on the UI thread instead. The posted call does not check isLaidOut again.
     */
    public void attachSticker(Sticker sticker, int type, int index) {
        if (ViewCompat.isLaidOut(this))
            attachStickerNow(sticker, type, index);
        else
            post(() -> attachStickerLater(sticker, type, index));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                fitStickerToView(sticker);
            }
        }
    }

    /**
     * Applies the sticker's stored scale, rotation and translation, then appends it on top.
     * Nothing is selected, no undo record is made and the view is not invalidated here.
     */
    public void initAndAddSticker(Sticker sticker, int type) {
        applyStickerTransform(sticker, type);
        stickers.add(sticker);
    }

    /**
     * The transforms are post-concatenated in a fixed order: scale about the drawable's centre,
     * rotate about the sticker's centre, then translate. With scale 1, rotation 0 and translate
     * (10, 10) only the shift remains, which is how duplicateSticker places a copy 10 pixels right
     * of and below the original.
     */
    public void applyStickerTransform(Sticker sticker, int type) {
        sticker.getMatrix().postScale(sticker.getScale(), sticker.getScale(),
                sticker.getDrawable().getIntrinsicWidth() / 2f, sticker.getDrawable().getIntrinsicHeight() / 2f);
        sticker.getMatrix().postRotate(sticker.getRotation(), sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        sticker.getMatrix().postTranslate(sticker.getTranslateX(), sticker.getTranslateY());
    }

    /**
     * Replaces the sticker's matrix with one that centres it and sizes it to half the view's
     * shorter side. For a 1080×1920 view and a 500×250 sticker: translate (290, 835), then scale
     * 1080 / 500 / 2 = 1.08 about the view centre (540, 960).
     */
    public void fitStickerToView(Sticker view) {
        if (view == null) {
            Log.e(TAG, "transformSticker: the bitmapSticker is null or the bitmapSticker bitmap is null");
            return;
        }
        tempMatrix.reset();
        float originalWidth = getWidth();
        float originalHeight = getHeight();
        float width = view.getWidth();
        float height = view.getHeight();
        tempMatrix.postTranslate((originalWidth - width) / 2, (originalHeight - height) / 2);
        // The ratio is taken along the view's shorter side, width when the view is taller than
        // wide, so the sticker fits that way. Halving it leaves a margin.
        float scaleFactor = (originalWidth < originalHeight ? originalWidth / width
                : originalHeight / height) / 2f;
        tempMatrix.postScale(scaleFactor, scaleFactor, originalWidth / 2, originalHeight / 2);
        // Resetting first and then setting the scratch matrix means no earlier transform survives.
        view.getMatrix().reset();
        view.setMatrix(tempMatrix);
        invalidate();
    }

    /**
     * Central add path for addStickerAt, duplicate-free text additions and the crop flow. A new
     * sticker is positioned by setStickerPosition and scaled to half its fit; a replacing sticker
     * replays its stored transform. Either way it becomes current, is put into the list, gets an
     * undo record and has its model refreshed.
     */
    public void attachStickerNow(Sticker sticker, int type, int index) {
        // For a new sticker, pendingAdd and pendingRecord make recordUndo mark the record as an
        // add, which undo later reverses by removing the sticker. type holds the position bits
        // read by setStickerPosition.
        if (!replacing) {
            pendingAdd = true;
            sticker.setAttached(true);
            setStickerPosition(sticker, type);
            pendingRecord = true;
        }

        // Replace path: the same scale, rotate and translate sequence as applyStickerTransform,
        // and no centring.
        if (replacing) {
            sticker
                    .getMatrix()
                    .postScale(
                            sticker.getScale(),
                            sticker.getScale(),
                            sticker.getDrawable().getIntrinsicWidth() / 2f,
                            sticker.getDrawable().getIntrinsicHeight() / 2f);
            sticker
                    .getMatrix()
                    .postRotate(
                            sticker.getRotation(), sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.getMatrix().postTranslate(sticker.getTranslateX(), sticker.getTranslateY());
        } else {
            // Fit scale is the smaller of the two view-to-drawable ratios, and the sticker is
            // scaled to half of it about the view centre. For an 1000×800 view and a 500×200
            // drawable: min(2, 4) = 2, applied as 1.0.
            float scaleFactor =
                    Math.min(
                            (float) getWidth() / sticker.getDrawable().getIntrinsicWidth(),
                            (float) getHeight() / sticker.getDrawable().getIntrinsicHeight());
            // Both stored values keep the full fit scale, not the halved scale that is applied to
            // the matrix.
            sticker.setFitScale(scaleFactor);
            sticker.setBaseScale(scaleFactor);
            sticker
                    .getMatrix()
                    .postScale(
                            scaleFactor / 2,
                            scaleFactor / 2,
                            getWidth() / 2f,
                            getHeight() / 2f);
        }

        // Made current before the list insert, so onStickerSelected sees the new sticker as the
        // selection.
        currentSticker = sticker;

        if (index == -1) {
            stickers.add(sticker);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerSelected(sticker);
            }
        } else
            try {
                // An index past the end throws IndexOutOfBoundsException. The catch below then
                // appends the sticker instead, so it is always added.
                stickers.add(index, sticker);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerSelected(sticker);
                }
            } catch (Exception ex) {
                stickers.add(sticker);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerSelected(sticker);
                }
            }

        // recordUndo consumes the pending flags set above. replacing is cleared afterwards, so the
        // next attach goes through the normal centring path.
        recordUndo(sticker, this);
        replacing = false;

        // Refresh sticker content based on its type
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.loadModelFrom(textSticker);
        } else {
            // Any sticker that is not a TextSticker must be an EditableSticker here, or this cast
            // throws.
            EditableSticker stickerElement = (EditableSticker) currentSticker;
            stickerElement.refreshWithIndex(stickerElement, stickers.indexOf(currentSticker));
        }
        invalidate();
    }

    /**
     * Writes the shared bitmap field to the given file.
     */
    private void saveBitmapToFile(File localFile) {
        saveBitmapToFile(localFile, bitmap);
    }

    /**
     * Overwrites the file with a WEBP encoding at quality 80. The stream is closed by
     * try-with-resources, and any failure is only printed.
     */
    private void saveBitmapToFile(File localFile, Bitmap source) {
        try (FileOutputStream fos = new FileOutputStream(localFile.getAbsoluteFile())) {
            source.compress(Bitmap.CompressFormat.WEBP, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the current text sticker's font while keeping its visual anchor. The text is
     * measured before the change, refitted after it, and then shifted so the aligned edge and the
     * vertical centre stay where they were. The whole body is guarded: a missing or non-text
     * selection throws inside the try and nothing changes.
     */
    public void setTextFont(String filePath) {
        try {
            TextSticker textSticker = (TextSticker) currentSticker;
            float currentWidth = textSticker.getTextWidth();
            float currentHeight = textSticker.getTextHeight();
            Typeface tf = Typeface.DEFAULT;
            // The literal "default", in any case, or a path that does not exist leaves
            // Typeface.DEFAULT.
            if (!filePath.equalsIgnoreCase("default") && new File(filePath).exists()) {
                tf = Typeface.createFromFile(new File(filePath));
            }
            // A typeface loaded from a file carries no style, so the sticker's bold and italic
            // flags are applied on top of it again.
            if (textSticker.isBold() && textSticker.isItalic()) {
                tf = Typeface.create(tf, Typeface.BOLD_ITALIC);
            } else if (textSticker.isItalic()) {
                tf = Typeface.create(tf, Typeface.ITALIC);
            } else if (textSticker.isBold()) {
                tf = Typeface.create(tf, Typeface.BOLD);
            }
            textSticker.setTypeface(tf);
            textSticker.setLabel(filePath);
            textSticker.fitText();
            textSticker.fitText();
            // Half the height change keeps the vertical centre fixed. For example a height going
            // from 50 to 40 shifts the text down by 5.
            float diffY = (currentHeight - textSticker.getTextHeight()) / 2;
            Matrix m;
            // Alignment 3 keeps the right edge, 2 keeps the centre, and anything else keeps the
            // left edge. Width 200 shrinking to 160 moves the text by 40, by 20, or not at all.
            if (textSticker.getAlignmentType() == 3) {
                float diff = currentWidth - textSticker.getTextWidth();
                m = textSticker.getMatrix();
                m.postTranslate(diff, diffY);
            } else if (textSticker.getAlignmentType() == 2) {
                float diff = (currentWidth - textSticker.getTextWidth()) / 2;
                m = textSticker.getMatrix();
                m.postTranslate(diff, diffY);
            } else {
                m = textSticker.getMatrix();
                m.postTranslate(0f, diffY);
            }
            textSticker.setMatrix(m);
            textSticker.fitText();
            // Passes the same sticker to replaceSticker, which keeps its matrix, puts it back at
            // its list position and reloads its model.
            replaceSticker(textSticker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Types 1, 2 and 3 set left, centre and right alignment and record the matching alignment
     * type. Types 4 and 5 toggle underline and strikethrough. Any other value only refits the
     * text.
     */
    public void applyTextStyle(int type) {
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            if (type == 1) { // Left
                textSticker.setAlignmentType(type);
                textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            } else if (type == 2) { // middle
                textSticker.setAlignmentType(type);
                textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else if (type == 3) { // right
                textSticker.setAlignmentType(type);
                textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            } else if (type == 4) {
                // underline
                textSticker.setUnderlined(!textSticker.isUnderlined());
            } else if (type == 5) {
                // strikethrough
                textSticker.setStrikeThrough(!textSticker.isStrikeThrough());
            }

            // Refitting after the change updates the measured size before the sticker is put back
            // through replaceSticker.
            textSticker.fitText();
            replaceSticker(textSticker);
        }
    }

    /**
     * Passes xPos and yPos to the sticker's setTranslateXY for a selected EditableSticker other
     * than the anchor. The model is refreshed before the change.
     */
    public void setStickerSize(int xPos, int yPos) {
        if (currentSticker != null && currentSticker != anchorSticker && currentSticker instanceof EditableSticker) {
            EditableSticker stickerElement = (EditableSticker) currentSticker;
            stickerElement.refreshWithIndex(stickerElement, stickers.indexOf(currentSticker));
            currentSticker.setTranslateXY(xPos, yPos);
            invalidate();
        }
    }

    /**
     * Changes letter spacing on the current TextSticker and rebuilds its background to match the
     * new text size. Any other selection is ignored.
     */
    public void setLetterSpacing(float letterSpacing) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker2 = (TextSticker) currentSticker;
            int bgColor = textSticker2.getBgColor();
            String mBgFile = textSticker2.getBgFile();
            // The background colour is zeroed while refitting so the text is measured on its own.
            // The saved colour and file are put back below.
            textSticker2.setBgColor(0);
            textSticker2.setLetterSpacing(letterSpacing);
            textSticker2.fitText();
            // A transparent rectangle the size of the refitted text becomes the drawable when the
            // sticker has no background.
            shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicWidth(Math.round(textSticker2.getWidth()));
            shapeDrawable.setIntrinsicHeight(Math.round(textSticker2.getHeight()));
            shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
            textSticker2.setDrawable(shapeDrawable);
            textSticker2.fitText();
            // A solid background is a bitmap of the text size plus half of the stored padding,
            // filled with the saved colour. Text 300 wide with bgWidth 40 gives 300 + 40 × 50 /
            // 100 = 320.
            if (bgColor != 0) {
                int width = Math.round(textSticker2.getWidth()) + textSticker2.getBgWidth() * 50 / 100;
                int height = Math.round(textSticker2.getHeight()) + textSticker2.getBgHeight() * 50 / 100;
                textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                textBitmap.eraseColor(bgColor);
                bitmapDrawable = new BitmapDrawable(getResources(), textBitmap);
                bitmapDrawable.setAlpha(textSticker2.getBgOpacity());
                textSticker2.setBgColor(bgColor);
                textSticker2.setDrawable(bitmapDrawable);
                textSticker2.fitText();
            }
            // An image background is decoded from the saved file at the same padded size. If a
            // sticker has both a colour and a file, the file's drawable is set last and wins.
            if (mBgFile != null && !mBgFile.equalsIgnoreCase("")) {
                int width = (Math.round(textSticker2.getWidth()) + textSticker2.getBgWidth() * 50 / 100);
                int height = (Math.round(textSticker2.getHeight()) + textSticker2.getBgHeight() * 50 / 100);
                textBitmap = FestivalUtils.decodeResizedFromUri(getContext(), Uri.fromFile(new File(mBgFile)), width, height);
                bitmapDrawable = new BitmapDrawable(getResources(),
                        textBitmap);
                bitmapDrawable.setAlpha(textSticker2.getBgOpacity());
                textSticker2.setBgFile(mBgFile);
                textSticker2.setDrawable(bitmapDrawable);
                textSticker2.fitText();
            }
            textSticker2.fitText();
            replaceSticker(textSticker2);
        }
    }

    /**
     * Line spacing follows the same rebuild as setLetterSpacing. The method is guarded by try, so
     * a missing or non-text selection only prints an error.
     */
    public void setLineSpacing(float lineSpacing) {
        try {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setLineSpacingMultiplier(lineSpacing);
            int bgColor = textSticker.getBgColor();
            String mBgFile = textSticker.getBgFile();
            textSticker.setBgColor(0);
            // Converts the multiplier into extra pixels: 1.5 becomes 1.5 × 20 − 20 = 10, and 1.0
            // becomes 0. loadTextSticker and restoreTextSticker invert this with (extra + 20) × 5
            // / 100.
            textSticker.setLineSpacing(lineSpacing * 20f - 20f);
            textSticker.fitText();
            shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
            shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
            shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
            textSticker.setDrawable(shapeDrawable);
            textSticker.fitText();
            if (bgColor != 0) {
                int width = textSticker.getWidth() + textSticker.getBgWidth() * 50 / 100;
                int height = textSticker.getHeight() + textSticker.getBgHeight() * 50 / 100;
                textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                textBitmap.eraseColor(bgColor);
                bitmapDrawable = new BitmapDrawable(getResources(), textBitmap);
                bitmapDrawable.setAlpha(textSticker.getBgOpacity());
                textSticker.setBgColor(bgColor);
                textSticker.setDrawable(bitmapDrawable);
                textSticker.fitText();
            }
            if (mBgFile != null && !mBgFile.equalsIgnoreCase("")) {
                int width = Math.round(textSticker.getWidth()) + textSticker.getBgWidth() * 50 / 100;
                int height = Math.round(textSticker.getHeight()) + textSticker.getBgHeight() * 50 / 100;
                textBitmap = FestivalUtils.decodeResizedFromUri(getContext(), Uri.fromFile(new File(mBgFile)), width, height);
                bitmapDrawable = new BitmapDrawable(getResources(), textBitmap);
                bitmapDrawable.setAlpha(textSticker.getBgOpacity());
                textSticker.setBgFile(mBgFile);
                textSticker.setDrawable(bitmapDrawable);
                textSticker.fitText();
            }
            textSticker.fitText();
            replaceSticker(textSticker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Border setters apply to the current sticker except the anchor. EditableStickers also have
     * their model refreshed at their list position.
     */
    public void setBorderSize(int outlineSize) {
        if (currentSticker != null && currentSticker != anchorSticker) {
            currentSticker.setBorderSize(getContext(), outlineSize);
            if (currentSticker instanceof EditableSticker) {
                ((EditableSticker) currentSticker).refreshWithIndex((EditableSticker) currentSticker, stickers.indexOf(currentSticker));
            }
            invalidate();
        }
    }

    public void setBorderGlowSize(int glowSize) {
        if (currentSticker != null && currentSticker != anchorSticker) {
            currentSticker.setBorderGlow(getContext(), glowSize);
            if (currentSticker instanceof EditableSticker)
                ((EditableSticker) currentSticker).refreshWithIndex((EditableSticker) currentSticker, stickers.indexOf(currentSticker));
            invalidate();
        }
    }

    public void setBorderColor(int borderColor) {
        if (currentSticker != null && currentSticker != anchorSticker) {
            currentSticker.setBorderColor(getContext(), borderColor);
            if (currentSticker instanceof EditableSticker) {
                ((EditableSticker) currentSticker).refreshWithIndex((EditableSticker) currentSticker, stickers.indexOf(currentSticker));
            }
            invalidate();
        }
    }

    /**
     * Unlike the other border setters, the model is refreshed before the flag changes, then the
     * border is toggled on or off.
     */
    public void toggleBorder() {
        if (currentSticker != null && currentSticker != anchorSticker) {
            if (currentSticker instanceof EditableSticker) {
                ((EditableSticker) currentSticker).refreshWithIndex((EditableSticker) currentSticker, stickers.indexOf(currentSticker));
            }
            currentSticker.setBorderEnabled(getContext(), !currentSticker.isBorderEnabled());
            invalidate();
        }
    }

    /**
     * Shadow blur and opacity apply to any current sticker, the anchor included.
     */
    public void setShadowBlurRadius(int radius) {
        if (currentSticker == null) {
            return;
        }
        currentSticker.setShadowBlur(radius);
        invalidate();
    }

    public void setShadowOpacity(int opacity) {
        if (currentSticker == null) {
            return;
        }
        currentSticker.setShadowOpacity(opacity);
        invalidate();
    }

    /**
     * The guide flag only lasts until the next touch event, because onTouchEvent clears it.
     */
    public void enableRotateGuide() {
        rotating = true;
        invalidate();
    }

    /**
     * The grid flag is likewise cleared on the next touch event.
     */
    public void enableGrid() {
        showGrid = true;
        invalidate();
    }

    public final void drawStickerFrame(Canvas canvas, float p1x, float p1y, float p2x, float p2y,
                                       float p3x, float p3y, float p4x, float p4y, boolean drawHandles) {
        linePaint.setColor(Color.BLACK);

        Paint framePaint = new Paint(this.linePaint);
        // The frame of the group anchor is drawn dashed
        if (anchorSticker != null && !stickers.contains(currentSticker)) {
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
            framePaint.setColor(borderColor);
            framePaint.setStrokeWidth(3);
        }
        canvas.drawLine(p1x, p1y, p2x, p2y, framePaint);
        canvas.drawLine(p1x, p1y, p3x, p3y, framePaint);
        canvas.drawLine(p2x, p2y, p4x, p4y, framePaint);
        canvas.drawLine(p4x, p4y, p3x, p3y, framePaint);

        if (!drawHandles) {
            return;
        }

        // The icons turn with the frame: the angle is taken along the edge from point 4 to point
        // 3.
        if (showHandles) {
            final float rotation = getAngle(p4x, p4y, p3x, p3y);
            for (int i = 0; i < handles.size(); i++) {
                StickerHandle handle = handles.get(i);
                int handleType = handle.getType();
                // The group anchor only shows the delete handle; some stickers hide the edit handle
                if ((currentSticker != anchorSticker || handleType != 1 && handleType != 3 && handleType != 2)
                        && (currentSticker.getEditMode() != 1 || handleType != 1)) {
                    switch (handleType) {
                        case 0:
                            positionHandle(handle, p1x, p1y, rotation);
                            break;
                        case 1:
                            // The type 1 icon depends on the sticker: an edit icon for text, a
                            // replace icon for anything else. It is loaded again on every frame.
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                handle.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mode_edit));
                            } else
                                handle.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_replace));
                            positionHandle(handle, p2x, p2y, rotation);
                            break;
                        case 2:
                            positionHandle(handle, p3x, p3y, rotation);
                            break;
                        case 3:
                            positionHandle(handle, p4x, p4y, rotation);
                            break;
                    }
                    // Handles are painted with linePaint after the setColor(Color.BLACK) above, so
                    // they draw in opaque black.
                    handle.drawHandle(canvas, linePaint);
                }
            }
            // In multi-select mode, outline every selected sticker except the current one
            if (multiSelect && anchorSticker != null) {
                if (selectedIndexes.size() < 2) return;
                for (int i = 0; i < stickers.size(); i++) {
                    final Sticker sticker = stickers.get(i);
                    if (currentSticker != sticker && selectedIndexes.contains(String.valueOf(i))) {
                        final float[] points = new float[8];
                        mapStickerPoints(sticker, points);
                        drawSelectionOutline(canvas, points[0], points[1], points[2], points[3], points[4], points[5], points[6], points[7]);
                    }
                }
            }
        }
    }

    /**
     * Leaves linePaint in borderColor at alpha 128. drawStickerFrame resets it to black on its
     * next call.
     */
    public final void drawSelectionOutline(Canvas canvas, float p1x, float p1y, float p2x, float p2y,
                                           float p3x, float p3y, float p4x, float p4y) {
        linePaint.setColor(borderColor);
        linePaint.setAlpha(128);

        canvas.drawLine(p1x, p1y, p2x, p2y, linePaint);
        canvas.drawLine(p1x, p1y, p3x, p3y, linePaint);
        canvas.drawLine(p2x, p2y, p4x, p4y, linePaint);
        canvas.drawLine(p4x, p4y, p3x, p3y, linePaint);
    }

    /**
     * Stores the handle's hit centre, which findHandleAt reads, then builds its matrix: rotate
     * about the icon's own centre, then move it so that centre sits on (x, y).
     */
    public void positionHandle(StickerHandle handle, float x, float y, float rotation) {
        handle.setX(x);
        handle.setY(y);
        handle.getMatrix().reset();
        handle.getMatrix().postRotate(rotation, handle.getWidth() / 2f, handle.getHeight() / 2f);
        handle.getMatrix()
                .postTranslate(x - handle.getWidth() / 2f, y - handle.getHeight() / 2f);
    }

    /**
     * Creates a 12-size, centre-aligned black text sticker with the default font, or the font at
     * selectedFont when a path is given, and adds it centred with an undo record.
     */
    public void addText(String text, String selectedFont) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.sticker_transparent_background);
        TextSticker textSticker = new TextSticker(getContext(), drawable);
        textSticker.setRawText(text);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextSize(12);
        textSticker.setMinTextSize(12f);
        textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        textSticker.setTypeface(Typeface.DEFAULT);
        textSticker.setLabel("DEFAULT");
        if (selectedFont != null && !selectedFont.equalsIgnoreCase("")) {
            file = new File(selectedFont);
            textSticker.setTypeface(Typeface.createFromFile(file));
            textSticker.setLabel(selectedFont);
        }
        textSticker.setRotation(0f);
        textSticker.setScale(1f);
        textSticker.setAlignmentType(2);
        textSticker.setAttached(true);
        textSticker.fitText();
        textSticker.fitText();
        textSticker.fitText();
        // FestivalUtils.pendingCount is a one-shot value: it is copied into the sticker's features
        // and then reset to 0.
        textSticker.setFeatures(FestivalUtils.pendingCount);
        FestivalUtils.pendingCount = 0;
        // Post-increment of the shared counter: if selectedTab is 7, the sticker gets id 7 and the
        // counter becomes 8.
        textSticker.setId(FestivalUtils.selectedTab++);
        addStickerAt(textSticker, -1);
    }

    /**
     * Variant for list text: size 60, left aligned, fixed size, with bullet or checklist settings.
     * A progress of -1 leaves the text opacity unchanged.
     */
    public void addTextWithOptions(String text, String fontPath, String bulletText, boolean checkList,
                                   int checkListType, ArrayList<Integer> checkStates, int progress) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.sticker_transparent_background);
        TextSticker textSticker = new TextSticker(getContext(), drawable);
        textSticker.setRawText(text);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextSize(60);
        textSticker.setMinTextSize(60f);
        textSticker.setBulletsEnabled(checkList);
        textSticker.setUseFixedSize(true);
        textSticker.setChecklistType(checkListType);
        textSticker.setBulletText(bulletText);
        textSticker.setFeatures(FestivalUtils.pendingCount);
        FestivalUtils.pendingCount = 0;
        textSticker.setCheckStates(checkStates);
        textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        textSticker.setTypeface(Typeface.DEFAULT);
        textSticker.setLabel("DEFAULT");
        if (fontPath != null && !fontPath.equalsIgnoreCase("")) {
            file = new File(fontPath);
            textSticker.setTypeface(Typeface.createFromFile(file));
            textSticker.setLabel(fontPath);
        }
        textSticker.setRotation(0f);
        textSticker.setScale(1f);
        textSticker.setAlignmentType(2);
        textSticker.setAttached(true);
        if (progress != -1) {
            textSticker.setTextOpacity(progress);
        }
        textSticker.fitText();
        textSticker.fitText();
        textSticker.setId(FestivalUtils.selectedTab++);
        addStickerAt(textSticker, -1);
    }

    /**
     * Type 1 has none of the bits 2, 4, 8 or 16 that setStickerPosition reads, so the sticker
     * lands centred.
     */
    public void addStickerAt(Sticker sticker, int index) {
        attachSticker(sticker, 1, index);
    }

    /**
     * Keeps the current sticker's matrix, so the replacement keeps its on-screen position.
     */
    public boolean replaceSticker(Sticker newSticker) {
        return replaceCurrentSticker(newSticker, true);
    }

    /**
     * Creates a copy of a text or image sticker, shifted 10 pixels right and down, and inserts it
     * with an undo record. Text copies are appended on top; image copies go to the position equal
     * to how many EditableStickers the list holds. Any failure is printed and nothing is added.
     */
    public void duplicateSticker(Sticker passed_sticker) {
        try {
            if (passed_sticker instanceof TextSticker) {
                TextSticker passed = (TextSticker) passed_sticker;
                // The copy starts at the original's rounded width and height.
                TextSticker textSticker = new TextSticker(getContext(), Math.round(passed.getWidth()), Math.round(passed.getHeight()));
                textSticker.setAlignment(passed.getAlignment());
                textSticker.setTypeface(passed.getTypeface());
                textSticker.setTextColor(passed.getTextColor());
                textSticker.setRawText(passed.getRawText());
                textSticker.setOpacity(passed.getOpacity());
                textSticker.setMatrix(passed.getMatrix());
                // This offset is applied by applyStickerTransform inside insertSticker, on top of
                // the copied matrix.
                textSticker.setTranslateX(10f);
                textSticker.setTranslateY(10f);
                textSticker.setCapitalized(passed.isCapitalized());
                textSticker.setBold(passed.isBold());
                textSticker.setItalic(passed.isItalic());
                textSticker.setLabel(passed.getLabel());
                textSticker.setMinTextSize(passed.getMinTextSize());
                textSticker.setTextSize(passed.getTextSize());
                textSticker.setRotation(passed.getRotation());
                textSticker.setUnderlined(passed.isUnderlined());
                textSticker.setFeatures(passed.getFeatures());
                textSticker.setBulletsEnabled(passed.isBulletsEnabled());
                textSticker.setChecklistType(passed.getChecklistType());
                textSticker.setBulletText(passed.getBulletText());
                textSticker.setCheckStates(passed.getCheckStates());
                textSticker.setCurveAngle(passed.curveAngle);
                textSticker.setUseFixedSize(passed.useFixedSize);
                // Scale 1 makes the postScale in applyStickerTransform a no-op, so the copy keeps
                // the original's size.
                textSticker.setScale(1f);

                if (passed.hasShadow) {
                    textSticker.setShadowDy(passed.getShadowDy());
                    textSticker.setShadowDx(passed.getShadowDx());
                    textSticker.setHasShadow(true);
                    textSticker.setShadowRadius(passed.getShadowRadius());
                    textSticker.setShadowOpacity(passed.getShadowOpacity());
                    textSticker.setTextShadowColor(passed.getShadowColor());
                }

                if (passed.outlined) {
                    textSticker.setOutlined(true);
                    // Dash mode 2 gives dashes of {5, 2}, mode 3 a dotted outline, and anything
                    // else a plain stroke. loadTextSticker maps stroke types the same way.
                    if (passed.getDashMode() == 2)
                        textSticker.setDashEffect(new float[]{5, 2}, 0);
                    else if (passed.getDashMode() == 3)
                        textSticker.setDotEffect(2, 0);
                    else
                        textSticker.clearPathEffect();
                    textSticker.setStrokeColor(passed.getStrokeColor());
                    textSticker.setStrokeWidth(passed.getStrokeWidth());
                    textSticker.setStrokeAlpha(passed.getStrokeAlpha());
                    textSticker.initPaints();
                }

                textSticker.setLetterSpacing(passed.getLetterSpacing());
                // Rebuilds the multiplier from the stored extra spacing: an extra of 10 gives (10
                // + 20) × 5 / 100 = 1.5, the inverse of setLineSpacing.
                textSticker.setLineSpacingMultiplier((passed.getLineSpacing() + 20f) * 5f / 100f);
                textSticker.setLineSpacing(passed.getLineSpacing());
                textSticker.fitText();
                textSticker.fitText();
                if (passed.getBackgroundImage() != null && !passed.getBackgroundImage().equalsIgnoreCase(""))
                    textSticker.setBackgroundImage(passed.getBackgroundImage());

                try {
                    textSticker.setBgColor(passed.getBgColor());
                    textSticker.setBgOpacity(passed.getBgOpacity());
                    textSticker.setBgFile(passed.getBgFile());
                    textSticker.setBgWidth(passed.getBgWidth());
                    textSticker.setBgHeight(passed.getBgHeight());
                    int width = Math.round(passed.getWidth());
                    int height = Math.round(passed.getHeight());
                    // The background bitmap matches the original's size without padding. It is
                    // replaced by the decoded file when one is set, or otherwise filled with the
                    // background colour.
                    Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    if (passed.getBgFile() != null && !passed.getBgFile().equalsIgnoreCase(""))
                        bgBitmap = FestivalUtils.decodeResizedFromUri(getContext(), Uri.fromFile(new File(passed.getBgFile())), width, height);
                    else
                        bgBitmap.eraseColor(passed.getBgColor());

                    BitmapDrawable bgDrawable = new BitmapDrawable(getContext().getResources(), bgBitmap);
                    bgDrawable.setAlpha(passed.getBgOpacity());
                    textSticker.setDrawable(bgDrawable);

                    textSticker.setId(FestivalUtils.selectedTab++);
                    textSticker.loadModelFrom(textSticker);
                    // Rotation is zeroed around the insert so the postRotate in
                    // applyStickerTransform adds nothing to the copied matrix. It is restored
                    // afterwards so the stored angle matches what is shown.
                    textSticker.setRotation(0f);
                    insertSticker(textSticker, -1);
                    textSticker.setRotation(passed.getRotation());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Image branch: the original must be an EditableSticker, or the casts below throw.
                final EditableSticker dummySticker = new EditableSticker(passed_sticker.getDrawable(), passed_sticker.getWidth(), passed_sticker.getHeight());
                dummySticker.setOpacity(((EditableSticker) passed_sticker).getOpacity());
                dummySticker.setMatrix(passed_sticker.getMatrix());
                dummySticker.setImagePath(((EditableSticker) passed_sticker).getImagePath());
                dummySticker.setTranslateX(10f);
                dummySticker.setTranslateY(10f);
                dummySticker.setRotation(passed_sticker.getRotation());
                dummySticker.setScale(1f);
                dummySticker.setFlipX(passed_sticker.isFlipX());
                dummySticker.setFlipY(passed_sticker.isFlipY());
                dummySticker.setStickerType(passed_sticker.getStickerType());
                dummySticker.setFeatures(passed_sticker.getFeatures());
                dummySticker.setFlipHorizontal(passed_sticker.isFlipHorizontal());
                dummySticker.setFlipVertical(passed_sticker.isFlipVertical());

                if (passed_sticker.borderEnabled) {
                    dummySticker.borderEnabled = true;
                    dummySticker.borderGlow = passed_sticker.getBorderGlow();
                    dummySticker.borderSize = passed_sticker.borderSize;
                    try {
                        dummySticker.borderColor = passed_sticker.borderColor;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (passed_sticker.shadowEnabled) {
                    dummySticker.shadowEnabled = true;
                    dummySticker.shadowDx = passed_sticker.shadowDx;
                    dummySticker.shadowDy = passed_sticker.shadowDy;
                    dummySticker.shadowBlur = passed_sticker.shadowBlur;
                    dummySticker.shadowOpacity = passed_sticker.shadowOpacity;
                    try {
                        dummySticker.shadowColor = passed_sticker.shadowColor;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dummySticker.setShadowEnabled(true);
                }
                // Counts the EditableStickers to choose the insert position. For [image, image,
                // text] the count is 2, so the copy goes in before the text.
                int stickerCount = 0;
                for (int i = 0; i < getStickerCount(); i++) {
                    if (getStickers().get(i) instanceof EditableSticker)
                        stickerCount++;
                }
                dummySticker.setId(FestivalUtils.selectedTab++);
                // The model is refreshed with the chosen position before the copy is inserted
                // there.
                dummySticker.refreshWithIndex(dummySticker, stickerCount);
                dummySticker.setRotation(0f);
                insertSticker(dummySticker, stickerCount);
                dummySticker.setRotation(passed_sticker.getRotation());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a sticker with its stored transform (unless replacing), selects it, records an undo
     * entry marked as an add, and notifies the listener. Index -1 appends; any other index must be
     * within the list.
     */
    public void insertSticker(Sticker sticker, int index) {
        getWidth();
        getHeight();
        sticker.getWidth();
        sticker.getHeight();
        if (!replacing) {
            applyStickerTransform(sticker, index);
        }
        replacing = false;
        if (index == -1) {
            stickers.add(sticker);
        } else {
            stickers.add(index, sticker);
        }
        // A fresh id from the shared counter replaces any id the caller set before.
        sticker.setId(FestivalUtils.selectedTab++);
        pendingAdd = true;
        pendingRecord = true;
        recordUndo(sticker, this);
        // Clears type and the old selection before the new sticker becomes current.
        clearCurrentSticker();
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerSelected(sticker);
        }
        invalidate();
    }

    /**
     * Puts newSticker into the list in place of the current sticker and makes it current. With
     * needStayState it takes the current matrix; otherwise the matrix is rebuilt from the
     * sticker's own angle and translation, without scale. The current sticker must be in stickers,
     * because indexOf would return -1 and set would throw.
     */
    public boolean replaceCurrentSticker(Sticker newSticker, boolean needStayState) {
        if (currentSticker == null || newSticker == null) {
            return false;
        }
        if (needStayState) {
            newSticker.setMatrix(currentSticker.getMatrix());
        } else {
            newSticker.getMatrix().reset();
            float translateX = newSticker.getTranslateX();
            float translateY = newSticker.getTranslateY();
            newSticker.getMatrix().postRotate(newSticker.getAngle());
            newSticker.getMatrix().postTranslate(translateX, translateY);
        }

        int index = stickers.indexOf(currentSticker);
        stickers.set(index, newSticker);
        currentSticker = newSticker;
        if (newSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) newSticker;
            textSticker.loadModelFrom(textSticker);
        } else {
            EditableSticker stickerElement = (EditableSticker) newSticker;
            stickerElement.refreshWithIndex(stickerElement, stickers.indexOf(newSticker));
        }
        invalidate();
        return true;
    }

    /**
     * Like attachSticker, this waits for layout before placing the sticker, but it goes through
     * initAndAddSticker, so there is no selection, no undo record and no centring.
     */
    public void addStickerWhenReady(Sticker sticker, int type) {
        if (ViewCompat.isLaidOut(this))
            initAndAddSticker(sticker, type);
        else
            post(() -> addStickerLater(sticker, type));
    }

    private void addStickerLater(Sticker sticker, int type) {
        initAndAddSticker(sticker, type);
    }

    /**
     * Builds a text sticker from a template item and adds it. ratioX and ratioY convert template
     * coordinates to view pixels. A theme category can override colour, text and layout through
     * the item's bgOption JSON. fromLocal items restore a saved matrix and full styling; remote
     * items are placed by translation. Any exception drops the sticker and prints the error.
     */
    public void loadTextSticker(StickerItem2 stickerItem, TextSticker textSticker, boolean fromLocal, float ratioX,
                                float ratioY, String category, File fontFile) {
        try {
            textSticker.setRawText(stickerItem.getText());
            // This id is overwritten twice further down; the last setId before addSticker wins.
            textSticker.setId(IdGenerator.next());
            textSticker.setBgColor(0);
            textSticker.setBgFile(null);
            // Black is used when the item's colour string fails to parse.
            int textcolor = ContextCompat.getColor(getContext(), R.color.black);
            try {
                textcolor = Color.parseColor(stickerItem.getColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
            int widthNew2 = (int) stickerItem.getWidth();
            int heightNew2 = (int) stickerItem.getHeight();
            textSticker.setRotation(stickerItem.getAngle());
            textSticker.setArcRadius(stickerItem.getArcRadius());

            int isBold = stickerItem.getIsBold(), isItalic = stickerItem.getIsItalic(), alignmentpos2 = stickerItem.getAlignment();
            int textUnderLine = stickerItem.getIsUnderLine();
            // Template size and positions are scaled by the ratios. A size of 40 with ratioY 0.5
            // gives a text size of 20.
            float scale = stickerItem.getSize() * ratioY;
            float posX = stickerItem.getXPos() * ratioX;
            float posY = stickerItem.getYPos() * ratioY;
            textSticker.setRotation(stickerItem.getAngle());
            int stickerLock = stickerItem.getIsLock();
            // A theme category may override the color, text and layout of the sticker
            if (stickerItem.getColorOption() == 1 && category != null && !category.equalsIgnoreCase("bg_option_1")) {
                try {
                    String data = new JSONObject(stickerItem.getBgOption()).getString(category);
                    // When the arc-flipped value is not 1, only a colour string containing '#' is
                    // taken. Otherwise the value may be a colour or a BackgroundSize JSON that
                    // replaces size, style, position, lock, angle, text and colour.
                    if (stickerItem.getIsArcFlipped() != 1) {
                        if (data != null && !data.equalsIgnoreCase("") && data.contains("#")) {
                            textcolor = Color.parseColor(data);
                        }
                    } else {
                        // An override value of exactly "|||" ends loading here, and the sticker is
                        // not added.
                        if (data.equalsIgnoreCase("|||")) return;
                        if (!FestivalUtils.isValidJson(data)) {
                            if (!data.equalsIgnoreCase("") && data.contains("#")) {
                                textcolor = Color.parseColor(data);
                            }
                        } else {
                            BackgroundSize size = new Gson().fromJson(data, BackgroundSize.class);
                            widthNew2 = size.getWidth();
                            heightNew2 = size.getHeight();
                            isBold = size.getIsBold();
                            isItalic = size.getIsItalic();
                            scale = size.getSize() * ratioY;
                            posX = size.getxPos() * ratioX;
                            posY = size.getyPos() * ratioY;
                            alignmentpos2 = size.getAlignment();
                            textUnderLine = size.getIsUnderLine();
                            stickerLock = size.getIsLock();
                            textSticker.setRotation(size.getAngle());
                            try {
                                if (size.getText() != null && !size.getText().equalsIgnoreCase(""))
                                    textSticker.setRawText(size.getText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (size.getColor() != null && !size.getColor().equalsIgnoreCase("") && size.getColor().contains("#"))
                                    textcolor = Color.parseColor(size.getColor());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (size.getIsUnderLine() == 1) {
                                textSticker.setUnderlined(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            textSticker.setTextColor(textcolor);
            textSticker.setColorOption(stickerItem.getColorOption());
            textSticker.setBgOption(stickerItem.getBgOption());
            // Id trace: if selectedTab is 5, this sets id 5 and the counter becomes 6; later the
            // sticker gets id 6 and the counter ends at 7.
            textSticker.setId(FestivalUtils.selectedTab);
            textSticker.setFeatures(stickerItem.getFeatures());
            // The item's own lock flag is applied first. An override lock can only add a lock,
            // never clear one.
            textSticker.setLocked(stickerItem.getIsLock() == 1);
            FestivalUtils.selectedTab++;
            if (stickerLock == 1)
                textSticker.setLocked(true);
            textSticker.setTextColor(textcolor);

            // Alignment 2 centres, 3 right-aligns, and any other value keeps normal (left)
            // alignment.
            textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            if (alignmentpos2 == 2) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else if (alignmentpos2 == 3) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            }

            if (textUnderLine == 1) {
                textSticker.setUnderlined(true);
            }
            textSticker.setAlignmentType(alignmentpos2);
            textSticker.setTextSize(Math.round(scale));
            textSticker.setScale(1f);
            textSticker.setTypeface(Typeface.DEFAULT);
            textSticker.setLabel("default");
            if (stickerItem.getIsUnderLine() == 1) {
                textSticker.setUnderlined(true);
            }

            // Local items name their own font file and may carry a background image and opacity.
            // Remote items use the fontFile passed in.
            File mFileTmp;
            if (fromLocal) {
                mFileTmp = new File(stickerItem.getFontPath());
                String shadername = stickerItem.getShaderFile();
                if (shadername != null && !shadername.equalsIgnoreCase(""))
                    textSticker.setBackgroundImage(shadername);

                textSticker.setOpacity(stickerItem.getOpacity());
            } else {
                mFileTmp = fontFile;
            }
            if (mFileTmp != null && mFileTmp.exists()) {
                try {
                    // On API 26 and above the typeface is built with Typeface.Builder; older
                    // versions use createFromFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        typeface = new Typeface.Builder(mFileTmp).build();
                    } else {
                        typeface = Typeface.createFromFile(mFileTmp);
                    }
                    textSticker.setLabel(mFileTmp.getAbsolutePath());

                    if (isBold == 1 && isItalic == 1) {
                        textSticker.setBold(true);
                        textSticker.setItalic(true);
                        typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC);
                    } else if (isBold == 1) {
                        textSticker.setBold(true);
                        typeface = Typeface.create(typeface, Typeface.BOLD);
                    } else if (isItalic == 1) {
                        textSticker.setItalic(true);
                        typeface = Typeface.create(typeface, Typeface.ITALIC);
                    }
                    textSticker.setTypeface(typeface);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (isBold == 1 || isItalic == 1) {
                // Without a font file the style goes on the default typeface.
                textSticker.setBold(isBold == 1);
                // Style flags are set on the sticker as well as on the typeface, so later bold and
                // italic toggles see the right state.
                textSticker.setItalic(isItalic == 1);
                textSticker.setTypeface(Typeface.create(Typeface.DEFAULT, (isBold == 1 ? Typeface.BOLD : 0) | (isItalic == 1 ? Typeface.ITALIC : 0)));
            }

            if (stickerItem.getStrikeThrough() == 1)
                textSticker.setStrikeThrough(true);

            textSticker.fitText();
            textSticker.fitText();
            // The transparent rectangle sized to the fitted text becomes the drawable, so the
            // sticker's bounds match its text.
            shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
            shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
            shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
            textSticker.setDrawable(shapeDrawable);

            textSticker.fitText();
            float finalX = 0;
            // A shadow is applied only when the item's shadow value is positive.
            if (stickerItem.getShadow() > 0)
                textSticker.applyShadow(stickerItem.getShadow(), stickerItem.getShadowColor());
            textSticker.setAlignmentType(alignmentpos2);
            float hoffset2;
            // Shifts x so the text sits inside the template box. A box 400 wide at ratio 1 with
            // text 300 wide moves centre-aligned text by 50 and right-aligned text by 100.
            if (alignmentpos2 == 2) { // middle
                hoffset2 = (widthNew2 * ratioX - textSticker.getTextWidth()) / 2;
                posX = (posX + hoffset2);
            } else if (alignmentpos2 == 3) { // right
                hoffset2 = widthNew2 * ratioX - textSticker.getTextWidth();
                posX = (posX + hoffset2);
            }
            // Centres the text vertically in the scaled box, then adds the box's top. A box 100
            // high with text 60 high at posY 20 gives 40.
            float finalY = (heightNew2 * ratioY - textSticker.getTextHeight()) / 2 + posY;
            // Local items carry their saved matrix, which already holds the position, so both
            // translations stay 0 for them.
            if (fromLocal) {
                textSticker.setCurveAngle(stickerItem.getCurve());
                Matrix m = new Matrix();
                m.setValues(stickerItem.getMatrix());
                textSticker.setMatrix(m);
                textSticker.setHasShadow(false);
                // List settings are cleared first and set only when the item is a list sticker.
                textSticker.useFixedSize = false;
                textSticker.bulletsEnabled = false;
                if (stickerItem.isListTextSticker()) {
                    textSticker.bulletsEnabled = stickerItem.isCheckList();
                    textSticker.setUseFixedSize(stickerItem.isListTextSticker());
                    textSticker.setChecklistType(stickerItem.getCheckListType());
                    textSticker.setBulletText(stickerItem.getBullet());
                    textSticker.setCheckStates(stickerItem.getChecklistStatus());
                }
                if (stickerItem.getShadowEnable() == 1) {
                    textSticker.setShadowDy(stickerItem.getShadowYPos());
                    textSticker.setShadowDx(stickerItem.getShadowXPos());
                    textSticker.setHasShadow(true);
                    textSticker.setShadowRadius(stickerItem.getShadowBlur());
                    textSticker.setShadowOpacity(stickerItem.getShadowOpacity());
                    textSticker.setTextShadowColor(stickerItem.getShadowColor());
                }
                // dash
                if (stickerItem.getStrokeEnable() == 1) {
                    textSticker.setOutlined(true);
                    textSticker.initPaints();
                    textSticker.clearPathEffect();
                    if (stickerItem.getStrokeType() == 2) {
                        textSticker.setDashEffect(new float[]{5, 2}, 0);
                    } else if (stickerItem.getStrokeType() == 3) {
                        textSticker.setDotEffect(2, 0);
                    }
                    textSticker.setStrokeColor(stickerItem.getStrokecolor());
                    textSticker.setStrokeWidth(stickerItem.getStrokesize());
                    textSticker.setStrokeAlpha(stickerItem.getStrokeOpacity());
                }
                // Spacing is applied only for positive values, with the same inverse multiplier as
                // duplicateSticker: an extra of 10 gives 1.5.
                if (stickerItem.getLineSpacing() > 0) {
                    float lineSpacingMultiplier = (stickerItem.getLineSpacing() + 20f) * 5f / 100f;
                    textSticker.setLineSpacing(stickerItem.getLineSpacing());
                    textSticker.setLineSpacingMultiplier(lineSpacingMultiplier);
                }

                if (stickerItem.getLetterSpacing() > 0) {
                    textSticker.setLetterSpacing(stickerItem.getLetterSpacing());
                }

                textSticker.fitText();
                textSticker.fitText();
                // The background is rebuilt when the item has a colour or a file. It is sized to
                // the text plus half of the stored padding, and a file is decoded over the colour.
                if (stickerItem.getBgColor() != 0 || (stickerItem.getBgFile() != null && !stickerItem.getBgFile().equalsIgnoreCase(""))) {
                    textSticker.setBgColor(stickerItem.getBgColor());
                    textSticker.setBgFile(stickerItem.getBgFile());
                    textSticker.setBgOpacity(stickerItem.getBgOpacity());
                    textSticker.setBgWidth(stickerItem.getBgWidth());
                    textSticker.setBgHeight(stickerItem.getBgHeight());
                    int width = (textSticker.getWidth() + stickerItem.getBgWidth() * 50 / 100);
                    int height = (textSticker.getHeight() + stickerItem.getBgHeight() * 50 / 100);
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(textSticker.getBgColor());
                    if (stickerItem.getBgFile() != null && !stickerItem.getBgFile().equalsIgnoreCase("")) {
                        bitmap = FestivalUtils.decodeResizedFromUri(getContext(), Uri.fromFile(new File(stickerItem.getBgFile())), width, height);
                    }
                    bitmapDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    bitmapDrawable.setAlpha(textSticker.getBgOpacity());
                    textSticker.setDrawable(bitmapDrawable);
                    textSticker.fitText();
                }
                finalY = 0;
            } else {
                finalX = posX;
            }
            // For remote items these translations are the only placement; applyStickerTransform
            // applies them when the sticker is added.
            textSticker.setTranslateX(finalX);
            textSticker.setTranslateY(finalY);
            textSticker.setId(FestivalUtils.selectedTab++);

            // addSticker goes through addStickerWhenReady, so the sticker is placed even if the
            // view is not yet laid out, and no undo record is made.
            addSticker(textSticker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds an image sticker from a template element. Remote images are looked up in the
     * ".Stickers" folder under the file name guessed from their URL; local ones by their stored
     * path. If the image exists it is decoded, optionally recoloured or swapped by theme, styled
     * and added. If it is missing, a stickertype of 1 gives a plain white rectangle and anything
     * else adds nothing.
     */
    public void loadImageSticker(StickerElement element, boolean fromLocal, float ratioX, float ratioY, String category) {
        String folder = FestivalUtils.getAppSubDirectory(getContext(), ".Stickers");
        String fileName = URLUtil.guessFileName(element.getStickerImage(), null, null);
        file = new File(folder, fileName);
        if (fromLocal) {
            file = new File(element.getStickerImage());
        }
        boolean exists = file.exists();
        int finalX = 0;
        if (exists) {
            bitmap = FestivalUtils.decodeBitmapFromUri(getContext(), Uri.fromFile(file));
            try {
                // Files over one megabyte are re-encoded as WEBP at quality 80 in place, on the
                // calling thread.
                if (FestivalUtils.isFileOverOneMb(file)) {
                    try (FileOutputStream stream = new FileOutputStream(file.getAbsoluteFile())) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 80, stream);
                    }
                }
            } catch (Exception e) {
                // A failed re-encode only triggers sending of pending crash reports; loading
                // continues with the decoded bitmap.
                FirebaseCrashlytics.getInstance().sendUnsentReports();
            }
            int width = Math.round(element.getWidth() * ratioX);
            int height = Math.round(element.getHeight() * ratioY);
            // Remote stickers are made one pixel larger in each dimension.
            if (!fromLocal) {
                width++;
                height++;
            }
            int isLock = element.getIslock();
            int posX = (int) (element.getXPos() * ratioX);
            int posY = (int) (element.getYPos() * ratioY);
            // A theme category may tint the sticker or replace it with another image
            if (element.getColorOption() == 1 && category != null && !category.equalsIgnoreCase("bg_option_1")) {
                try {
                    String data = new JSONObject(element.getBgOption()).getString(category);
                    // A value containing '#' tints the bitmap with that colour, unless the value
                    // is exactly "#".
                    if (data.contains("#")) {
                        if (!data.equals("#")) {
                            bitmap = FestivalUtils.tintBitmap(bitmap, Color.parseColor(data));
                        }
                    } else {
                        // An override value of exactly "|||" ends loading, and no sticker is
                        // added.
                        if (data.equalsIgnoreCase("|||")) {
                            return;
                        }
                        try {
                            BackgroundSize size = new Gson().fromJson(data, BackgroundSize.class);
                            String imageName = URLUtil.guessFileName(size.getStickerImage(), null, null);
                            file = new File(folder, imageName);
                            // The theme image is used only if it is already in the folder. For
                            // local stickers the size stays the element's own.
                            if (file.exists()) {
                                posX = (int) (size.getxPos() * ratioX);
                                posY = (int) (size.getyPos() * ratioY);
                                bitmap = FestivalUtils.decodeBitmapFromUri(getContext(), Uri.fromFile(file));
                                width = Math.round(size.getWidth() * ratioX);
                                height = Math.round(size.getHeight() * ratioY);
                                isLock = size.getIsLock();
                                if (fromLocal) {
                                    width = Math.round(element.getWidth() * ratioX);
                                    height = Math.round(element.getHeight() * ratioY);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Kind 1 tints with the element colour, kind 2 lightens by the hue, and kind 3 does
            // both in that order.
            if (element.getType() == 1) {
                bitmap = FestivalUtils.tintBitmap(bitmap, element.getColor());
            } else if (element.getType() == 2) {
                bitmap = FestivalUtils.lightenBitmap(bitmap, element.getHue());
            } else if (element.getType() == 3) {
                bitmap = FestivalUtils.tintBitmap(bitmap, element.getColor());
                bitmap = FestivalUtils.lightenBitmap(bitmap, element.getHue());
            }
            BitmapDrawable drawable = bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            EditableSticker newSticker = new EditableSticker(drawable, width, height);
            newSticker.setRotation(element.getAngle());
            newSticker.setScale(1f);
            newSticker.setNewStrokeSize(element.getNewstrokeSize());
            // Id and layer index both come from IdGenerator. The id is replaced from the shared
            // counter just before the sticker is added.
            newSticker.setId(IdGenerator.next());
            newSticker.setLayerIndex(IdGenerator.next());
            newSticker.setStickerKind(element.getType());
            newSticker.setColor(element.getColor());
            newSticker.setHue(element.getHue());
            newSticker.setFlipX(element.isxFlip());
            newSticker.setFlipY(element.isyFlip());
            newSticker.setDropShadowDistance(element.getDropShadowDistance());
            newSticker.setColorOption(element.getColorOption());
            newSticker.setBgOption(element.getBgOption());
            newSticker.setStickerType(element.getStickertype());
            newSticker.setFeatures(element.getFeatures());
            newSticker.setImagePath(file.getAbsolutePath());
            // Local stickers restore their saved matrix, so both translations are left at 0.
            // Remote ones use the scaled template x and y.
            if (fromLocal) {
                Matrix m = new Matrix();
                m.setValues(element.getMatrix());
                newSticker.setMatrix(m);
                newSticker.setOpacity(element.getOpacity());
                posY = 0;
            } else {
                finalX = posX;
            }
            // Border fields are set directly, then setBorderSize applies them.
            if (element.getBorderEnable() == 1) {
                newSticker.borderEnabled = true;
                newSticker.borderGlow = element.getBorderGlow();
                newSticker.borderSize = element.getBroderSize();
                try {
                    newSticker.borderColor = Color.parseColor(element.getBroderColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newSticker.setBorderSize(getContext(), element.getBroderSize());
            }
            if (element.getShadowEnable() == 1) {
                newSticker.shadowEnabled = true;
                newSticker.shadowDx = element.getShadowXPos();
                newSticker.shadowDy = element.getShadowYPos();
                newSticker.shadowBlur = element.getShadowBlurRadius();
                newSticker.shadowOpacity = element.getShadowOpacity();
                try {
                    newSticker.shadowColor = Color.parseColor(element.getShadowColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newSticker.setShadowEnabled(true);
            }
            newSticker.setTranslateX(finalX);
            newSticker.setTranslateY(posY);
            if (isLock == 1) {
                newSticker.setLocked(true);
            }
            newSticker.setId(FestivalUtils.selectedTab++);
            addSticker(newSticker);
        } else if (element.getStickertype() == 1) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.WHITE);
            drawable.setCornerRadius(0);
            drawable.setSize((int) element.getWidth(), (int) element.getHeight());
            EditableSticker newSticker = new EditableSticker(drawable, (int) element.getWidth(), (int) element.getHeight());
            newSticker.setRotation(element.getAngle());
            newSticker.setScale(1f);
            newSticker.setLayerIndex(IdGenerator.next());
            newSticker.setStickerKind(element.getType());
            newSticker.setColor(element.getColor());
            newSticker.setHue(element.getHue());
            newSticker.setFlipX(element.isxFlip());
            newSticker.setFlipY(element.isyFlip());
            newSticker.setDropShadowDistance(element.getDropShadowDistance());
            newSticker.setColorOption(element.getColorOption());
            newSticker.setBgOption(element.getBgOption());
            newSticker.setStickerType(element.getStickertype());
            newSticker.setImagePath("#ffffff");
            if (fromLocal) {
                Matrix m = new Matrix();
                m.setValues(element.getMatrix());
                newSticker.setMatrix(m);
                newSticker.setOpacity(element.getOpacity());
            }
            newSticker.setTranslateX(0f);
            newSticker.setTranslateY(0f);
            if (element.getIslock() == 1) {
                newSticker.setLocked(true);
            }
            newSticker.setId(FestivalUtils.selectedTab++);
            addSticker(newSticker);
            newSticker.refreshWithIndex(newSticker, stickers.indexOf(newSticker));
        }
    }

    /**
     * Adds an image from an ImageStickerData in place of the current selection. The two ratio
     * pairs scale size and position; the second pair is used whenever the image path is non-empty.
     * The bitmap is mirrored as requested, and the sticker is either attached through the replace
     * path after a crop or simply added. Any failure prints the error.
     */
    public void addImageSticker(ImageStickerData ele, int position, float mRationWidth0, float mRationHeight0,
                                float mRationWidth1, float mRationHeight1, String preCategory, boolean keepSelection,
                                boolean fromLocal) {
        try {
            file = new File(ele.getStickerImage());
            bitmap = FestivalUtils.decodeBitmapFromUri(getContext(), Uri.fromFile(file));
            // Two pixels are added to each size: 100 at ratio 1 becomes 102, and the sticker later
            // gets 103.
            int widthNew3 = Math.round(ele.getWidth() * mRationWidth0) + 2;
            int heightNew3 = Math.round(ele.getHeight() * mRationHeight0) + 2;
            int posX2 = Math.round(ele.getXPos() * mRationWidth0);
            int posY2 = Math.round(ele.getYPos() * mRationHeight0);

            if (ele.getStickerImage() != null && !ele.getStickerImage().equalsIgnoreCase("")) {
                widthNew3 = Math.round(ele.getWidth() * mRationWidth1) + 2;
                heightNew3 = Math.round(ele.getHeight() * mRationHeight1) + 2;
                posX2 = Math.round(ele.getXPos() * mRationWidth1);
                posY2 = Math.round(ele.getYPos() * mRationHeight1);
            }
            if (ele.getColor_option() == 1 && preCategory != null && !preCategory.equalsIgnoreCase("bg_option_1")) {
                try {
                    if (ele.getBgOption() != null) {
                        String data = new JSONObject(ele.getBgOption()).getString(preCategory);
                        if (new Gson().fromJson(data, BackgroundSize.class) != null) {
                            widthNew3 = Math.round(ele.getWidth() * mRationWidth0) + 2;
                            heightNew3 = Math.round(ele.getHeight() * mRationHeight0) + 2;
                            posX2 = Math.round(ele.getXPos() * mRationWidth0);
                            posY2 = Math.round(ele.getYPos() * mRationHeight0);

                            if (ele.getStickerImage() != null && !ele.getStickerImage().equalsIgnoreCase("")) {
                                widthNew3 = Math.round(ele.getWidth() * mRationWidth1) + 2;
                                heightNew3 = Math.round(ele.getHeight() * mRationHeight1) + 2;
                                posX2 = Math.round(ele.getXPos() * mRationWidth1);
                                posY2 = Math.round(ele.getYPos() * mRationHeight1);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Removes the current sticker first, so the new image takes its place on screen,
            // though it is appended at the top of the list.
            try {
                if (getStickers().size() > 0)
                    removeSticker(getCurrentSticker()); // remove selected image
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // m1 starts as identity (scale 1) and gains a mirror about the bitmap centre for each
            // flip flag. createBitmap then bakes the mirror into a new bitmap.
            Matrix m1 = new Matrix();
            m1.postScale(1f, 1f, bitmap.getWidth() / 2f,
                    bitmap.getHeight() / 2f);

            if (ele.isxFlip() && ele.isyFlip()) {
                m1.postScale(-1f, -1f, bitmap.getWidth() / 2f,
                        bitmap.getHeight() / 2f);
            } else if (ele.isxFlip()) {
                m1.postScale(-1, 1, bitmap.getWidth() / 2f,
                        bitmap.getHeight() / 2f);
            } else if (ele.isyFlip()) {
                m1.postScale(1, -1, bitmap.getWidth() / 2f,
                        bitmap.getHeight() / 2f);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m1, true);

            BitmapDrawable drawable = bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

            EditableSticker newSticker = new EditableSticker(drawable, widthNew3 + 1, heightNew3 + 1);
            newSticker.setRotation(0f);
            newSticker.setScale(1f);
            // A stored scale of 0 is treated as unset and keeps 1.
            if (ele.getScale() != 0)
                newSticker.setScale(ele.getScale());
            if (fromLocal) {
                Matrix m = new Matrix();
                m.setValues(ele.getValues());
                newSticker.setMatrix(m);
            }
            newSticker.setColorOption(ele.getColor_option());
            newSticker.setBgOption(ele.getBgOption());
            newSticker.setTranslateX(0f);
            newSticker.setTranslateY(0f);
            newSticker.setTranslateXPos(posX2);
            newSticker.setTranslateYPos(posY2);
            newSticker.setLayerIndex(position);
            newSticker.setDropShadowDistance(ele.getDropShadowDistance());
            newSticker.setImagePath(ele.getStickerImage());
            try {
                // Hides the first child view. If that throws, for example when there is no child,
                // the catch repeats the same add, so the sticker is added either way.
                getChildAt(0).setVisibility(View.GONE);
                // After a crop the replace flag is set and the sticker goes through attachSticker
                // with type 2, which replays its stored transform instead of centring it.
                if (FestivalUtils.isCropped) {
                    setReplace(true);
                    attachSticker(newSticker, 2, -1);
                } else {
                    addSticker(newSticker);
                    postInvalidate();
                }
                // With keepSelection false the new sticker becomes current and the listener is
                // told.
                if (!keepSelection) {
                    setCurrentSticker(newSticker);
                }
            } catch (Exception ex) {
                if (FestivalUtils.isCropped) {
                    setReplace(true);
                    attachSticker(newSticker, 2, -1);
                } else {
                    addSticker(newSticker);
                    postInvalidate();
                }
                if (!keepSelection) {
                    setCurrentSticker(newSticker);
                    invalidate();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addSticker(Sticker sticker) {
        addStickerWhenReady(sticker, 1);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Notifies onStickerSelected even when the sticker is null, so a listener sees deselection
     * too.
     */
    public void setCurrentSticker(Sticker sticker) {
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerSelected(sticker);
        }
    }

    /**
     * In multi-select it adds the sticker's position to the selection, or removes it if it was
     * already there, then rebuilds the anchor. Outside multi-select it makes the sticker current
     * and reports a click, but only when a listener is set; the sticker must be in the list, or
     * set throws.
     */
    public void setSticker(Sticker paramSprite) {
        if (multiSelect) {
            int pos = stickers.indexOf(paramSprite);
            if (pos == -1)
                return;
            if (!selectedIndexes.contains(String.valueOf(pos)))
                selectedIndexes.add(String.valueOf(pos));
            else
                selectedIndexes.remove(String.valueOf(pos));
            updateSelectionBounds();
        } else if (paramSprite != null && onStickerOperationListener != null) {
            int pos = stickers.indexOf(paramSprite);
            stickers.set(pos, paramSprite);
            invalidate();
            currentSticker = paramSprite;
            onStickerOperationListener.onStickerClicked(paramSprite);
        }
    }

    /**
     * Sets new text on a sticker after recording an undo entry, so the record holds the text as it
     * was before the change. The background is rebuilt at the new size, and the sticker is shifted
     * so the aligned edge stays put.
     */
    public void initTextSticker(String text, TextSticker textSticker) {
        recordUndo(textSticker, this);
        float currentWidth = textSticker.getTextWidth();
        int mBgColorOption = textSticker.getBgColor();
        String mBgFile = textSticker.getBgFile();
        textSticker.setBgColor(0);
        textSticker.setRawText(text);
        textSticker.fitText();
        shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
        shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.setDrawable(shapeDrawable);
        textSticker.fitText();
        if (mBgColorOption != 0) {
            int width = (textSticker.getWidth() + textSticker.getBgWidth() * 50 / 100);
            int height = (textSticker.getHeight() + textSticker.getBgHeight() * 50 / 100);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(mBgColorOption);
            bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            bitmapDrawable.setAlpha(textSticker.getBgOpacity());
            textSticker.setBgColor(mBgColorOption);
            textSticker.setDrawable(bitmapDrawable);
            textSticker.fitText();
        }
        if (mBgFile != null && !mBgFile.equalsIgnoreCase("")) {
            int width = (Math.round(textSticker.getWidth()) + textSticker.getBgWidth() * 50 / 100);
            int height = (Math.round(textSticker.getHeight()) + textSticker.getBgHeight() * 50 / 100);
            bitmap = FestivalUtils.decodeResizedFromUri(getContext(), Uri.fromFile(new File(mBgFile)), width, height);
            bitmapDrawable = new BitmapDrawable(getResources(),
                    bitmap);
            bitmapDrawable.setAlpha(textSticker.getBgOpacity());
            textSticker.setBgFile(mBgFile);
            textSticker.setDrawable(bitmapDrawable);
            textSticker.fitText();
        }
        // Right alignment shifts by the full width change and centre alignment by half: 200
        // growing to 260 moves by −60 or −30.
        if (textSticker.getAlignmentType() == 3) {
            float diff = currentWidth - textSticker.getTextWidth();
            Matrix m = textSticker.getMatrix();
            m.postTranslate(diff, 0);
            textSticker.setMatrix(m);
        } else if (textSticker.getAlignmentType() == 2) {
            float diff = (currentWidth - textSticker.getTextWidth()) / 2;
            Matrix m = textSticker.getMatrix();
            m.postTranslate(diff, 0);
            textSticker.setMatrix(m);
        }
        textSticker.fitText();
        textSticker.fitText();
        // replaceSticker reloads the model once, and the extra loadModelFrom reloads it again with
        // the final state.
        replaceSticker(textSticker);
        textSticker.loadModelFrom(textSticker);
    }

    /**
     * Same text update as initTextSticker, but without an undo record or listener call. Null or
     * empty text removes the sticker from the list instead; the selection is not cleared in that
     * case.
     */
    public void setTextOrRemove(String text, TextSticker textSticker) {
        if (text != null && !text.equalsIgnoreCase("")) {
            float currentWidth = textSticker.getTextWidth();
            int mBgColorOption = textSticker.getBgColor();
            String mBgFile = textSticker.getBgFile();
            textSticker.setBgColor(0);
            textSticker.setRawText(text);
            textSticker.fitText();
            shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
            shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
            shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
            textSticker.setDrawable(shapeDrawable);
            textSticker.fitText();
            if (mBgColorOption != 0) {
                int width = (textSticker.getWidth() + textSticker.getBgWidth() * 50 / 100);
                int height = (textSticker.getHeight() + textSticker.getBgHeight() * 50 / 100);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(mBgColorOption);
                bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                bitmapDrawable.setAlpha(textSticker.getBgOpacity());
                textSticker.setBgColor(mBgColorOption);
                textSticker.setDrawable(bitmapDrawable);
                textSticker.fitText();
            }
            if (mBgFile != null && !mBgFile.equalsIgnoreCase("")) {
                int width = (Math.round(textSticker.getWidth()) + textSticker.getBgWidth() * 50 / 100);
                int height = (Math.round(textSticker.getHeight()) + textSticker.getBgHeight() * 50 / 100);
                bitmap = FestivalUtils.decodeResizedFromUri(getContext(), Uri.fromFile(new File(mBgFile)), width, height);
                bitmapDrawable = new BitmapDrawable(getResources(),
                        bitmap);
                bitmapDrawable.setAlpha(textSticker.getBgOpacity());
                textSticker.setBgFile(mBgFile);
                textSticker.setDrawable(bitmapDrawable);
                textSticker.fitText();
            }
            if (textSticker.getAlignmentType() == 3) {
                float diff = currentWidth - textSticker.getTextWidth();
                Matrix m = textSticker.getMatrix();
                m.postTranslate(diff, 0);
                textSticker.setMatrix(m);
            } else if (textSticker.getAlignmentType() == 2) {
                float diff = (currentWidth - textSticker.getTextWidth()) / 2;
                Matrix m = textSticker.getMatrix();
                m.postTranslate(diff, 0);
                textSticker.setMatrix(m);
            }
            textSticker.fitText();
            textSticker.fitText();
            int index = stickers.indexOf(textSticker);
            stickers.set(index, textSticker);
            return;
        }
        try {
            stickers.remove(textSticker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removal goes through removeSticker, so removing the anchor ends multi-select instead.
     */
    public void removeCurrentSticker() {
        removeSticker(currentSticker);
    }

    /**
     * Hit test at the last down point. The anchor is checked first, then stickers from the top of
     * the list down, skipping hidden ones.
     */
    public Sticker findStickerAt() {
        if (anchorSticker != null && containsPoint(anchorSticker, downX, downY)) {
            return anchorSticker;
        }
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (!stickers.get(i).isHidden() && containsPoint(stickers.get(i), downX, downY)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Removing the anchor reports it as deleted and leaves multi-select, but removes none of the
     * selected stickers, and returns false. A listed sticker is removed, reported, and cleared
     * from the selection if it was current.
     */
    public boolean removeSticker(Sticker sticker) {
        if (anchorSticker != null && anchorSticker == sticker) {
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(anchorSticker);
            }
            exitMultiSelect();
            return false;
        }
        if (stickers.contains(sticker)) {
            stickers.remove(sticker);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
            if (currentSticker == sticker) {
                currentSticker = null;
            }
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * On a down event the view takes the whole gesture from its children whenever the touch is on
     * a handle or a sticker, and downX and downY are recorded for onTouchEvent. While locked the
     * default behaviour applies.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked) return super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return findHandleAt() != null || findStickerAt() != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Every branch clears the grid flag, and most clear the rotation guide flag, so they reappear
     * only while a gesture re-enables them. Returning true keeps the rest of the gesture coming to
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showGrid = false;
                rotating = false;
                // When the down hits nothing outside multi-select, returning false stops this
                // gesture's later events from arriving here.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                showGrid = false;
                rotating = false;
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                showGrid = false;
                rotating = false;
                // Applies the move for the current touch mode, then redraws.
                handleCurrentMode(event);
                invalidate();
                break;
            // A second finger starts a pinch only if it lands inside the current sticker and the
            // first touch point is not on a handle. midPoint becomes the midpoint of the two
            // fingers, and the sticker's matrix now (after any drag) is the pinch's baseline.
            case MotionEvent.ACTION_POINTER_DOWN:
                showGrid = false;
                rotating = false;
                oldDistance = getPointerDistance(event);
                startAngle = getPointerAngle(event);
                midPoint = getMidPoint(event);
                if (currentSticker != null && containsPoint(currentSticker, event.getX(1), event.getY(1))
                        && findHandleAt() == null) {
                    touchMode = TouchMode.MODE_ZOOM;
                    savedMatrix.set(currentSticker.getMatrix());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                showGrid = false;
                // Reports the end of a pinch as soon as either finger lifts, then drops back to
                // MODE_NONE, so the remaining finger does not drag until the next down.
                if (touchMode == TouchMode.MODE_ZOOM && currentSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(currentSticker);
                }
                touchMode = TouchMode.MODE_NONE;
                break;
        }
        return true;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Locking also ends multi-select and clears the selection.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        exitMultiSelect();
        invalidate();
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * Children draw first, so stickers, the frame and the handles appear on top of them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawContent(canvas);
    }

    /**
     * Clears the selection so no frame or handles are drawn, then renders the children and
     * stickers into a bitmap of the view's size. Allocation can throw OutOfMemoryError, which is
     * passed to the caller.
     */
    public Bitmap createStickerBitmap() throws OutOfMemoryError {
        currentSticker = null;
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result));
        return result;
    }

    /**
     * Draws one sticker scaled and then shifted, for example scale 2 with dx 0 on a canvas twice
     * the view size. The original matrix is restored afterwards.
     */
    public void drawStickerTranslated(Canvas canvas, Sticker sticker, float scale, float dx, float dy) {
        Matrix last = new Matrix();
        last.set(sticker.getMatrix());
        Matrix next = new Matrix();
        next.set(last);
        next.postScale(scale, scale);
        next.postTranslate(dx, dy);
        sticker.setMatrix(next);
        sticker.draw(canvas);
        sticker.setMatrix(last);   // set back the original matrix.
    }

    /**
     * Reloads the model of the current sticker and, when the anchor is current, of every selected
     * sticker, using their stored positions.
     */
    public void refreshAllStickers() {
        if (currentSticker != null) {
            if (currentSticker instanceof EditableSticker) {
                EditableSticker stickerElement = (EditableSticker) currentSticker;
                stickerElement.refreshWithIndex(stickerElement, stickers.indexOf(currentSticker));
            } else if (currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.loadModelFrom(textSticker);
            }
            if (anchorSticker != null && anchorSticker.equals(currentSticker)) {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    Sticker sticker = getStickerFromIndex(selectedIndexes, i);
                    if (sticker instanceof EditableSticker) {
                        EditableSticker stickerElement = (EditableSticker) sticker;
                        stickerElement.refreshWithIndex(stickerElement, Integer.parseInt(selectedIndexes.get(i)));
                    } else if (sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.loadModelFrom(textSticker);
                    }
                }
            }
        }
    }

    /**
     * Draws every sticker in list order with a temporary post-scale, leaving each sticker's matrix
     * unchanged.
     */
    public void drawStickersScaled(Canvas canvas, float scale) {
        for (Sticker i : stickers) {
            drawStickerScaled(canvas, i, scale);
        }
    }

    public void drawStickerScaled(Canvas canvas, Sticker sticker, float scale) {
        Matrix last = new Matrix();
        last.set(sticker.getMatrix());
        Matrix next = new Matrix();
        next.set(last);
        next.postScale(scale, scale);
        sticker.setMatrix(next);
        sticker.draw(canvas);
        sticker.setMatrix(last);   // set back the original matrix.
    }

    /**
     * Restores an image sticker's drawable and style from a StickerElement and puts it into
     * rootView's list. id -1 means "find it or insert it"; any other id replaces the entry at that
     * position. Failures are printed and the sticker is left partly updated.
     */
    public void loadStickerData(StickerElement ele, EditableSticker newSticker, StickerView rootView, int id) {
        try {
            File file = new File(ele.getStickerImage());
            if (file.exists()) {
                bitmap = FestivalUtils.decodeBitmapFromUri(getContext(), Uri.fromFile(file));
                try {
                    final Bitmap source = bitmap;
                    // The background save captures the decoded bitmap in source before tinting
                    // reassigns the field, so the untinted image is what gets written.
                    if (FestivalUtils.isFileOverOneMb(file))
                        new Thread(() -> saveBitmapToFile(file, source)).start();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().sendUnsentReports();
                }

                bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                if (ele.getType() == 1) {
                    bitmap = FestivalUtils.tintBitmap(bitmap, ele.getColor());
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                } else if (ele.getType() == 2) {
                    bitmap = FestivalUtils.lightenBitmap(bitmap, ele.getHue());
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                } else if (ele.getType() == 3) {
                    bitmap = FestivalUtils.tintBitmap(bitmap, ele.getColor());
                    bitmap = FestivalUtils.lightenBitmap(bitmap, ele.getHue());
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                }
            } else { // vector drawable
                // Without an image file, a white rectangle of the element's size is turned into a
                // bitmap and tinted when the kind is 1.
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setCornerRadius(0);
                gradientDrawable.setSize((int) ele.getWidth(), (int) ele.getHeight());
                if (ele.getType() == 1) {
                    bitmap = FestivalUtils.tintBitmap(FestivalUtils.drawableToBitmap(gradientDrawable), ele.getColor());
                    bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                } else {
                    bitmapDrawable = new BitmapDrawable(getResources(), FestivalUtils.drawableToBitmap(gradientDrawable));
                }
            }
            newSticker.setBitmapDrawable(bitmapDrawable);
            newSticker.setNewStrokeSize(ele.getNewstrokeSize());
            newSticker.setStickerKind(ele.getType());
            newSticker.setColor(ele.getColor());
            newSticker.setHue(ele.getHue());
            newSticker.setFlipX(ele.isxFlip());
            newSticker.setFlipY(ele.isyFlip());

            Matrix m = new Matrix();
            m.setValues(ele.getMatrix());
            newSticker.setMatrix(m);
            newSticker.setOpacity(ele.getOpacity());
            newSticker.setLocked(ele.getIslock() == 1);
            newSticker.setColorOption(ele.getColorOption());
            newSticker.setBgOption(ele.getBgOption());
            newSticker.setStickerType(ele.getStickertype());
            newSticker.setStrokeSize(ele.getStrokeSize());
            newSticker.setImagePath(file.getAbsolutePath());
            if (ele.getBorderEnable() == 1) {
                newSticker.borderEnabled = true;
                newSticker.borderGlow = ele.getBorderGlow();
                newSticker.borderSize = ele.getBroderSize();
                try {
                    newSticker.borderColor = Color.parseColor(ele.getBroderColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newSticker.setBorderSize(getContext(), ele.getBroderSize());
            }
            if (ele.getShadowEnable() == 1) {
                newSticker.shadowEnabled = true;
                newSticker.shadowDx = ele.getShadowXPos();
                newSticker.shadowDy = ele.getShadowYPos();
                newSticker.shadowBlur = ele.getShadowBlurRadius();
                newSticker.shadowOpacity = ele.getShadowOpacity();
                try {
                    newSticker.shadowColor = Color.parseColor(ele.getShadowColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newSticker.setShadowEnabled(true);
            }
            // A sticker already in the list is set in place. Otherwise it is inserted at the count
            // of EditableStickers, for example position 2 in [image, image, text].
            if (id == -1) {
                int index = rootView.stickers.indexOf(newSticker);
                if (index != -1)
                    rootView.stickers.set(index, newSticker);
                else {
                    index = 0;
                    for (int i = 0; i < rootView.getStickerCount(); i++) {
                        if (rootView.getStickers().get(i) instanceof EditableSticker)
                            index++;
                    }
                    rootView.stickers.add(index, newSticker);
                }
                newSticker.refreshWithIndex(newSticker, index);
            } else {
                // id must be a valid position in rootView.stickers, or set throws and the catch
                // prints it.
                rootView.stickers.set(id, newSticker);
                newSticker.refreshWithIndex(newSticker, id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Paints all stickers in list order, then, when something is selected and the view is
     * unlocked, the grid, the rotation guides, the anchor and the frame with handles.
     */
    public void drawContent(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }
        if (currentSticker != null && !locked) {
            mapStickerPoints(currentSticker, stickerPoints);
            final float x1 = stickerPoints[0];
            final float y1 = stickerPoints[1];
            final float x2 = stickerPoints[2];
            final float y2 = stickerPoints[3];
            final float x3 = stickerPoints[4];
            final float y3 = stickerPoints[5];
            final float x4 = stickerPoints[6];
            final float y4 = stickerPoints[7];
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.BLACK);

            // The grid is drawn under the guides, and again after them in each guide branch.
            if (showGrid)
                drawGrid(canvas);
            // Guide lines shown while the rotation snaps to a multiple of 45 degrees
            if (rotating) {
                // Negative angles are wrapped into 0–360: −30 becomes 330.
                int angle = (int) currentSticker.getAngle();
                if (angle < 0) {
                    angle = 360 - Math.abs(angle);
                }
                if (angle >= 0) {
                    // Each branch covers a window of ±5 degrees around a multiple of 45 (40–50
                    // around 45, and so on) and draws two crossing guide lines through the
                    // sticker's edge midpoints. These match the windows where snapRotation snaps.
                    if ((float) angle > 5) {
                        if ((angle >= 40 && angle <= 45) || (((float) angle <= 50) && (angle >= 45))) {
                            canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 - 30, (x2 + x4) / 2 + 30, (y2 + y4) / 2 + 30, guidePaint);
                            canvas.drawLine((x1 + x2) / 2 + 30, (y1 + y2) / 2 - 30, (x3 + x4) / 2 - 30, (y3 + y4) / 2 + 30, guidePaint);
                            if (showGrid)
                                drawGrid(canvas);
                        } else if ((angle >= 85 && angle <= 90) || (((float) angle <= 95) && (angle >= 90))) {
                            canvas.drawLine((x1 + x3) / 2 - 0, (y1 + y3) / 2 - 30, (x2 + x4) / 2 + 0, (y2 + y4) / 2 + 30, guidePaint);
                            canvas.drawLine((x1 + x2) / 2 + 30, (y1 + y2) / 2 - 0, (x3 + x4) / 2 - 30, (y3 + y4) / 2 + 0, guidePaint);
                            if (showGrid)
                                drawGrid(canvas);
                        } else if ((angle >= 130 && angle <= 135) || (((float) angle <= 140) && (angle >= 135))) {
                            canvas.drawLine((x1 + x3) / 2 + 30, (y1 + y3) / 2 - 30, (x2 + x4) / 2 - 30, (y2 + y4) / 2 + 30, guidePaint);
                            canvas.drawLine((x1 + x2) / 2 + 30, (y1 + y2) / 2 + 30, (x3 + x4) / 2 - 30, (y3 + y4) / 2 - 30, guidePaint);
                            if (showGrid)
                                drawGrid(canvas);
                        } else if ((angle >= 175 && angle <= 180) || (((float) angle <= 185) && (angle >= 180))) {
                            canvas.drawLine((x1 + x3) / 2 + 30, (y1 + y3) / 2 + 0, (x2 + x4) / 2 - 30, (y2 + y4) / 2 - 0, guidePaint);
                            canvas.drawLine((x1 + x2) / 2 + 0, (y1 + y2) / 2 + 30, (x3 + x4) / 2 - 0, (y3 + y4) / 2 - 30, guidePaint);
                            if (showGrid)
                                drawGrid(canvas);
                        } else if ((angle >= 220 && angle <= 225) || (((float) angle <= 230) && (angle >= 225))) {
                            canvas.drawLine((x1 + x3) / 2 + 30, (y1 + y3) / 2 + 30, (x2 + x4) / 2 - 30, (y2 + y4) / 2 - 30, guidePaint);
                            canvas.drawLine((x1 + x2) / 2 - 30, (y1 + y2) / 2 + 30, (x3 + x4) / 2 + 30, (y3 + y4) / 2 - 30, guidePaint);
                            if (showGrid)
                                drawGrid(canvas);
                        } else if ((angle >= 265 && angle <= 270) || (((float) angle <= 275) && (angle >= 270))) {
                            canvas.drawLine((x1 + x3) / 2 + 0, (y1 + y3) / 2 + 30, (x2 + x4) / 2 - 0, (y2 + y4) / 2 - 30, guidePaint);
                            canvas.drawLine((x1 + x2) / 2 - 30, (y1 + y2) / 2 + 0, (x3 + x4) / 2 + 30, (y3 + y4) / 2 - 0, guidePaint);
                            if (showGrid)
                                drawGrid(canvas);
                        } else if ((angle >= 310 && angle <= 315) || (((float) angle <= 320) && (angle >= 315))) {
                            canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 + 30, (x2 + x4) / 2 + 30, (y2 + y4) / 2 - 30, guidePaint);
                            canvas.drawLine((x1 + x2) / 2 - 30, (y1 + y2) / 2 - 30, (x3 + x4) / 2 + 30, (y3 + y4) / 2 + 30, guidePaint);
                            if (showGrid)
                                drawGrid(canvas);
                        } else {
                            if (angle >= 355 && angle <= 360) {
                                canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 - 0, (x2 + x4) / 2 + 30, (y2 + y4) / 2 + 0, guidePaint);
                                canvas.drawLine((x1 + x2) / 2 - 0, (y1 + y2) / 2 - 30, (x3 + x4) / 2 + 0, (y3 + y4) / 2 + 30, guidePaint);
                            }
                            if (showGrid)
                                drawGrid(canvas);
                        }
                    } else {
                        // Angles from 0 to 5 show the same upright guides as the 355–360 window.
                        canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 - 0, (x2 + x4) / 2 + 30, (y2 + y4) / 2 + 0, guidePaint);
                        canvas.drawLine((x1 + x2) / 2 - 0, (y1 + y2) / 2 - 30, (x3 + x4) / 2 + 0, (y3 + y4) / 2 + 30, guidePaint);
                        if (showGrid)
                            drawGrid(canvas);
                    }
                }
            }
            // In multi-select the anchor, which is outside the list, is painted here. Its frame is
            // drawn without handles unless the anchor is itself current.
            if (!locked && showHandles && currentSticker != null) {
                // In multi-select mode, draw the anchor sticker and its frame (without handles)
                if (multiSelect && anchorSticker != null) {
                    anchorSticker.draw(canvas);
                    if (currentSticker != anchorSticker) {
                        mapStickerPoints(anchorSticker, stickerPoints);
                        drawStickerFrame(canvas,
                                stickerPoints[0], stickerPoints[1], stickerPoints[2], stickerPoints[3],
                                stickerPoints[4], stickerPoints[5], stickerPoints[6], stickerPoints[7], false);
                    }
                }
                // The current sticker's frame is drawn last, with handles, so it sits above
                // everything else.
                mapStickerPoints(currentSticker, stickerPoints);
                drawStickerFrame(canvas,
                        stickerPoints[0], stickerPoints[1], stickerPoints[2], stickerPoints[3],
                        stickerPoints[4], stickerPoints[5], stickerPoints[6], stickerPoints[7], true);
            }
        }
    }

    /**
     * Two centre lines, then eleven vertical and eleven horizontal dashed lines at tenths of the
     * canvas, edges included (i from 0 to 10).
     */
    public final void drawGrid(Canvas canvas) {
        canvas.drawLine(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, centerPaint);
        canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), centerPaint);
        float x_division = (canvas.getWidth()) / 10f;
        float y_division = (canvas.getHeight()) / 10f;
        for (int i = 0; i <= 10; i++) {
            float x = i * x_division;
            canvas.drawLine(x, 0, x, canvas.getHeight(), gridPaint);
        }
        for (int i = 0; i <= 10; i++) {
            float y = i * y_division;
            canvas.drawLine(0, y, canvas.getWidth(), y, gridPaint);
        }
    }

    /**
     * Tests the handles' last drawn centres against the down point. A hit is any distance up to
     * twice the handle radius: with radius 20, anything within 40 pixels.
     */
    public StickerHandle findHandleAt() {
        for (StickerHandle handle : handles) {
            float dx = handle.getX() - downX;
            float dy = handle.getY() - downY;
            if (dx * dx + dy * dy <= Math.pow(handle.getRadius() + handle.getRadius(), 2)) {
                return handle;
            }
        }
        return null;
    }

    /**
     * Writes the midpoint of the first two fingers into the shared midPoint and returns that same
     * object. With fewer than two pointers it writes (0, 0).
     */
    public PointF getMidPoint(MotionEvent motionEvent) {
        if (motionEvent == null || motionEvent.getPointerCount() < 2) {
            midPoint.set(0, 0);
            return midPoint;
        }
        float x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
        float y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
        midPoint.set(x, y);
        return midPoint;
    }

    /**
     * Direction in degrees from the second finger to the first, or 0 with fewer than two pointers.
     */
    public float getPointerAngle(MotionEvent motionEvent) {
        if (motionEvent == null || motionEvent.getPointerCount() < 2) {
            return 0f;
        }
        return getAngle(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
    }

    /**
     * atan2 of the first point minus the second, in degrees from −180 to 180. From (0, 0) to (10,
     * 10): atan2(−10, −10) gives −135.
     */
    public float getAngle(float xFirst, float yFirst, float xSecond, float ySecond) {
        return (float) Math.toDegrees(Math.atan2(yFirst - ySecond, xFirst - xSecond));
    }

    /**
     * Straight-line distance between the first two fingers, or 0 with fewer than two.
     */
    public float getPointerDistance(MotionEvent motionEvent) {
        if (motionEvent == null || motionEvent.getPointerCount() < 2) {
            return 0;
        }
        return distance(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
    }

    /**
     * Computed in double, then narrowed to float. From (0, 0) to (3, 4) gives 5.
     */
    public float distance(float xFirst, float yFirst, float xSecond, float ySecond) {
        double x = xFirst - xSecond;
        double y = yFirst - ySecond;

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Fills the shared midPoint with the current sticker's centre, or (0, 0) with nothing
     * selected, and returns it.
     */
    public PointF getCenterPoint() {
        if (currentSticker == null) {
            midPoint.set(0, 0);
        } else {
            currentSticker.computeCenter(midPoint, tmpPoint, touchPoint);
        }
        return midPoint;
    }

    /**
     * A fresh array, so callers can keep the corners while the shared buffers are reused.
     */
    public float[] getStickerPoints(Sticker sticker) {
        float[] points = new float[8];
        mapStickerPoints(sticker, points);
        return points;
    }

    /**
     * A null sticker yields eight zeros. Otherwise the sticker's local corners are mapped through
     * its matrix into dst.
     */
    public void mapStickerPoints(Sticker sticker, float[] dst) {
        if (sticker == null) {
            Arrays.fill(dst, 0);
            return;
        }
        sticker.updateMapping(tmpPoints);
        sticker.mapPoints(dst, tmpPoints);
    }

    /**
     * Deselects without telling the listener.
     */
    public void clearCurrentSticker() {
        type = 0;
        currentSticker = null;
        invalidate();
    }

    /**
     * Applies one move event according to touchMode. Drag and handle modes return early, because
     * they redraw through onTouchEvent's invalidate. The other modes fall through to an invalidate
     * of their own.
     */
    public void handleCurrentMode(MotionEvent event) {
        switch (touchMode) {
            case TouchMode.MODE_NONE:
                showGrid = false;
                invalidate();
                showGrid = true;
                break;
            case TouchMode.MODE_DRAG:
                if (currentSticker != null) {
                    showGrid = true;
                    // The offset is the total distance from the down point, applied to
                    // savedMatrix, so every move sets an absolute position rather than adding a
                    // step.
                    translateSticker(event.getX() - downX, event.getY() - downY, false);
                    if (constrainToBounds) {
                        constrainSticker(currentSticker);
                    }
                }
                return;
            case TouchMode.MODE_ZOOM:
                if (currentSticker != null && !multiSelect) {
                    showGrid = true;
                    float newDistance = getPointerDistance(event);
                    float newRotation = getPointerAngle(event);
                    // Uniform scale by the finger distance ratio and rotation by the angle change
                    // since the pinch started: 200 to 300 pixels apart gives 1.5, and 10 to 25
                    // degrees gives 15. Pinching is ignored in multi-select.
                    transformSticker(newDistance / oldDistance, newDistance / oldDistance,
                            newRotation - startAngle, false, false);
                }
                showGrid = false;
                break;
            case TouchMode.MODE_HANDLE:
                if (currentSticker != null && currentHandle != null) {
                    // The handle's action handler applies the move itself.
                    currentHandle.handleMove(this, event);
                }
                return;
            case TouchMode.MODE_CLICK:
                showGrid = true;
                break;
            default:
                return;
        }
        invalidate();
    }

    /**
     * Arms the replace path for the next attachStickerNow or insertSticker.
     */
    public void setReplace(boolean replace) {
        this.replacing = replace;
    }

    /**
     * Leaves multi-select, dropping the anchor and the selection, and tells the listener.
     */
    public void exitMultiSelect() {
        multiSelect = false;
        anchorSticker = null;
        currentSticker = null;
        type = 0;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onMultiSelectChanged(false);
        }
        invalidate();
    }

    /**
     * Entering multi-select seeds the selection with the current sticker's position, if it is in
     * the list, and builds the anchor around it. Leaving goes through exitMultiSelect. Ignored
     * while locked.
     */
    public void toggleMultiSelect() {
        if (locked) {
            return;
        }
        multiSelect = !multiSelect;
        if (!multiSelect) {
            exitMultiSelect();
            return;
        }
        selectedIndexes.clear();
        for (int i = 0; i < stickers.size(); i++) {
            if (currentSticker == stickers.get(i)) {
                selectedIndexes.add(String.valueOf(i));
                break;
            }
        }
        updateSelectionBounds();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onMultiSelectChanged(multiSelect);
        }
    }

    /**
     * Starts a gesture. The baselines for handle scaling and rotation are taken from the selected
     * sticker's centre to the touch. A handle hit takes priority; otherwise the sticker under the
     * finger becomes current. Snapshots of the matrices are then saved for the move events.
     */
    public boolean onTouchDown(MotionEvent event) {
        touchMode = TouchMode.MODE_DRAG;
        downX = event.getX();
        downY = event.getY();
        // midPoint is the centre of the sticker that was current before this touch, and
        // oldDistance and startAngle use it.
        midPoint = getCenterPoint();
        oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
        startAngle = getAngle(midPoint.x, midPoint.y, downX, downY);

        currentHandle = findHandleAt();
        if (currentHandle != null) {
            touchMode = TouchMode.MODE_HANDLE;
            currentHandle.handleDown(this, event);
        } else {
            Sticker sticker = findStickerAt();
            if (!multiSelect) {
                // Outside multi-select, while an anchor still exists, only the anchor can be
                // picked, and touching anything else keeps the old selection.
                if (sticker == anchorSticker || anchorSticker == null) {
                    currentSticker = sticker;
                }
            } else {
                currentSticker = sticker;
            }
        }

        if (currentSticker != null) {
            if (currentSticker.getStickerType() == 1 || !multiSelect) {
                // Both coordinates of each pair are the same point, so these are √2 times the
                // horizontal and vertical gaps. scaleStickerAxisTouch measures the same way, so
                // the factor cancels in its ratio.
                startScaleX = distance(midPoint.x, midPoint.x, downX, downX);
                startScaleY = distance(midPoint.y, midPoint.y, downY, downY);
            }
            savedMatrix.set(currentSticker.getMatrix());
            // Each selected sticker's matrix is copied into its base matrix, the group's starting
            // point for drags and pinches. This needs matrixStates to have at least as many
            // entries as selectedIndexes.
            if (anchorSticker != null && anchorSticker == currentSticker) {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    Sticker selectedSticker = getStickerFromIndex(selectedIndexes, i);
                    if (selectedSticker != null) {
                        matrixStates.get(i).getBaseMatrix().set(selectedSticker.getMatrix());
                    }
                }
            }
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(currentSticker);
            }
        }
        // Nothing hit outside multi-select: the gesture is declined.
        if (!multiSelect && currentHandle == null && currentSticker == null) {
            return false;
        }
        invalidate();
        return true;
    }

    /**
     * Finishes a gesture: passes the up to the active handle, turns a short drag into a tap (with
     * selection toggling, click and possible double-tap callbacks), or reports the end of a drag.
     * It then resets the mode and records the time.
     */
    public void onTouchUp(MotionEvent event) {
        long currentTime = SystemClock.uptimeMillis();

        if (touchMode == TouchMode.MODE_HANDLE
                && currentHandle != null
                && currentSticker != null) {
            currentHandle.handleUp(this, event);
        }
        // A tap needs drag mode and less than touchSlop of travel on both axes since the down.
        if (touchMode == TouchMode.MODE_DRAG
                && Math.abs(event.getX() - downX) < touchSlop
                && Math.abs(event.getY() - downY) < touchSlop
                && currentSticker != null) {
            touchMode = TouchMode.MODE_CLICK;
            toggleSelection();
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerClicked(currentSticker);
            }
            // Reported as a double tap when the previous up was less than 200 milliseconds
            // earlier.
            if (currentTime - lastClickTime < defaultTimeout) {
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerDoubleTapped(currentSticker);
                }
            }
        }

        // A tap has already switched the mode to MODE_CLICK, so only real drags reach this
        // callback.
        if (touchMode == TouchMode.MODE_DRAG && currentSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDragFinished(currentSticker);
        }
        touchMode = TouchMode.MODE_NONE;
        // Recorded on every up, whatever the gesture was.
        lastClickTime = currentTime;
    }

    /**
     * In multi-select, adds the sticker under the down point to the selection, or removes it if
     * already selected, then rebuilds the anchor.
     */
    public final void toggleSelection() {
        if (!multiSelect) {
            return;
        }
        int index = findStickerIndexAt();
        if (index == -1) {
            return;
        }
        if (!selectedIndexes.contains(String.valueOf(index))) {
            selectedIndexes.add(String.valueOf(index));
        } else {
            selectedIndexes.remove(String.valueOf(index));
        }
        updateSelectionBounds();
    }

    /**
     * Clears the selection without redrawing or notifying the listener.
     */
    public void resetCurrentSticker() {
        currentSticker = null;
    }

    /**
     * Puts the sticker back at its own position and deselects it if it was current. The sticker
     * must be in the list, or set throws with index −1.
     */
    public void refresh(Sticker sticker) {
        if (sticker != null) {
            sticker.setMatrix(sticker.getMatrix());
            int index = stickers.indexOf(sticker);
            stickers.set(index, sticker);
            if (currentSticker != null && sticker == currentSticker) {
                type = 0;
                currentSticker = null;
            }
            invalidate();
        }
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public int getType() {
        return type;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void notifyStickerEdited(Sticker sticker) {
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerEdited(sticker);
        }
    }

    /**
     * Same search as findStickerAt, but returns the list position, or −1, and never the anchor.
     */
    public int findStickerIndexAt() {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (!stickers.get(i).isHidden() && containsPoint(stickers.get(i), downX, downY)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfSticker(Sticker sticker) {
        return stickers.indexOf(sticker);
    }

    /**
     * Copies the point into the shared touchPoint buffer before asking the sticker whether it
     * contains it.
     */
    public boolean containsPoint(Sticker sticker, float x, float y) {
        touchPoint[0] = x;
        touchPoint[1] = y;
        return sticker.contains(touchPoint);
    }

    /**
     * Moves a sticker to a new list position, which changes its draw order. If positionTo is past
     * the end after the removal, the sticker is appended on top.
     */
    public void moveSticker(int index, int positionTo) {
        if (stickers.size() >= index && stickers.size() >= positionTo) {
            Sticker currentFrom = stickers.get(index);
            stickers.remove(index);
            try {
                stickers.add(positionTo, currentFrom);
            } catch (Exception ex) {
                stickers.add(currentFrom);
            }
            invalidate();
        }
    }

    /**
     * Nudges the current sticker from its current matrix: direction 0 moves up (−y), 1 down, 2
     * left and 3 right. With the anchor current, the whole group moves.
     */
    public void moveStickerBy(float distance, int direction) {
        if (direction == 0) {
            translateSticker(0, -distance, true);
        } else if (direction == 1) {
            translateSticker(0, distance, true);
        } else if (direction == 2) {
            translateSticker(-distance, 0, true);
        } else if (direction == 3) {
            translateSticker(distance, 0, true);
        }
        invalidate();
        refreshAllStickers();
    }

    /**
     * Steps the current sticker's size about its own centre. Action 4 grows and 5 shrinks, by
     * value thousandths: a value of 50 gives 1.05 or 0.95.
     */
    public void zoomSticker(float value, int action) {
        float scale;
        if (action == 4) {
            scale = (value + 1000f) / 1000f;
            transformSticker(scale, scale, 0, true, false);
        } else if (action == 5) {
            scale = (1000f - value) / 1000f;
            transformSticker(scale, scale, 0, true, false);
        }
        clearGuides();
        invalidate();
        refreshAllStickers();
    }

    /**
     * Hides the grid and the rotation guides, and refreshes the affected models.
     */
    public void clearGuides() {
        rotating = false;
        showGrid = false;
        invalidate();
        refreshAllStickers();
    }

    /**
     * Rebuilds the selection box first (outside multi-select this only clears selectedIndexes),
     * then maps action codes. 8 and 10 align left and right edges, 11 and 13 top and bottom, 9 and
     * 12 horizontal and vertical centres, 14 and 16 move the group to the view's left or right
     * edge, 17 and 19 to its top or bottom, and 15 and 18 centre the group in the view.
     */
    public void align(int action) {
        if (locked) return;
        updateSelectionBounds();
        switch (action) {
            case 8:
            case 10:
                alignStickersEdge(action == 8, true, false, false);
                break;
            case 9:
            case 12:
                alignStickers(action == 9, false, false);
                break;
            case 11:
            case 13:
                alignStickersEdge(action == 11, false, false, false);
                break;
            case 14:
            case 16:
                alignStickersEdge(action == 14, true, true, true);
                break;
            case 15:
            case 18:
                alignStickers(action == 15, true, true);
                break;
            case 17:
            case 19:
                alignStickersEdge(action == 17, false, true, true);
                break;
            default:
                break;
        }
        refreshAllStickers();
    }

    /**
     * With first true the offset is added to the matrix as it is now (one-off nudges and
     * alignment). With first false it is applied to the touch-down snapshot (drag). When the
     * anchor is current, each selected sticker gets the same offset from its own current matrix or
     * base matrix.
     */
    public final void translateSticker(float dx, float dy, boolean first) {
        if (currentSticker != null && !locked) {
            drawMatrix.set(first ? currentSticker.getMatrix() : savedMatrix);
            drawMatrix.postTranslate(dx, dy);
            currentSticker.setMatrix(drawMatrix);
            if (constrainToBounds) {
                constrainSticker(currentSticker);
            }
            // Move all selected stickers together with the anchor sticker
            if (anchorSticker != null && anchorSticker.equals(currentSticker)) {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    Sticker sticker = getStickerFromIndex(selectedIndexes, i);
                    if (sticker != null) {
                        Matrix targetMatrix = matrixStates.get(i).getTargetMatrix();
                        targetMatrix.set(first ? sticker.getMatrix() : matrixStates.get(i).getBaseMatrix());
                        targetMatrix.postTranslate(dx, dy);
                        sticker.setMatrix(targetMatrix);
                        if (constrainToBounds) {
                            constrainSticker(sticker);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the smallest or largest x (horizontal) or y of the sticker's four mapped corners.
     * With referToView it returns 0 or the view's width or height instead. Corners at x 10, 110,
     * 10, 110 give 10 as the minimum and 110 as the maximum.
     */
    public final float findStickerEdge(Sticker sticker, boolean min, boolean horizontal, boolean referToView) {
        if (referToView) {
            if (!min) {
                return horizontal ? getWidth() : getHeight();
            }
            return 0;
        }
        if (sticker == null)
            return 0;
        final float[] points = getStickerPoints(sticker);
        int i = horizontal ? 0 : 1;
        float result = points[i];
        for (; i < points.length; i += 2) {
            if (min) {
                result = Math.min(result, points[i]);
            } else
                result = Math.max(result, points[i]);
        }
        return result;
    }

    /**
     * Looks up a sticker by a stored string position. Any failure, such as a bad number or an
     * out-of-range index, returns null.
     */
    public final Sticker getStickerFromIndex(List<String> selectedIndexes, int index) {
        try {
            return stickers.get(Integer.parseInt(selectedIndexes.get(index)));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Stickers of type 1 scale per axis outside multi-select; everything else scales uniformly.
     */
    public void handleScaleTouch(MotionEvent event) {
        if (currentSticker.getStickerType() == 1 && !multiSelect) {
            scaleStickerAxisTouch(currentSticker, event);
        } else {
            scaleStickerByDistance(currentSticker, event);
        }
    }

    /**
     * Uniform scale about midPoint by the ratio of the finger's distance from the centre now to
     * its distance at touch down: 100 growing to 150 gives 1.5.
     */
    public void scaleStickerByDistance(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newDistance = distance(midPoint.x, midPoint.y, event.getX(), event.getY());
            drawMatrix.set(savedMatrix);
            drawMatrix
                    .postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
            currentSticker.setMatrix(drawMatrix);
        }
    }

    /**
     * Separate x and y scales from the horizontal and vertical gaps to the centre: a down 100
     * pixels right of the centre that is now 150 right gives an x scale of 1.5.
     */
    public void scaleStickerAxisTouch(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newDistanceX = distance(midPoint.x, midPoint.x, event.getX(), event.getX());
            float newDistanceY = distance(midPoint.y, midPoint.y, event.getY(), event.getY());
            drawMatrix.set(savedMatrix);
            drawMatrix
                    .postScale(newDistanceX / startScaleX, newDistanceY / startScaleY, midPoint.x, midPoint.y);
            currentSticker.setMatrix(drawMatrix);
        }
    }

    /**
     * Turns the current sticker by the difference to the requested angle: from 30 to 90 degrees is
     * a 60-degree turn about its centre. It needs a current sticker.
     */
    public void setStickerRotation(float angle) {
        transformSticker(0, 0, angle - currentSticker.getAngle(), false, true);
    }

    /**
     * Overridden so that rotating this view rotates the current sticker rather than the view
     * itself.
     */
    @Override
    public void setRotation(float rotation) {
        setStickerRotation(rotation);
    }

    public void handleRotateTouch(MotionEvent event) {
        rotateSticker(currentSticker, event);
    }

    /**
     * Rotates from the snapshot by the angle the finger has swept around the centre since touch
     * down, then lets snapRotation pull the result onto a nearby multiple of 45.
     */
    public void rotateSticker(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newRotation = getAngle(midPoint.x, midPoint.y, event.getX(), event.getY());
            drawMatrix.set(savedMatrix);
            drawMatrix.postRotate(newRotation - startAngle, midPoint.x, midPoint.y);
            snapRotation(currentSticker.getMatrixAngle(drawMatrix), currentSticker.getMatrixAngle(drawMatrix));
            currentSticker.setMatrix(drawMatrix);
        }
    }

    /**
     * Outside multi-select, the current sticker's edge is moved to the matching view edge. With
     * the group, forcedAnchor moves everything by the anchor's offset to the target. Otherwise
     * each selected sticker's edge is moved to the anchor's edge or the view's edge, then the
     * anchor is rebuilt.
     */
    public final void alignStickersEdge(boolean min, boolean horizontal, boolean referToView, boolean forcedAnchor) {
        if (!multiSelect && currentSticker != anchorSticker) {
            if (currentSticker != null) {
                float value = findStickerEdge(null, min, horizontal, true);
                alignStickerEdge(currentSticker, min, horizontal, value);
            }
            return;
        }
        final float value = findStickerEdge(anchorSticker, min, horizontal, referToView);
        if (forcedAnchor) {
            float p = findStickerEdge(anchorSticker, min, horizontal, false);
            translateSticker((horizontal ? value - p : 0), (!horizontal ? value - p : 0), true);
        } else {
            for (int i = 0; i < selectedIndexes.size(); i++) {
                alignStickerEdge(getStickerFromIndex(selectedIndexes, i), min, horizontal, value);
            }
            updateSelectionBounds();
        }
    }

    /**
     * Outside multi-select, the current sticker is centred on the view's axis. With referToView
     * the whole group moves so the anchor's centre reaches the view centre. Otherwise each
     * selected sticker is centred on the anchor's centre, or on the view's when relative is true.
     */
    public final void alignStickers(boolean horizontal, boolean relative, boolean referToView) {
        if (!multiSelect && currentSticker != anchorSticker) {
            if (currentSticker != null) {
                final float value = (horizontal ? getWidth() : getHeight()) / 2f;
                alignStickerCenter(currentSticker, horizontal, value);
            }
            return;
        }
        if (referToView) {
            final float value = (horizontal ? getWidth() : getHeight()) / 2f;
            final PointF center = anchorSticker.getCenter();
            final float p = (horizontal ? center.x : center.y);
            translateSticker((horizontal ? value - p : 0), (!horizontal ? value - p : 0), true);
        } else {
            float value;
            if (horizontal) {
                value = relative ? getWidth() / 2f : anchorSticker.getCenter().x;
            } else {
                value = relative ? getHeight() / 2f : anchorSticker.getCenter().y;
            }
            for (int i = 0; i < selectedIndexes.size(); i++) {
                alignStickerCenter(getStickerFromIndex(selectedIndexes, i), horizontal, value);
            }
            updateSelectionBounds();
        }
    }

    /**
     * Moves the sticker along one axis so its chosen edge lands on value. A left edge at 35
     * aligned to 0 moves by −35.
     */
    public final void alignStickerEdge(Sticker sticker, boolean min, boolean horizontal, float value) {
        if (sticker == null)
            return;
        float p = findStickerEdge(sticker, min, horizontal, false);
        Matrix matrix = new Matrix();
        matrix.set(sticker.getMatrix());
        matrix.postTranslate((horizontal ? value - p : 0), (!horizontal ? value - p : 0));
        sticker.setMatrix(matrix);
        if (constrainToBounds) {
            constrainSticker(sticker);
        }
    }

    /**
     * Moves the sticker along one axis so its centre lands on value. A centre x of 120 in a view
     * 400 wide moves by 80.
     */
    public final void alignStickerCenter(Sticker sticker, boolean horizontal, float value) {
        if (sticker == null)
            return;
        PointF center = sticker.getCenter();
        float p = horizontal ? center.x : center.y;
        Matrix matrix = new Matrix();
        matrix.set(sticker.getMatrix());
        matrix.postTranslate((horizontal ? value - p : 0), (!horizontal ? value - p : 0));
        sticker.setMatrix(matrix);
        if (constrainToBounds) {
            constrainSticker(sticker);
        }
    }

    /**
     * Pulls the sticker's centre back inside the view along each axis. A centre x of 1100 in a
     * view 1000 wide moves by −100, and −20 moves by +20.
     */
    public void constrainSticker(Sticker sticker) {
        int width = getWidth();
        int height = getHeight();
        sticker.computeCenter(tmpPointF, tmpPoint, touchPoint);
        float x = tmpPointF.x;
        float moveX = x > width ? width - x : x < 0 ? -x : 0;
        float y = tmpPointF.y;
        float moveY = y > height ? height - y : y < 0 ? -y : 0;
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    /**
     * Rotates and/or scales the current sticker, and with the anchor current the whole group,
     * about one centre. scaleOnly and rotateOnly work from the current matrices around the
     * sticker's centre, for one-off changes. Otherwise the change is applied to the touch-down
     * snapshots around midPoint, as in a pinch.
     */
    public final void transformSticker(float scaleX, float scaleY, float rotate, boolean scaleOnly, boolean rotateOnly) {
        if (currentSticker != null && !locked) {
            if (rotateOnly || scaleOnly) {
                midPoint = getCenterPoint();
            }
            final float centerX = midPoint.x;
            final float centerY = midPoint.y;

            boolean fromCurrent = scaleOnly || rotateOnly;

            drawMatrix.set(fromCurrent ? currentSticker.getMatrix() : savedMatrix);
            if (!scaleOnly) {
                drawMatrix.postRotate(rotate, centerX, centerY);
            }
            if (!rotateOnly) {
                drawMatrix.postScale(scaleX, scaleY, centerX, centerY);
            }
            currentSticker.setMatrix(drawMatrix);
            if (anchorSticker != null && anchorSticker.equals(currentSticker)) {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    Sticker sticker = getStickerFromIndex(selectedIndexes, i);
                    if (sticker != null) {
                        Matrix targetMatrix = matrixStates.get(i).getTargetMatrix();
                        targetMatrix.set(fromCurrent ? sticker.getMatrix() : matrixStates.get(i).getBaseMatrix());
                        if (!scaleOnly) {
                            targetMatrix.postRotate(rotate, centerX, centerY);
                        }
                        if (!rotateOnly) {
                            targetMatrix.postScale(scaleX, scaleY, centerX, centerY);
                        }
                        sticker.setMatrix(targetMatrix);
                    }
                }
            }
            // Snapping applies only to single stickers, not group transforms.
            if (anchorSticker == null)
                snapRotation(currentSticker.getMatrixAngle(drawMatrix), currentSticker.getMatrixAngle(drawMatrix));
        }
    }

    /**
     * If the angle falls within 5 degrees of a multiple of 45, the remaining gap is added to
     * drawMatrix and the rotation guides switch on; otherwise they switch off. 43 gets +2 to reach
     * 45. From 220 upwards the correction uses the unwrapped angle: −138 (wrapped to 222) gets +3,
     * reaching −135.
     */
    public void snapRotation(float angle, float orignalAngle) {
        if (angle < 0) {
            angle = 360 - Math.abs(angle);
        }
        if (!(angle >= 0)) {
            return;
        }
        if (angle <= 5) {
            rotating = true;
            drawMatrix.postRotate(0 - angle, midPoint.x, midPoint.y);
        } else if (angle >= 40 && angle <= 50) {
            rotating = true;
            drawMatrix.postRotate(45 - angle, midPoint.x, midPoint.y);
        } else if (angle >= 85 && angle <= 95) {
            rotating = true;
            drawMatrix.postRotate(90 - angle, midPoint.x, midPoint.y);
        } else if (angle >= 130 && angle <= 140) {
            rotating = true;
            drawMatrix.postRotate(135 - angle, midPoint.x, midPoint.y);
        } else if (angle >= 175 && angle <= 185) {
            rotating = true;
            drawMatrix.postRotate(180 - angle, midPoint.x, midPoint.y);
        } else if (angle >= 220 && angle <= 230) {
            rotating = true;
            drawMatrix.postRotate(0 - (135 - Math.abs(orignalAngle)), midPoint.x, midPoint.y);
        } else if (angle >= 265 && angle <= 275) {
            rotating = true;
            drawMatrix.postRotate(0 - (90 - Math.abs(orignalAngle)), midPoint.x, midPoint.y);
        } else if (angle >= 310 && angle <= 320) {
            rotating = true;
            drawMatrix.postRotate(0 - (45 - Math.abs(orignalAngle)), midPoint.x, midPoint.y);
        } else if (angle >= 355 && angle <= 360) {
            rotating = true;
            drawMatrix.postRotate(0 - (0 - Math.abs(orignalAngle)), midPoint.x, midPoint.y);
        } else {
            rotating = false;
        }
    }

    /**
     * Moves the sticker by a fraction of the free space along each axis. Bit 2 places it a quarter
     * down and bit 16 three quarters down; bit 4 a quarter across and bit 8 three quarters across;
     * otherwise it is centred. For an 1000×800 view and a 200×100 sticker with no bits: (400,
     * 350).
     */
    public void setStickerPosition(Sticker sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        float offsetX = width - sticker.getWidth();
        float offsetY = height - sticker.getHeight();
        float y = (position & 2) > 0 ? offsetY / 4f : (position & 16) > 0 ? offsetY * 0.75f : offsetY / 2f;
        float x = (position & 4) > 0 ? offsetX / 4f : (position & 8) > 0 ? offsetX * 0.75f : offsetX / 2f;
        sticker.getMatrix().postTranslate(x, y);
    }

    /**
     * Moves the new anchor to the selection box's top-left corner and makes it both the anchor and
     * the current sticker.
     */
    public void setAnchorSticker(Sticker sticker, float x, float y) {
        sticker.getMatrix().postTranslate(x, y);
        anchorSticker = sticker;
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Undoes the newest record. The top entries of undoStickers and undoActions are taken
     * together, the change is reversed, and the record is rewritten with the state it replaced so
     * that redo can go forward again. Both are then moved onto the redo pair. Errors are printed
     * and the stacks may be left mid-change.
     */
    public void undo(CustomImageView iv, SeekBar progressBarContrast, TextView passOneValue) {
        try {
            if (!undoStickers.isEmpty()) {
                Sticker stickerTmp = undoStickers.get(undoStickers.size() - 1);
                UndoRecord element = undoActions.get(undoActions.size() - 1);
                int kind = element.getKind();
                String json = "";
                // Kind 1 records an edit to the background image. The stored drawable, file,
                // progress and color flag are swapped with the live values of the CustomImageView,
                // so the same record holds the state to go back to on redo.
                if (kind == 1) { // for image modification
                    redoActions.add(element);
                    Drawable drawableTmp = element.getDrawable();
                    int cProgress = element.getProgress();
                    boolean colorFlag = element.isColorSet();
                    String srcPath = element.getFile();
                    redoStickers.add(stickerTmp);

                    element.setDrawable(iv.getDrawable());
                    iv.setImageDrawable(drawableTmp);

                    element.setFile(iv.getFile());
                    iv.setFile(srcPath);
                    element.setProgress(progressBarContrast.getProgress());
                    element.setColorValue(iv.getColorValue());
                    iv.setColor(colorFlag);
                    passOneValue.setText("" + cProgress);
                    progressBarContrast.setProgress(cProgress);

                    undoActions.remove(element);
                    undoStickers.remove(undoStickers.size() - 1);
                } else {
                    StickerView stickerView;
                    // Multi-select record: each stored text JSON and image entry is applied to the
                    // sticker at its stored position, while the sticker's present state is
                    // collected so the record can swap back on redo.
                    if (element.getActionType() == 4) {
                        stickerView = element.getStickerView();
                        int index = element.getIndex();
                        savedDrawable = stickerTmp.getDrawable();
                        try {
                            ArrayList<String> textJson = new ArrayList<>();
                            ArrayList<String> imageJson = new ArrayList<>();
                            textJson.addAll(element.getTexts());
                            imageJson.addAll(element.getImagePaths());
                            undoTextIndexes = element.getTextIndexes();
                            undoTexts.clear();
                            undoImagePaths.clear();
                            undoImageIndexes = element.imageIndexes;
                            for (int i = 0; i < element.getTextIndexes().size(); i++) {
                                TextSticker textSticker = (TextSticker) getStickerFromIndex(element.getTextIndexes(), i);
                                if (textSticker != null && textSticker.getJson() != null) {
                                    json = textSticker.getJson();
                                    restoreTextSticker(new Gson().fromJson(textJson.get(i), StickerItem2.class), textSticker,
                                            element.getStickerView());
                                    undoTexts.add(json);
                                }
                            }
                            for (int i = 0; i < element.imageIndexes.size(); i++) {
                                EditableSticker imageSticker = (EditableSticker) getStickerFromIndex(element.imageIndexes, i);
                                if (imageSticker != null && imageSticker.getImageName() != null) {
                                    json = imageSticker.getImageName();
                                    loadStickerData(new Gson().fromJson(imageJson.get(i), StickerElement.class), imageSticker,
                                            element.getStickerView(), stickers.indexOf(imageSticker));
                                    undoImagePaths.add(json);
                                }
                            }

                            element.setActionType(4);
                            element.setTexts(undoTexts);
                            element.setImagePaths(undoImagePaths);
                            element.setTextIndexes(undoTextIndexes);
                            element.setImageIndexes(undoImageIndexes);
                            element.setAddAction(false);
                            element.setRecordFlag(false);
                            element.setStickerView(stickerView);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        element.setAddAction(false);
                        undoActions.remove(element);
                        element.setIndex(index);
                        element.setStickerView(stickerView);
                        element.setJson(json);
                        redoActions.add(element);
                        redoStickers.add(stickerTmp);
                        undoStickers.remove(undoStickers.size() - 1);
                    } else {
                        stickerView = element.getStickerView();
                        int index = element.getIndex();
                        json = element.getJson();
                        savedDrawable = stickerTmp.getDrawable();

                        // An add record whose sticker is still present: the sticker is removed,
                        // and the record stops being an add. Redo then finds it missing and puts
                        // it back.
                        if (stickerView.getStickers().contains(stickerTmp) && element.isAddAction()) {
                            if (stickerTmp instanceof TextSticker) {
                                json = ((TextSticker) stickerTmp).getJson();
                            } else if (stickerTmp instanceof EditableSticker) {
                                json = ((EditableSticker) stickerTmp).getImageName();
                            }
                            stickerView.stickers.remove(stickerTmp);
                            element.setAddAction(false);
                            element.setIndex(index);
                        } else if (stickerView.getStickers().contains(stickerTmp)) {
                            if (stickerTmp instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) stickerTmp;
                                savedDrawable = textSticker.getDrawable();
                                textSticker.setDrawable(element.getDrawable());
                                json = textSticker.getJson();
                                element.setDrawable(savedDrawable);
                                restoreTextSticker(new Gson().fromJson(element.getJson(), StickerItem2.class), textSticker,
                                        element.getStickerView());
                            } else if (stickerTmp instanceof EditableSticker) {
                                EditableSticker sticker = (EditableSticker) stickerTmp;
                                json = sticker.getImageName();
                                sticker.refreshWithIndex(sticker, stickerView.stickers.indexOf(stickerTmp));
                                loadStickerData(new Gson().fromJson(element.getJson(), StickerElement.class), sticker,
                                        stickerView, stickerView.stickers.indexOf(stickerTmp));
                            }
                            element.setAddAction(false);
                        } else {
                            if (stickerTmp instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) stickerTmp;
                                savedDrawable = textSticker.getDrawable();
                                textSticker.setDrawable(element.getDrawable());
                                json = textSticker.getJson();
                                element.setDrawable(savedDrawable);
                                restoreTextSticker(new Gson().fromJson(element.getJson(), StickerItem2.class), textSticker,
                                        element.getStickerView());
                            } else if (stickerTmp instanceof EditableSticker) {
                                EditableSticker sticker = (EditableSticker) stickerTmp;
                                json = sticker.getImageName();
                                sticker.refreshWithIndex(sticker, stickerView.stickers.indexOf(stickerTmp));
                                loadStickerData(new Gson().fromJson(element.getJson(), StickerElement.class), sticker,
                                        stickerView, stickerView.stickers.indexOf(stickerTmp));
                            }
                            element.setAddAction(true);
                        }
                        undoActions.remove(element);
                        element.setIndex(index);
                        element.setStickerView(stickerView);
                        element.setJson(json);
                        redoActions.add(element);
                        redoStickers.add(stickerTmp);
                        undoStickers.remove(undoStickers.size() - 1);
                    }
                    stickerView.invalidate();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of undo with the stacks swapped.
     */
    public void redo(CustomImageView iv, SeekBar progressBarContrast, TextView passOneValue) {
        // Mirror of undo with the stacks swapped: the newest redo record is applied, rewritten
        // with the state it replaces, and moved back onto the undo pair.
        try {
            if (!redoStickers.isEmpty()) {
                Sticker stickerTmp = redoStickers.get(redoStickers.size() - 1);
                UndoRecord element = redoActions.get(redoActions.size() - 1);
                int kind = element.getKind();
                String json = "";
                if (kind == 1) { // image modification kind
                    undoActions.add(element);
                    Drawable drawableTmp = element.getDrawable();
                    int cProgress = element.getProgress();
                    String srcPath = element.getFile();
                    boolean colorFlag = element.isColorSet();
                    undoStickers.add(stickerTmp);

                    element.setDrawable(iv.getDrawable());
                    iv.setImageDrawable(drawableTmp);

                    element.setFile(iv.getFile());
                    iv.setFile(srcPath);
                    element.setProgress(progressBarContrast.getProgress());
                    element.setColorValue(iv.getColorValue());
                    iv.setColor(colorFlag);
                    passOneValue.setText("" + cProgress);
                    progressBarContrast.setProgress(cProgress);

                    redoActions.remove(element);
                    redoStickers.remove(redoStickers.size() - 1);
                } else {
                    StickerView stickerView;
                    if (element.getActionType() == 4) {
                        stickerView = element.getStickerView();
                        int index = element.getIndex();
                        try {
                            undoTextIndexes = element.getTextIndexes();
                            ArrayList<String> textJson = new ArrayList<>();
                            ArrayList<String> imageJson = new ArrayList<>();
                            textJson.addAll(element.getTexts());
                            imageJson.addAll(element.getImagePaths());
                            undoTextIndexes = element.getTextIndexes();
                            undoTexts.clear();
                            undoImagePaths.clear();
                            undoImageIndexes = element.imageIndexes;
                            for (int i = 0; i < element.getTextIndexes().size(); i++) {
                                TextSticker textSticker = (TextSticker) getStickerFromIndex(element.getTextIndexes(), i);
                                json = textSticker.getJson();
                                restoreTextSticker(new Gson().fromJson(textJson.get(i), StickerItem2.class), textSticker,
                                        element.getStickerView());
                                undoTexts.add(json);
                            }
                            for (int i = 0; i < element.imageIndexes.size(); i++) {
                                EditableSticker imageSticker = (EditableSticker) getStickerFromIndex(element.imageIndexes, i);
                                json = imageSticker.getImageName();
                                loadStickerData(new Gson().fromJson(imageJson.get(i), StickerElement.class), imageSticker,
                                        element.getStickerView(), stickers.indexOf(imageSticker));
                                undoImagePaths.add(json);
                            }
                            element.setActionType(4);
                            element.setTexts(undoTexts);
                            element.setImagePaths(undoImagePaths);
                            element.setTextIndexes(undoTextIndexes);
                            element.setImageIndexes(undoImageIndexes);
                            element.setRecordFlag(false);
                            element.setStickerView(stickerView);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        element.setAddAction(false);
                        redoActions.remove(element);
                        redoStickers.remove(redoStickers.size() - 1);
                        element.setStickerView(stickerView);
                        element.setJson(json);
                        element.setIndex(index);
                        undoActions.add(element);
                        undoStickers.add(stickerTmp);
                    } else {
                        stickerView = element.getStickerView();
                        int index = element.getIndex();
                        json = element.getJson();

                        if (stickerView.getStickers().contains(stickerTmp) && element.isAddAction()) {
                            stickerView.stickers.remove(stickerTmp);
                            element.setAddAction(false);
                            element.setIndex(index);
                        } else if (stickerView.getStickers().contains(stickerTmp)) {
                            if (stickerTmp instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) stickerTmp;
                                savedDrawable = textSticker.getDrawable();
                                textSticker.setDrawable(element.getDrawable());
                                json = textSticker.getJson();
                                element.setDrawable(savedDrawable);
                                restoreTextSticker(new Gson().fromJson(element.getJson(), StickerItem2.class), textSticker,
                                        element.getStickerView());
                            } else if (stickerTmp instanceof EditableSticker) {
                                EditableSticker sticker = (EditableSticker) stickerTmp;
                                json = sticker.getImageName();
                                sticker.refreshWithIndex(sticker, stickerView.stickers.indexOf(stickerTmp));
                                loadStickerData(new Gson().fromJson(element.getJson(), StickerElement.class), sticker,
                                        stickerView, stickerView.stickers.indexOf(stickerTmp));
                            }
                            element.setAddAction(false);
                        } else {
                            if (stickerTmp instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) stickerTmp;
                                savedDrawable = textSticker.getDrawable();
                                textSticker.setDrawable(element.getDrawable());
                                json = textSticker.getJson();
                                element.setDrawable(savedDrawable);
                                restoreTextSticker(new Gson().fromJson(element.getJson(), StickerItem2.class), textSticker,
                                        element.getStickerView());
                            } else if (stickerTmp instanceof EditableSticker) {
                                EditableSticker sticker = (EditableSticker) stickerTmp;
                                json = sticker.getImageName();
                                loadStickerData(new Gson().fromJson(element.getJson(), StickerElement.class), sticker,
                                        stickerView, stickerView.stickers.indexOf(stickerTmp));
                            }
                            element.setAddAction(true);
                        }
                        redoActions.remove(element);
                        redoStickers.remove(redoStickers.size() - 1);
                        element.setStickerView(stickerView);
                        element.setJson(json);
                        element.setIndex(index);
                        undoActions.add(element);
                        undoStickers.add(stickerTmp);
                    }
                    stickerView.invalidate();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies a saved StickerItem2 to an existing text sticker: text, curve, colour, alignment,
     * font, styles, list settings, shadow, stroke, spacing, background fields, matrix and opacity.
     * The sticker is then put back into rootView's list, or appended if missing, and its model is
     * reloaded even when applying the item failed partway.
     */
    public void restoreTextSticker(StickerItem2 stickerItem, TextSticker textSticker, StickerView rootView) {
        try {
            textSticker.setRawText(stickerItem.getText());
            textSticker.setCurveAngle(stickerItem.getCurve());
            textSticker.setTextColor(Color.parseColor(stickerItem.getColor()));
            textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            if (stickerItem.getAlignment() == 2) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else if (stickerItem.getAlignment() == 3) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            }
            textSticker.setLabel(stickerItem.getFontName());
            textSticker.setBackgroundImage(stickerItem.getShaderFile());
            // When the saved font file is missing, the default typeface is used with the saved
            // bold and italic styles.
            File fontFile = new File(stickerItem.getFontPath());
            textSticker.setStrikeThrough(stickerItem.getStrikeThrough() == 1);
            textSticker.setUnderlined(stickerItem.getIsUnderLine() == 1);
            textSticker.setBold(stickerItem.getIsBold() == 1);
            textSticker.setItalic(stickerItem.getIsItalic() == 1);
            textSticker.setBulletsEnabled(stickerItem.isCheckList());
            textSticker.setUseFixedSize(stickerItem.isListTextSticker());
            textSticker.setChecklistType(stickerItem.getCheckListType());
            textSticker.setBulletText(stickerItem.getBullet());
            textSticker.setCheckStates(stickerItem.getChecklistStatus());
            if (fontFile.exists()) {
                try {
                    Typeface tf = Typeface.createFromFile(fontFile);
                    textSticker.setLabel(fontFile.getAbsolutePath());
                    if (textSticker.isBold() && textSticker.isItalic()) {
                        tf = Typeface.create(tf, Typeface.BOLD_ITALIC);
                    } else if (textSticker.isBold()) {
                        tf = Typeface.create(tf, Typeface.BOLD);
                    } else if (textSticker.isItalic()) {
                        tf = Typeface.create(tf, Typeface.ITALIC);
                    }
                    textSticker.setTypeface(tf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textSticker.setTypeface(Typeface.create(Typeface.DEFAULT,
                        (textSticker.isBold() ? Typeface.BOLD : 0) | (textSticker.isItalic() ? Typeface.ITALIC : 0)));
            }
            if (stickerItem.getShadowEnable() == 1) {
                textSticker.setShadowDy(stickerItem.getShadowYPos());
                textSticker.setShadowDx(stickerItem.getShadowXPos());
                textSticker.setHasShadow(true);
                textSticker.setShadowRadius(stickerItem.getShadowBlur());
                textSticker.setShadowOpacity(stickerItem.getShadowOpacity());
                textSticker.setTextShadowColor(stickerItem.getShadowColor());
            }
            if (stickerItem.getStrokeEnable() == 1) {
                textSticker.setOutlined(true);
                textSticker.initPaints();
                textSticker.clearPathEffect();
                if (stickerItem.getStrokeType() == 2) {
                    textSticker.setDashEffect(new float[]{5, 2}, 0);
                } else if (stickerItem.getStrokeType() == 3) {
                    textSticker.setDotEffect(2, 0);
                }
                textSticker.setStrokeColor(stickerItem.getStrokecolor());
                textSticker.setStrokeWidth(stickerItem.getStrokesize());
                textSticker.setStrokeAlpha(stickerItem.getStrokeOpacity());
            }
            textSticker.setLetterSpacing(stickerItem.getLetterSpacing());
            textSticker.setLineSpacingMultiplier((stickerItem.getLineSpacing() + 20f) * 5f / 100f);
            textSticker.setLineSpacing(stickerItem.getLineSpacing());
            textSticker.setBgColor(stickerItem.getBgColor());
            textSticker.setBgOpacity(stickerItem.getBgOpacity());
            textSticker.setBgFile(stickerItem.getBgFile());
            Matrix m = new Matrix();
            m.setValues(stickerItem.getMatrix());
            textSticker.setMatrix(m);
            textSticker.setOpacity(stickerItem.getOpacity());
            textSticker.fitText();
            textSticker.fitText();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after the try, so the sticker is put back in the list even when applying the
        // item threw partway.
        int index = rootView.stickers.indexOf(textSticker);
        if (index != -1) {
            rootView.stickers.set(index, textSticker);
        } else {
            rootView.stickers.add(textSticker);
        }
        textSticker.loadModelFrom(textSticker);
    }

    /**
     * Pushes one undo entry for the sticker and clears the redo history, unless skipUndoRecord
     * asks to skip this one call. In multi-select the record is a snapshot of the current and
     * selected stickers (action type 4). Otherwise it holds the text JSON and drawable (type 2) or
     * the image name (type 3), with the pending add flags.
     */
    public void recordUndo(final Sticker sticker, final StickerView rootView) {
        if (sticker == null) {
            return;
        }
        try {
            if (skipUndoRecord) {
                skipUndoRecord = false;
            } else {
                UndoRecord element;
                if (isMultiSelect()) {
                    getMultipleStickerUndoRedo();
                    element = new UndoRecord();
                    element.setTexts(undoTexts);
                    element.setTextIndexes(undoTextIndexes);
                    element.setImagePaths(undoImagePaths);
                    element.setImageIndexes(undoImageIndexes);
                    element.setActionType(4);
                    element.setRecordFlag(false);
                    element.setStickerView(rootView);
                    undoActions.add(element);
                } else {
                    element = new UndoRecord();
                    if (sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        element.setJson(textSticker.getJson());
                        element.setActionType(2);
                        element.setDrawable(textSticker.getDrawable());
                    } else {
                        // A non-text sticker must be an EditableSticker, or this cast throws and
                        // the catch drops the record.
                        element.setJson(((EditableSticker) sticker).getImageName());
                        element.setActionType(3);
                    }
                    element.setAddAction(pendingAdd);
                    element.setRecordFlag(pendingRecord);
                    element.setStickerView(rootView);
                    pendingAdd = false;
                    pendingRecord = false;
                    undoActions.add(element);
                }
                undoStickers.add(sticker);
                // A new record starts a new branch of history, so the redo stacks are emptied.
                redoActions.clear();
                redoStickers.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collects the undo snapshot for multi-select: the current sticker first, then, when the
     * anchor is current, each selected sticker. Text stickers contribute their JSON and image
     * stickers their image name, each with its position as a string.
     */
    public void getMultipleStickerUndoRedo() {
        undoImagePaths.clear();
        undoTexts.clear();
        undoImageIndexes.clear();
        undoTextIndexes.clear();
        if (currentSticker instanceof EditableSticker) {
            undoImagePaths.add(((EditableSticker) currentSticker).getImageName());
            undoImageIndexes.add("" + stickers.indexOf(currentSticker));
        } else if (currentSticker instanceof TextSticker) {
            undoTexts.add(((TextSticker) currentSticker).getJson());
            undoTextIndexes.add("" + stickers.indexOf(currentSticker));
        }
        if (anchorSticker != null && anchorSticker.equals(currentSticker)) {
            for (int i = 0; i < selectedIndexes.size(); i++) {
                Sticker sticker = getStickerFromIndex(selectedIndexes, i);
                if (sticker instanceof EditableSticker) {
                    undoImagePaths.add(((EditableSticker) sticker).getImageName());
                    undoImageIndexes.add(selectedIndexes.get(i));
                } else if (sticker instanceof TextSticker) {
                    undoTexts.add(((TextSticker) sticker).getJson());
                    undoTextIndexes.add(selectedIndexes.get(i));
                }
            }
        }
    }

    /**
     * Image records count too, because recordUndoImage pushes a null placeholder onto
     * undoStickers.
     */
    public boolean canUndo() {
        return undoStickers.size() > 0;
    }

    public boolean canRedo() {
        return redoStickers.size() > 0;
    }

    /**
     * Records a change to the background image: its colour (when the background is a
     * ColorDrawable) or its drawable, plus the slider progress, colour value and file. It is
     * pushed as kind 1 with a null sticker to keep the paired lists the same length, and redo is
     * cleared.
     */
    public void recordUndoImage(CustomImageView mIvImage, int cProgress) {
        UndoRecord element = new UndoRecord();
        Drawable drawable = mIvImage.getBackground();

        if (drawable instanceof ColorDrawable) {
            element.setBgColor(((ColorDrawable) drawable).getColor());
        } else {
            element.setDrawable(mIvImage.getDrawable());
        }
        element.setKind(1);
        element.setProgress(cProgress);
        element.setColorValue(mIvImage.getColorValue());
        element.setFile(mIvImage.getFile());
        undoActions.add(element);
        undoStickers.add(null);
        redoActions.clear();
        redoStickers.clear();
    }

    /**
     * Rebuilds the multi-select anchor: one MatrixState per selected position, then a ColorSticker
     * covering the bounding box of every selected sticker's corners. Outside multi-select it
     * clears the selection instead. With no valid selected sticker no anchor is made.
     */
    public final void updateSelectionBounds() {
        if (!multiSelect) {
            selectedIndexes.clear();
            invalidate();
            return;
        }

        matrixStates.clear();
        selectedPoints.clear();

        for (int i = 0; i < selectedIndexes.size(); i++) {
            matrixStates.add(new MatrixState());

            final Sticker sticker = getStickerFromIndex(selectedIndexes, i);
            if (sticker != null) {
                mapStickerPoints(sticker, stickerPoints);
                selectedPoints.add(new PointF(stickerPoints[0], stickerPoints[1]));
                selectedPoints.add(new PointF(stickerPoints[2], stickerPoints[3]));
                selectedPoints.add(new PointF(stickerPoints[4], stickerPoints[5]));
                selectedPoints.add(new PointF(stickerPoints[6], stickerPoints[7]));
            }
        }

        if (selectedPoints.isEmpty()) {
            invalidate();
            return;
        }

        // Bounding box of all selected stickers
        float minX = selectedPoints.get(0).x;
        float minY = selectedPoints.get(0).y;
        float maxX = selectedPoints.get(0).x;
        float maxY = selectedPoints.get(0).y;

        for (PointF point : selectedPoints) {
            if (point.x < minX) minX = point.x;
            if (point.y < minY) minY = point.y;
            if (point.x > maxX) maxX = point.x;
            if (point.y > maxY) maxY = point.y;
        }

        setAnchorSticker(new ColorSticker((int) (maxX - minX), (int) (maxY - minY), borderColor), minX, minY);
    }

    /**
     * Sets the shadow colour of a selected EditableSticker other than the anchor, refreshing its
     * model first.
     */
    public void setShadowColor(int color) {
        if (currentSticker != null && currentSticker != anchorSticker && currentSticker instanceof EditableSticker) {
            EditableSticker stickerElement = (EditableSticker) currentSticker;
            stickerElement.refreshWithIndex(stickerElement, stickers.indexOf(currentSticker));
            currentSticker.setShadowColor(color);
            invalidate();
        }
    }

    /**
     * Sets the opacity of the current sticker and, when the anchor is current, of every selected
     * sticker. With nothing selected the exception is caught and printed.
     */
    public void setOpacity(int opacity) {
        try {
            currentSticker.setOpacity(opacity);
            if (anchorSticker != null && anchorSticker.equals(currentSticker)) {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    Sticker sticker = getStickerFromIndex(selectedIndexes, i);
                    if (sticker != null) {
                        sticker.setOpacity(opacity);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Toggles bold while keeping italic: bold italic becomes italic, bold becomes normal, and
     * otherwise bold is added (as bold italic when italic is set). The new typeface is derived
     * from the current one.
     */
    public void setTextBold(TextSticker textSticker) {
        Typeface tf = textSticker.getTypeface();
        Typeface newTypeface;
        if (textSticker.isBold() && textSticker.isItalic()) {
            textSticker.setBold(false);
            newTypeface = Typeface.create(tf, Typeface.ITALIC);
        } else if (textSticker.isBold()) {
            textSticker.setBold(false);
            newTypeface = Typeface.create(tf, Typeface.NORMAL);
        } else {
            textSticker.setBold(true);
            newTypeface = Typeface.create(tf, textSticker.isItalic() ? Typeface.BOLD_ITALIC : Typeface.BOLD);
        }
        textSticker.setTypeface(newTypeface);
        textSticker.fitText();
        textSticker.fitText();
        replaceSticker(textSticker);
    }

    /**
     * Toggles between upper case and title case. Upper-cased text goes back through toTitleCase,
     * so "hello wORLD" becomes "HELLO WORLD" and then "Hello World", not its original casing. The
     * aligned edge is kept in place as in setTextFont.
     */
    public void setTextCapital(TextSticker textSticker) {
        float currentWidth = textSticker.getTextWidth();
        String text = textSticker.getRawText();
        if (textSticker.isCapitalized() && text != null) {
            textSticker.setCapitalized(false);
            textSticker.setRawText(toTitleCase(text));
        } else if (text != null) {
            String upperText = text.toUpperCase();
            textSticker.setCapitalized(true);
            textSticker.setRawText(upperText);
        }
        textSticker.fitText();
        if (textSticker.getAlignmentType() == 3) {
            float diff = currentWidth - textSticker.getTextWidth();
            Matrix m = textSticker.getMatrix();
            m.postTranslate(diff, 0);
            textSticker.setMatrix(m);
        } else if (textSticker.getAlignmentType() == 2) {
            float diff = (currentWidth - textSticker.getTextWidth()) / 2;
            Matrix m = textSticker.getMatrix();
            m.postTranslate(diff, 0);
            textSticker.setMatrix(m);
        }
        textSticker.fitText();
        replaceSticker(textSticker);
    }

    /**
     * Toggles italic while keeping bold, in the same way as setTextBold.
     */
    public void setTextItalic(TextSticker textSticker) {
        Typeface tf = textSticker.getTypeface();
        Typeface newTypeface;
        if (textSticker.isBold() && textSticker.isItalic()) {
            textSticker.setItalic(false);
            newTypeface = Typeface.create(tf, Typeface.BOLD);
        } else if (textSticker.isItalic()) {
            textSticker.setItalic(false);
            newTypeface = Typeface.create(tf, Typeface.NORMAL);
        } else {
            textSticker.setItalic(true);
            newTypeface = Typeface.create(tf, textSticker.isBold() ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
        }
        textSticker.setTypeface(newTypeface);
        textSticker.fitText();
        textSticker.fitText();
        replaceSticker(textSticker);
    }

    /**
     * Gesture kinds stored in touchMode. Only the source keeps this annotation, so the values are
     * plain ints at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TouchMode {
        int MODE_NONE = 0;
        int MODE_DRAG = 1;
        int MODE_ZOOM = 2;
        int MODE_HANDLE = 3;
        int MODE_CLICK = 4;
    }

    /**
     * Callbacks for sticker events. All are called from this view on the UI thread, and some, such
     * as onStickerSelected, may receive null.
     */
    public interface OnStickerOperationListener {
        void onStickerDeleted(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerUpdated(Sticker sticker);

        void onStickerSelected(Sticker sticker);

        void onStickerEdited(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onMultiSelectChanged(boolean enabled);
    }

    /**
     * Source-only marker annotation; the flip values are the FLIP_HORIZONTAL and FLIP_VERTICAL bit
     * flags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flip {}
}
