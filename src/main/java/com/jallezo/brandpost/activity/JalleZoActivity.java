package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * Festival post editor, opened by SelectBackgroundActivity and the profile screens once a
 * background is chosen. The background's address comes from the "url" pref that
 * SelectBackgroundActivity writes; the loaded image is kept in bitmap. Over it lies the user's frame
 * of the profile type chosen there (the "profile_type" pref, 1 business, 2 personal, 3 political,
 * 4 NGO) with that primary profile on it.
 */
public class JalleZoActivity extends PostEditorActivity {

    public static Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditorTitle(R.string.screens_festival_post);
        pickButton.setVisibility(View.GONE);
        bitmap = null;
        int profileType = FestivalUtils.getIntFromMainPrefs(this, "profile_type", 1);
        // Frame types by profile type: 1 business post, 5 personal, 6 political, 7 NGO.
        BackgroundPreview frame = frameOfType(profileType == 1 ? 1 : profileType + 3);
        showDesign(frame, FestivalUtils.getBaseUrl(this) + frame.getFrameJson().getFrameImage(), null, profileType);
        String url = FestivalUtils.getMainPrefsString(this, "url");
        if (url != null && !url.equalsIgnoreCase("")) {
            loadBitmap(url, new BitmapLoadListener(this), this::showBackground);
        }
    }

    /**
     * BitmapLoadListener has already kept the background in bitmap.
     */
    private void showBackground(Bitmap background) {
        photoImage.setImageBitmap(bitmap);
    }

    @Override
    public boolean hasPicture() {
        return bitmap != null;
    }
}
