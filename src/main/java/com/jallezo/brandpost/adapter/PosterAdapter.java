package com.jallezo.brandpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.PosterItem;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Poster templates (baseUrl + sample_image), with a badge on premium ones the user has not
 * bought.
 * <p>
 * Without a repository (the poster page of a category) a tap reports the position to the
 * callback, and when the list is selectable the tapped poster is also framed as the selected one.
 * <p>
 * With a repository (the logo posters and the saved collection) each poster has a like toggle
 * that keeps it in, or takes it out of, the posters saved on the device, and a tap opens it in
 * the poster editor (the poster goes as JSON in the "template" pref). In the collection an unliked
 * poster leaves the list, and the callback is told once the list is empty.
 */
public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.PosterViewHolder> {
    public List<PosterItem> posters;
    public StatusCallback callback;
    public int selectedPosition;
    public String baseUrl;
    public boolean selectable;
    public ProfileRepository repository;

    public PosterAdapter(ArrayList<PosterItem> posters, StatusCallback callback, int selectedPosition, String baseUrl, boolean selectable) {
        this.posters = posters;
        this.callback = callback;
        this.selectedPosition = selectedPosition;
        this.baseUrl = baseUrl;
        this.selectable = selectable;
    }

    /**
     * Posters from the server: those already saved on the device show as liked.
     */
    public PosterAdapter(List<PosterItem> posters, String baseUrl, ProfileRepository repository) {
        this.posters = posters;
        this.baseUrl = baseUrl;
        this.repository = repository;
        HashSet<String> savedIds = new HashSet<>();
        for (PosterItem saved : repository.getLocalPosters()) {
            savedIds.add(saved.getId());
        }
        for (PosterItem poster : posters) {
            poster.setLike(savedIds.contains(poster.getId()));
        }
    }

    /**
     * The posters saved on the device.
     */
    public PosterAdapter(String baseUrl, ArrayList<PosterItem> posters, StatusCallback callback, ProfileRepository repository) {
        this.baseUrl = baseUrl;
        this.posters = posters;
        this.callback = callback;
        this.repository = repository;
    }

    /**
     * The caller has already appended the new page to its list: takes that list and shows the
     * items from start on.
     */
    public void addItems(int start, ArrayList<PosterItem> list) {
        this.posters = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    @NonNull
    @Override
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        PosterItem poster = posters.get(position);
        Context context = holder.itemView.getContext();
        boolean framed = selectable && position == selectedPosition;
        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, framed ? R.color.colorPrimary : android.R.color.white));
        holder.premium.setVisibility(poster.getIs_premium() == 1 && !FestivalUtils.isPurchased(context) ? View.VISIBLE : View.GONE);
        Glide.with(holder.image)
                .load(baseUrl + poster.getSampleImage())
                .listener(new ProgressListener(holder.progressBar))
                .into(holder.image);

        if (repository == null) {
            holder.like.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(view -> onPosterClick(holder.getAdapterPosition()));
        } else {
            holder.like.setVisibility(View.VISIBLE);
            holder.like.setOnCheckedChangeListener(null);
            holder.like.setChecked(poster.isLike());
            holder.like.setOnCheckedChangeListener((button, checked) -> onLikeChanged(holder.getAdapterPosition(), checked));
            holder.itemView.setOnClickListener(view -> openPoster(context, holder.getAdapterPosition()));
        }
    }

    private void onPosterClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (selectable) {
            int previous = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previous);
            notifyItemChanged(position);
        }
        callback.onStatus(position);
    }

    private void onLikeChanged(int position, boolean liked) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        PosterItem poster = posters.get(position);
        poster.setLike(liked);
        if (liked) {
            repository.saveLocalPoster(poster);
            return;
        }
        repository.deleteLocalPoster(poster.getId());
        // In the saved collection an unliked poster leaves the list.
        if (callback != null) {
            posters.remove(position);
            notifyItemRemoved(position);
            if (posters.isEmpty()) {
                callback.onStatus(0);
            }
        }
    }

    private void openPoster(Context context, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        FestivalUtils.putMainPrefsString(context, "template", new Gson().toJson(posters.get(position)));
        context.startActivity(new Intent(context, PosterEditViewActivity.class));
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    public static class PosterViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;
        public ProgressBar progressBar;
        public TextView premium;
        public CheckBox like;

        public PosterViewHolder(View view) {
            super(view);
            card = (CardView) view;
            image = view.findViewById(R.id.img_poster);
            progressBar = view.findViewById(R.id.progress_poster);
            premium = view.findViewById(R.id.txt_poster_premium);
            like = view.findViewById(R.id.chk_poster_like);
        }
    }
}
