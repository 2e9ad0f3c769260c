/*
 * Lists BackgroundItem images in the shared image-strip row built by GradientAdapter, loading each
 * one from baseUrl plus its image_url and marking the premium ones. A tap hands the relative
 * image_url, not the full address, to the ValueCallback, together with the adapter position at tap
 * time.
 */
package com.jallezo.brandpost.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.util.ValueCallback;

import java.util.List;

/**
 * The images of one pattern; a tap hands the image's image_url and position to the callback.
 */
public class ShapeCropAdapter extends RecyclerView.Adapter<GradientAdapter.ImageViewHolder> {
    public List<BackgroundItem> items;
    public ValueCallback callback;
    public String baseUrl;

    public ShapeCropAdapter(List<BackgroundItem> items, ValueCallback callback, String baseUrl) {
        this.items = items;
        this.callback = callback;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public GradientAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GradientAdapter.strip(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GradientAdapter.ImageViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        // Premium is true only when is_premium equals 1; the last argument is false for every row
        // here.
        holder.bind(baseUrl + item.getImage_url(), item.getIs_premium() == 1, false);
        // The URL comes from the item captured at this bind, while the position is read when the
        // tap happens.
        holder.itemView.setOnClickListener(v -> callback.onValue(item.getImage_url(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
