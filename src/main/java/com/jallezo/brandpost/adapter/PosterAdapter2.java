/*
 * Binds each saved design to a row that stacks two images: the background, loaded from the path
 * stored in its background JSON, and, when there is one, a frame image loaded relative to the base
 * URL from FestivalUtils. Only the background request drives the row spinner through
 * ProgressListener; the frame request does not touch it. A tap passes just the position to the
 * StatusCallback, so the caller must index the same designs list to find the design.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;

/**
 * Grid of the designs saved for later editing: each shows its background (the path as stored)
 * with its frame (base address + frame image) over it. A tap reports the position.
 */
public class PosterAdapter2 extends RecyclerView.Adapter<PosterAdapter2.DesignViewHolder> {
    public ArrayList<BackgroundPreview> designs;
    public StatusCallback callback;

    public PosterAdapter2(ArrayList<BackgroundPreview> designs, StatusCallback callback) {
        this.designs = designs;
        this.callback = callback;
    }

    @NonNull
    @Override
    public DesignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DesignViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_collage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DesignViewHolder holder, int position) {
        BackgroundPreview design = designs.get(position);
        // The background path is loaded exactly as stored, with no base URL prefix, unlike the
        // frame; the listener shows the spinner now and hides it when this load succeeds or fails.
        Glide.with(holder.backgroundImage)
                .load(design.getBackgroundJson().getBackgroundImage())
                .listener(new ProgressListener(holder.progressBar))
                .into(holder.backgroundImage);
        // The frame JSON may be null, and then no frame image is read at all.
        String frameImage = design.getFrameJson() == null ? null : design.getFrameJson().getFrameImage();
        // A design with no frame JSON, or whose frame image is null or empty, takes the clearing
        // branch.
        if (frameImage != null && !frameImage.equalsIgnoreCase("")) {
            Glide.with(holder.frameImage)
                    .load(FestivalUtils.getBaseUrl(holder.itemView.getContext()) + frameImage)
                    .into(holder.frameImage);
        } else {
            // Clearing cancels any pending frame load and empties the view; without it a recycled
            // row would still show the frame of the design it held before.
            Glide.with(holder.frameImage).clear(holder.frameImage);
        }
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, and NO_POSITION, a row with no current place, is
            // ignored.
            int tapped = holder.getAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                callback.onStatus(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return designs.size();
    }

    public static class DesignViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public ImageView frameImage;
        public ProgressBar progressBar;

        public DesignViewHolder(View view) {
            super(view);
            backgroundImage = view.findViewById(R.id.img_background);
            frameImage = view.findViewById(R.id.img_template);
            progressBar = view.findViewById(R.id.progress_collage);
        }
    }
}
