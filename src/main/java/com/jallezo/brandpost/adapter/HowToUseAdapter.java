/*
 * Binds ApiResponse.DataItem rows from row_how_to_use and builds both the thumbnail address and
 * the watch address from getLink_id(). A tap hands an ACTION_VIEW intent for the watch address to
 * the system, which picks an app able to open it. If no activity can take the intent, the
 * exception is printed and the tap has no further effect.
 */
package com.jallezo.brandpost.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.ApiResponse;

import java.util.List;

/**
 * The how-to videos: each row shows the YouTube thumbnail of its link_id (a YouTube video id) and
 * its title. A tap plays the video in the YouTube app or the browser.
 */
public class HowToUseAdapter extends RecyclerView.Adapter<HowToUseAdapter.VideoViewHolder> {
    public List<ApiResponse.DataItem> videos;

    public HowToUseAdapter(List<ApiResponse.DataItem> videos) {
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_how_to_use, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        ApiResponse.DataItem video = videos.get(position);
        holder.title.setText(video.getTitle());
        Glide.with(holder.thumbnail)
                .load("https://img.youtube.com/vi/" + video.getLink_id() + "/maxresdefault.jpg")
                .into(holder.thumbnail);
        // The position is looked up at tap time, so a row that moved since binding still opens its
        // own video.
        holder.itemView.setOnClickListener(view -> playVideo(view, holder.getAdapterPosition()));
    }

    private void playVideo(View view, int position) {
        // NO_POSITION means the row is being removed or the data changed before layout, so there
        // is no item to open.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + videos.get(position).getLink_id());
        // startActivity throws when no app handles the intent. Catching the exception keeps a tap
        // from crashing the list.
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img_video_thumb);
            title = view.findViewById(R.id.txt_video_title);
        }
    }
}
