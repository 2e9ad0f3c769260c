/*
 * Shows category names as rows of R.layout.row_category and reports each tap either as the tapped
 * position or as the tapped name. Every constructor reduces its input to the String list items, so
 * binding and counting only deal with names. The constructors taking a StatusCallback make taps
 * report positions, and the first makes them report names to the CategoryListener. setItems swaps
 * the list later without changing which reporting mode is in use.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.CategoryType;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public List<String> items;
    public CategoryListener listener;
    /**
     * Set instead of listener by screens that want the tapped position rather than the name.
     */
    public StatusCallback statusCallback;
    /**
     * Position of the row tapped last. It starts at 0 and only onItemClick changes it; nothing
     * here redraws rows when it moves.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(List<String> list, CategoryListener categoryEvent) {
        this.items = list;
        this.listener = categoryEvent;
    }

    /**
     * Category types shown by name; a tap reports the tapped position.
     */
    public CategoryAdapter(List<CategoryType> types, StatusCallback callback) {
        // Copies only the names into a new list, so later changes to the types list do not reach
        // the adapter; an empty input gives zero rows.
        this.items = new ArrayList<>();
        for (CategoryType type : types) {
            this.items.add(type.getName());
        }
        this.statusCallback = callback;
    }

    /**
     * Poster categories shown by name; a tap reports the tapped position. (A Collection, so that
     * it neither clashes with the List constructors nor takes a list of names.)
     */
    public CategoryAdapter(Collection<FrameItem> categories, StatusCallback callback) {
        this.items = new ArrayList<>();
        for (FrameItem category : categories) {
            this.items.add(category.getName());
        }
        this.statusCallback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public int getItemViewType(int i) {
        // Null entries get type 1 and all others 0, but onCreateViewHolder ignores the type and
        // inflates the same row for both.
        return this.items.get(i) == null ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public long getItemId(int i) {
        // Ids are positions, so an id follows the slot rather than the name held in it.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        categoryViewHolder.categoryText.setText(this.items.get(i));
        // The lambda captures the position at bind time, so a row that moves without being rebound
        // still reports its old position.
        categoryViewHolder.itemView.setOnClickListener(view -> onItemClick(i, view));
    }

    private void onItemClick(int i, View view) {
        this.selectedPosition = i;
        // statusCallback takes precedence when both are set: the tap reports the position and no
        // name is looked up.
        if (this.statusCallback != null) {
            this.statusCallback.onStatus(i);
            return;
        }
        this.listener.onCategorySelected(this.items.get(i));
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public LinearLayout itemLayout;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryText = (TextView) view.findViewById(R.id.txt_category);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.layItem);
        }
    }

    public void setItems(List<String> list) {
        // Keeps the given list itself, not a copy, and rebinds every row.
        this.items = list;
        notifyDataSetChanged();
    }

}
