package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.request.RequestListener;
import com.jallezo.brandpost.R;

/**
 * Custom post editor: the user picks a photo of their own, which is kept in resultBitmap and saved
 * as the post. selectType is the profile type the dashboard chose (1, 5, 6 or 7; 1 when absent).
 */
public class CustomPostActivity extends PostEditorActivity {

    public static Bitmap resultBitmap;
    public int selectType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditorTitle(R.string.screens_custom_post);
        selectType = getIntent().getIntExtra("selectType", 1);
        resultBitmap = null;
    }

    @Override
    public RequestListener<Bitmap> getPhotoListener() {
        return new BitmapLoadListener(this);
    }

    /**
     * BitmapLoadListener has already kept the photo in resultBitmap.
     */
    @Override
    public void onPhotoLoaded(Bitmap photo) {
        previewImage.setImageBitmap(resultBitmap);
    }

    @Override
    public Bitmap getResultBitmap() {
        return resultBitmap;
    }
}
