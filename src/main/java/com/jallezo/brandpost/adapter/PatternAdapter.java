/*
 * Reuses GradientAdapter's strip cell and ImageViewHolder.bind, so patterns look like the gradient
 * strip. Each pattern is shown by baseUrl plus the image_url of its first item, with no badge and
 * no selection frame.
 */
package com.jallezo.brandpost.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.pattern.PatternItem;

import java.util.ArrayList;

/**
 * The patterns, each shown by its first image. Taps are caught by the screen.
 */
public class PatternAdapter extends RecyclerView.Adapter<GradientAdapter.ImageViewHolder> {
    public ArrayList<PatternItem> items;
    public String baseUrl;

    public PatternAdapter(ArrayList<PatternItem> items, String baseUrl) {
        this.items = items;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public GradientAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GradientAdapter.strip(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GradientAdapter.ImageViewHolder holder, int position) {
        PatternItem pattern = items.get(position);
        // A pattern with a null or empty item list is bound with a null image, so no address is
        // built for it.
        boolean hasImage = pattern.getItems() != null && !pattern.getItems().isEmpty();
        holder.bind(hasImage ? baseUrl + pattern.getItems().get(0).getImage_url() : null, false, false);
        // The pattern name becomes the image's accessibility description, since the cell shows no
        // text.
        holder.binding.imgBg.setContentDescription(pattern.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
