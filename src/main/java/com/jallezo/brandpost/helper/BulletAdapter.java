/*
 * Binds each symbol string to a card row and keeps the chosen index in selectedPosition, so that
 * binding can give that card the highlight background and white text. A tap moves the selection,
 * asks the adapter to rebind only the old and new rows, then passes the new index to the callback.
 * The array and the selection are public fields, so code that replaces them must notify the
 * adapter itself.
 */
package com.jallezo.brandpost.helper;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.RowBulletBinding;
import com.jallezo.brandpost.util.StatusCallback;

/**
 * The row of list markers above the list editor. The selected marker is highlighted; a tap
 * selects it and reports its position in the symbol array. The empty symbol (no marker) shows as
 * "None".
 */
public class BulletAdapter extends RecyclerView.Adapter<BulletAdapter.BulletViewHolder> {
    /**
     * Read at bind time and not copied; its length is the item count, so replacing or resizing it
     * without a notify call leaves the list out of step.
     */
    public String[] symbols;
    /**
     * May be out of range, such as -1, to highlight nothing; the click handler checks bounds
     * before rebinding the previous row.
     */
    public int selectedPosition;
    public StatusCallback callback;

    public BulletAdapter(String[] symbols, int selectedPosition, StatusCallback callback) {
        this.symbols = symbols;
        this.selectedPosition = selectedPosition;
        this.callback = callback;
    }

    @NonNull
    @Override
    public BulletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BulletViewHolder(RowBulletBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BulletViewHolder holder, int position) {
        String symbol = symbols[position];
        // An empty symbol would give a blank card, so the "None" label is shown in its place.
        holder.binding.txtCategory.setText(symbol.isEmpty() ? "None" : symbol);
        boolean selected = position == selectedPosition;
        holder.binding.cardView.setCardBackgroundColor(selected ? Color.parseColor("#3F51B5") : Color.WHITE);
        holder.binding.txtCategory.setTextColor(selected ? Color.WHITE : Color.parseColor("#212121"));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time rather than taken from bind, because rows can move
            // after binding; NO_POSITION means the row has no adapter position and the tap is
            // ignored.
            int tapped = holder.getAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                int previous = selectedPosition;
                selectedPosition = tapped;
                if (previous >= 0 && previous < symbols.length) {
                    notifyItemChanged(previous);
                }
                // Only the two affected rows are rebound, e.g. moving from 0 to 3 rebinds rows 0
                // and 3; tapping the selected row again rebinds it twice and still calls the
                // callback.
                notifyItemChanged(tapped);
                callback.onStatus(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return symbols.length;
    }

    public static class BulletViewHolder extends RecyclerView.ViewHolder {
        public RowBulletBinding binding;

        public BulletViewHolder(RowBulletBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
