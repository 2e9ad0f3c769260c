/*
 * Shows a read-only grid of templates, loading each sample_image from baseUrl with Glide and
 * handing the row's progress bar to a ProgressListener.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.binding.RowBgimageBinding;
import com.jallezo.brandpost.model.PosterItem;

import java.util.ArrayList;

/**
 * Grid of the user's custom templates (baseUrl + sample_image) in the template picker. Taps are
 * caught by the picker's RecyclerTapDetector, so the rows have no click handling of their own.
 */
public class BackgroundGridAdapter extends RecyclerView.Adapter<BackgroundGridAdapter.TemplateViewHolder> {
    /**
     * Held by reference, so the list the caller passes in is the one shown; after changing it the
     * caller must notify this adapter itself.
     */
    public ArrayList<PosterItem> templates;
    public String baseUrl;

    public BackgroundGridAdapter(ArrayList<PosterItem> templates, String baseUrl) {
        this.templates = templates;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateViewHolder(RowBgimageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        RowBgimageBinding row = holder.binding;
        // The URL is plain string concatenation, so baseUrl must end with whatever separator the
        // sample path needs.
        Glide.with(row.imgAds)
                .load(baseUrl + templates.get(position).getSampleImage())
                .listener(new ProgressListener(row.progressBar))
                .into(row.imgAds);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public RowBgimageBinding binding;

        public TemplateViewHolder(RowBgimageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
