/*
 * Builds the tools menu from two parallel lists, labels and icon resource ids, read at the same
 * position. Only labels sets the row count, so icons must hold at least as many entries. A tap
 * hands only the position to the StatusCallback, which must map it back to the tool.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowToolsBinding;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.List;

/**
 * The tools menu: one row per tool, its icon and label taken from the same index of the two
 * lists. A tap reports the row's position.
 */
public class ToolsMenuAdapter extends RecyclerView.Adapter<ToolsMenuAdapter.ToolViewHolder> {
    public List<String> labels;
    public List<Integer> icons;
    public StatusCallback callback;

    public ToolsMenuAdapter(List<String> labels, List<Integer> icons, StatusCallback callback) {
        this.labels = labels;
        this.icons = icons;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolViewHolder(RowToolsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        holder.binding.txtLabel.setText(labels.get(position));
        // Each entry is a drawable resource id, unboxed here for setImageResource.
        holder.binding.imgLogo.setImageResource(icons.get(position));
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
        // Because only labels is counted, an icons list shorter than labels ends in an index error
        // in onBindViewHolder.
        return labels.size();
    }

    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        public RowToolsBinding binding;

        public ToolViewHolder(RowToolsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
