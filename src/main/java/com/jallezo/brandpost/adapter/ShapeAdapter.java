package com.jallezo.brandpost.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jallezo.brandpost.model.BackgroundItem;

import java.util.ArrayList;

/**
 * Shape masks to cut the picture with, each drawn over a thumbnail of that picture; the selected
 * one is framed.
 */
public class ShapeAdapter extends GradientAdapter {
    public Bitmap thumb;

    public ShapeAdapter(ArrayList<BackgroundItem> items, Bitmap thumb, String baseUrl) {
        super(items, baseUrl);
        this.thumb = thumb;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.binding.imgBg.setBackground(new BitmapDrawable(parent.getResources(), thumb));
        return holder;
    }
}
