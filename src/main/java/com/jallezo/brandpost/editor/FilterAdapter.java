/*
 * Lists filter or frame previews in a RecyclerView, highlights one selected row and reports taps
 * to a FilterClickListener. The caller supplies the item list and the adapter keeps that same
 * reference. The row layout is chosen from the item at index 2, and the way every image is loaded
 * is chosen from the item at index 0. A tap stores selectedPosition, calls the listener and
 * redraws all rows. setSelectedPosition and dispatchFilterClick let outside code change the
 * selection or fire the listener without a tap.
 */
package com.jallezo.brandpost.editor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import com.jallezo.brandpost.model.FilterItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public Context context;
    public List<FilterItem> items;
    /**
     * Starts at 0, which is also the row hidden in onBindViewHolder, so no visible row is
     * highlighted until a selection is made.
     */
    public int selectedPosition = 0;
    public int lastItemMargin;
    public int itemMargin;
    public FilterClickListener listener;

    public FilterAdapter(Context context, FilterClickListener listener, List<FilterItem> list) {
        this.context = context;
        this.listener = listener;
        this.items = list;

        // Pixel right margin for the row flagged as last, converted from 15 dp. itemMargin,
        // converted from 0 dp, is used for all other rows.
        this.lastItemMargin = com.jallezo.brandpost.util.FestivalUtils.dpToPixels(15);
        this.itemMargin = com.jallezo.brandpost.util.FestivalUtils.dpToPixels(0);
    }

    // ✅ GET ITEM LIST
    public List<FilterItem> getItemList() {
        return items;
    }

    // ✅ GET SELECTED POSITION
    public int getSelectedPosition() {
        return selectedPosition;
    }

    // ✅ NOTIFY LISTENER FOR POSITION
    public void dispatchFilterClick(int position) {

        // Fires the listener for the given index without changing selectedPosition or redrawing.
        // The index must be within the list.
        FilterItem item = items.get(position);

        listener.onFilterSelected(item);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {

        // ✅ Hide first item
        if (position == 0) {
            // Row 0 is collapsed to zero size as well as set to GONE, so it takes no space. Rows
            // are recycled, so the else branch must restore visibility and wrap-content size.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }

        holder.nameText.setText(items.get(position).getName());

        // ✅ Highlight selected
        if (selectedPosition == position) {
            holder.itemLayout.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.bg_filter_item)
            );
            holder.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.colorPrimaryPix)
            );
        } else {
            holder.itemLayout.setBackground(null);
            holder.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
            );
        }

        // ✅ Load image
        if (items.get(0).getType() == 7) {
            com.bumptech.glide.Glide.with(context)
                    .load(items.get(position).getAssetUrl())
                    .centerCrop()
                    .into(holder.filterImage);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(Uri.parse(items.get(position).getAssetUrl()))
                    .centerCrop()
                    .into(holder.filterImage);
        }

        // ✅ Margin handling
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) holder.wrap.getLayoutParams();

        params.rightMargin =
                items.get(position).isLastItem() ? lastItemMargin : itemMargin;

        if (position == 0) {
            params.rightMargin = 0;
        }
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;

        // viewType is ignored, so one layout serves all rows. It is frame_item when the third item
        // has type 6, and filter_item otherwise, including lists of two or fewer items.
        if (items.size() > 2 && items.get(2).getType() == 6) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frame_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.filter_item, parent, false);
        }

        return new FilterViewHolder(v);
    }

    // ✅ SELECTED POSITION UPDATE
    public void setSelectedPosition(int position) {
        // Only stores the index. Rows keep their old highlight until the adapter is notified.
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView filterImage;
        public TextView nameText;
        public LinearLayout wrap;
        public ImageView checkIcon;
        public RelativeLayout itemLayout;

        public FilterViewHolder(View itemView) {
            super(itemView);

            filterImage = itemView.findViewById(R.id.filterView);
            nameText = itemView.findViewById(R.id.name);
            wrap = itemView.findViewById(R.id.wrap);
            checkIcon = itemView.findViewById(R.id.check);
            itemLayout = itemView.findViewById(R.id.rl_item);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {

            int position = getAdapterPosition();
            // Ignores taps while the row has no adapter position.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Stored before the listener call, so getSelectedPosition already returns the tapped
            // row inside onFilterSelected.
            selectedPosition = position;

            listener.onFilterSelected(items.get(selectedPosition));

            notifyDataSetChanged();
        }
    }

    // ✅ CLICK LISTENER
    public interface FilterClickListener {
        void onFilterSelected(FilterItem item);
    }
}
