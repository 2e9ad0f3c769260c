package com.jallezo.brandpost.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.model.BgCategory;

import java.util.List;

/**
 * Grid of categories (picture from imageBaseUrl + image, name, and the festival date when there
 * is one). A tap opens the category's backgrounds: SelectBackgroundActivity gets the category as
 * JSON in "data", its name as "title" and its id as "categoryId".
 */
public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {
    public List<BgCategory> items;
    public String imageBaseUrl;
    /**
     * Set by screens that list video categories; handed on to the next screen as "isVideo".
     */
    public boolean isVideo;

    public CategoryAdapter2(List<BgCategory> items, String imageBaseUrl) {
        this.items = items;
        this.imageBaseUrl = imageBaseUrl;
    }

    public CategoryAdapter2(List<BgCategory> items, String imageBaseUrl, boolean isVideo) {
        this(items, imageBaseUrl);
        this.isVideo = isVideo;
    }

    /**
     * The caller has already appended the new page to its list: takes that list and shows the
     * items from start on.
     */
    public void addItems(int start, List<BgCategory> list) {
        this.items = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        BgCategory category = items.get(position);
        holder.name.setText(category.getName());
        String date = category.getFestival_date();
        if (date != null && !date.equalsIgnoreCase("")) {
            holder.date.setText(date);
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }
        Glide.with(holder.image)
                .load(imageBaseUrl + category.getImage())
                .listener(new ProgressListener(holder.progressBar))
                .into(holder.image);
        holder.itemView.setOnClickListener(view -> openCategory(view, holder.getAdapterPosition()));
    }

    private void openCategory(View view, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BgCategory category = items.get(position);
        Intent intent = new Intent(view.getContext(), SelectBackgroundActivity.class);
        intent.putExtra("data", new Gson().toJson(category));
        intent.putExtra("pos", 0);
        intent.putExtra("title", category.getName());
        intent.putExtra("categoryId", category.getId());
        intent.putExtra("isVideo", isVideo);
        view.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ProgressBar progressBar;
        public TextView name;
        public TextView date;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_category);
            progressBar = view.findViewById(R.id.progress_category);
            name = view.findViewById(R.id.txt_category_name);
            date = view.findViewById(R.id.txt_category_date);
        }
    }
}
