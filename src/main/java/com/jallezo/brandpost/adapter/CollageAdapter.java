/*
 * Renders each background card as two stacked images: the item's own picture from baseUrl plus
 * image_url, and the same template picture from baseUrl plus sampleImage on every row. The card at
 * selectedPosition gets the colorPrimary frame and the rest are white. Clicks go through
 * onItemClick, which keeps selectedPosition and the framed cards in step and reports through the
 * shared StatusCallback.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;

/**
 * Grid of backgrounds, each shown with the chosen template (baseUrl + sampleImage) drawn over it,
 * for the template mode of the background screen. Selection and taps work as in
 * BackgroundAdapter: another background reports its position, the selected one position + 100000.
 */
public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.CollageViewHolder> {
    public ArrayList<BackgroundItem> items;
    public int selectedPosition;
    public StatusCallback callback;
    public String baseUrl;
    /**
     * Appended to baseUrl on every row, so all cards show the same overlay; rows already bound
     * keep the old overlay until they are rebound.
     */
    public String sampleImage;

    public CollageAdapter(ArrayList<BackgroundItem> items, int selectedPosition, StatusCallback callback, String baseUrl, String sampleImage) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.callback = callback;
        this.baseUrl = baseUrl;
        this.sampleImage = sampleImage;
    }

    @NonNull
    @Override
    public CollageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_collage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollageViewHolder holder, int position) {
        int frameColor = position == selectedPosition ? R.color.colorPrimary : android.R.color.white;
        holder.card.setCardBackgroundColor(ContextCompat.getColor(holder.card.getContext(), frameColor));
        Glide.with(holder.backgroundImage)
                .load(baseUrl + items.get(position).getImage_url())
                .listener(new ProgressListener(holder.progressBar))
                .into(holder.backgroundImage);
        // The overlay load has no listener, so the row's progress bar follows only the background
        // load.
        Glide.with(holder.templateImage)
                .load(baseUrl + sampleImage)
                .into(holder.templateImage);
        // The position is read when the tap happens, so a moved row reports its current index;
        // NO_POSITION is dropped in onItemClick.
        holder.card.setOnClickListener(view -> onItemClick(holder.getAdapterPosition()));
    }

    private void onItemClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == selectedPosition) {
            // Example: tapping the framed card at position 0 sends 100000, and at position 12 it
            // sends 100012.
            callback.onStatus(position + 100000);
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        // The old row is rebound white and the new one colorPrimary; the index must change first
        // because onBindViewHolder reads it.
        notifyItemChanged(previous);
        notifyItemChanged(position);
        callback.onStatus(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CollageViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView backgroundImage;
        public ImageView templateImage;
        public ProgressBar progressBar;

        public CollageViewHolder(View view) {
            super(view);
            // The root of row_collage must itself be a CardView, or this cast fails when the
            // holder is created.
            card = (CardView) view;
            backgroundImage = view.findViewById(R.id.img_background);
            templateImage = view.findViewById(R.id.img_template);
            progressBar = view.findViewById(R.id.progress_collage);
        }
    }
}
