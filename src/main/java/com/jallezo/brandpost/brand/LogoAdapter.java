/*
 * Shows each logo path of the given list in a RowBrandLogoBinding row, loading the image file with
 * Glide.
 */
package com.jallezo.brandpost.brand;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.binding.RowBrandLogoBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * The brand kit's logos, from their files on the device.
 */
public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.LogoHolder> {
    /**
     * Held as given; each entry is a file path, opened as a File when its row is bound.
     */
    public ArrayList<String> logoPaths;

    public LogoAdapter(ArrayList<String> logoPaths) {
        this.logoPaths = logoPaths;
    }

    @NonNull
    @Override
    public LogoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogoHolder(RowBrandLogoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogoHolder holder, int position) {
        // Glide is scoped to the image view and loads into it, so a row reused for another
        // position replaces its earlier request rather than showing a stale logo.
        Glide.with(holder.binding.imgAddLogo).load(new File(logoPaths.get(position))).into(holder.binding.imgAddLogo);
    }

    @Override
    public int getItemCount() {
        return logoPaths.size();
    }

    public static class LogoHolder extends RecyclerView.ViewHolder {
        public RowBrandLogoBinding binding;

        public LogoHolder(RowBrandLogoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
