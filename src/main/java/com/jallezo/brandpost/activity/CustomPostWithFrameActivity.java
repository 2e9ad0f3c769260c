package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * Custom post inside a poster frame, opened by SelectPosterActivity (and the profile screens) for a
 * poster whose category shows no frame of its own. SelectPosterActivity has downloaded the poster's
 * frame into the file named by the "wish_frames" pref (kept in frameBitmap) and left the poster's
 * design in "birthday_frame"; a photo the user picks shows under the frame, and the design's texts
 * and profile images show the primary profile of the type chosen there ("profile_type").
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
        BackgroundPreview poster = new Gson().fromJson(FestivalUtils.getMainPrefsString(this, "birthday_frame"),
                BackgroundPreview.class);
        showDesign(poster, FestivalUtils.getMainPrefsString(this, "wish_frames"), new FrameBitmapListener(this),
                FestivalUtils.getIntFromMainPrefs(this, "profile_type", 1));
    }

    @Override
    public void onPhotoLoaded(Bitmap photo) {
        photoBitmap = photo;
        photoImage.setImageBitmap(photo);
    }

    /**
     * The photo and the frame (which FrameBitmapListener keeps in frameBitmap) are both there.
     */
    @Override
    public boolean hasPicture() {
        return photoBitmap != null && frameBitmap != null;
    }
}
