package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * Custom post inside a poster frame. The frame's address comes from the "url" pref that
 * SelectPosterActivity writes and is kept in frameBitmap; a photo the user picks is drawn under it.
 */
public class CustomPostWithFrameActivity extends PostEditorActivity {

    public static Bitmap frameBitmap;
    public Bitmap photoBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditorTitle(R.string.screens_custom_post);
        photoBitmap = null;
        frameBitmap = null;
        String url = FestivalUtils.getMainPrefsString(this, "url");
        if (url != null && !url.equalsIgnoreCase("")) {
            loadBitmap(url, new FrameBitmapListener(this), this::showFrame);
        }
    }

    /**
     * FrameBitmapListener has already kept the frame in frameBitmap.
     */
    private void showFrame(Bitmap frame) {
        previewImage.setImageBitmap(getResultBitmap());
    }

    @Override
    public void onPhotoLoaded(Bitmap photo) {
        photoBitmap = photo;
        previewImage.setImageBitmap(getResultBitmap());
    }

    /**
     * The photo with the frame on top, or the frame alone until a photo is picked.
     */
    @Override
    public Bitmap getResultBitmap() {
        if (frameBitmap == null) {
            return photoBitmap;
        }
        if (photoBitmap == null) {
            return frameBitmap;
        }
        return FestivalUtils.mergeBitmapsInverse(photoBitmap, frameBitmap);
    }
}
