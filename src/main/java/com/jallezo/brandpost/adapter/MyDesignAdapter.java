/*
 * Loads each DesignElement's getImagePath() as a File into RowBgimageBinding rows, with a
 * ProgressListener driving the row's progress bar while Glide works. A tap resolves the current
 * position and starts ImageSaveActivity from the tapped view's own context, so the adapter needs
 * no activity reference. Only the rendered image path crosses to the next screen, under the same
 * "filepath" key that ImageAdapter uses.
 */
package com.jallezo.brandpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.binding.RowBgimageBinding;
import com.jallezo.brandpost.model.DesignElement;
import com.jallezo.brandpost.util.StatusCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the saved designs, each shown by its saved image (imagePath). A tap opens the image in
 * the saved-image screen, where it can be shared. The callback is kept for the fragment's list
 * changes (-1: the list is empty).
 */
public class MyDesignAdapter extends RecyclerView.Adapter<MyDesignAdapter.DesignViewHolder> {
    public ArrayList<DesignElement> designs;
    public StatusCallback callback;

    public MyDesignAdapter(ArrayList<DesignElement> designs, StatusCallback callback) {
        this.designs = designs;
        this.callback = callback;
    }

    @NonNull
    @Override
    public DesignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DesignViewHolder(RowBgimageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DesignViewHolder holder, int position) {
        RowBgimageBinding row = holder.binding;
        // Glide.with on the view ties the load to the fragment or activity holding that view, so
        // the request ends with that screen.
        Glide.with(row.imgAds)
                .load(new File(designs.get(position).getImagePath()))
                .listener(new ProgressListener(row.progressBar))
                .into(row.imgAds);
        // The view's context is used because the adapter keeps no Context of its own. The position
        // is resolved at tap time rather than at bind time.
        row.getRoot().setOnClickListener(view -> openDesign(view.getContext(), holder.getAdapterPosition()));
    }

    private void openDesign(Context context, int position) {
        // A tap on a row that is being removed, or before the list has settled, has no design to
        // open.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(context, ImageSaveActivity.class);
        // The saved image path is passed rather than the design data, so the opened screen only
        // sees the rendered picture.
        intent.putExtra("filepath", designs.get(position).getImagePath());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return designs.size();
    }

    public static class DesignViewHolder extends RecyclerView.ViewHolder {
        public RowBgimageBinding binding;

        public DesignViewHolder(RowBgimageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
