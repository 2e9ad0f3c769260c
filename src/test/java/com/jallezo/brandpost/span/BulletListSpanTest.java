package com.jallezo.brandpost.span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list numbering that TextSticker's bulleted and numbered lists draw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BulletListSpanTest {

    /** Records the text that drawBullet hands to the canvas. */
    static class TextCanvas extends Canvas {
        String drawn;

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            drawn = text;
        }
    }

    private static String marker(int index, String style) {
        BulletListSpan span = new BulletListSpan(index);
        TextCanvas canvas = new TextCanvas();
        span.drawBullet(canvas, new Paint(), 10, style);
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

    @Test
    public void lettersWrapAfterZ() {
        assertEquals("A. ", marker(27, "A."));
        assertEquals("z. ", marker(26, "a."));
    }

    @Test
    public void romanNumeralsUseSubtractivePairs() {
        assertEquals("MCMXCIV", RomanNumerals.toUpperRoman(1994));
        assertEquals("MMMM", RomanNumerals.toUpperRoman(4000));
        assertEquals("xlix", RomanNumerals.toLowerRoman(49));
    }
}
