/*
 * Turns each FrameOption into a 40dp oval swatch built in code with no layout file. The fill is
 * parsed from getFramecolor(), and a dark-grey ring is drawn 6 px thick for selectedPosition and 2
 * px for the others. The screen changes the choice through setSelectedPosition, which rebinds
 * every swatch so the old ring thins and the new one thickens.
 */
package com.jallezo.brandpost.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.model.FrameOption;

import java.util.ArrayList;

/**
 * Fill colours of the shape crop (asset frame_color.json), each a round swatch of its framecolor;
 * the selected one has a thick ring. Taps are caught by the screen.
 */
public class FrameColorAdapter extends RecyclerView.Adapter<FrameColorAdapter.SwatchHolder> {
    public ArrayList<FrameOption> items;
    /**
     * -1 matches no row, so no swatch has the thick ring until setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public FrameColorAdapter(ArrayList<FrameOption> items) {
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because the previous selection is not remembered, so the old
        // ring cannot be targeted by itself.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 40dp to pixels. At density 2.0 this gives 80 px, and the margin is size / 8 =
        // 10 px on each side.
        int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
        View swatch = new View(parent.getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchHolder holder, int position) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws on a null or malformed string, so such items show white instead
        // of failing the bind.
        try {
            shape.setColor(Color.parseColor(items.get(position).getFramecolor()));
        } catch (Exception e) {
            shape.setColor(Color.WHITE);
        }
        // Stroke widths are raw pixels and are not scaled by density.
        shape.setStroke(position == selectedPosition ? 6 : 2, Color.DKGRAY);
        holder.itemView.setBackground(shape);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View view) {
            super(view);
        }
    }
}
