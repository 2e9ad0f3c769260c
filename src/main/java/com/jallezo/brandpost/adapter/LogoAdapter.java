package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.binding.RowStickerBinding;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of logos or stickers (image base + image_url). Premium items carry a badge unless the
 * user has bought a plan. Taps are caught by the screen (a RecyclerTapDetector), so the rows have
 * no click handling of their own.
 */
public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.LogoViewHolder> {
    public List<BackgroundItem> items;
    /**
     * Address the images are loaded from: the base address, or the sticker thumbnail address.
     */
    public String imageBaseUrl;
    public boolean isPurchased;

    public LogoAdapter(ArrayList<BackgroundItem> items, String baseUrl, boolean isPurchased) {
        this.items = items;
        this.imageBaseUrl = baseUrl;
        this.isPurchased = isPurchased;
    }

    /**
     * Stickers: the grid shows the thumbnails; the full image stays at stickerBaseUrl for the
     * screen that adds the sticker.
     */
    public LogoAdapter(ArrayList<BackgroundItem> items, String stickerBaseUrl, String thumbBaseUrl) {
        this.items = items;
        this.imageBaseUrl = thumbBaseUrl;
    }

    /**
     * The caller has already appended the new page to its list: takes that list and shows the
     * items from start on.
     */
    public void addItems(int start, List<BackgroundItem> list) {
        this.items = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    @NonNull
    @Override
    public LogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogoViewHolder(RowStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogoViewHolder holder, int position) {
        RowStickerBinding row = holder.binding;
        BackgroundItem item = items.get(position);
        row.imgPremium.setVisibility(item.getIs_premium() == 1 && !isPurchased ? View.VISIBLE : View.GONE);
        Glide.with(row.imgBg)
                .load(imageBaseUrl + item.getImage_url())
                .listener(new ProgressListener(row.progressBar))
                .into(row.imgBg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LogoViewHolder extends RecyclerView.ViewHolder {
        public RowStickerBinding binding;

        public LogoViewHolder(RowStickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
