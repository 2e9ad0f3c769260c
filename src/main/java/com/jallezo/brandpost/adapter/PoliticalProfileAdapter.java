/*
 * Lists stored political profiles as rows, marks the primary one, and routes taps on rows and
 * their more menus to edit, payment, primary-change or delete paths. onBindViewHolder marks each
 * row active (full alpha, select icon) or dimmed, and the click handlers use that alpha as their
 * gate, looking the profile up by the holder's position at tap time. Changing the primary clears
 * the old default in the ProfileRepository first, posts the new profile to the server, and then
 * either applies the change or restores the old state. Applying it stores the id in preferences,
 * reloads the type 3 profiles and reports 1 to callback. Deleting goes through the server when the
 * profile has a server id and reports 0 once the list is empty.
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
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.widget.PopupMenu;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;
import com.welrovo.PaymentActivity;

import java.util.List;

public class PoliticalProfileAdapter extends RecyclerView.Adapter<PoliticalProfileAdapter.PoliticalProfileViewHolder> {
    /**
     * Profile of the last row bound as active. changePrimary clears its default flag before the
     * server call and restorePrimary sets it back on failure; when it is null, no old default is
     * cleared.
     */
    public BusinessProfile defaultProfile;
    public List<BusinessProfile> profiles;
    public ProfileRepository repository;
    /**
     * Receives a tapped profile's bus_id in selectable mode, -1 for a dimmed row tapped in that
     * mode, 0 when the last profile is deleted, and 1 after a primary change is applied.
     */
    public StatusCallback callback;
    /**
     * bus_id of the primary profile. It is set before the server answers and restored by
     * restorePrimary if the update fails.
     */
    public int primaryId;
    /**
     * Picking mode: rows report their id instead of opening the editor, the more button is hidden,
     * and only the row matching primaryId counts as active.
     */
    public boolean selectable;

    public PoliticalProfileAdapter(List<BusinessProfile> profiles, int primaryId, StatusCallback callback, ProfileRepository repository) {
        this.profiles = profiles;
        this.repository = repository;
        this.callback = callback;
        this.primaryId = primaryId;
    }

    public PoliticalProfileAdapter(List<BusinessProfile> profiles, int primaryId, StatusCallback callback, boolean selectable, ProfileRepository repository) {
        this.profiles = profiles;
        this.repository = repository;
        this.callback = callback;
        this.primaryId = primaryId;
        this.selectable = selectable;
    }

    @Override
    public PoliticalProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoliticalProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_personal_profile, parent, false));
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
    public void onBindViewHolder(PoliticalProfileViewHolder holder, int position) {
        // Resets the state set by earlier binds, since holders are reused for other rows.
        holder.selectIcon.setVisibility(View.INVISIBLE);
        holder.deactiveIcon.setVisibility(View.GONE);
        holder.primaryLayout.setAlpha(1f);
        // A row is active when its bus_id equals primaryId or, outside selectable mode, when it is
        // flagged default. For example, with primaryId 7, a row with bus_id 3 and isdefault 1 is
        // active in the normal list but is treated as another row in selectable mode.
        if (primaryId != this.profiles.get(position).getBus_id() && (selectable || this.profiles.get(position).getIsdefault() != 1)) {
            // Other rows keep full alpha when multiple profiles are allowed; they are dimmed only
            // when that check fails.
            if (!FestivalUtils.isMultipleProfile(holder.itemView.getContext())) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.deactiveIcon.setVisibility(View.VISIBLE);
                holder.primaryLayout.setAlpha(0.5f);
            }
        } else {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // Flags the model object in memory only; the repository is written by changePrimary
            // and the methods it leads to.
            this.profiles.get(position).setIsdefault(1);
            defaultProfile = this.profiles.get(position);
        }

        holder.businessNumberText.setText(this.profiles.get(position).getBusinessName());

        // A null person name hides the line; an empty string still shows it, blank.
        if (this.profiles.get(position).getPerson_name() == null) {
            holder.personNameText.setVisibility(View.GONE);
        } else {
            holder.personNameText.setVisibility(View.VISIBLE);
            holder.personNameText.setText(this.profiles.get(position).getPerson_name());
        }

        // The website field is what Glide loads as the image. Null or empty shows the placeholder
        // with 20 px padding.
        if (this.profiles.get(position).getWebsite() == null || this.profiles.get(position).getWebsite().equalsIgnoreCase("")) {
            holder.imageProfile.setPadding(20, 20, 20, 20);
            Glide.with(holder.imageProfile).load(R.drawable.nophoto).into(holder.imageProfile);
        } else {
            // Memory and disk caching are both off, so the image is fetched again on every bind.
            Glide.with(holder.imageProfile)
                    .load(this.profiles.get(position).getWebsite()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(holder.imageProfile);
        }

        if (selectable) {
            ((View) holder.moreButton.getParent()).setVisibility(View.GONE); // the button with its word
        }

        // Both listeners read the holder's current adapter position when tapped and use it as the list index.
        holder.moreButton.setOnClickListener(v -> showMoreMenu(holder.getAdapterPosition(), v));
        holder.primaryLayout.setOnClickListener(v -> onPrimaryClick(holder, holder.getAdapterPosition(), v));
    }

    public static class PoliticalProfileViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageProfile;
        public ImageView selectIcon;
        public LinearLayout primaryLayout;
        public ImageView moreButton;
        public TextView businessNumberText;
        public TextView personNameText;
        public ImageView deactiveIcon;
        public ImageView syncIcon;

        public PoliticalProfileViewHolder(View itemView) {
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

    private void onPrimaryClick(PoliticalProfileViewHolder myViewHolder, int i, View view) {
        // The alpha set in onBindViewHolder is the gate: 1.0 means active, while 0.5 means the row
        // was dimmed because multiple profiles were not allowed.
        if (myViewHolder.primaryLayout.getAlpha() == 1.0f) {
            if (selectable) {
                this.callback.onStatus(this.profiles.get(i).getBus_id());
                return;
            } else {
                openEditScreen(view, i);
                return;
            }
        }

        // Dimmed row: without a purchase the payment screen opens with request code 2000; with a
        // purchase the plan still lacks multiple profiles, so only a toast is shown.
        if (!FestivalUtils.isPurchased(view.getContext())) {
            if (selectable) {
                this.callback.onStatus(-1);
            }
            Intent intent = new Intent(view.getContext(), PaymentActivity.class);
            ((Activity) view.getContext()).startActivityIfNeeded(intent, 2000);
        } else {
            Toast.makeText(view.getContext(), "Multiple profile access is not allowed in your current plan.", 1).show();
        }
    }

    private void removeLocally(int i) {
        repository.deleteProfile(this.profiles.get(i).getBus_id());
        this.profiles.remove(i);
        // notifyItemRemoved animates the removal; the following notifyItemChanged at the same
        // index rebinds the row that moved up into that slot.
        notifyItemRemoved(i);
        notifyItemChanged(i, this.profiles);
        // An empty list is reported to callback as 0.
        if (this.profiles.size() == 0) {
            this.callback.onStatus(0);
        }
    }

    private void openPopupMenu(int i, View view, Context context) {
        // Looks up the profile when the menu opens; the same index i is used later by the item
        // handler and the delete dialog.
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

        popupMenu.setOnMenuItemClickListener(menuItem -> onMoreMenuItem(i, view, menuItem));

        popupMenu.show();
    }

    private boolean onMoreMenuItem(int i, View view, MenuItem item) {
        // The plan checks apply to every item except edit on the primary or default profile, which
        // skips to the direct edit below. For example, delete on a non-primary profile with a
        // purchase but without multiple profiles only shows the toast.
        if (((this.profiles.get(i).getBus_id() != this.primaryId) && (this.profiles.get(i).getIsdefault() != 1)) || (item.getItemId() != R.id.edit)) {
            if (!FestivalUtils.isPurchased(view.getContext())) {
                Intent intent = new Intent(view.getContext(), PaymentActivity.class);
                ((Activity) view.getContext()).startActivityIfNeeded(intent, 2000);
            } else if (FestivalUtils.isMultipleProfile(view.getContext())) {
                if (item.getItemId() == R.id.primary) {
                    changePrimary(this.profiles.get(i), (Activity) view.getContext());
                } else if (item.getItemId() == R.id.edit) {
                    openEditScreen(view, i);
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
        openEditScreen(view, i);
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
            if (profiles.get(i).getServerId() != null) {
                FestivalUtils.fetchProfileById(activity,
                        profiles.get(i).getServerId(), status -> removeAfterServerDelete(i, status));
            } else {
                activity.runOnUiThread(() -> removeLocally(i));
            }
        });

        dialog.show();
    }

    private void removeAfterServerDelete(int i, int status) {
        // Any status other than 1 leaves both the repository and the row untouched.
        if (status == 1) {
            repository.deleteProfile(this.profiles.get(i).getBus_id());
            this.profiles.remove(i);
            notifyItemRemoved(i);
            notifyItemChanged(i, this.profiles);
            if (this.profiles.size() == 0) {
                this.callback.onStatus(0);
            }
        }
    }

    public void openEditScreen(View view, int i) {
        Intent intent = new Intent(view.getContext(), AddPoliticalProfileActivity.class);
        // The editor receives the profile as Gson JSON under "data" and the current primary id
        // under "primary".
        intent.putExtra("data", new Gson().toJson(this.profiles.get(i)));
        intent.putExtra("primary", this.primaryId);
        view.getContext().startActivity(intent);
    }

    public void changePrimary(BusinessProfile businessProfile, Activity activity) {
        // Choosing the current primary again does nothing and shows no dialog.
        if (this.primaryId != businessProfile.getBus_id()) {
            final int previousId = this.primaryId;
            // Kept so that a failed server update can restore both the primary id and the old
            // default flag.
            final BusinessProfile previousDefault = defaultProfile;
            this.primaryId = businessProfile.getBus_id();
            LoadingDialog.show(activity, "Please Wait...", false);

            // The old default is cleared in the repository before the server answers, and
            // restorePrimary undoes this on failure.
            if (previousDefault != null) {
                previousDefault.setIsdefault(0);
                repository.updateProfile(previousDefault);
            }

            // Only success goes through applyPrimaryAsync; failure is posted to the UI thread
            // directly.
            FestivalUtils.updateBrandProfileOnServer(businessProfile, activity, status -> {
                if (status == 1) {
                    applyPrimaryAsync(activity, businessProfile, status);
                } else {
                    activity.runOnUiThread(() -> restorePrimary(previousId, previousDefault));
                }
            });
        }
    }

    private void restorePrimary(int previousId, BusinessProfile previousDefault) {
        LoadingDialog.dismiss();
        // Restores the id, but no rows are rebound here.
        primaryId = previousId;
        if (previousDefault != null) {
            previousDefault.setIsdefault(1);
            repository.updateProfile(previousDefault);
        }
    }

    private void applyPrimaryAsync(Activity activity, BusinessProfile businessProfile, int status) {
        try {
            // Posted to the UI thread; exceptions thrown while posting are printed and dropped.
            activity.runOnUiThread(() -> applyPrimary(activity, businessProfile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPrimary(Activity activity, BusinessProfile businessProfile) {
        LoadingDialog.dismiss();
        // Stores the new primary id under "is_primary_politics" in the main preferences.
        FestivalUtils.putMainPrefsInt(activity, "is_primary_politics", primaryId);

        // The old default was already cleared in changePrimary, so only the new flag is written
        // here.
        businessProfile.setIsdefault(1);
        repository.updateProfile(businessProfile);

        // 3 is the political profile type
        profiles = repository.getProfilesByType(3);
        // Rebinding sets defaultProfile afresh from the reloaded objects for whichever row is
        // active.
        notifyDataSetChanged();
        // Reports 1 so the screen learns the primary change was applied.
        callback.onStatus(1);
    }
}
