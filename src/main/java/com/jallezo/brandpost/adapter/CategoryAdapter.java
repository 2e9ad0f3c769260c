package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.util.CategoryListener;

import java.util.List;

/**
 * Shows category names and reports the tapped name to the listener.
 */
public class CategoryAdapter extends RecyclerView.h<CategoryAdapter.CategoryViewHolder> {
    public List<String> items;
    public CategoryListener listener;
    /**
     * Index of the last tapped category, 0 before any tap.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(List<String> list, CategoryListener categoryEvent) {
        this.items = list;
        this.listener = categoryEvent;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public CategoryViewHolder z(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public int i(int i) {
        // Null entries get view type 1 and others 0.
        return this.items.get(i) == null ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public long h(int i) {
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public int g() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public void x(CategoryViewHolder categoryViewHolder, int i) {
        categoryViewHolder.categoryText.setText(this.items.get(i));
        // The click uses the position captured at bind time.
        categoryViewHolder.P.setOnClickListener(view -> onItemClick(i, view));
    }

    private void onItemClick(int i, View view) {
        this.selectedPosition = i;
        this.listener.onCategorySelected(this.items.get(i));
    }

    public static class CategoryViewHolder extends RecyclerView.e0 {
        public TextView categoryText;
        public LinearLayout itemLayout;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryText = (TextView) view.findViewById(R.id.txt_category);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.layItem);
        }
    }

    public void setItems(List<String> list) {
        // The caller's list is kept as is, not copied.
        this.items = list;
        m();
    }

}
