package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * Festival post editor, opened by SelectBackgroundActivity and the profile screens once a
 * background is chosen. The background's address comes from the "url" pref that
 * SelectBackgroundActivity writes; the loaded image is kept in bitmap and saved as the post.
 */
public class JalleZoActivity extends PostEditorActivity {

    public static Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditorTitle(R.string.screens_festival_post);
        pickButton.setVisibility(View.GONE);
        bitmap = null;
        String url = FestivalUtils.getMainPrefsString(this, "url");
        if (url != null && !url.equalsIgnoreCase("")) {
            loadBitmap(url, new BitmapLoadListener(this), this::showBackground);
        }
    }

    /**
     * BitmapLoadListener has already kept the background in bitmap.
     */
    private void showBackground(Bitmap background) {
        previewImage.setImageBitmap(bitmap);
    }

    @Override
    public Bitmap getResultBitmap() {
        return bitmap;
    }
}
