/*
 * Lists stored profiles as rows, marks the primary one, and routes taps on rows and their more
 * menus to edit, payment, primary-change or delete paths. onBindViewHolder decides per row whether
 * it is active (full alpha, select icon) or dimmed, and the click handlers then use that alpha as
 * their gate, so a row's tap behaviour follows from how it was last bound. Changing the primary
 * posts the profile to the server, then on the UI thread moves the default flag in the
 * ProfileRepository, stores the new id in preferences, reloads the type 4 profiles and reports 1
 * to callback. Deleting removes the row from the repository and the list, going through the server
 * first when the profile has a server id, and reports 0 once the list is empty.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.widget.PopupMenu;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;
import com.welrovo.PaymentActivity;

import java.util.List;

public class NgoProfileAdapter extends RecyclerView.Adapter<NgoProfileAdapter.NgoProfileViewHolder> {
    /**
     * Assigned while binding a row shown as primary. When no such row has been bound, applyPrimary
     * looks for the profile flagged default instead.
     */
    public BusinessProfile defaultProfile;
    /**
     * Rows in adapter order; applyPrimary replaces this reference with a fresh list from the
     * repository.
     */
    public List<BusinessProfile> profiles;
    public ProfileRepository repository;
    /**
     * Receives a tapped profile's bus_id in selectable mode, -1 when a dimmed row is tapped in
     * that mode just before the payment screen opens, 0 when the last profile is deleted, and 1
     * after a primary change is applied.
     */
    public StatusCallback callback;
    /**
     * bus_id of the primary profile. changePrimary sets it before the server answers and puts the
     * old value back if the update fails.
     */
    public int primaryId;
    /**
     * Picking mode: rows report their id instead of opening the editor, the more button is hidden,
     * and only the row matching primaryId counts as active.
     */
    public boolean selectable;

    public NgoProfileAdapter(List<BusinessProfile> profiles, int primaryId, StatusCallback callback, ProfileRepository repository) {
        this.profiles = profiles;
        this.repository = repository;
        this.callback = callback;
        this.primaryId = primaryId;
    }

    public NgoProfileAdapter(List<BusinessProfile> profiles, int primaryId, StatusCallback callback, boolean selectable, ProfileRepository repository) {
        this.profiles = profiles;
        this.repository = repository;
        this.callback = callback;
        this.primaryId = primaryId;
        this.selectable = selectable;
    }

    @Override
    public NgoProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NgoProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_personal_profile, parent, false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return profiles.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public void onBindViewHolder(NgoProfileViewHolder holder, int position) {
        BusinessProfile businessProfile = profiles.get(position);
        // Resets the state set by earlier binds, since holders are reused for other rows.
        holder.selectIcon.setVisibility(View.INVISIBLE);
        holder.deactiveIcon.setVisibility(View.GONE);
        holder.primaryLayout.setAlpha(1f);
        // A row is active when its bus_id equals primaryId or, outside selectable mode, when it is
        // flagged default. For example, with primaryId 7, a row with bus_id 3 and isdefault 1 is
        // active in the normal list but is treated as another row in selectable mode.
        if (primaryId != profiles.get(position).getBus_id() && (selectable || profiles.get(position).getIsdefault() != 1)) {
            // Other rows keep full alpha when multiple profiles are allowed; they are dimmed and
            // marked inactive only when that check fails.
            if (!FestivalUtils.isMultipleProfile(holder.itemView.getContext())) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.deactiveIcon.setVisibility(View.VISIBLE);
                holder.primaryLayout.setAlpha(0.5f);
            }
        } else {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // Flags the model object in memory only; the repository is written by applyPrimary.
            businessProfile.setIsdefault(1);
            defaultProfile = businessProfile;
        }

        holder.businessNumberText.setText(businessProfile.getBusinessName());
        holder.personNameText.setText(businessProfile.getName());

        // The business id field is what Glide loads as the image. Null or empty shows the
        // placeholder with 20 px padding.
        if (businessProfile.getBusinessId() == null || businessProfile.getBusinessId().equalsIgnoreCase("")) {
            holder.imageProfile.setPadding(20, 20, 20, 20);
            Glide.with(holder.imageProfile).load(R.drawable.nophoto).into(holder.imageProfile);
        } else {
            // Memory and disk caching are both off, so the image is fetched again on every bind.
            Glide.with(holder.imageProfile)
                    .load(businessProfile.getBusinessId()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(holder.imageProfile);
        }

        if (selectable) {
            ((View) holder.moreButton.getParent()).setVisibility(View.GONE); // the button with its word
        }

        // The menu reads the current position at click time, while the row click captures the
        // profile object itself.
        holder.moreButton.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                showMoreMenu(current, v);
            }
        });
        holder.primaryLayout.setOnClickListener(v -> onNgoClick(holder, businessProfile, v));
    }

    public static class NgoProfileViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageProfile;
        public ImageView selectIcon;
        public LinearLayout primaryLayout;
        public ImageView moreButton;
        public TextView businessNumberText;
        public TextView personNameText;
        public ImageView deactiveIcon;
        public ImageView syncIcon;

        public NgoProfileViewHolder(View itemView) {
            super(itemView);

            imageProfile = itemView.findViewById(R.id.img_profile);
            selectIcon = itemView.findViewById(R.id.img_select);
            primaryLayout = itemView.findViewById(R.id.lnr_primary);
            moreButton = itemView.findViewById(R.id.img_more);
            businessNumberText = itemView.findViewById(R.id.txt_number);
            personNameText = itemView.findViewById(R.id.txt_personname);
            deactiveIcon = itemView.findViewById(R.id.img_deactive);
            syncIcon = itemView.findViewById(R.id.img_sync);
        }
    }

    private void showMoreMenu(int i, View view) {
        openPopupMenu(i, view, view.getContext());
    }

    private void onNgoClick(NgoProfileViewHolder myViewHolder, BusinessProfile businessProfile, View view) {
        // The alpha set in onBindViewHolder is the gate: 1.0 means active, while 0.5 means the row
        // was dimmed because multiple profiles were not allowed.
        if (myViewHolder.primaryLayout.getAlpha() == 1.0f) {
            if (selectable) {
                this.callback.onStatus(businessProfile.getBus_id());
                return;
            }

            // The editor receives the profile as Gson JSON under "data" and the current primary id
            // under "primary".
            String data = new Gson().toJson(businessProfile);
            Intent intent = new Intent(myViewHolder.primaryLayout.getContext(), AddNGOProfileActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("primary", this.primaryId);
            myViewHolder.primaryLayout.getContext().startActivity(intent);
            return;
        }

        // Dimmed row: without a purchase the payment screen opens with request code 2000; with a
        // purchase the plan still lacks multiple profiles, so only a toast is shown.
        if (!FestivalUtils.isPurchased(view.getContext())) {
            if (selectable) {
                this.callback.onStatus(-1);
            }
            Intent paymentIntent = new Intent(view.getContext(), PaymentActivity.class);
            ((Activity) view.getContext()).startActivityIfNeeded(paymentIntent, 2000);
        } else {
            Toast.makeText(view.getContext(), "Multiple profile access is not allowed in your current plan.", 1).show();
        }
    }

    private void openPopupMenu(int i, View view, Context context) {
        // Looks up the profile when the menu opens; the same index i is carried unchanged into the
        // menu handler and the delete dialog.
        BusinessProfile businessProfile = this.profiles.get(i);
        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.main_more, menu);
        MenuItem deleteItem = menu.findItem(R.id.delete);
        MenuItem primaryItem = menu.findItem(R.id.primary);
        deleteItem.setVisible(true);
        primaryItem.setVisible(true);
        // The primary or default profile cannot be deleted or made primary from the menu; only
        // edit stays visible for it.
        if (businessProfile.getBus_id() == this.primaryId || businessProfile.getIsdefault() == 1) {
            deleteItem.setVisible(false);
            primaryItem.setVisible(false);
        }

        popupMenu.setOnMenuItemClickListener(menuItem -> onMoreMenuItem(businessProfile, view, i, menuItem));

        popupMenu.show();
    }

    private boolean onMoreMenuItem(BusinessProfile businessProfile, View view, int i, MenuItem item) {
        // The plan checks apply to every item except edit on the primary or default profile, which
        // skips to the direct edit below. For example, edit on a non-primary profile without a
        // purchase opens the payment screen instead of the editor.
        if ((businessProfile.getBus_id() != this.primaryId && businessProfile.getIsdefault() != 1) || item.getItemId() != R.id.edit) {
            if (!FestivalUtils.isPurchased(view.getContext())) {
                Intent paymentIntent = new Intent(view.getContext(), PaymentActivity.class);
                ((Activity) view.getContext()).startActivityIfNeeded(paymentIntent, 2000);
            } else if (FestivalUtils.isMultipleProfile(view.getContext())) {
                if (item.getItemId() == R.id.primary) {
                    changePrimary(businessProfile, (Activity) view.getContext());
                } else if (item.getItemId() == R.id.edit) {
                    String data = new Gson().toJson(businessProfile);
                    Intent intent = new Intent(view.getContext(), AddNGOProfileActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("primary", this.primaryId);
                    view.getContext().startActivity(intent);
                } else if (item.getItemId() == R.id.delete) {
                    showDeleteDialog(i, (Activity) view.getContext());
                }
            } else {
                Toast.makeText(view.getContext(), "Multiple profile access is not allowed in your current plan.", 1).show();
            }

            // Returns true in every case, so the menu click counts as handled.
            return true;
        }

        // Editing the primary or default profile needs no purchase or plan check.
        String data = new Gson().toJson(businessProfile);
        Intent intent = new Intent(view.getContext(), AddNGOProfileActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("primary", this.primaryId);
        view.getContext().startActivity(intent);
        return true;
    }

    public void showDeleteDialog(int i, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_delete_profile_popup, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        dialogView.findViewById(R.id.btnCancel).setOnClickListener(view -> dialog.dismiss());

        dialogView.findViewById(R.id.btnDelete).setOnClickListener(view -> {
            dialog.dismiss();
            // A profile with a server id is removed only after the server call reports status 1;
            // one without a server id is removed locally at once.
            if (this.profiles.get(i).getServerId() != null) {
                FestivalUtils.fetchProfileById(activity, this.profiles.get(i).getServerId(), status -> removeAfterServerDelete(i, status));
            } else {
                activity.runOnUiThread(() -> removeLocally(i));
            }
        });

        dialog.show();
    }

    private void removeLocally(int i) {
        this.repository.deleteProfile(this.profiles.get(i).getBus_id());
        this.profiles.remove(i);
        // notifyItemRemoved animates the removal; the following notifyItemChanged at the same
        // index rebinds the row that moved up into that slot, with the list as payload.
        notifyItemRemoved(i);
        notifyItemChanged(i, this.profiles);

        // An empty list is reported to callback as 0.
        if (this.profiles.size() == 0) {
            this.callback.onStatus(0);
        }
    }

    private void removeAfterServerDelete(int i, int status) {
        // Any status other than 1 leaves both the repository and the row untouched.
        if (status == 1) {
            this.repository.deleteProfile(this.profiles.get(i).getBus_id());
            this.profiles.remove(i);
            notifyItemRemoved(i);
            notifyItemChanged(i, this.profiles);
            if (this.profiles.size() == 0) {
                this.callback.onStatus(0);
            }
        }
    }

    public void changePrimary(BusinessProfile businessProfile, Activity activity) {
        // Choosing the current primary again does nothing and shows no dialog.
        if (this.primaryId != businessProfile.getBus_id()) {
            int previousId = this.primaryId;
            // Set before the server answers, so any bind in between already treats the new profile
            // as primary.
            this.primaryId = businessProfile.getBus_id();
            LoadingDialog.show(activity, "Please Wait...", false);
            // Update on the server first, then apply locally
            FestivalUtils.updateBrandProfileOnServer(businessProfile, activity, status -> {
                if (status != 1) {
                    // On failure the old id is put back, and no rows are rebound on this path.
                    this.primaryId = previousId;
                }
                applyPrimaryAsync(activity, businessProfile, status);
            });
        }
    }

    private void applyPrimaryAsync(Activity activity, BusinessProfile businessProfile, int status) {
        // The dialog and list work is posted to the UI thread; exceptions thrown while posting are
        // printed and dropped.
        try {
            activity.runOnUiThread(() -> {
                if (status == 1) {
                    applyPrimary(activity, businessProfile);
                } else {
                    LoadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPrimary(Activity activity, BusinessProfile businessProfile) {
        LoadingDialog.dismiss();
        // Stores the new primary id under "is_primary_ngo" in the main preferences.
        FestivalUtils.putMainPrefsInt(activity, "is_primary_ngo", primaryId);

        // When no active row was bound, the scan keeps the last profile flagged default in list
        // order.
        if (defaultProfile == null) {
            for (BusinessProfile profile : profiles) {
                if (profile.getIsdefault() == 1) {
                    defaultProfile = profile;
                }
            }
        }
        // Reset old default
        if (defaultProfile != null) {
            defaultProfile.setIsdefault(0);
            repository.updateProfile(defaultProfile);
        }

        // The new flag is written after the old one is cleared, so if defaultProfile is this same
        // object it still ends flagged 1.
        businessProfile.setIsdefault(1);
        repository.updateProfile(businessProfile);

        // 4 is the NGO profile type
        profiles = repository.getProfilesByType(4);
        // Rebinding sets defaultProfile afresh from the reloaded objects for whichever row is
        // active.
        notifyDataSetChanged();
        // Reports 1 so the screen learns the primary change was applied.
        callback.onStatus(1);
    }
}
