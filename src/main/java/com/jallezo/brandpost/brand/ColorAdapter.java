/*
 * Shows each colour string of the given list as a plain square view filled with that colour; no
 * layout file is inflated.
 */
package com.jallezo.brandpost.brand;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The brand kit's colours ("#RRGGBB"), each a square swatch.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    /**
     * The list is held as given, so changes to it show only after the adapter is notified.
     */
    public ArrayList<String> colors;

    public ColorAdapter(ArrayList<String> colors) {
        this.colors = colors;
    }

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 48 dp in pixels, with a margin of one eighth on each side; at density 2.0 that gives 96
        // px squares with 12 px margins.
        int size = Math.round(48 * parent.getResources().getDisplayMetrics().density);
        View swatch = new View(parent.getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new ColorHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be a colour it accepts.
        holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position)));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public ColorHolder(View view) {
            super(view);
        }
    }
}
