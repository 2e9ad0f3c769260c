/*
 * Binds a list of strings to chip rows and turns a tap into a callback call with the row's current
 * position. The adapter keeps the list and callback it was given, and getItemCount reads the list
 * size directly, so changes to the list need a RecyclerView notify call before the view shows
 * them.
 */
package com.jallezo.brandpost.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.List;

/**
 * A strip of tag chips. A tap reports the tapped tag's position in the list.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    public List<String> tags;
    public StatusCallback callback;

    public TagAdapter(List<String> tags, StatusCallback callback) {
        this.tags = tags;
        this.callback = callback;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.tag.setText(tags.get(position));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind, so it stays correct
            // after items move; a row with no current position, such as one being removed, reports
            // nothing.
            int tapped = holder.getAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                callback.onStatus(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tag;

        public TagViewHolder(View view) {
            super(view);
            tag = view.findViewById(R.id.txt_tag);
        }
    }
}
