package com.jallezo.brandpost.helper;

import android.text.Layout;
import android.widget.EditText;

/**
 * Line arithmetic on an EditText for the list editor: the line the cursor is on and the character
 * range of a line, as the view's layout lays them out (the end includes the line's newline). Before
 * the view has a layout, lines are the text's newline-separated paragraphs.
 */
public class TextLayoutUtils {

    public static int getCursorLine(EditText editText) {
        int offset = Math.max(editText.getSelectionStart(), 0);
        Layout layout = editText.getLayout();
        if (layout != null) {
            return layout.getLineForOffset(offset);
        }
        CharSequence text = editText.getText();
        int line = 0;
        for (int i = 0; i < offset && i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }

    public static int getLineStart(EditText editText, int line) {
        Layout layout = editText.getLayout();
        if (layout != null) {
            return layout.getLineStart(line);
        }
        CharSequence text = editText.getText();
        int start = 0;
        for (int i = 0; i < line; i++) {
            int next = indexOfNewline(text, start);
            if (next < 0) {
                return text.length();
            }
            start = next + 1;
        }
        return start;
    }

    public static int getLineEnd(EditText editText, int line) {
        Layout layout = editText.getLayout();
        if (layout != null) {
            return layout.getLineEnd(line);
        }
        CharSequence text = editText.getText();
        int start = getLineStart(editText, line);
        int next = indexOfNewline(text, start);
        return next < 0 ? text.length() : next + 1;
    }

    private static int indexOfNewline(CharSequence text, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                return i;
            }
        }
        return -1;
    }
}
