/*
 * Shows a fixed row of six editing tools, each with a normal and a selected icon, and tells a
 * ToolClickListener which ToolType was tapped. A tap reports the tool's type first and then
 * toggles the highlight. The tapped row becomes selected, or the selection clears to −1 if that
 * row was already selected. notifyDataSetChanged then rebinds every row so icons and label colors
 * follow selectedPosition.
 */
package com.jallezo.brandpost.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import com.jallezo.brandpost.tools.ToolType;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {

    public final List<ToolItem> tools = new ArrayList<>();
    public final ToolClickListener listener;

    // ✅ TRACK SELECTED POSITION
    public int selectedPosition = -1;

    public interface ToolClickListener {
        void onToolSelected(ToolType toolType);
    }

    public ToolsAdapter(ToolClickListener listener) {
        this.listener = listener;

        // Rows appear in the order added here. Each entry holds the label, the plain icon, the
        // selected icon and the ToolType sent to the listener.
        tools.add(new ToolItem("Filter", R.drawable.ic_filter, R.drawable.ic_filter_selected, ToolType.FILTER));
        tools.add(new ToolItem("Dust", R.drawable.ic_dust, R.drawable.ic_dust_selected, ToolType.DUST));
        tools.add(new ToolItem("Light", R.drawable.ic_light, R.drawable.ic_light_selected, ToolType.LIGHT));
        tools.add(new ToolItem("Mask", R.drawable.ic_mask, R.drawable.ic_mask_selected, ToolType.MASK));
        tools.add(new ToolItem("Gradient", R.drawable.ic_gradient,R.drawable.ic_gradient_selected, ToolType.GRADIENT));
        tools.add(new ToolItem("Adjust", R.drawable.ic_adjust,R.drawable.ic_adjust_selected, ToolType.ADJUST));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {

        ToolItem item = tools.get(position);
        holder.label.setText(item.title);

        // ✅ ICON CHANGE
        if (position == selectedPosition) {
            holder.icon.setImageResource(item.selectedIconRes);
            holder.label.setTextColor(
                    ContextCompat.getColor(holder.label.getContext(), R.color.colorPrimaryPix)
            );
        } else {
            holder.icon.setImageResource(item.iconRes);
            holder.label.setTextColor(
                    ContextCompat.getColor(holder.label.getContext(), R.color.white)
            );
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_editing_tools, parent, false);
        return new ToolViewHolder(view);
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            label = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The listener gets the type on every tap, including a tap that clears the selection.
            listener.onToolSelected(ToolsAdapter.ToolItem.getType(tools.get(getAdapterPosition())));

            // ✅ update selection
            selectedPosition = (selectedPosition == getAdapterPosition()) ? -1 : getAdapterPosition();
            notifyDataSetChanged();
        }
    }

    /**
     * Describes one tool with fields that are never reassigned. The static accessors return the
     * matching field of the item passed in.
     */
    public class ToolItem {

        public final String title;
        public final int iconRes;
        public final int selectedIconRes;

        public static int getIconRes(ToolItem toolItem) {
            return toolItem.iconRes;
        }

        public static String getTitle(ToolItem toolItem) {
            return toolItem.title;
        }

        public final ToolType type;

        public ToolItem(String title, int iconRes, int selectedIconRes, ToolType type) {
            this.title = title;
            this.iconRes = iconRes;
            this.type = type;
            this.selectedIconRes = selectedIconRes;
        }

        public static ToolType getType(ToolItem toolItem) {
            return toolItem.type;
        }

        public static int getSelectedIconRes(ToolItem item) {
            return item.selectedIconRes;
        }
    }
}
