/*
 * Runs an image cutout editor: a source picture is fitted to the on-screen container and copied
 * into a baseline bitmap and a displayed working bitmap, and touch gestures remove or restore
 * pixels in the working copy. Each finished gesture becomes one history entry spread over four
 * index-aligned lists (path, type, width, pixel list). The working bitmap is rebuilt by clearing
 * it, drawing the baseline and replaying those entries in order, so entries can move between the
 * history and the redo lists. Tools are chosen through the mode field: brush erase, a restore
 * brush that paints from the fitted source under a green tint, tap flood fill, colour-wide fill,
 * and a lasso that keeps only the enclosed area. Startup waits for the container's first layout
 * before building bitmaps; background processing and a remote request each replace the image, and
 * saving writes the working bitmap as a PNG and returns its file URI to the caller.
 */
package com.jallezo.brandpost.cutout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.cutout.utils.BrushView;
import com.jallezo.brandpost.binding.ActivityEraserBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import android.media.ExifInterface;
import com.jallezo.brandpost.processing.ImageProcessor;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.util.UriPathResolver;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Implements ResultCallback so the remote request started in uploadImage reports back through
 * onResult. Fields are public and shared by the listeners, the inner save task and the background
 * processing callback.
 */
public class EraserActivity extends AppCompatActivity implements ResultCallback {

    /**
     * History of applied gestures, oldest first. strokePaths, strokeTypes, strokeWidths and
     * strokePoints are kept index-aligned: entry i of each describes the same gesture, and
     * redrawAll replays them in that order on top of originalBitmap.
     */
    public final ArrayList<Path> strokePaths = new ArrayList<>();
    /**
     * Entries taken off the history by redo(), held index-aligned with redoPoints, redoTypes and
     * redoWidths; undo() moves the newest of them back, and any new stroke or fill discards them
     * all.
     */
    public final ArrayList<Path> redoPaths = new ArrayList<>();
    public final ArrayList<Vector<Point>> redoPoints = new ArrayList<>();
    /**
     * Per-entry list of bitmap pixels that a fill cleared to transparent; empty for brush and
     * lasso entries, which replay from their path instead.
     */
    public final ArrayList<Vector<Point>> strokePoints = new ArrayList<>();
    /**
     * Path of the gesture in progress, in working-bitmap coordinates. pushStroke hands this object
     * to the history and starts a fresh one, so the stored path is not changed by later gestures.
     */
    public Path currentPath;
    public ActivityEraserBinding binding;


    /**
     * Bitmap shown in canvasView and edited by every tool; workCanvas draws into it.
     */
    public Bitmap workBitmap;
    /**
     * Baseline that redrawAll starts from. Entries dropped from a full history are baked into it
     * by commitStroke, so it holds every edit older than the retained history.
     */
    public Bitmap originalBitmap;
    /**
     * Source image fitted to the view. Restore strokes paint with it through a repeating shader,
     * removeLastFill copies pixels back from it, and the mask overlay draws it under the green
     * tint.
     */
    public Bitmap patternBitmap;
    /**
     * Canvas bound to workBitmap; it is recreated whenever workBitmap is replaced, as initBitmaps
     * and loadPendingBitmap do.
     */
    public Canvas workCanvas;
    /**
     * Full-size input image before fitting; also the input handed to ImageProcessor.
     */
    public Bitmap sourceBitmap;
    public boolean isSaving;
    /**
     * From the getData intent extra; when is_editor is set, only a true value makes
     * finishWithResult return the input URI.
     */
    public boolean wantsData;
    public Uri inputUri;
    /**
     * When true the save task finishes directly; when false it shows an interstitial first. Set
     * when ads are off, after processing and after an upload.
     */
    public boolean isLoaded;
    public String savedPath;
    public boolean panMode = false;
    /**
     * On-screen brush diameter in pixels, 20 to 170 through the seek bar; startStroke divides it
     * by the zoom to get the stroke width in bitmap pixels.
     */
    public float brushSize = 70.0f;
    /**
     * Active tool: 1 brush erase, 2 restore brush with mask overlay, 3 colour-wide fill, 4 tap
     * flood fill, 7 lasso. Pan is tracked separately by panMode and leaves this value unchanged.
     */
    public int mode = 1;
    /**
     * Number of move events after which a gesture counts as a stroke and extra fingers no longer
     * switch to zooming.
     */
    public int maxMoves = 20;
    /**
     * Gesture state: 0 idle, 1 drawing with one finger, 5 handed to the canvas view for pan or
     * zoom. undo, redo, export and flushTouch act only at 0.
     */
    public int touchState = 0;
    /**
     * Vertical screen offset in pixels between finger and brush point, 0 to 350 through the seek
     * bar; stroke coordinates subtract it from y.
     */
    public int eraserSize = 20;
    /**
     * Largest per-channel RGB difference that colorsMatch still treats as the same colour.
     */
    public int tolerance = 50;
    /**
     * History length cap; pushStroke bakes the oldest entry into originalBitmap once this many are
     * held.
     */
    public int maxUndo = 10;
    /**
     * Display size in pixels, used to centre the brush cursor at setup.
     */
    public Point displaySize;
    /**
     * Container size read after layout; fitBitmapToView shrinks one of the two to the image's
     * aspect ratio, and scaleToFit then uses the adjusted values.
     */
    public int viewWidth;
    public int viewHeight;
    public int density;
    /**
     * Vertical screen offset subtracted from tap points for both fill tools: integer density times
     * 66, so a density of 2.75 truncates to 2 and gives 132.
     */
    public float dpOffset;
    /**
     * Set by fitBitmapToView only when it actually produced a downscaled copy.
     */
    public boolean isScaled;
    public AdView adView;
    /**
     * From the is_editor intent extra; when false, the edit option dialog is shown at startup and
     * the input URI is always returned on exit.
     */
    public boolean isEditor;
    public Vector<Integer> strokeWidths = new Vector<>();
    /**
     * Bitmap coordinates where a lasso gesture began.
     */
    public int startX;
    public int startY;
    /**
     * Set when the tolerance changes after a tap flood fill, so finishFill first reverts that fill
     * and repeats it with the new tolerance.
     */
    public boolean needsRefresh;
    public float lastX = 0.0f;
    public float lastY = 0.0f;
    /**
     * Entry kinds parallel to strokePaths: 1 erase path, 2 restore path, 6 cleared pixel list, 7
     * lasso clip.
     */
    public Vector<Integer> strokeTypes = new Vector<>();
    public Vector<Integer> redoWidths = new Vector<>();
    public Vector<Integer> redoTypes = new Vector<>();
    /**
     * Result of ImageProcessor waiting to be installed on the main thread.
     */
    public Bitmap pendingBitmap;
    /**
     * Bitmap coordinates of the last fill seed, reused when the tolerance seek bar is released.
     */
    public int seedX;
    public int seedY;
    /**
     * Width of the current stroke in bitmap pixels, fixed at touch-down from brushSize and the
     * zoom at that moment.
     */
    public int strokeWidth;
    /**
     * True only while a fill seed is valid and its result is the newest history entry; undo, redo
     * and entering tap-fill mode clear it so a tolerance change cannot rework an older fill.
     */
    public boolean hasSeed;
    /**
     * Move events counted for the current gesture, capped at maxMoves.
     */
    public int moveCount;
    /**
     * Set once the gesture reaches maxMoves moves; from then on extra fingers no longer cancel the
     * stroke.
     */
    public boolean strokeReady;
    /**
     * Set when some move of the gesture lands inside the bitmap; strokes lying wholly outside are
     * not recorded.
     */
    public boolean hasMoved;

    /**
     * Pixels cleared by the fill in progress; pushStroke moves this list into strokePoints and
     * starts a new one.
     */
    public Vector<Point> currentPoints;
    /**
     * Reverses what showLoading set: hides the progress layout, shows the threshold bar again only
     * in tap-fill mode, re-enables the seek bar and lets window touches through again.
     */
    private void resetUi() {
        this.binding.progressLayout.setVisibility(View.GONE);
        if (this.mode == 4) {
            this.binding.thresholdLayout.setVisibility(View.VISIBLE);
        }
        this.binding.thresholdSeekBar.setEnabled(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Second half of a tap fill, run 100 ms after showLoading. A pending tolerance change first
     * reverts the previous fill. floodFill then clears the region connected to the seed that
     * matches the seed pixel; it turns hasSeed off when the seed is already transparent, and
     * nothing is recorded then. resetUi follows after another 100 ms.
     */
    private void finishFill() {
        if (this.needsRefresh) {
            removeLastFill();
        }
        // The seed pixel's current colour is the colour to match; the replacement colour 0 makes
        // cleared pixels stop matching, so the fill never revisits them.
        floodFill(this.workBitmap, new Point(this.seedX, this.seedY), this.workBitmap.getPixel(this.seedX, this.seedY), 0);
        if (this.hasSeed) {
            pushStroke();
            clearRedoLists();
            // redoButton removes the newest entry, so it is enabled now that one exists;
            // undoButton replays redo entries, none of which remain.
            binding.redoButton.setEnabled(true);
            binding.undoButton.setEnabled(false);
        }
        new Handler().postDelayed(() -> EraserActivity.this.resetUi() , 100);
    }

    private void handleBack(View view) {
        finishWithResult();
    }

    private void handleCompleteResult(int i) {
        finishWithResult();
    }

    /**
     * Accepts either bare Base64 or a data URI: everything up to the first comma is dropped, and
     * with no comma indexOf gives -1, so the substring starts at 0 and the whole string is
     * decoded. The decoded image becomes sourceBitmap and setupViews rebuilds every bitmap and
     * clears the history.
     */
    private void decodeBase64Image(String base64) {
        byte[] data = Base64.decode(base64.substring(base64.indexOf(",") + 1), 0);
        this.sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        setupViews();
    }

    /**
     * Runs on the main thread through postBitmap.
     */
    private void setPendingBitmap(Bitmap bitmap) {
        pendingBitmap = bitmap;
        loadPendingBitmap();
    }

    /**
     * Called on the processing thread; moves the result to the main thread before pendingBitmap or
     * any view is touched.
     */
    private void postBitmap(Bitmap bitmap) {
        EraserActivity.this.runOnUiThread(() -> EraserActivity.this.setPendingBitmap(bitmap));
    }

    public static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Restarts the activity from its intent, discarding every in-memory edit.
     */
    private void recreateActivity(DialogInterface dialogInterface, int i) {
        recreate();
    }

    /**
     * Routes canvas touches. In pan mode, or when a second finger arrives before the stroke has
     * reached maxMoves moves, the event goes to the canvas view for pan and zoom and any partial
     * stroke is rolled back. Otherwise one finger draws: down starts a path, moves extend it, and
     * up either seeds a fill or records the stroke. Always returns true so the rest of the gesture
     * keeps arriving.
     */
    private boolean onCanvasTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (panMode || (event.getPointerCount() != 1 && !strokeReady)) {
            // Roll back the partial stroke: brush strokes already drawn on workBitmap vanish when
            // the history is replayed without them, while a lasso has only drawn its outline in
            // the brush view so far.
            if (moveCount > 0) {
                if (mode != 1 && mode != 2) {
                    if (mode == 7) {

                        binding.brushView.lassoPath.reset();
                        binding.brushView.invalidate();
                    }

                } else {
                    redrawAll(false);
                    currentPath.reset();
                }
                moveCount = 0;
            }
            binding.canvasView.onTouchEvent(event);
            touchState = 5;
        } else if (action == MotionEvent.ACTION_DOWN) {
            hasMoved = false;
            binding.canvasView.onTouchEvent(event);
            touchState = 1;
            moveCount = 0;
            strokeReady = false;
            if (mode == 1 || mode == 2 || mode == 7) {
                startStroke(event.getX(), event.getY());
            }
            if (mode == 7) {
                binding.brushView.startLasso(event.getX(), event.getY());
            }
            updateBrushCursor(event.getX(), event.getY());
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves are ignored unless the gesture began as a draw; after a switch to pan,
            // touchState is 5.
            if (touchState == 1) {
                lastX = event.getX();
                lastY = event.getY();

                if (mode == 7) {
                    binding.brushView.addLassoPoint(event.getX(), event.getY());
                }
                updateBrushCursor(lastX, lastY);
                if (mode == 1 || mode == 2 || mode == 7) {
                    addStrokePoint(workBitmap, lastX, lastY);

                    // Brush paths are repainted on each move; a lasso changes the bitmap only on
                    // release.
                    if (mode != 7) {
                        drawCurrentPath();
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            if (touchState == 1) {
                // Each tap fill starts from tolerance 25, and the slider is set to match.
                if (mode == 4) {
                    tolerance = 25;
                    binding.thresholdSeekBar.setProgress(25);
                    onTapSeed(event.getX(), event.getY());
                } else if (mode == 3) {
                    fillAtPoint(event.getX(), event.getY());
                } else if ((mode == 1 || mode == 2 || mode == 7) && moveCount > 0) {

                    if (mode == 7) {

                        binding.brushView.lassoPath.reset();
                        binding.brushView.invalidate();
                        if (hasMoved) {
                            commitPath();
                        }
                    }
                    if (hasMoved) {
                        pushStroke();
                    }
                }
            }
            strokeReady = false;
            moveCount = 0;
            touchState = 0;
        }
        // Clears the state for a lifted finger even in the pan branch, where touchState was set to
        // 5.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            touchState = 0;
        }
        return true;
    }

    private void onEffectClick(View view) {
        setEraseMode();
    }

    private void onCancelClick(View view) {
        setDrawMode();
    }

    private void onMaskModeClick(View view) {
        setMaskMode();
    }

    private void onRestoreModeClick(View view) {
        setRestoreMode();
    }

    private void onPanClick(View view) {
        setPanMode();
    }

    /**
     * Result of the premium check for the save button: 1 runs image processing on a new
     * HandlerThread behind a loading dialog, and any other value returns to the brush tool by
     * clicking its button.
     */
    private void onAdResult(int i) {
        if (i == 1) {
            LoadingDialog.show(this, "Processing...", false);
            HandlerThread thread = new HandlerThread("MyHandlerThread");
            thread.start();
            new Handler(thread.getLooper()).post(this::runProcessing);
        } else {
            this.binding.drawModeButton.performClick();
        }
    }

    private void onSaveClick(View view) {
        // Highlight code 100 marks the save button, and the same code is passed to the premium
        // check.
        highlightTool(100);
        FestivalUtils.checkPremiumAccess(this, result -> EraserActivity.this.onAdResult(result) , 100);
    }

    /**
     * Same flow as onAdResult, but the background job is uploadImage, for the alternate save
     * button.
     */
    private void onSaveResult(int i) {
        if (i == 1) {
            LoadingDialog.show(this, "Processing...", false);
            HandlerThread thread = new HandlerThread("MyHandlerThread");
            thread.start();
            new Handler(thread.getLooper()).post(this::uploadImage);
        } else {
            this.binding.drawModeButton.performClick();
        }
    }

    private void onAltSaveClick(View view) {
        highlightTool(101);
        FestivalUtils.checkPremiumAccess(this, result -> EraserActivity.this.onSaveResult(result), 101);
    }

    private void onRefreshClick(View view) {
        flushTouch();
    }

    private void onResetClick(View view) {
        confirmReset();
    }

    private void onRedoClick(View view) {
        redo();
    }

    private void onUndoClick(View view) {
        undo();
    }

    private void onExportClick(View view) {
        exportImage();
    }

    /**
     * Reached from the startup dialog through onInterstitialResult; 1 starts processing the same
     * way onAdResult does.
     */
    private void onExportResult(int i) {
        if (i == 1) {
            LoadingDialog.show(this, "Processing...", false);
            HandlerThread thread = new HandlerThread("MyHandlerThread");
            thread.start();
            new Handler(thread.getLooper()).post(this::runProcessing);
        } else {
            this.binding.drawModeButton.performClick();
        }
    }


    /**
     * Only a result of 1 from the startup dialog leads on to the premium check with code 100.
     */
    private void onInterstitialResult(int flag) {
        if (flag == 1) {
            FestivalUtils.checkPremiumAccess(this, result -> EraserActivity.this.onExportResult(result), 100);

        }
    }

    /**
     * Scanline flood fill: each polled point that still matches oldColor is extended left and then
     * right along its row, setting newColor, logging every pixel into currentPoints and queuing
     * matching neighbours above and below. Points are taken from the head of the list, so the fill
     * proceeds breadth-first. A transparent oldColor turns hasSeed off and fills nothing, because
     * colorsMatch rejects 0.
     */
    public void floodFill(Bitmap bitmap, Point point, int oldColor, int newColor) {
        if (oldColor == 0) {
            hasSeed = false;
            return;
        }
        LinkedList<Point> stack = new LinkedList<>();
        stack.add(point);
        while (stack.size() > 0) {
            Point current = stack.poll();
            // A point queued earlier may already have been filled from another row; this check
            // skips it.
            if (colorsMatch(bitmap.getPixel(current.x, current.y), oldColor)) {
                // The right sweep starts one pixel past the seed, since the left sweep covers the
                // seed pixel itself.
                Point right = new Point(current.x + 1, current.y);
                while (current.x > 0 && colorsMatch(bitmap.getPixel(current.x, current.y), oldColor)) {
                    bitmap.setPixel(current.x, current.y, newColor);
                    currentPoints.add(new Point(current.x, current.y));
                    if (current.y > 0 && colorsMatch(bitmap.getPixel(current.x, current.y - 1), oldColor)) {
                        stack.add(new Point(current.x, current.y - 1));
                    }
                    if (current.y < bitmap.getHeight() - 1 && colorsMatch(bitmap.getPixel(current.x, current.y + 1), oldColor)) {
                        stack.add(new Point(current.x, current.y + 1));
                    }
                    current.x--;
                }
                while (right.x < bitmap.getWidth() - 1 && colorsMatch(bitmap.getPixel(right.x, right.y), oldColor)) {
                    bitmap.setPixel(right.x, right.y, newColor);
                    currentPoints.add(new Point(right.x, right.y));
                    if (right.y > 0 && colorsMatch(bitmap.getPixel(right.x, right.y - 1), oldColor)) {
                        stack.add(new Point(right.x, right.y - 1));
                    }
                    if (right.y < bitmap.getHeight() - 1 && colorsMatch(bitmap.getPixel(right.x, right.y + 1), oldColor)) {
                        stack.add(new Point(right.x, right.y + 1));
                    }
                    right.x++;
                }
            }
        }
    }

    /**
     * Drops every history and redo entry without touching the bitmaps; initBitmaps calls it right
     * after building fresh ones.
     */
    public void clearHistory() {
        binding.redoButton.setEnabled(false);
        binding.undoButton.setEnabled(false);
        strokePoints.clear();
        redoPoints.clear();
        strokePaths.clear();
        strokeWidths.clear();
        strokeTypes.clear();
        redoPaths.clear();
        redoWidths.clear();
        redoTypes.clear();
    }

    /**
     * Rebuilds workBitmap: clear it, draw the baseline, then apply every history entry in order.
     * Erase entries draw their path with transparent SRC paint, restore entries draw it with the
     * fitted source as shader, fill entries clear their recorded pixels, and lasso entries keep
     * only what lies inside the path. With clearOverlay false, mask mode also gets the green
     * overlay and the view is invalidated; with true, neither happens.
     */
    public void redrawAll(boolean clearOverlay) {
        workCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        workCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        for (int i = 0; i < strokePaths.size(); i++) {
            int width = strokeWidths.get(i);
            int type = strokeTypes.get(i);
            Paint paint = new Paint();
            if (type == 1) {
                paint.setColor(0);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // SRC writes the transparent colour itself instead of blending it, so the stroke
                // clears pixels.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth(width);
            } else if (type == 2) {
                paint.setStrokeWidth(width);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(-1);
                // The shader has no local matrix, so each painted pixel takes the source pixel at
                // the same position, restoring it.
                paint.setShader(new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            } else if (type == 6) {
                Vector<Point> points = strokePoints.get(i);
                for (int j = 0; j < points.size(); j++) {
                    Point point = points.get(j);
                    this.workBitmap.setPixel(point.x, point.y, 0);
                }
                continue;
            } else if (type == 7) {

                // Lasso: snapshot the current result, clear the bitmap, fill the path with an
                // opaque default paint, then draw the snapshot with SRC_IN so only pixels under
                // the path survive.
                Bitmap tempBitmap = workBitmap.copy(this.workBitmap.getConfig(), true);
                Canvas tempCanvas = new Canvas(tempBitmap);
                tempCanvas.drawBitmap(workBitmap, 0, 0, null);

                Canvas canvas = new Canvas(workBitmap);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                Paint paint2 = new Paint();
                canvas.drawPath(strokePaths.get(i), paint2);

                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(tempBitmap, 0.0f, 0.0f, paint2);
                continue;
            } else {
                continue;
            }
            workCanvas.drawPath(strokePaths.get(i), paint);
        }

        if (!clearOverlay) {
            // Mask overlay: snapshot the edits, lay down the full source, tint it semi-transparent
            // green, then put the snapshot on top so only removed areas show as green-tinted
            // source.
            if (mode == 2) {
                Bitmap overlay = this.workBitmap.copy(this.workBitmap.getConfig(), false);
                workCanvas.drawBitmap(this.patternBitmap, 0.0f, 0.0f, null);
                workCanvas.drawColor(Color.argb(150, 0, 255, 20));
                workCanvas.drawBitmap(overlay, 0.0f, 0.0f, null);
            }
            binding.canvasView.invalidate();
        }
    }

    /**
     * Forgets the entries undo() could bring back; called whenever a new stroke or fill starts a
     * new branch of history.
     */
    public void clearRedoLists() {
        binding.undoButton.setEnabled(false);
        redoPoints.clear();
        redoPaths.clear();
        redoWidths.clear();
        redoTypes.clear();
    }

    /**
     * Applies history entry 0 permanently to originalBitmap, using the same rules as redrawAll, so
     * that entry can leave the history without changing the rebuilt image. Only the first entry is
     * read; pushStroke calls this just before removing that entry.
     */
    public void commitStroke() {
        Canvas tempCanvas = new Canvas(originalBitmap);
        int strokeWidth = strokeWidths.get(0);

        int strokeType = strokeTypes.get(0);
        Paint paint = new Paint();
        if (strokeType == 1) {
            paint.setColor(0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(strokeWidth);
        } else if (strokeType == 2) {
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(-1);
            paint.setShader(new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else if (strokeType == 6) {
            Vector<Point> floodPoints = this.strokePoints.get(0);
            for (int i = 0; i < floodPoints.size(); i++) {
                Point point = floodPoints.get(i);
                this.originalBitmap.setPixel(point.x, point.y, 0);
            }
            return;
        } else if (strokeType == 7) {

            // Same snapshot, path fill and SRC_IN steps as the lasso case in redrawAll, here with
            // anti-aliasing.
            Bitmap tempBitmap = originalBitmap.copy(this.originalBitmap.getConfig(), true);
            Canvas tempCanvas2 = new Canvas(tempBitmap);
            tempCanvas2.drawBitmap(originalBitmap, 0, 0, null);

            Canvas canvas = new Canvas(originalBitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            canvas.drawPath(strokePaths.get(0), paint2);

            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(tempBitmap, 0.0f, 0.0f, paint2);
            return;
        } else {
            return;
        }
        tempCanvas.drawPath(strokePaths.get(0), paint);
    }

    /**
     * Shrinks bitmap to fit inside viewWidth by viewHeight, keeping its aspect ratio. Example:
     * 2000x1000 in a 1000x800 view gives scale min(0.5, 0.8) = 0.5 and a 1000x500 result. A bitmap
     * smaller than the view on either side, such as 800x2000 in that view, comes back as the same
     * object.
     */
    public final Bitmap scaleToFit(Bitmap bitmap) {
        int availW = viewWidth;
        int availH = viewHeight;

        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();

        // Only scale when the bitmap is at least as large as the view in both dimensions
        if (srcW < availW || srcH < availH) return bitmap;

        float scale = Math.min((float) availW / srcW,
                (float) availH / srcH);

        int newW = Math.round(srcW * scale);
        int newH = Math.round(srcH * scale);

        Bitmap scaled = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(scaled);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        return scaled;
    }

    /**
     * Appends the gesture just finished to the history. At maxUndo entries the oldest is first
     * baked into originalBitmap and removed, so with maxUndo 10 the eleventh push commits entry 0
     * and ten remain. The entry type is derived from mode, and currentPath and currentPoints are
     * then replaced so the stored objects stay as recorded.
     */
    public void pushStroke() {
        if (strokePaths.size() >= maxUndo) {
            commitStroke();
            strokePoints.remove(0);
            strokePaths.remove(0);
            strokeTypes.remove(0);
            strokeWidths.remove(0);
        }
        // First entry in the history: enable the button that removes entries.
        if (strokePaths.size() == 0) {
            binding.redoButton.setEnabled(true);
            binding.undoButton.setEnabled(false);
        }
        if (mode == 1) {
            strokeTypes.add(1);
        } else if (mode == 2) {
            strokeTypes.add(2);
        } else if (mode == 4 || mode == 3) {
            strokeTypes.add(6);
        } else if (mode == 7) {

            strokeTypes.add(7);
        }
        // strokeWidth comes from this gesture's touch-down; replaying fills and lassos does not
        // use it.
        strokeWidths.add(strokeWidth);
        strokePaths.add(currentPath);
        currentPath = new Path();

        strokePoints.add(currentPoints);
        currentPoints = new Vector<>();
    }

    /**
     * Fits sourceBitmap to the view width for landscape images and to the view height otherwise,
     * changing the other of viewWidth or viewHeight to match the aspect ratio. Example: a
     * 2000x1000 image in a 1080x1500 view sets viewHeight to 1080*1000/2000 = 540 and draws at
     * scale 0.54 into a 1080x540 bitmap. When the adjusted size exceeds the image, or anything
     * throws, sourceBitmap itself is returned.
     */
    public Bitmap fitBitmapToView() {
        try {
            float imageWidth = sourceBitmap.getWidth();
            float imageHeight = sourceBitmap.getHeight();
            if (imageWidth > imageHeight) {
                viewHeight = (int) (viewWidth * imageHeight / imageWidth);
            } else {
                viewWidth = (int) (viewHeight * imageWidth / imageHeight);
            }
            if (viewWidth > imageWidth || viewHeight > imageHeight) {
                return sourceBitmap;
            }
            Bitmap result = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            float scale = ((float) viewWidth) / imageWidth;
            Matrix matrix = new Matrix();
            // Vertical centring offset; since the height was derived from the same ratio, it comes
            // out at zero or a fraction of a pixel.
            float yOffset = (viewHeight - (imageHeight * scale)) / 2.0f;
            // postTranslate followed by preScale means points are scaled first and then shifted.
            matrix.postTranslate(0.0f, yOffset);
            matrix.preScale(scale, scale);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(sourceBitmap, matrix, paint);
            isScaled = true;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return sourceBitmap;
        }
    }

    /**
     * Maps a tap in tap-fill mode to bitmap coordinates and, if it lies inside the bitmap, stores
     * it as the seed and starts the fill through showLoading. Example: zoom 2, image translation
     * (100, 50), tap (300, 400) and dpOffset 132 give adjusted y 268, bitmap x (300-100)/2 = 100
     * and bitmap y (268-50)/2 = 109. Taps outside leave hasSeed false, so a later tolerance change
     * does nothing.
     */
    public void onTapSeed(float screenX, float screenY) {
        hasSeed = false;
        float imageScale = getZoom();
        float adjustedY = (screenY - dpOffset);
        PointF imageTrans = getImageTransform();
        int bitmapX = (int) (((float) (screenX - imageTrans.x)) / imageScale);
        int bitmapY = (int) (((float) (adjustedY - imageTrans.y)) / imageScale);
        if (bitmapX < 0 || bitmapX >= workBitmap.getWidth() || bitmapY < 0 || bitmapY >= workBitmap.getHeight()) {
            return;
        }
        hasSeed = true;
        this.seedX = bitmapX;
        this.seedY = bitmapY;
        // A fresh tap starts a new fill instead of replacing the previous one.
        this.needsRefresh = false;
        showLoading();
    }

    /**
     * Replaces sourceBitmap with a filtered, rotated copy of source; 90 and 270 degrees swap its
     * width and height.
     */
    public void rotateBitmap(Bitmap source, float angleDeg) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angleDeg);
        this.sourceBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Shows progress and blocks all window touches, then runs finishFill 100 ms later on the main
     * thread; returning to the looper first lets the progress layout be drawn before the fill
     * runs. resetUi later undoes these changes.
     */
    public void showLoading() {
        this.binding.thresholdLayout.setVisibility(View.GONE);
        this.binding.progressLayout.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.binding.thresholdSeekBar.setEnabled(false);
        new Handler().postDelayed(() -> EraserActivity.this.finishFill(), 100);
    }

    /**
     * Writes bitmap as a full-quality PNG into the app's .images subdirectory and stores its
     * absolute path in savedPath. The name joins Calendar month (zero-based), day of month, year,
     * hour of day, minute and second, each without padding. Failures are logged, and savedPath
     * then keeps its earlier value.
     */
    public void saveBitmapToFile(Bitmap bitmap) {
        File dir = new File(FestivalUtils.getAppSubDirectory(this, ".images"));
        Calendar cal = Calendar.getInstance();
        String fileName = formatInt(cal.get(2))
                + formatInt(cal.get(5))
                + formatInt(cal.get(1))
                + formatInt(cal.get(11))
                + formatInt(cal.get(12))
                + formatInt(cal.get(13));
        File outFile = new File(dir, fileName + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            savedPath = outFile.getAbsolutePath();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the finished lasso to workBitmap with the same snapshot, path fill and SRC_IN steps
     * that redrawAll uses for type 7, then refreshes the view.
     */
    public void commitPath() {

        Bitmap tempBitmap = workBitmap.copy(this.workBitmap.getConfig(), true);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawBitmap(workBitmap, 0, 0, null);

        Canvas canvas = workCanvas;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawPath(this.currentPath, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(tempBitmap, 0, 0, paint);
        binding.canvasView.invalidate();
    }

    /**
     * Entry point for the background HandlerThread.
     */
    public void runProcessing() {
        processImage();
    }

    /**
     * Colour-wide fill: maps the tap as onTapSeed does, ignores transparent pixels, then clears
     * every pixel in the bitmap within tolerance of the tapped colour, connected or not. A history
     * entry is recorded only when at least one pixel was cleared, after redo entries are
     * discarded.
     */
    public void fillAtPoint(float screenX, float screenY) {
        this.hasSeed = false;
        float imageScale = getZoom();
        float adjustedY = (screenY - dpOffset);
        PointF imageTrans = getImageTransform();
        int bitmapX = (int) (((float) (screenX - imageTrans.x)) / imageScale);
        int bitmapY = (int) (((float) (adjustedY - imageTrans.y)) / imageScale);
        if (bitmapX < 0 || bitmapX >= this.workBitmap.getWidth() || bitmapY < 0 || bitmapY >= this.workBitmap.getHeight()) {
            return;
        }
        int pixelColor = this.workBitmap.getPixel(bitmapX, bitmapY);
        if (pixelColor == 0) {
            return;
        }
        this.seedX = bitmapX;
        this.seedY = bitmapY;
        fillSimilarColors(this.workBitmap, this.workBitmap.getPixel(bitmapX, bitmapY), 0);
        if (this.currentPoints.size() != 0) {
            this.hasSeed = true;
            if (this.redoPaths.size() > 0) {
                clearRedoLists();
            }
            pushStroke();
        }
    }

    /**
     * Builds the bitmaps from sourceBitmap: the fitted image becomes patternBitmap, a mutable ARGB
     * copy becomes originalBitmap, and a fresh workBitmap gets that copy drawn onto it and is
     * shown. The history is cleared and the brush tool selected. viewWidth and viewHeight must
     * already be measured, since fitBitmapToView reads them.
     */
    public void initBitmaps() {
        isScaled = false;
        this.workCanvas = null;
        this.patternBitmap = fitBitmapToView();
        Bitmap scaled = this.patternBitmap;
        Bitmap copy = scaled.copy(Bitmap.Config.ARGB_8888, true);
        this.originalBitmap = copy;
        this.workBitmap = Bitmap.createBitmap(copy.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.workBitmap);
        this.workCanvas = canvas;
        canvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
        this.binding.canvasView.setImageBitmap(this.workBitmap);
        clearHistory();
        setDrawMode();
    }

    /**
     * Greys every tool icon and label, then colours the one matching toolId: 7 lasso, 1 brush, 4
     * tap fill, 2 mask, 5 pan, 100 save, 101 alternate save; any other id leaves all of them grey.
     */
    public void highlightTool(int toolId) {
        this.binding.eraseModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        this.binding.drawModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        this.binding.restoreModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        this.binding.maskModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        this.binding.panModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        this.binding.saveIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        this.binding.altSaveIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        this.binding.eraseModeText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        this.binding.drawModeText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        this.binding.maskModeText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        this.binding.panModeText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        this.binding.restoreModeText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        this.binding.saveText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        this.binding.altSaveText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));

        if (toolId == 7) {
            this.binding.eraseModeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            this.binding.eraseModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else if (toolId == 1) {
            this.binding.drawModeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            this.binding.drawModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else if (toolId == 4) {
            this.binding.restoreModeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            this.binding.restoreModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else if (toolId == 2) {
            this.binding.maskModeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            this.binding.maskModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else if (toolId == 5) {
            this.binding.panModeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            this.binding.panModeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else if (toolId == 100) {
            this.binding.saveText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            this.binding.saveIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else if (toolId == 101) {
            this.binding.altSaveText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            this.binding.altSaveIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Builds the editing state once the container size is known, and again after a remote result
     * replaces sourceBitmap. Paths and display metrics come first, then the bitmaps, then the
     * cursor and the listeners that use them.
     */
    public void setupViews() {
        this.binding.progressLayout.setVisibility(View.GONE);
        LoadingDialog.dismiss();
        initPaths();
        measureDisplay();
        initBitmaps();
        updateBrushCursor(this.displaySize.x / 2, this.displaySize.y / 2);
        binding.canvasView.setOnTouchListener((view1, event) -> EraserActivity.this.onCanvasTouch(view1, event));

        // Brush slider covers 20 to 170: progress plus 20 is the diameter, so the default 70
        // starts at progress 50.
        binding.brushSizeSeekBar.setMax(150);
        binding.brushSizeSeekBar.setProgress((int) (brushSize - 20.0f));
        binding.brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EraserActivity.this.brushSize = progress + 20.0f;
                EraserActivity.this.updateBrushRadius();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Offset slider from 0 to 350, in screen pixels.
        binding.offsetSeekBar.setMax(350);
        binding.offsetSeekBar.setProgress(eraserSize);
        binding.offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EraserActivity.this.eraserSize = progress;
                EraserActivity.this.updateBrushSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Tolerance slider from 0 to 50; a new value takes effect only when the slider is
        // released.
        binding.thresholdSeekBar.setMax(50);
        binding.thresholdSeekBar.setProgress(25);
        binding.thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the slider in tap-fill mode with a live seed reverts the last fill and
                // refills with the new tolerance; in colour-wide mode it runs fillSimilarColors
                // again on the seed pixel.
                if (mode == 3 || mode == 4) {
                    tolerance = seekBar.getProgress();
                    if (hasSeed) {
                        if (mode == 4) {
                            needsRefresh = true;
                            showLoading();
                        } else if (mode == 3) {
                            fillSimilarColors(EraserActivity.this.workBitmap, EraserActivity.this.workBitmap.getPixel(seedX, seedY), 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rotates sourceBitmap by its EXIF orientation: 3 is 180 degrees, 6 is 90 and 8 is 270; any
     * other value, including the 0 default for a missing tag, leaves it as is. A path that cannot
     * be read is logged and ignored.
     */
    public void applyExifRotation(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt("Orientation", 0);
            if (orientation == 3) {
                rotateBitmap(sourceBitmap, 180.0f);
            } else if (orientation == 6) {
                rotateBitmap(sourceBitmap, 90.0f);
            } else if (orientation == 8) {
                rotateBitmap(sourceBitmap, 270.0f);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Installs the processed image: initBitmaps resets the history and patternBitmap from
     * sourceBitmap, then originalBitmap and workBitmap are replaced by the processed result scaled
     * to the view. patternBitmap stays the fitted unprocessed source, so restore strokes bring
     * back pixels of the input image.
     */
    public void loadPendingBitmap() {
        isLoaded = true;
        LoadingDialog.dismiss();
        initBitmaps();
        Bitmap scaledBitmap = scaleToFit(pendingBitmap);

        originalBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        workBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        workCanvas = new Canvas(workBitmap);
        workCanvas.drawBitmap(originalBitmap, 0, 0, null);
        binding.canvasView.setImageBitmap(workBitmap);
        setDrawMode();
    }

    /**
     * Compares RGB per channel within tolerance, ignoring alpha; 0 never matches, which keeps
     * cleared pixels out of every fill. Example with tolerance 25: 0xFF808080 and 0xFF9A8080
     * differ by 26 in red and do not match, while 0xFF808080 and 0xFF999999 differ by 25 in each
     * channel and match.
     */
    public boolean colorsMatch(int pixel1, int pixel2) {
        if (pixel1 == 0 || pixel2 == 0) {
            return false;
        }
        if (pixel1 == pixel2) {
            return true;
        }
        int diffR = Math.abs(Color.red(pixel1) - Color.red(pixel2));
        int diffG = Math.abs(Color.green(pixel1) - Color.green(pixel2));
        int diffB = Math.abs(Color.blue(pixel1) - Color.blue(pixel2));
        return diffR <= tolerance && diffG <= tolerance && diffB <= tolerance;
    }

    /**
     * Wires the toolbar buttons. The alternate save button is hidden unless the stored preference
     * is_bg_rm_online_offline equals 1, ignoring case, with 0 as the default.
     */
    public void setupListeners() {
        binding.refreshButton.setOnClickListener(arg0 -> EraserActivity.this.onRefreshClick(arg0));
        binding.resetButton.setOnClickListener(arg0 -> EraserActivity.this.onResetClick(arg0));
        binding.redoButton.setOnClickListener(arg0 -> EraserActivity.this.onRedoClick(arg0));
        binding.undoButton.setOnClickListener(arg0 -> EraserActivity.this.onUndoClick(arg0));
        binding.exportButton.setOnClickListener(arg0 -> EraserActivity.this.onExportClick(arg0));
        binding.eraseModeButton.setOnClickListener(arg0 -> EraserActivity.this.onEffectClick(arg0));
        binding.drawModeButton.setOnClickListener(arg0 -> EraserActivity.this.onCancelClick(arg0));
        binding.maskModeButton.setOnClickListener(arg0 -> EraserActivity.this.onMaskModeClick(arg0));
        binding.restoreModeButton.setOnClickListener(arg0 -> EraserActivity.this.onRestoreModeClick(arg0));
        binding.panModeButton.setOnClickListener(arg0 -> EraserActivity.this.onPanClick(arg0));
        binding.saveButton.setOnClickListener(arg0 -> EraserActivity.this.onSaveClick(arg0));
        binding.altSaveButton.setVisibility(View.GONE);
        if (FestivalUtils.getMainPrefsStringOr(this, "is_bg_rm_online_offline", "0").equalsIgnoreCase("1")) {
            binding.altSaveButton.setVisibility(View.VISIBLE);
        }
        binding.altSaveButton.setOnClickListener(arg0 -> EraserActivity.this.onAltSaveClick(arg0));
    }

    /**
     * Paints the whole current path again on each move; the result is the same every time, because
     * the erase paint writes transparency and the restore paint copies source pixels.
     */
    public void drawCurrentPath() {

        Paint paint = new Paint();
        if (mode == 1) {
            paint.setStrokeWidth(this.strokeWidth);
            paint.setColor(0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else if (mode == 2) {
            paint.setStrokeWidth(this.strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(-1);
            paint.setShader(new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }

        workCanvas.drawPath(this.currentPath, paint);
        binding.canvasView.invalidate();
    }

    /**
     * Sends the current workBitmap as Base64 PNG together with a key read through
     * FestivalUtils.decryptString; the reply arrives in onResult. isLoaded is set first, so a
     * later save skips the interstitial.
     */
    public void uploadImage() {
        isLoaded = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        workBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        try {
            String base64 = Base64.encodeToString(imageBytes, 0).trim();
            HashMap<String, String> params = new HashMap<>();
            params.put("key", FestivalUtils.decryptString(this, "WzR527H3AAYjyGNXNA2QaLGhFTMJ+WMrj2qT/vvhi7R+VxK+gDR71a2fTe1GFOIW"));
            params.put("imgBase64", base64);
            PosterApi.request(this, this, params);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Selects the erase brush. Leaving mask mode needs a redraw without the green overlay, so mode
     * is set to 1 before redrawAll to keep the overlay from being added again.
     */
    public void setDrawMode() {
        this.binding.brushSizeLayout.setVisibility(View.VISIBLE);
        this.binding.thresholdLayout.setVisibility(View.GONE);

        if (mode == 2) {
            mode = 1;
            redrawAll(false);
        }
        this.binding.canvasView.setPan(false);
        panMode = false;
        mode = 1;
        highlightTool(1);
        this.binding.brushView.setMode(1);
        this.binding.brushView.invalidate();
    }

    /**
     * Starts editing; without a source image the activity closes. The bitmaps are built later,
     * from the layout callback registered by waitForLayout.
     */
    public void initialize() {
        if (sourceBitmap == null) {
            finish();
            return;
        }
        flushTouch();
        waitForLayout();
        if (!isEditor) {
            FestivalUtils.showEditOptionDialog(this, result -> EraserActivity.this.onInterstitialResult(result));
        }
    }

    /**
     * Resets the canvas zoom, but only between gestures.
     */
    public void flushTouch() {
        if (touchState == 0) {
            binding.canvasView.resetZoom();
        }
    }

    /**
     * Reads the is_editor and getData extras, loads a banner ad and picks the source image: from
     * the intent data URI with EXIF rotation applied, or from FestivalUtils.previewBitmap when
     * there is no URI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        binding = ActivityEraserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        isEditor = getIntent().getBooleanExtra("is_editor", false);
        wantsData = getIntent().getBooleanExtra("getData", false);

        binding.progressLayout.setVisibility(View.VISIBLE);

        binding.backButton.setOnClickListener(arg0 -> EraserActivity.this.handleBack(arg0));

        FestivalUtils.registerBackCallback(this, result -> EraserActivity.this.handleCompleteResult(result));
        adView = AdManager.loadBannerAd(this,
                binding.adLayout.adFrame, binding.adLayout.adPlaceholder, binding.adLayout.adContainer);

        // Ad-free users skip the interstitial on save and get a different icon on the alternate
        // save button.
        if (FestivalUtils.isAdsFree(this)) {
            isLoaded = true;
            binding.altSaveIcon.setImageResource(R.drawable.ic_effect2);
        }

        inputUri = getIntent().getData();
        setupListeners();
        if (inputUri != null) {
            sourceBitmap = FestivalUtils.decodeBitmapFromUri(this, inputUri);
            String filePath = UriPathResolver.getPath(this, inputUri);
            applyExifRotation(filePath);
        } else {
            sourceBitmap = FestivalUtils.previewBitmap;
        }
        initialize();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad cleanup errors are logged so they cannot interrupt destruction.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Editing state lives only in fields and is not written to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Request codes match those passed to checkPremiumAccess: 100 hides the ad placeholder and
     * runs processing on a new HandlerThread, 101 uploads the image. Any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 100) {
            binding.adLayout.adPlaceholder.setVisibility(View.GONE);
            LoadingDialog.show(this, "Processing...", false);
            HandlerThread thread = new HandlerThread("MyHandlerThread");
            thread.start();
            new Handler(thread.getLooper()).post(this::runProcessing);
        } else if (RESULT_OK == resultCode && requestCode == 101) {
            uploadImage();
        }
    }

    /**
     * Callback of the remote request; status is not read. A non-null response must carry an img
     * field, which is decoded on the main thread and replaces the image. A missing field or other
     * exception is logged and leaves the editor unchanged.
     */
    @Override
    public void onResult(JSONObject response, int status) {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (response != null) {
                String base64Image = response.getString("img");
                runOnUiThread(() -> EraserActivity.this.decodeBase64Image(base64Image));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every pixel whose colour matches targetColor within tolerance, scanning the whole
     * bitmap column by column and logging each into currentPoints; the pixels need not be
     * connected. A transparent targetColor matches nothing.
     */
    public void fillSimilarColors(Bitmap bitmap, int targetColor, int fillColor) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (colorsMatch(bitmap.getPixel(x, y), targetColor)) {
                    bitmap.setPixel(x, y, fillColor);
                    this.currentPoints.add(new Point(x, y));
                }
            }
        }
        binding.canvasView.invalidate();
    }

    /**
     * Selects the lasso tool (mode 7), first redrawing without the mask overlay when leaving mask
     * mode, as setDrawMode does.
     */
    public void setEraseMode() {
        this.binding.brushSizeLayout.setVisibility(View.VISIBLE);
        this.binding.thresholdLayout.setVisibility(View.GONE);
        if (this.mode == 2) {
            mode = 7;
            redrawAll(false);
        }

        this.binding.canvasView.setPan(false);
        panMode = false;
        mode = 7;
        highlightTool(7);
        this.binding.brushView.setMode(3);
        binding.brushView.invalidate();
    }

    /**
     * Selects the restore brush and, unless it is already active, draws the overlay once: removed
     * areas show the source under a semi-transparent green tint while kept pixels stay on top.
     */
    public void setMaskMode() {
        if (mode != 2) {
            Bitmap overlayBg = workBitmap.copy(workBitmap.getConfig(), false);
            workCanvas.drawBitmap(patternBitmap, 0.0f, 0.0f, null);
            workCanvas.drawColor(Color.argb(150, 0, 255, 20));
            workCanvas.drawBitmap(overlayBg, 0.0f, 0.0f, null);
        }
        this.binding.brushSizeLayout.setVisibility(View.VISIBLE);
        this.binding.thresholdLayout.setVisibility(View.GONE);
        this.binding.canvasView.setPan(false);
        panMode = false;
        mode = 2;
        highlightTool(2);
        this.binding.brushView.setMode(1);
        binding.brushView.invalidate();
    }

    /**
     * Selects tap fill (mode 4): hides the brush slider and shows the tolerance slider. The seed
     * is dropped only when entering from another tool, so re-selecting keeps a live seed for
     * tolerance changes.
     */
    public void setRestoreMode() {
        if (this.mode != 4) {
            this.hasSeed = false;
        }
        this.binding.brushSizeLayout.setVisibility(View.GONE);
        this.binding.thresholdLayout.setVisibility(View.VISIBLE);
        if (this.mode == 2) {
            mode = 4;
            redrawAll(false);
        }
        this.binding.brushView.setMode(2);
        mode = 4;
        highlightTool(4);
        this.binding.canvasView.setPan(false);
        panMode = false;
        binding.brushView.invalidate();
    }

    /**
     * Turns on pan without changing mode, so leaving pan through any tool button restores normal
     * drawing.
     */
    public void setPanMode() {
        binding.canvasView.setPan(true);
        panMode = true;
        highlightTool(5);
        binding.brushView.setMode(0);
        binding.brushView.invalidate();
    }

    /**
     * Moves the newest redo entry back onto the history and rebuilds the image; ignored
     * mid-gesture. Clearing hasSeed stops a later tolerance change from reworking a fill that is
     * no longer the newest entry.
     */
    public void undo() {
        if (this.touchState != 0) {
            return;
        }
        this.hasSeed = false;
        int redoCount = redoPaths.size();
        if (redoCount != 0) {
            if (redoCount == 1) {
                binding.undoButton.setEnabled(false);
            }
            int lastIdx = redoCount - 1;
            this.strokePoints.add(this.redoPoints.remove(lastIdx));
            this.strokePaths.add(this.redoPaths.remove(lastIdx));
            this.strokeTypes.add(this.redoTypes.remove(lastIdx));
            this.strokeWidths.add(this.redoWidths.remove(lastIdx));
            if (!binding.redoButton.isEnabled()) {
                binding.redoButton.setEnabled(true);
            }
            redrawAll(false);
        }
    }

    /**
     * Moves the newest history entry to the redo lists and rebuilds the image without it; ignored
     * mid-gesture. With three entries, index 2 moves and the button stays enabled; with one entry
     * the button is disabled as the history empties.
     */
    public void redo() {
        if (touchState != 0) {
            return;
        }
        hasSeed = false;
        int totalStrokes = strokePaths.size();
        if (totalStrokes != 0) {
            if (totalStrokes == 1) {
                binding.redoButton.setEnabled(false);
            }
            int lastIdx = totalStrokes - 1;
            redoPoints.add(strokePoints.remove(lastIdx));
            redoPaths.add(strokePaths.remove(lastIdx));
            redoTypes.add(strokeTypes.remove(lastIdx));
            redoWidths.add(strokeWidths.remove(lastIdx));
            if (!binding.undoButton.isEnabled()) {
                binding.undoButton.setEnabled(true);
            }
            redrawAll(false);
        }
    }

    /**
     * Zoom factor of the canvas view, used as the bitmap-to-screen scale in every coordinate
     * conversion.
     */
    public float getZoom() {
        return binding.canvasView.getCurrentZoom();
    }

    /**
     * Translation of the image in the canvas view; screen x minus this x, divided by the zoom,
     * gives bitmap x.
     */
    public PointF getImageTransform() {
        return binding.canvasView.getTransForm();
    }

    /**
     * Saves the working bitmap and finishes. setDrawMode runs first, which removes any mask
     * overlay so the tint is not saved; nothing is saved while a gesture is in progress.
     */
    public void exportImage() {
        setDrawMode();
        if (touchState != 0) {
            return;
        }
        if (mode == 2) {
            redrawAll(true);
            Bitmap overlayBg = workBitmap.copy(workBitmap.getConfig(), false);
            workCanvas.drawBitmap(patternBitmap, 0.0f, 0.0f, null);
            workCanvas.drawColor(Color.argb(150, 0, 255, 20));
            workCanvas.drawBitmap(overlayBg, 0.0f, 0.0f, null);
        }
        binding.progressLayout.setVisibility(View.VISIBLE);
        isSaving = false;
        new SaveImageTask().execute();
    }

    /**
     * Reverts the newest history entry if it is a fill, copying each listed pixel back from
     * patternBitmap and dropping the entry; other entry types are left alone. The history must
     * hold at least one entry when this is called.
     */
    public void removeLastFill() {
        int totalStrokes = strokePaths.size() - 1;
        if (strokeTypes.get(totalStrokes) == 6) {
            Vector<Point> floodPoints = strokePoints.get(totalStrokes);
            for (int i = 0; i < floodPoints.size(); i++) {
                Point point = floodPoints.get(i);
                workBitmap.setPixel(point.x, point.y, patternBitmap.getPixel(point.x, point.y));
            }
            strokePoints.remove(totalStrokes);
            strokePaths.remove(totalStrokes);
            strokeTypes.remove(totalStrokes);
            strokeWidths.remove(totalStrokes);
        }
    }

    /**
     * Writes workBitmap to a file off the main thread, then returns its URI to the caller and
     * closes, going through an interstitial unless isLoaded is set.
     */
    public class SaveImageTask extends AsyncTask<String, Void, Boolean> {
        public SaveImageTask() {
        }

        /**
         * Same result as the direct branch in onPostExecute, run from the interstitial callback.
         */
        private void finishWithFile() {
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(new File(savedPath)));
            setResult(RESULT_OK, intent);
            EraserActivity.this.finish();
        }

        @Override
        public void onPreExecute() {
            // onPostExecute does not lift this block; the task ends by finishing the activity.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public Boolean doInBackground(String... strings) {
            try {
                // saveBitmapToFile handles its own exceptions, and onPostExecute does not read the
                // returned flag.
                EraserActivity.this.saveBitmapToFile(EraserActivity.this.workBitmap);
                return Boolean.TRUE;
            } catch (Exception ignored) {
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            EraserActivity.this.binding.progressLayout.setVisibility(View.GONE);
            if (EraserActivity.this.isLoaded) {
                Intent intent = new Intent();
                intent.setData(Uri.fromFile(new File(savedPath)));
                setResult(RESULT_OK, intent);
                EraserActivity.this.finish();
            } else {
                AdManager.showInterstitialAd(EraserActivity.this, () -> finishWithFile());
            }
        }
    }

    /**
     * Moves the brush cursor to screen point (x, y) and syncs its offset and radius with the
     * current settings; the radius is half the diameter, 35 for the default 70.
     */
    public void updateBrushCursor(float x, float y) {
        BrushView bv = binding.brushView;
        bv.offset = eraserSize;
        bv.centerX = x;
        bv.centerY = y;
        bv.radius = brushSize / 2.0f;
        bv.invalidate();
    }

    /**
     * Applies a new finger offset while keeping centerY minus offset unchanged: going from 20 to
     * 50 adds 30 to centerY.
     */
    public void updateBrushSize() {
        BrushView bv = binding.brushView;
        bv.centerY += eraserSize - bv.offset;
        bv.offset = eraserSize;
        bv.invalidate();
    }

    /**
     * Radius is half the diameter, so the slider range 20 to 170 gives radii 10 to 85.
     */
    public void updateBrushRadius() {
        BrushView bv = binding.brushView;
        bv.radius = brushSize / 2.0f;
        bv.invalidate();
    }

    /**
     * Closes the editor, returning the input URI as RESULT_OK when not opened as editor, or as
     * editor with getData requested; otherwise no result is set.
     */
    public void finishWithResult() {
        if (!isEditor) {
            Intent intent = new Intent();
            intent.setData(inputUri);
            setResult(RESULT_OK, intent);
        } else if (wantsData) {
            Intent intent = new Intent();
            intent.setData(inputUri);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Extends currentPath to the screen point converted to bitmap coordinates, with the finger
     * offset taken off y. Example: zoom 2, translation (100, 50), offset 20 and point (300, 400)
     * give bitmap (100, 165). hasMoved is set at the first point strictly inside the bitmap.
     */
    public void addStrokePoint(Bitmap bitmap, float screenX, float screenY) {
        // The pre-increment runs only below the cap, so moveCount stops at maxMoves and
        // strokeReady is set exactly once, at the 20th move.
        if (moveCount < maxMoves && ++moveCount == maxMoves) {
            strokeReady = true;
        }
        float imageScale = getZoom();
        float adjustedY = (screenY - eraserSize);
        PointF imageT = getImageTransform();
        int bitmapX = (int) (((float) (screenX - imageT.x)) / imageScale);
        int bitmapY = (int) (((float) (adjustedY - imageT.y)) / imageScale);
        if (!hasMoved && bitmapX > 0 && bitmapX < bitmap.getWidth()
                && bitmapY > 0 && bitmapY < bitmap.getHeight()) {
            hasMoved = true;
        }
        currentPath.lineTo(bitmapX, bitmapY);
    }

    /**
     * Begins a path at the touch point in bitmap coordinates and discards redo entries, since the
     * new gesture follows the newest history entry. strokeWidth divides the screen diameter by the
     * zoom, so 70 at zoom 2 gives 35 bitmap pixels and the stroke matches the cursor's on-screen
     * size.
     */
    public void startStroke(float screenX, float screenY) {
        float imageScale = getZoom();
        float adjustedY = (screenY - eraserSize);
        if (redoPaths.size() > 0) {
            clearRedoLists();
        }
        PointF imageT = getImageTransform();
        int bitmapX = (int) (((float) (screenX - imageT.x)) / imageScale);
        int bitmapY = (int) (((float) (adjustedY - imageT.y)) / imageScale);
        currentPath.moveTo(bitmapX, bitmapY);
        if (mode == 7) {
            startX = bitmapX;
            startY = bitmapY;

        }

        strokeWidth = (int) (brushSize / imageScale);
    }

    /**
     * Plain decimal text without zero padding.
     */
    public String formatInt(int value) {
        return String.valueOf(value);
    }

    /**
     * Reads display size and density; dpOffset uses the density truncated to an integer.
     */
    public void measureDisplay() {
        Display display = getWindowManager().getDefaultDisplay();
        displaySize = new Point();
        display.getSize(displaySize);
        density = (int) getResources().getDisplayMetrics().density;
        dpOffset = density * 66;
    }

    /**
     * Defers setupViews until the image container has been laid out and its size is known; the
     * listener removes itself, so later layout passes do not rebuild the bitmaps and wipe the
     * history.
     */
    public void waitForLayout() {
        ViewTreeObserver observer = binding.imageContainer.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    viewWidth = binding.imageContainer.getWidth();
                    viewHeight = binding.imageContainer.getHeight();
                    setupViews();
                }
            });
        }
    }

    /**
     * Fresh path and pixel list for the next gesture; called before the bitmaps are rebuilt.
     */
    public final void initPaths() {
        currentPath = new Path();
        currentPoints = new Vector();
    }

    /**
     * Asks before discarding edits: No only closes the dialog, Yes recreates the activity from its
     * intent.
     */
    public void confirmReset() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Warning!");
        dialog.setMessage("Progress will be lost. " + "Are you sure?");
        dialog.setNeutralButton("No", (dialog1, which) -> EraserActivity.cancelDialog(dialog1, which));
        dialog.setNegativeButton("Yes", (dialog12, which) -> EraserActivity.this.recreateActivity(dialog12, which));
        dialog.show();
    }

    /**
     * Runs ImageProcessor on sourceBitmap; the result goes through postBitmap to the main thread.
     */
    public final void processImage() {
        ImageProcessor.process(sourceBitmap,
                result -> postBitmap(result));
    }


}
