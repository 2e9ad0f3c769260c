/*
 * Checks how BulletListSpan draws list markers by handing it a Canvas that records the last
 * drawText call instead of painting. marker() builds a span for one item index, draws it in a
 * given style and returns the recorded text, so a style that draws nothing shows up as null. Other
 * tests check the marker's x position in both paragraph directions, that measuring leaves the
 * text's paint untouched, that the margin grows with text size, and the letter and Roman numeral
 * conversions.
 */
package com.jallezo.brandpost.span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list numbering that TextSticker's bulleted and numbered lists draw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BulletListSpanTest {

    /** Records the text that drawBullet hands to the canvas, and where. */
    static class TextCanvas extends Canvas {
        /**
         * Stays null until drawText is called, which is how a style that draws nothing is
         * detected.
         */
        String drawn;
        float x;

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            drawn = text;
            this.x = x;
        }
    }

    private static String marker(int index, String style) {
        BulletListSpan span = new BulletListSpan(index);
        TextCanvas canvas = new TextCanvas();
        span.drawBullet(canvas, new Paint(), 0, 1, 10, style);
        return canvas.drawn;
    }

    @Test
    public void numbersLettersAndRomanMarkers() {
        assertEquals("3. ", marker(3, "1."));
        assertEquals("12) ", marker(12, "1)"));
        assertEquals("C. ", marker(3, "A."));
        assertEquals("b) ", marker(2, "a)"));
        assertEquals("XIV. ", marker(14, "I."));
        assertEquals("iv) ", marker(4, "i)"));
        assertEquals("• ", marker(1, "•"));
        assertNull(marker(1, "?"));
    }

    /** The marker sits at its margin's edge on either side, the margin follows the text size, and the text's paint keeps its effects. */
    @Test
    public void markerFollowsItsMarginAndLeavesTheTextPaintAlone() {
        BulletListSpan span = new BulletListSpan(2);
        span.bulletText = "1.";
        span.paint.setTextSize(20);
        span.marginWidth = 40;
        SpannableString text = new SpannableString("item");
        text.setSpan(span, 0, 4, 0);
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        TextCanvas canvas = new TextCanvas();
        // With direction -1 the marker's right edge sits on x = 300, so it starts at 300 minus the
        // width of "2. ".
        span.drawLeadingMargin(canvas, paint, 300, -1, 0, 20, 30, text, 0, 4, true, null);
        assertEquals(300 - paint.measureText("2. "), canvas.x, 0.01);
        paint.setLetterSpacing(0.1f);
        paint.setUnderlineText(true);
        // With direction 1 the marker starts at the margin's left edge, x = 30.
        span.drawLeadingMargin(canvas, paint, 30, 1, 0, 20, 30, text, 0, 4, true, null);
        assertEquals(30, canvas.x, 0);

        span.computeWidth();
        assertEquals(0.1f, paint.getLetterSpacing(), 0);
        assertTrue(paint.isUnderlineText());
        paint.setTextSize(30);
        span.drawLeadingMargin(canvas, paint, 0, 1, 0, 20, 30, text, 0, 4, true, null);
        // The margin scales with text size: 40 at size 20 becomes 40 × 30 / 20 = 60 at size 30.
        assertEquals(60, span.getLeadingMargin(true));
    }

    @Test
    public void lettersWrapAfterZ() {
        // Letters cycle every 26: index 27 comes back to A, while 26 is the last letter, z.
        assertEquals("A. ", marker(27, "A."));
        assertEquals("z. ", marker(26, "a."));
    }

    @Test
    public void romanNumeralsUseSubtractivePairs() {
        assertEquals("MCMXCIV", RomanNumerals.toUpperRoman(1994));
        // With no symbol above M, 4000 is written as four Ms.
        assertEquals("MMMM", RomanNumerals.toUpperRoman(4000));
        assertEquals("xlix", RomanNumerals.toLowerRoman(49));
    }
}
