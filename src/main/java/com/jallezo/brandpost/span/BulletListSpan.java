/*
 * Draws a list marker in a paragraph's leading margin and reports that margin's width to the text
 * layout. The marker is text chosen by the bulletText style key (a number, letter, Roman numeral
 * from RomanNumerals, or symbol). When useDrawable is set, it is instead a square bullet:
 * bulletDrawable tinted with fillColor, or an outlined circle or square. configure copies an
 * EditText's paint and sets the key, and computeWidth then measures the marker with that paint.
 * drawLeadingMargin draws the marker on the span's first line, copies the layout's paint into
 * paint and rescales marginWidth to follow text size changes.
 */
package com.jallezo.brandpost.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.EditText;

public final class BulletListSpan implements LeadingMarginSpan {
    /**
     * Paint used by measureText; each constructor creates it. configure replaces its settings with
     * the EditText's paint, and each first-line draw replaces them with the layout's paint.
     */
    public Paint paint;
    /**
     * In drawable mode, true draws bulletDrawable tinted with fillColor; false draws an outline
     * shape in strokeColor instead.
     */
    public boolean filled;

    /**
     * Leading margin in pixels, rounded by getLeadingMargin. It starts at 0 and drawLeadingMargin
     * only scales it, so a zero width stays zero until assigned directly.
     */
    public float marginWidth;

    /**
     * Letter markers in drawBullet add listIndex - 1 to these bases, so index 1 maps to the base
     * letter itself.
     */
    public int upperLetterBase = 'A';
    public int lowerLetterBase = 'a';
    public int fillColor = Color.BLACK;
    public int strokeColor = Color.BLACK;
    public int bulletColor = Color.BLACK;
    /**
     * Position shown by numbered and lettered markers, starting at 1; -1 makes drawLeadingMargin
     * draw no marker.
     */
    public int listIndex = -1;
    /**
     * Style key matched by drawBullet and computeWidth; a key neither lists yields no marker and a
     * width of 0.
     */
    public String bulletText = "";
    /**
     * Outline shape for unfilled drawable bullets: 0 draws a circle, any other value a square.
     */
    public int bulletShape = 0;
    /**
     * Pixels subtracted from the measured width of symbol markers, which are measured with a
     * trailing space.
     */
    public int indentGap = 4;
    public boolean useDrawable = false;
    public Drawable bulletDrawable;
    /**
     * Last result of computeWidth, 30 until it first runs; also the x at which non-first lines
     * draw their empty text.
     */
    public int bulletWidth = 30;

    public BulletListSpan() {
        paint = new Paint();
    }

    public BulletListSpan(int listIndex) {
        paint = new Paint();
        this.listIndex = listIndex;
    }

    public BulletListSpan(int listIndex, int shapeId, Drawable bulletDrawable, boolean filled) {
        paint = new Paint();
        this.listIndex = listIndex;
        this.bulletDrawable = bulletDrawable;
        this.filled = filled;
        this.bulletShape = shapeId;
    }

    public final void drawText(Canvas c, String text, float x, float baseLine, Paint p) {
        c.drawText(text, x, baseLine, p);
    }

    /**
     * Maps a style key to its marker text plus a trailing space and draws it on the given baseline
     * from the margin's edge x: rightward when dir is positive, else ending at x. An unrecognised
     * key draws nothing. For example, listIndex 3 with "A." draws "C. ".
     */
    public final void drawBullet(Canvas canvas, Paint text, float x, int dir, float baseline, String o) {
        String result = null;

        switch (o) {
            case "1.":
                result = listIndex + ". ";
                break;
            case "1)":
                result = listIndex + ") ";
                break;
            case "A.":
                // wrapIndex changes the stored listIndex, so the wrapped value persists for
                // getListIndex and later measuring; 28 becomes 2 and draws "B. ".
                wrapIndex();
                result = (char) (listIndex - 1 + upperLetterBase) + ". ";
                break;
            case "A)":
                wrapIndex();
                result = (char) (listIndex - 1 + upperLetterBase) + ") ";
                break;
            case "a.":
                wrapIndex();
                result = (char) (listIndex - 1 + lowerLetterBase) + ". ";
                break;
            case "a)":
                wrapIndex();
                result = (char) (listIndex - 1 + lowerLetterBase) + ") ";
                break;

            case "I.":
                result = RomanNumerals.toUpperRoman(listIndex) + ". ";
                break;
            case "I)":
                result = RomanNumerals.toUpperRoman(listIndex) + ") ";
                break;
            case "i.":
                result = RomanNumerals.toLowerRoman(listIndex) + ". ";
                break;
            case "i)":
                result = RomanNumerals.toLowerRoman(listIndex) + ") ";
                break;
            case "•":
                result = "• ";
                break;
            case "◦":
                result = "◦ ";
                break;
            case "»":
                result = "» ";
                break;
            case "▪":
                result = "▪ ";
                break;
            case "-":
                result = "- ";
                break;

            case "*":
                result = "* ";
                break;

            case "✓":
                result = "✓ ";
                break;
            case "✦":
                result = "✦ ";
                break;
            case "➝":
                result = "➝ ";
                break;
            case "❖":
                result = "❖ ";
                break;
            case "❏":
                result = "❏ ";
                break;
            case "➠":
                result = "➠ ";
                break;
            case "➣":
                result = "➣ ";
                break;
        }
        if (result != null) {
            // For example, a "C. " measuring 24 px at x 300 in right-to-left text starts at 276.
            drawText(canvas, result, dir > 0 ? x : x - text.measureText(result), baseline, text);
        }
    }


    /**
     * Measures the marker for the current bulletText with paint, stores it in bulletWidth and
     * returns it. If paint is null, or bulletText is null or empty outside drawable mode, the
     * previous bulletWidth is returned unchanged. Numbered and lettered markers are measured
     * without their trailing space, and symbol markers with it, less indentGap.
     */
    public int computeWidth() {
        if (paint != null) {
            // After the first draw, paint is a copy of the layout's paint (see drawLeadingMargin),
            // so these resets leave that paint alone. They match the letter spacing and underline
            // state used when the marker is drawn.
            paint.setLetterSpacing(0f);
            paint.setUnderlineText(false);
            if (useDrawable) {
                // Drawable mode uses one line height, descent minus ascent rounded to nearest,
                // added to the measured width of an empty string; ascent -16 and descent 4 give a
                // height of 20.
                float textHeight = (paint.descent() - paint.ascent());
                bulletWidth = (int) (measureText("") + textHeight + .5f);
            } else if (bulletText != null && !bulletText.isEmpty()) {
                String result = null;
                switch (bulletText) {
                    case "1.":
                        result = listIndex + ".";
                        bulletWidth = measureText(result);
                        break;
                    case "1)":
                        result = listIndex + ")";
                        bulletWidth = measureText(result);
                        break;
                    case "A.":
                        // These letter cases add listIndex - 1 to 'A' or 'a' directly rather than
                        // to the base fields, and do not call wrapIndex; listIndex 3 with "a)"
                        // measures "c)".
                        result = (char) (listIndex - 1 + 'A') + ".";
                        bulletWidth = measureText(result);
                        break;
                    case "A)":
                        result = (char) (listIndex - 1 + 'A') + ")";
                        bulletWidth = measureText(result);
                        break;
                    case "a.":
                        result = (char) (listIndex - 1 + 'a') + ".";
                        bulletWidth = measureText(result);
                        break;
                    case "a)":
                        result = (char) (listIndex - 1 + 'a') + ")";
                        bulletWidth = measureText(result);
                        break;

                    case "I.":
                        result = RomanNumerals.toUpperRoman(listIndex) + ".";
                        bulletWidth = measureText(result);
                        break;
                    case "I)":
                        result = RomanNumerals.toUpperRoman(listIndex) + ")";
                        bulletWidth = measureText(result);
                        break;
                    case "i.":
                        result = RomanNumerals.toLowerRoman(listIndex) + ".";
                        bulletWidth = measureText(result);
                        break;
                    case "i)":
                        result = RomanNumerals.toLowerRoman(listIndex) + ")";
                        bulletWidth = measureText(result);
                        break;
                    // A "• " measuring 20 px gives 16 with the default indentGap of 4.
                    case "•":
                        result = "• ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "◦":
                        result = "◦ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "»":
                        result = "» ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "-":
                        result = "- ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "*":
                        result = "* ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "▪":
                        result = "▪ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;

                    case "✓":
                        result = "✓ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "✦":
                        result = "✦ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "➝":
                        result = "➝ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "❖":
                        result = "❖ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "❏":
                        result = "❏ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "➠":
                        result = "➠ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;
                    case "➣":
                        result = "➣ ";
                        bulletWidth = measureText(result) - indentGap;
                        break;

                }
                if (result == null) {
                    bulletWidth = 0;
                }
            }
        }
        return bulletWidth;
    }

    public Integer getListIndex() {
        return listIndex;
    }

    /**
     * The layout calls this for each line the span covers, and only the line where the span starts
     * gets a marker. It draws either the text marker with a temporarily adjusted p, or the
     * drawable bullet inside a saved canvas. Each paint property changed on p is put back before
     * returning, so the line's text draws in its own style.
     */
    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (((Spanned) text).getSpanStart(this) == start) {
            // Rescales the margin by the ratio of the new text size to the last seen one; for
            // example, 40 at size 20 becomes 60 at size 30. paint keeps a copy of the last seen
            // paint, so the ratio follows each size change.
            marginWidth = (p.getTextSize() * marginWidth) / paint.getTextSize();
            paint.set(p);

            Paint.Style prevStyle = p.getStyle();
            int prevColor = p.getColor();
            int prevAlpha = p.getAlpha();
            Shader prevShader = p.getShader();
            float prevLetterSpacing = p.getLetterSpacing();
            boolean prevUnderlineFlag = p.isUnderlineText();
            boolean prevStrikeFlag = p.isStrikeThruText();

            // A listIndex of -1 still rescales marginWidth and copies the paint above, but no
            // marker is drawn.
            if (listIndex == -1) {
                return;
            }


            if (!useDrawable) {
                // In stroke style the paint keeps its own color, so the marker matches outlined
                // text. Otherwise bulletColor is used with the text's alpha reapplied, because
                // setColor also overwrites alpha.
                if (prevStyle != Paint.Style.STROKE) {
                    p.setColor(bulletColor);
                    p.setAlpha(prevAlpha);
                }
                // Shader, letter spacing and underline are cleared so a gradient, spacing or
                // underline on the text does not reach the marker.
                p.setShader(null);
                p.setLetterSpacing(0f);
                p.setUnderlineText(false);
                if (bulletText != null && !bulletText.isEmpty()) {
                    drawBullet(c, p, x, dir, baseline, bulletText);
                }

                p.setColor(prevColor);
                p.setShader(prevShader);
                p.setLetterSpacing(prevLetterSpacing);
                p.setAlpha(prevAlpha);
                p.setUnderlineText(prevUnderlineFlag);
                return;
            }

            // Drawable mode needs bulletDrawable even for the outline shapes, which are drawn on
            // the canvas and not through it.
            if (bulletDrawable == null) {
                return;
            }

            final float descent = p.descent();
            final float ascent = p.ascent();
            // Saving here lets the finally block undo the translation below even if a draw call
            // throws.
            int s = c.save();
            int h = (int) (descent - ascent + 0.5f);
            // the bullet takes 60% of the line height
            final int bulletSize = (int) (h * 0.6f + .5f);
            try {
                final boolean ltr = dir > 0;
                if (bulletDrawable != null) {
                    bulletDrawable.setTint(fillColor);
                    bulletDrawable.setBounds(0, 0, bulletSize, bulletSize);
                }
                // Centres the bullet in an h by h box at the margin edge. With h 20 and size 12,
                // gap is 8, so the box starts 4 px inward from x (or ends 4 px before x in
                // right-to-left text) and 4 px below the line top at baseline + ascent.
                int gap = h - bulletSize;
                c.translate(
                        (ltr ? x + gap / 2 : x - gap / 2 - bulletSize),
                        (baseline + ascent + .5f + (h - bulletSize) / 2));

                final int savedColor = p.getColor();
                final Style savedStyle = p.getStyle();
                final Shader savedShader = p.getShader();
                final PathEffect prevEffect = p.getPathEffect();
                final float prevStrokeWidth = p.getStrokeWidth();
                final int prevShaderAlpha = p.getAlpha();
                // The changes to p in this branch do not reach the drawable, whose draw call takes
                // only the canvas.
                if (filled) {
                    p.setShader(null);
                    p.setColor(fillColor);
                    p.setStyle(Style.FILL);
                    p.setAlpha(prevShaderAlpha);
                    if (bulletDrawable != null) {
                        bulletDrawable.draw(c);
                    }
                    p.setStyle(savedStyle);
                    p.setColor(savedColor);
                    p.setShader(savedShader);
                    p.setAlpha(prevShaderAlpha);
                    // The alpha and color filter set after drawing take effect from the drawable's
                    // next draw.
                    if (bulletDrawable != null) {
                        bulletDrawable.setAlpha(prevShaderAlpha);
                        bulletDrawable.setColorFilter(new PorterDuffColorFilter(fillColor, PorterDuff.Mode.SRC_IN));
                    }

                } else {

                    // Stroke width scales with the bullet: a 12 px bullet gets 0.96 px, and the
                    // circle's centre and radius are half the size, 6.
                    float strokeWidth = 2.0f * bulletSize / 25f;
                    float radius = bulletSize / 2f;

                    p.setShader(null);
                    p.setStyle(Style.STROKE);
                    p.setColor(strokeColor);
                    p.setStrokeWidth(strokeWidth);
                    p.setPathEffect(null);
                    p.setAlpha(prevShaderAlpha);

                    if (bulletShape == 0) {
                        c.drawCircle(radius, radius, radius, p);
                    } else {
                        c.drawRect(0, 0, bulletSize, bulletSize, p);
                    }

                    p.setStyle(savedStyle);
                    p.setStrokeWidth(prevStrokeWidth);
                    p.setColor(savedColor);
                    p.setShader(savedShader);
                    p.setPathEffect(prevEffect);
                    p.setAlpha(prevShaderAlpha);

                }
            } finally {
                c.restoreToCount(s);
            }
        } else {
            // Lines after the span's first line draw an empty string, which leaves no mark.
            c.drawText("", bulletWidth, baseline, p);
        }
    }

    /**
     * Truncates to whole pixels, so a width of 23.7 becomes 23.
     */
    public final int measureText(String text) {
        return (int) (paint.measureText(text));
    }

    /**
     * The same width for first and later lines keeps wrapped lines indented in line with the
     * first.
     */
    @Override
    public int getLeadingMargin(boolean first) {

        return Math.round(marginWidth);

    }

    // keeps letter indices within the 26 letters of the alphabet
    public final void wrapIndex() {
        // Subtracts 26 once, so 27 to 52 map to 1 to 26, while values above 52 stay above 26.
        if (listIndex > 26) {
            listIndex -= 26;
        }
    }

    /**
     * Copies the EditText's paint so computeWidth measures with its font and size before the first
     * draw; call it before computeWidth, since it does not update bulletWidth itself.
     */
    public void configure(String text, EditText et, boolean useDrawable) {
        bulletText = text;
        paint.set(et.getPaint());
        this.useDrawable = useDrawable;
    }

}
