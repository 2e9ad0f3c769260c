/*
 * Shows one chip per plan type and keeps a single selected index, selectedTab, which both taps and
 * outside calls to setSelectedTab move. Binding reads selectedTab to pick the chip drawable and
 * the text colour, so every change must be followed by redrawing the old and new rows. A tap first
 * moves the highlight and then passes the tapped position to the StatusCallback.
 */
package com.jallezo.brandpost.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.PlanTypeItem;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;

/**
 * The plan-type tabs over the plan pager of the payment screen. The selected tab is highlighted.
 * A tap selects it and reports its position, which the screen turns into the pager page.
 */
public class PlanTabAdapter extends RecyclerView.Adapter<PlanTabAdapter.TabViewHolder> {
    public ArrayList<PlanTypeItem> planTypes;
    public StatusCallback callback;
    /**
     * Starts at 0, so the first tab is highlighted before any tap or outside call; it is not
     * checked against the size of planTypes.
     */
    public int selectedTab = 0;

    public PlanTabAdapter(ArrayList<PlanTypeItem> planTypes, StatusCallback callback) {
        this.planTypes = planTypes;
        this.callback = callback;
    }

    /**
     * Moves the highlight, for example when the pager was swiped to another page.
     */
    public void setSelectedTab(int position) {
        int previous = selectedTab;
        selectedTab = position;
        // The old row is redrawn as well as the new one, or two chips would stay highlighted; when
        // position equals the current tab the same row is simply redrawn twice.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_plan_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        holder.name.setText(planTypes.get(position).getName());
        boolean selected = position == selectedTab;
        holder.name.setBackgroundResource(selected ? R.drawable.bg_tag_chip_selected : R.drawable.bg_tag_chip);
        // Background and colour are set on every bind, because a recycled row keeps whatever it
        // showed last.
        holder.name.setTextColor(selected ? Color.WHITE : Color.parseColor("#212121"));
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens, since rows may have moved since binding;
            // NO_POSITION means the row has no current place, and the tap is dropped.
            int tapped = holder.getAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                // The highlight moves before the callback runs, so the chip already shows as
                // selected when the screen reacts.
                setSelectedTab(tapped);
                callback.onStatus(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return planTypes.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public TabViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_plan_type);
        }
    }
}
