package com.jallezo.brandpost.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.util.FestivalUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fits the image given as the intent data to the crop canvas (FestivalUtils.canvasWidth and
 * canvasHeight, set by the caller; without them the image keeps its own size). With the
 * "isFitImage" extra the whole image is scaled into the canvas and the rest stays transparent;
 * without it the image is centre-cropped to fill the canvas. Done writes the result as a PNG in
 * the cache and returns its file Uri as the result data.
 */
public class CropActivity extends AppCompatActivity {

    public Bitmap croppedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        findViewById(R.id.btnCropBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnCropDone).setOnClickListener(v -> saveAndReturn());

        Uri uri = getIntent().getData();
        boolean isFitImage = getIntent().getBooleanExtra("isFitImage", false);
        try {
            Bitmap source = FestivalUtils.decodeBitmapFromUri(this, uri);
            croppedBitmap = fitToCanvas(source, FestivalUtils.canvasWidth, FestivalUtils.canvasHeight, isFitImage);
            ((ImageView) findViewById(R.id.imgCropPreview)).setImageBitmap(croppedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.screens_load_failed, Toast.LENGTH_LONG).show();
        }
    }

    public static Bitmap fitToCanvas(Bitmap source, float canvasWidth, float canvasHeight, boolean isFitImage) {
        int width = canvasWidth > 0 ? (int) canvasWidth : source.getWidth();
        int height = canvasHeight > 0 ? (int) canvasHeight : source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = isFitImage
                ? Math.min(width / (float) source.getWidth(), height / (float) source.getHeight())
                : Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        float drawnWidth = source.getWidth() * scale;
        float drawnHeight = source.getHeight() * scale;
        float left = (width - drawnWidth) / 2f;
        float top = (height - drawnHeight) / 2f;
        new Canvas(result).drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                new RectF(left, top, left + drawnWidth, top + drawnHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private void saveAndReturn() {
        if (croppedBitmap == null) {
            finish();
            return;
        }
        try {
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
        }
    }
}
