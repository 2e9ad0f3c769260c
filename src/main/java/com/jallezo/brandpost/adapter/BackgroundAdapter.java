/*
 * Binds a list of backgrounds into framed cards and tracks one selected index. Each picture is
 * loaded with Glide from baseUrl joined to the item's image_url. onBindViewHolder colours the
 * frame from selectedPosition and wires each card's click to onItemClick. On a tap, onItemClick
 * either reports a confirm code, or moves the selection, redraws the old and new rows and reports
 * the new index through the shared StatusCallback.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.RowBgimageBinding;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;

/**
 * Grid of plain backgrounds (baseUrl + image_url) on the background screen. The selected one is
 * framed. A tap on another background selects it and reports its position; a tap on the selected
 * one reports position + 100000, which the screen takes as "use this one and go on".
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public ArrayList<BackgroundItem> items;
    /**
     * Index of the framed row; no row is framed while it matches no position in the list.
     */
    public int selectedPosition;
    public StatusCallback callback;
    public String baseUrl;

    public BackgroundAdapter(ArrayList<BackgroundItem> items, int selectedPosition, StatusCallback callback, String baseUrl) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.callback = callback;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(RowBgimageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        RowBgimageBinding row = holder.binding;
        int frameColor = position == selectedPosition ? R.color.colorPrimary : android.R.color.white;
        row.getRoot().setCardBackgroundColor(ContextCompat.getColor(row.getRoot().getContext(), frameColor));
        Glide.with(row.imgAds)
                .load(baseUrl + items.get(position).getImage_url())
                .listener(new ProgressListener(row.progressBar))
                .into(row.imgAds);
        // The position is read at click time, not captured from the bind argument, so a row that
        // has moved since binding reports its current index; NO_POSITION is filtered in
        // onItemClick.
        row.getRoot().setOnClickListener(view -> onItemClick(holder.getAdapterPosition()));
    }

    private void onItemClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == selectedPosition) {
            // Example: a second tap on row 3 sends 100003, and the receiver can subtract 100000 to
            // get the index back; this stays unambiguous while the list has fewer than 100000
            // rows.
            callback.onStatus(position + 100000);
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        // Both rows are rebound, so the old frame turns white and the new one colorPrimary;
        // selectedPosition has to change first because onBindViewHolder reads it.
        notifyItemChanged(previous);
        notifyItemChanged(position);
        callback.onStatus(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public RowBgimageBinding binding;

        public BackgroundViewHolder(RowBgimageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
