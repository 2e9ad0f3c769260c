/*
 * Binds PartyCategory rows from row_party and loads each logo from baseUrl plus getImage().
 * updateList can swap the whole list, for example for search results. The click handler reads from
 * whichever list is current, so a tap after a swap resolves against the new list. The chosen party
 * is serialised with Gson and passed to PartySelectListener as a string, which the receiver has to
 * parse back.
 */
package com.jallezo.brandpost.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.PartyCategory;

import java.util.List;

/**
 * The political parties of the party dialog, each with its logo (baseUrl + image) and name. A
 * tap hands the tapped party to the listener as JSON.
 */
public class PartyAdapter extends RecyclerView.Adapter<PartyAdapter.PartyViewHolder> {
    public List<PartyCategory> parties;
    public PartySelectListener listener;
    public String baseUrl;

    /**
     * Receives the tapped party as a JSON string rather than as the PartyCategory object.
     */
    public interface PartySelectListener {
        void onPartySelected(String partyJson);
    }

    public PartyAdapter(List<PartyCategory> parties, PartySelectListener listener, String baseUrl) {
        this.parties = parties;
        this.listener = listener;
        this.baseUrl = baseUrl;
    }

    /**
     * Shows another list, such as the parties matching a search.
     */
    public void updateList(List<PartyCategory> list) {
        this.parties = list;
        // The whole list is replaced and no item-level change is tracked, so every visible row is
        // rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PartyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PartyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_party, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PartyViewHolder holder, int position) {
        PartyCategory party = parties.get(position);
        holder.name.setText(party.getName());
        Glide.with(holder.logo)
                .load(baseUrl + party.getImage())
                .into(holder.logo);
        holder.itemView.setOnClickListener(view -> {
            // The current adapter position picks the party, not the bound one. NO_POSITION is
            // ignored, so a tap during an update sends nothing.
            int tapped = holder.getAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                // A new Gson instance is made per tap. Its output holds the fields of the
                // PartyCategory at that index.
                listener.onPartySelected(new Gson().toJson(parties.get(tapped)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return parties.size();
    }

    public static class PartyViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name;

        public PartyViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.img_party_logo);
            name = view.findViewById(R.id.txt_party_name);
        }
    }
}
