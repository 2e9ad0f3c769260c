/*
 * Binds LinkItem names into row_image_list rows. The adapter never opens a link itself; it hands
 * the tapped index to the StatusCallback. The screen must therefore look up the link in its own
 * list, with the same order as links.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.LinkItem;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;

/**
 * List of guide links by name (the device list of the Private DNS dialog). A tap reports the
 * row's position; the screen opens that link.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.LinkViewHolder> {
    public ArrayList<LinkItem> links;
    public StatusCallback callback;

    public ImageListAdapter(ArrayList<LinkItem> links, StatusCallback callback) {
        this.links = links;
        this.callback = callback;
    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
        holder.name.setText(links.get(position).name);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, and NO_POSITION is skipped. The callback therefore
            // only receives an index from 0 to links.size() - 1 at the moment of the tap.
            int tapped = holder.getAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                callback.onStatus(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public static class LinkViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public LinkViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_link_name);
        }
    }
}
