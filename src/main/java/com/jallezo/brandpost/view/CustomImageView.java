package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The poster background image. Besides the picture it remembers the file it came from and
 * whether a colour is set on it, so the editor's undo and redo can put both back.
 */
public class CustomImageView extends AppCompatImageView {
    private boolean colorValue;
    private String file;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** True when the background is a colour rather than a picture. */
    public boolean getColorValue() {
        return colorValue;
    }

    public void setColor(boolean colorValue) {
        this.colorValue = colorValue;
    }

    /** Path of the file the picture was loaded from, or null. */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
