/*
 * Binds BackgroundItem rows to RowStickerBinding views and picks the cell shape from the host
 * list. A horizontal LinearLayoutManager gets the fixed-width cell from strip; any other layout
 * gets the row as inflated. Both paths bind through ImageViewHolder.bind, which PatternAdapter
 * also uses, so the badge, highlight and Glide load with its ProgressListener live in one place.
 * selectedPosition is only read while binding, so whoever changes it must notify the adapter for
 * the frame to move.
 */
package com.jallezo.brandpost.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.binding.RowStickerBinding;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;

/**
 * Gradient (or shape) images, base address + image_url, with a premium badge and the selected
 * one framed. Taps are caught by the screen (a RecyclerTapDetector).
 */
public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.ImageViewHolder> {
    public ArrayList<BackgroundItem> items;
    public String baseUrl;
    /** The framed item; -1 for none. */
    public int selectedPosition = -1;

    public GradientAdapter(ArrayList<BackgroundItem> items, String baseUrl) {
        this.items = items;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent handed to onCreateViewHolder is the RecyclerView itself, so the cast gives
        // access to its layout manager.
        RecyclerView.LayoutManager layout = ((RecyclerView) parent).getLayoutManager();
        if (layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getOrientation() == RecyclerView.HORIZONTAL) {
            return strip(parent);
        }
        return new ImageViewHolder(RowStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The row of a horizontal list: a square as high as the list.
     */
    public static ImageViewHolder strip(ViewGroup parent) {
        RowStickerBinding row = RowStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // 64dp wide, for example 192 px at density 3.0. The height follows the list through
        // MATCH_PARENT.
        int size = Math.round(64 * parent.getResources().getDisplayMetrics().density);
        row.getRoot().setLayoutParams(new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
        ((View) row.imgBg.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        return new ImageViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        // is_premium must be exactly 1 to show the badge. Any other value hides it.
        holder.bind(baseUrl + item.getImage_url(), item.getIs_premium() == 1, position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public RowStickerBinding binding;

        public ImageViewHolder(RowStickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Loads the image (a URL or a file) and marks the row premium and/or selected. */
        public void bind(Object image, boolean premium, boolean selected) {
            // Visibility and background are set on every bind, so a recycled row does not keep the
            // badge or frame of its previous item.
            binding.imgPremium.setVisibility(premium ? View.VISIBLE : View.GONE);
            binding.getRoot().setBackgroundColor(selected ? Color.parseColor("#3F51B5") : Color.TRANSPARENT);
            // Glide takes the image as a plain Object, so callers may pass a URL string or a File
            // through the same call.
            Glide.with(binding.imgBg).load(image).listener(new ProgressListener(binding.progressBar)).into(binding.imgBg);
        }
    }
}
