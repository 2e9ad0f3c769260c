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
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.poster.activity.TemplateLayer;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared screen of the post editors (JalleZoActivity, CustomPostActivity,
 * CustomPostWithFrameActivity): a canvas with a picture (the background or a photo the user
 * picks), a frame image over it and a design laid on top with the user's profile (TemplateLayer,
 * as the poster canvas lays templates). Save writes the canvas as a JPEG and opens
 * ImageSaveActivity with its path.
 */
public abstract class PostEditorActivity extends AppCompatActivity {

    /** The profile frame a new custom frame or festival post starts from (assets). */
    public static final String NEW_FRAME = "post_frame.json";

    public ImageView photoImage;
    public ImageView frameImage;
    public StickerView stickerView;
    public View canvas;
    public ProgressBar progressBar;
    public Button pickButton;
    public BackgroundPreview design;
    public TemplateLayer layer;
    public boolean designLaid;
    /** False while the frame image is still loading. */
    public boolean frameShown = true;

    /**
     * Whether the picture under the frame is there, so the post can be saved.
     */
    public abstract boolean hasPicture();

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

    /**
     * Called once the post is written, before the share screen opens.
     */
    public void onPostSaved() {
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_editor);
        photoImage = findViewById(R.id.imgEditorPhoto);
        frameImage = findViewById(R.id.imgEditorFrame);
        stickerView = findViewById(R.id.stickerEditor);
        canvas = findViewById(R.id.layEditorCanvas);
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
     * The user's frame of a design type (1 business post, 2 story, 5 personal, 6 political, 7 NGO):
     * the one chosen in Saved Frames (FestivalUtils.selectedFormatType) when it is saved, else a
     * new frame (comeDb false).
     */
    public BackgroundPreview frameOfType(int frameType) {
        ArrayList<BackgroundPreview> frames = new ProfileRepository(this).getSavedFrames(frameType);
        if (FestivalUtils.selectedFormatType < frames.size()) {
            return frames.get(FestivalUtils.selectedFormatType);
        }
        return new Gson().fromJson(FestivalUtils.readAssetFile(NEW_FRAME, this), BackgroundPreview.class);
    }

    /**
     * Shows the frame image (a URL or a file; frameListener, may be null, sees it first) and lays
     * the design as a template with the primary profile of the kind (1 business, 2 personal, 3
     * political, 4 NGO) once the canvas has the design's proportions.
     */
    public void showDesign(BackgroundPreview design, String frame, RequestListener<Bitmap> frameListener, int profileType) {
        this.design = design;
        layer = new TemplateLayer(stickerView, TemplateLayer.primaryProfile(this, profileType));
        if (frame != null && !frame.equalsIgnoreCase("")) {
            frameShown = false;
            loadBitmap(frame, frameListener, bitmap -> {
                frameImage.setImageBitmap(bitmap);
                frameShown = true;
            });
        }
        layer.fitWhenLaidOut(findViewById(R.id.layEditorArea), canvas, design, () -> {
            layer.lay(design, false);
            stickerView.setLocked(true);
            designLaid = true;
        });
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
        if (!hasPicture() || !designLaid || !frameShown) {
            Toast.makeText(this, R.string.screens_select_image, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            File savedFile = FileUtils.createOutputFile(1);
            try (FileOutputStream out = new FileOutputStream(savedFile)) {
                layer.render(canvas, design).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            FestivalUtils.scanImageFile(savedFile, this);
            onPostSaved();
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
