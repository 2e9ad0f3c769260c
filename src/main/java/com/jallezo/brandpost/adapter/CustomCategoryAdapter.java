/*
 * Binds custom-post category rows from a list that may hold null entries. A null entry shows a
 * fixed edit icon and label; any other entry shows its name and a banner loaded with Glide.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.FrameItem;

import java.util.ArrayList;

/**
 * Custom-post categories (CustomPostFragment): banner (base address + banner_image) and name. A
 * null entry is "design your own". Taps are caught by the screen.
 */
public class CustomCategoryAdapter extends RecyclerView.Adapter<CustomCategoryAdapter.CategoryHolder> {
    /**
     * May contain null, which binding treats as the design-your-own entry; getItemCount counts it
     * like any other row.
     */
    public ArrayList<FrameItem> items;
    public String baseUrl;

    public CustomCategoryAdapter(ArrayList<FrameItem> items, String baseUrl) {
        this.items = items;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custom_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        FrameItem item = items.get(position);
        // Clearing Glide first cancels any request left on a recycled ImageView, so a late banner
        // load cannot overwrite the icon; the progress bar is hidden here because no listener is
        // attached in this branch.
        if (item == null) {
            holder.name.setText(R.string.screens_design_your_own);
            holder.progressBar.setVisibility(View.GONE);
            Glide.with(holder.image).clear(holder.image);
            holder.image.setImageResource(R.drawable.ic_mode_edit);
            return;
        }
        // The banner URL is baseUrl joined directly to banner_image, and its progress bar is
        // handed to a ProgressListener.
        holder.name.setText(item.getName());
        Glide.with(holder.image).load(baseUrl + item.getBanner_image())
                .listener(new ProgressListener(holder.progressBar)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public View progressBar;

        public CategoryHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_category);
            name = view.findViewById(R.id.txt_category_name);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
