/*
 * Shows four image-adjustment controls (brightness, contrast, saturation, temperature) as a
 * selectable row and converts between a slider position and the selected control's value. A tap in
 * AdjustViewHolder sets selectedIndex, reports the item to AdjustListener and redraws every row.
 * applyProgress and toSliderProgress then act on whichever item is selected. The values live in
 * the shared items list, and toCommandString reads them by fixed index to build one command
 * string, so the order set in initAdjustItems must stay as it is.
 */
package com.jallezo.brandpost.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import com.jallezo.brandpost.listener.AdjustListener;

import java.util.ArrayList;
import java.util.List;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {

    public final Context context;
    public final AdjustListener listener;
    public List<AdjustItem> items;
    /**
     * Index into items of the highlighted control. Starting at 0 makes Brightness selected before
     * any tap, so getSelectedItem works right after construction.
     */
    public int selectedIndex = 0;

    /* ------------------ Constructor ------------------ */

    public AdjustAdapter(Context context,
                         AdjustListener listener) {
        this.context = context;
        this.listener = listener;

        // Runs after context is assigned because building the items loads their drawables from
        // context.
        initAdjustItems();
    }

    /**
     * Relies on items being non-empty and selectedIndex being in range. Both hold after
     * initAdjustItems has run while selection comes only from taps.
     */
    public AdjustItem getSelectedItem() {
        return items.get(selectedIndex);
    }

    /* ------------------ Slider → Value ------------------ */

    public void applyProgress(int progress) {
        AdjustItem item = getSelectedItem();

        float min = item.minValue;
        float max = item.maxValue;

        // Maps slider progress −50..50 linearly onto min..max: adding 50 gives 0..100, and
        // dividing by 100 gives a fraction. For Contrast (0.5..1.5) at progress 0: 0.5 + 1.0 × 0.5
        // = 1.0. Nothing clamps, so progress beyond that span gives a value outside the range.
        item.value = min + (max - min) * ((progress + 50) / 100f);
    }

    /* ------------------ Value → Slider ------------------ */

    public int toSliderProgress(float value) {
        AdjustItem item = getSelectedItem();

        // Inverse of applyProgress, and the int cast truncates toward zero. For Saturation (0..2)
        // with value 1.5: (1.5 / 2) × 100 − 50 = 25.
        return (int) (((value - item.minValue) /
                (item.maxValue - item.minValue)) * 100 - 50);
    }

    /* ------------------ Command Builder ------------------ */

    public String toCommandString() {
        // Reads values by position, not by each item's key, so indices 0–3 must match the order in
        // initAdjustItems. With default values the result is "@adjust brightness 0.0 @adjust
        // contrast 1.0 @adjust saturation 1.0 @adjust whitebalance 0.0".
        return "@adjust brightness " + items.get(0).value +
                " @adjust contrast " + items.get(1).value +
                " @adjust saturation " + items.get(2).value +
                " @adjust whitebalance " + items.get(3).value; // temp
    }

    /* ------------------ Item Initialization ------------------ */

    public final void initAdjustItems() {
        // Replaces the list outright, so calling this again resets every value to its default. The
        // adapter is not notified here.
        items = new ArrayList<>();

        // The three floats after the drawables are minimum, starting value and maximum, in that
        // order.
        items.add(new AdjustItem("Brightness",
                "brightness",
                ContextCompat.getDrawable(context, R.drawable.brightness),
                ContextCompat.getDrawable(context, R.drawable.brightness_selected),
                -1f, 0f, 1f));

        items.add(new AdjustItem("Contrast",
                "contrast",
                ContextCompat.getDrawable(context, R.drawable.contrast),
                ContextCompat.getDrawable(context, R.drawable.contrast_selected),
                0.5f, 1f, 1.5f));

        items.add(new AdjustItem("Saturation",
                "saturation",
                ContextCompat.getDrawable(context, R.drawable.saturation),
                ContextCompat.getDrawable(context, R.drawable.saturation_selected),
                0f, 1f, 2f));

        items.add(new AdjustItem("Temp",
                "whitebalance",
                ContextCompat.getDrawable(context, R.drawable.temperature),
                ContextCompat.getDrawable(context, R.drawable.temperature_selected),
                -1f, 0f, 1f));
    }

    /* ------------------ RecyclerView Binding ------------------ */

    @Override
    public void onBindViewHolder(AdjustViewHolder holder, int position) {

        holder.label.setText(items.get(position).title);

        // The selected row shows the selected drawable and the primary color. Every other row
        // shows the plain icon with a white label.
        holder.icon.setImageDrawable(
                selectedIndex == position
                        ? items.get(position).selectedIcon
                        : items.get(position).icon
        );

        holder.label.setTextColor(
                selectedIndex == position
                        ? ContextCompat.getColor(context, R.color.colorPrimaryPix)
                        : ContextCompat.getColor(context, R.color.white)
        );
    }

    @NonNull
    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdjustViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adjust_view, parent, false)
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /* ------------------ ViewHolder ------------------ */

    public class AdjustViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.tool_name);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            // Skips taps that arrive while the row has no adapter position, such as during a
            // pending layout change.
            if (position == RecyclerView.NO_POSITION) return;
            // Selection is stored before the listener runs, so a listener that calls
            // getSelectedItem or toSliderProgress sees the tapped item.
            selectedIndex = position;
            listener.onAdjustSelected(items.get(selectedIndex));
            // Redraws every row so the old highlight is cleared and the new one drawn.
            notifyDataSetChanged();
        }
    }

    /* ------------------ Model ------------------ */

    public static class AdjustItem {

        public String title;
        public String key;
        public Drawable icon;
        public Drawable selectedIcon;

        /**
         * These bounds drive both slider conversions. They must differ, or toSliderProgress
         * divides by zero.
         */
        public float minValue;
        public float value;
        public float maxValue;

        public AdjustItem(String title,
                          String key,
                          Drawable icon,
                          Drawable selectedIcon,
                          float min,
                          float value,
                          float max) {

            this.title = title;
            this.key = key;
            this.icon = icon;
            this.minValue = min;
            this.value = value;
            this.maxValue = max;
            this.selectedIcon = selectedIcon;
        }

        public String getKey() {
            return key;
        }
    }
}
