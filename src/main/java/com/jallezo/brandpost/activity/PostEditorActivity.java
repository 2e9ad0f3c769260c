package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Shared screen of the post editors (JalleZoActivity, CustomPostActivity,
 * CustomPostWithFrameActivity): a preview of the post, an optional photo picker and Save, which
 * writes the post as a JPEG and opens ImageSaveActivity with its path.
 */
public abstract class PostEditorActivity extends AppCompatActivity {

    public ImageView previewImage;
    public ProgressBar progressBar;
    public Button pickButton;

    /**
     * The bitmap Save writes, or null while there is nothing to save.
     */
    public abstract Bitmap getResultBitmap();

    /**
     * Called with each photo the user picks through the pick button.
     */
    public void onPhotoLoaded(Bitmap photo) {
    }

    /**
     * The listener that stores a picked photo on the screen before onPhotoLoaded runs, or null.
     */
    public RequestListener<Bitmap> getPhotoListener() {
        return null;
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_editor);
        previewImage = findViewById(R.id.imgEditorPreview);
        progressBar = findViewById(R.id.progressEditor);
        pickButton = findViewById(R.id.btnEditorPick);
        findViewById(R.id.btnEditorBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnEditorSave).setOnClickListener(this::onSaveClick);
        pickButton.setOnClickListener(v -> ImagePickerHelper.openGallery(this, 0));
    }

    public void setEditorTitle(int titleRes) {
        ((TextView) findViewById(R.id.txtEditorTitle)).setText(titleRes);
    }

    /**
     * Loads an image (a URL, a path or a File) at full size; the listener (may be null) sees the
     * result first. The progress bar shows while it loads; a failed load shows a toast and calls
     * nothing.
     */
    public void loadBitmap(Object model, RequestListener<Bitmap> listener, BitmapCallback callback) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap().load(model).listener(listener).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                progressBar.setVisibility(View.GONE);
                callback.onBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.screens_load_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void onSaveClick(View view) {
        Bitmap bitmap = getResultBitmap();
        if (bitmap == null) {
            Toast.makeText(this, R.string.screens_select_image, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            File savedFile = FileUtils.createOutputFile(1);
            FileOutputStream out = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            FestivalUtils.scanImageFile(savedFile, this);
            Toast.makeText(getApplicationContext(), R.string.screens_saved, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);
            intent.putExtra("filepath", savedFile.getAbsolutePath());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickerHelper.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, ImagePickerHelper.PickerSource source, int type) {
                loadBitmap(imageFiles.get(0), getPhotoListener(), PostEditorActivity.this::onPhotoLoaded);
            }

            @Override
            public void onImagePickerError(Exception e, ImagePickerHelper.PickerSource source, int type) {
                Toast.makeText(getApplicationContext(), R.string.screens_load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
}
