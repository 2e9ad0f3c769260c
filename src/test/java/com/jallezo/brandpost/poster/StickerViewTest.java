/*
 * Drives a StickerView laid out at 400 by 400 pixels through its public methods and dispatched
 * touch events, with no activity around it. Each test adds text or image stickers, changes them
 * through the view, and then checks sticker fields, the undo and redo stacks, or pixels of a
 * sticker's bitmap. Undo and redo always receive the same background image, seek bar and label,
 * which setUp builds fresh for each test.
 */
package com.jallezo.brandpost.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.model.ImageStickerData;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.view.CustomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The canvas rules the poster maker rests on: undo and redo order, copies, spacing, styles, the pinch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private Context context;
    private StickerView view;
    /**
     * The background image, seek bar and label are only handed to undo and redo; the background is
     * also what the background undo test changes.
     */
    private CustomImageView background;
    private SeekBar seekBar;
    private TextView label;

    @Before
    public void setUp() {
        context = AppRun.app();
        view = new StickerView(context);
        // Measuring and laying out at an exact 400 by 400 gives the view a real size before any
        // sticker is added, so the touch points used in the pinch test fall inside it.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        background = new CustomImageView(context);
        seekBar = new SeekBar(context);
        label = new TextView(context);
    }

    /**
     * This relies on addText making the new sticker the current one; the cast holds because a text
     * was just added.
     */
    private TextSticker add(String text) {
        view.addText(text, "");
        return (TextSticker) view.getCurrentSticker();
    }

    private void undo() {
        view.undo(background, seekBar, label);
    }

    private void redo() {
        view.redo(background, seekBar, label);
    }

    @Test
    public void undoAndRedoStepThroughAddsAndEditsInOrder() {
        TextSticker first = add("First");
        TextSticker second = add("Second");
        view.setCurrentSticker(first);
        view.initTextSticker("First, changed", first);

        // At this point the stack holds add First, add Second, then edit First. The first undo
        // reverts the edit, and the second removes Second while First stays. The two redos then
        // replay them in the same order.
        undo();
        assertEquals("First", first.getRawText());
        undo();
        assertFalse(view.getStickers().contains(second));
        assertTrue(view.getStickers().contains(first));
        redo();
        assertTrue(view.getStickers().contains(second));
        redo();
        assertEquals("First, changed", first.getRawText());

        // an edit after a redo is undone on its own
        view.setCurrentSticker(second);
        view.initTextSticker("Second, changed", second);
        undo();
        assertEquals("Second", second.getRawText());
        assertEquals("First, changed", first.getRawText());

        // a new edit after an undo leaves nothing to redo
        view.initTextSticker("Second, again", second);
        assertFalse(view.canRedo());
        redo();
        assertEquals("Second, again", second.getRawText());
    }

    @Test
    public void undoOfCurveAndBoldOnTheDefaultFontGoesBackToThePlainText() {
        TextSticker text = add("Sale");
        // recordUndo is called before each change, so each undo returns to the state captured just
        // before it: first back to no curve, then back to plain.
        view.recordUndo(text, view);
        view.setTextBold(text);
        view.recordUndo(text, view);
        view.setTextCurve(60);
        // The curve must keep the bold typeface; the check is on the typeface itself, not only on
        // the flag, and the last undo checks both.
        assertTrue(text.getTypeface().isBold());

        undo();
        assertEquals(0, text.curveAngle);
        undo();
        assertFalse(text.isBold());
        assertFalse(text.getTypeface().isBold());
    }

    @Test
    public void backgroundUndoBringsBackThePictureAndItsFile() {
        ColorDrawable before = new ColorDrawable(0xFF0000FF);
        background.setImageDrawable(before);
        background.setFile("/pictures/before.png");
        // recordUndoImage captures the drawable and file while they still hold the before values,
        // so the changes made after it are what undo reverses and redo reapplies.
        view.recordUndoImage(background, 0);
        background.setImageDrawable(new ColorDrawable(0xFFFF0000));
        background.setFile("/pictures/after.png");

        undo();
        assertEquals(before, background.getDrawable());
        assertEquals("/pictures/before.png", background.getFile());
        redo();
        assertEquals("/pictures/after.png", background.getFile());
    }

    @Test
    public void aCopyKeepsTheShadowOffsetOfBothAxes() {
        TextSticker text = add("Shadow");
        text.setHasShadow(true);
        // The two offsets differ, 6 and 1, so a copy that swapped or reused one axis would fail an
        // assertion.
        text.setShadowDx(6);
        text.setShadowDy(1);
        text.setTextShadowColor(0xFF000000);
        view.duplicateSticker(text);
        TextSticker copy = (TextSticker) view.getCurrentSticker();
        assertEquals(6, copy.getShadowDx());
        assertEquals(1, copy.getShadowDy());
    }

    @Test
    public void aCopyOfATurnedTemplateTextIsTurnedOnce() {
        TextSticker text = add("Turned");
        // a template text is placed turned by its angle, which it keeps as its rotation
        text.setRotation(30f);
        text.getMatrix().postRotate(30f);
        // Rotation and matrix both carry 30 degrees. The copy must come out at 30, within half a
        // degree, not at 60 from both being applied.
        view.duplicateSticker(text);
        assertEquals(30f, view.getCurrentSticker().getAngle(), 0.5f);
    }

    @Test
    public void aTemplatePhotoSetToFlipIsDrawnFlipped() throws Exception {
        // This builds a 20 by 10 bitmap that is red on the left and blue on the right, because the
        // clip limits the blue fill to x 10 to 20.
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas right = new Canvas(photo);
        right.clipRect(10, 0, 20, 10);
        right.drawColor(Color.BLUE);
        File file = new File(context.getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data sets xFlip together with an identity matrix, so any mirroring of the result
        // comes from the flip alone.
        view.addImageSticker(new Gson().fromJson("{\"stickerImage\": \"" + file.getPath() + "\", \"width\": 20, \"height\": 10,"
                + " \"xFlip\": true, \"values\": [1, 0, 0, 0, 1, 0, 0, 0, 1]}", ImageStickerData.class), 0, 1f, 1f, 1f, 1f, null, false, true);
        Bitmap drawn = ((BitmapDrawable) view.getCurrentSticker().getDrawable()).getBitmap();
        // With the flip, x 2 shows the blue of the right half and x 17 the red of the left half.
        assertEquals(Color.BLUE, drawn.getPixel(2, 5));
        assertEquals(Color.RED, drawn.getPixel(17, 5));
    }

    @Test
    public void lineSpacingKeepsTheLinesApart() {
        TextSticker one = add("Line");
        TextSticker two = add("Line\nLine");
        view.setCurrentSticker(two);
        // Spacing 1.0 is set on each sticker through the view by making each one current in turn;
        // two lines must then stand more than 1.6 times as tall as one.
        view.setLineSpacing(1.0f);
        view.setCurrentSticker(one);
        view.setLineSpacing(1.0f);
        assertTrue(two.getHeight() > 1.6f * one.getHeight());
    }

    /** A two-finger event: the first finger at (x0, y), the second at (x1, y). */
    private static MotionEvent fingers(long down, int action, float x0, float x1, float y) {
        // Two pointers with ids 0 and 1 share one y. The event keeps the gesture's down time, its
        // event time is now, and its pointer count is 2.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchScalesByTheRatioOfTheFingersDistance() {
        TextSticker text = add("Pinch me");
        // The expected values below read entries 0, 2 and 6 of these arrays as x coordinates of
        // the sticker's points.
        float[] before = view.getStickerPoints(text);
        long down = SystemClock.uptimeMillis();
        // one finger drags the text 10 px, then a second finger lands and the two move from 40 to 80 px apart
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 180, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 190, 200, 0));
        // Pointer index 1 is packed into the action, marking the second finger down at x 230,
        // which is 40 px from the first.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 190, 230, 200));
        for (int step = 1; step <= 4; step++) {
            // At each step the fingers spread 5 px each way. After step 4 they are at 170 and 250,
            // 80 px apart with their midpoint at 210, which is twice the starting 40.
            view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, 190 - 5 * step, 230 + 5 * step, 200));
        }
        float[] after = view.getStickerPoints(text);
        // Worked example: a sticker centred at x 190 is dragged to 200, and scaling by 2 about 210
        // gives 210 + 2 × (200 − 210) = 190. A centre at 200 is dragged to 210, the midpoint
        // itself, and stays there.
        assertEquals(2f, (after[2] - after[0]) / (before[2] - before[0]), 0.05f);
        // the drag is kept, and the pinch grows the text about the fingers' midpoint (210, 200)
        assertEquals(210 + 2 * ((before[0] + before[6]) / 2 + 10 - 210), (after[0] + after[6]) / 2, 1);
    }
}
