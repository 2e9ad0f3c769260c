/*
 * Binds a list of BackgroundPreview entries to rows inflated from row_saved_frame and loads each
 * thumbnail from baseUrl plus getFrameJson().getFrameImage(). One row is highlighted, and its
 * index is kept in selectedPosition. A tap moves the highlight by rebinding only the old and new
 * rows. The new position then goes to the StatusCallback after both rows have been queued for
 * rebinding.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;

/**
 * The saved frames of one design type as a strip of thumbnails (the frame image, from baseUrl).
 * A tap marks the frame and reports its position to the callback.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    public ArrayList<BackgroundPreview> frames;
    public StatusCallback callback;
    public int type;
    public String baseUrl;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first frame gets the
     * bg_filter_item background before any tap.
     */
    public int selectedPosition;

    public FrameAdapter(ArrayList<BackgroundPreview> frames, StatusCallback callback, int type, String baseUrl) {
        this.frames = frames;
        this.callback = callback;
        this.type = type;
        this.baseUrl = baseUrl;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_saved_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // Resource 0 clears the background. Recycled row views may still carry the highlight from
        // another position.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.bg_filter_item : 0);
        Glide.with(holder.frameImage).load(baseUrl + frames.get(position).getFrameJson().getFrameImage()).into(holder.frameImage);
        holder.itemView.setOnClickListener(v -> {
            // The old index is kept so both rows can be rebound. For example, moving from 2 to 5
            // calls notifyItemChanged(2) and then notifyItemChanged(5).
            int previous = selectedPosition;
            // getAdapterPosition is read at tap time rather than using the captured position,
            // because rows can move after binding.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            callback.onStatus(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.img_frame);
        }
    }
}
