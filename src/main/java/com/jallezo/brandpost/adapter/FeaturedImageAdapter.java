/*
 * Binds a featured list from two parallel string lists and maps each tapped position to a screen.
 * For the poster screens it sets the shared static FestivalUtils.categoryId before starting them.
 * The row count comes from imagePaths alone, so titles must have at least as many entries or
 * binding fails with an index error. The destination depends only on the position, not on the path
 * or title.
 */
package com.jallezo.brandpost.adapter;

import android.content.Context;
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
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import java.util.ArrayList;

/**
 * The featured layouts: one wide picture (baseUrl + path) with its title per row, imagePaths and
 * titles being parallel lists. A tap opens the part of the app the row stands for, by row, in the
 * order FeaturedLayoutActivity lists them: posters, invitation cards, business cards and job
 * posts (the tabbed poster screen with FestivalUtils.categoryId "1", "6", "8", "9"), logos
 * (CategoryPosterActivity) and custom posts (SelectCustomPostActivity).
 */
public class FeaturedImageAdapter extends RecyclerView.Adapter<FeaturedImageAdapter.FeaturedViewHolder> {
    public String baseUrl;
    /**
     * Its size is the row count; titles must be at least this long.
     */
    public ArrayList<String> imagePaths;
    public ArrayList<String> titles;
    /**
     * The purchase state and the package name the screen hands over with the rows.
     */
    public boolean isSubscribed;
    public String packageName;

    public FeaturedImageAdapter(String baseUrl, ArrayList<String> imagePaths, ArrayList<String> titles, boolean isSubscribed, String packageName) {
        this.baseUrl = baseUrl;
        this.imagePaths = imagePaths;
        this.titles = titles;
        this.isSubscribed = isSubscribed;
        this.packageName = packageName;
    }

    @NonNull
    @Override
    public FeaturedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeaturedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featured_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        Glide.with(holder.image)
                .load(baseUrl + imagePaths.get(position))
                .listener(new ProgressListener(holder.progressBar))
                .into(holder.image);
        // The position is read at click time; NO_POSITION (-1) falls through to the default case
        // and opens nothing.
        holder.itemView.setOnClickListener(view -> openFeature(view.getContext(), holder.getAdapterPosition()));
    }

    private void openFeature(Context context, int position) {
        Intent intent;
        // The mapping is positional, so reordering the lists without changing these cases opens
        // the wrong screen. Example: position 2 sets categoryId to 8 and opens
        // NewTabCategoryPosterActivity.
        switch (position) {
            case 0:
                FestivalUtils.categoryId = "1";
                intent = new Intent(context, NewTabCategoryPosterActivity.class);
                break;
            case 1:
                FestivalUtils.categoryId = "6";
                intent = new Intent(context, NewTabCategoryPosterActivity.class);
                break;
            case 2:
                FestivalUtils.categoryId = "8";
                intent = new Intent(context, NewTabCategoryPosterActivity.class);
                break;
            case 3:
                FestivalUtils.categoryId = "9";
                intent = new Intent(context, NewTabCategoryPosterActivity.class);
                break;
            case 4:
                // Logos reuse category id 1, the same as the posters case, but open
                // CategoryPosterActivity.
                FestivalUtils.categoryId = "1";
                intent = new Intent(context, CategoryPosterActivity.class);
                break;
            case 5:
                // This case leaves categoryId untouched, so it keeps whatever value an earlier tap
                // or screen set.
                intent = new Intent(context, SelectCustomPostActivity.class);
                break;
            default:
                // Positions past 5, and NO_POSITION, start nothing.
                return;
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public static class FeaturedViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ProgressBar progressBar;
        public TextView title;

        public FeaturedViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_featured);
            progressBar = view.findViewById(R.id.progress_featured);
            title = view.findViewById(R.id.txt_featured_title);
        }
    }
}
