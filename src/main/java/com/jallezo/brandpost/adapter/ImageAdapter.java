/*
 * Shows absolute file paths from imagePaths as thumbnails in RowBgimageBinding rows. Each File is
 * loaded through Glide tied to the hosting DashBroadActivity, with a ProgressListener on the row's
 * progress bar. A tap goes to openImage, which starts ImageSaveActivity with the path under the
 * "filepath" extra. It then reports the position to the StatusCallback, so the callback runs after
 * the new screen has been requested.
 */
package com.jallezo.brandpost.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.binding.RowBgimageBinding;
import com.jallezo.brandpost.util.StatusCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the images saved on the device (absolute file paths). A tap opens the image in the
 * saved-image screen, where it can be shared, and reports the position to the callback.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public DashBroadActivity activity;
    public ArrayList<String> imagePaths;
    public StatusCallback callback;

    public ImageAdapter(DashBroadActivity activity, ArrayList<String> imagePaths, StatusCallback callback) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(RowBgimageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        RowBgimageBinding row = holder.binding;
        // Glide is bound to the activity's lifecycle rather than to the row view, so loads stop
        // when the activity is destroyed.
        Glide.with(activity)
                .load(new File(imagePaths.get(position)))
                .listener(new ProgressListener(row.progressBar))
                .into(row.imgAds);
        // The position is read again at tap time, because the bound position may be stale after
        // inserts or removals.
        row.getRoot().setOnClickListener(view -> openImage(holder.getAdapterPosition()));
    }

    private void openImage(int position) {
        // A row that is detached, or a list in mid-change, has no image to open, so the callback
        // is not called either.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(activity, ImageSaveActivity.class);
        // The receiving screen gets the path as a string extra named filepath, the same key
        // MyDesignAdapter uses.
        intent.putExtra("filepath", imagePaths.get(position));
        activity.startActivity(intent);
        callback.onStatus(position);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public RowBgimageBinding binding;

        public ImageViewHolder(RowBgimageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
