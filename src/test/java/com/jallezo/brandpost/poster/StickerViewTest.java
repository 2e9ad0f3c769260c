package com.jallezo.brandpost.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.view.CustomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The canvas rules the poster maker rests on: undo and redo order, copies, spacing, styles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private Context context;
    private StickerView view;
    private CustomImageView background;
    private SeekBar seekBar;
    private TextView label;

    @Before
    public void setUp() {
        context = AppRun.app();
        view = new StickerView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        background = new CustomImageView(context);
        seekBar = new SeekBar(context);
        label = new TextView(context);
    }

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
    }

    @Test
    public void undoOfCurveAndBoldOnTheDefaultFontGoesBackToThePlainText() {
        TextSticker text = add("Sale");
        view.recordUndo(text, view);
        view.setTextBold(text);
        view.recordUndo(text, view);
        view.setTextCurve(60);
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
        text.setShadowDx(6);
        text.setShadowDy(1);
        text.setTextShadowColor(0xFF000000);
        view.duplicateSticker(text);
        TextSticker copy = (TextSticker) view.getCurrentSticker();
        assertEquals(6, copy.getShadowDx());
        assertEquals(1, copy.getShadowDy());
    }

    @Test
    public void lineSpacingKeepsTheLinesApart() {
        TextSticker one = add("Line");
        TextSticker two = add("Line\nLine");
        view.setCurrentSticker(two);
        view.setLineSpacing(1.0f);
        view.setCurrentSticker(one);
        view.setLineSpacing(1.0f);
        assertTrue(two.getHeight() > 1.6f * one.getHeight());
    }
}
