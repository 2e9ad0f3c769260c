/*
 * Drives the profile list from a mutable profiles list and a primaryId, deciding for each row
 * whether it is the primary, freely usable, or locked behind the multiple-profile plan. Row taps
 * and the popup menu pass through the same plan checks before opening the editor, changing the
 * primary or deleting. Deletions and primary changes write through ProfileRepository and report to
 * the shared StatusCallback: 0 when the list becomes empty, 1 after a primary change. The
 * protected hooks (profileType, primaryKey, editScreen, title, subtitle) hold the only
 * type-specific values and can be overridden.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

/**
 * Lists the business profiles (type 1) with the primary one marked, as the political and NGO
 * lists do: a tap edits a usable row, the menu edits, makes primary or deletes. Without the
 * multiple-profile plan the rows other than the primary are dimmed and lead to the payment
 * screen (or, when already purchased, to the plan message).
 */
public class BusinessProfileAdapter extends RecyclerView.Adapter<BusinessProfileAdapter.ProfileViewHolder> {
    public ArrayList<BusinessProfile> profiles;
    /**
     * Bus id of the primary profile; changePrimary sets it before the server answers and puts the
     * old value back if the update fails.
     */
    public int primaryId;
    public StatusCallback callback;
    public ProfileRepository repository;
    /** The row bound as primary; its default flag is cleared when another becomes primary. */
    public BusinessProfile defaultProfile;

    public BusinessProfileAdapter(ArrayList<BusinessProfile> profiles, int primaryId, StatusCallback callback,
                                  ProfileRepository repository) {
        this.profiles = profiles;
        this.primaryId = primaryId;
        this.callback = callback;
        this.repository = repository;
    }

    /** The profile type these rows hold. */
    protected int profileType() {
        return 1;
    }

    /** The main-prefs key that keeps the primary profile's id. */
    protected String primaryKey() {
        return "is_primary";
    }

    protected Class<? extends Activity> editScreen() {
        return AddBusinessProfileActivity.class;
    }

    protected String title(BusinessProfile profile) {
        return profile.getName();
    }

    protected String subtitle(BusinessProfile profile) {
        return profile.getPerson_name();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_personal_profile, parent, false));
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        BusinessProfile profile = profiles.get(position);
        // Holders are recycled, so icon visibility and alpha are reset first; without this a
        // usable row could keep a previous row's dimmed or locked look.
        holder.selectIcon.setVisibility(View.INVISIBLE);
        holder.deactiveIcon.setVisibility(View.GONE);
        holder.primaryLayout.setAlpha(1f);
        // A row counts as primary when its id matches primaryId or it already carries isdefault 1;
        // any other row is dimmed to 0.5 alpha only when the multiple-profile plan is absent.
        if (primaryId != profile.getBus_id() && profile.getIsdefault() != 1) {
            if (!FestivalUtils.isMultipleProfile(holder.itemView.getContext())) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.deactiveIcon.setVisibility(View.VISIBLE);
                holder.primaryLayout.setAlpha(0.5f);
            }
        } else {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // Binding changes the model: the row is flagged default and remembered as
            // defaultProfile, so if several rows qualify, the last one bound wins.
            profile.setIsdefault(1);
            defaultProfile = profile;
        }
        holder.titleText.setText(title(profile));
        holder.subtitleText.setText(subtitle(profile));
        String image = profile.getFilepath();
        // A null or empty path falls back to the padded placeholder; a real path is loaded with
        // both Glide caches skipped, so the image is read from its path on each bind.
        if (image == null || image.equalsIgnoreCase("")) {
            holder.imageProfile.setPadding(20, 20, 20, 20);
            Glide.with(holder.imageProfile).load(R.drawable.nophoto).into(holder.imageProfile);
        } else {
            holder.imageProfile.setPadding(0, 0, 0, 0);
            Glide.with(holder.imageProfile).load(image).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(holder.imageProfile);
        }
        holder.moreButton.setOnClickListener(v -> openMenu(holder.getAdapterPosition(), v));
        // The holder is passed rather than a position so onRowClick can read the alpha set during
        // binding.
        holder.primaryLayout.setOnClickListener(v -> onRowClick(holder, v));
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageProfile;
        public ImageView selectIcon;
        public LinearLayout primaryLayout;
        public ImageView moreButton;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView deactiveIcon;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            imageProfile = itemView.findViewById(R.id.img_profile);
            selectIcon = itemView.findViewById(R.id.img_select);
            primaryLayout = itemView.findViewById(R.id.lnr_primary);
            moreButton = itemView.findViewById(R.id.img_more);
            titleText = itemView.findViewById(R.id.txt_number);
            subtitleText = itemView.findViewById(R.id.txt_personname);
            deactiveIcon = itemView.findViewById(R.id.img_deactive);
        }
    }

    private void onRowClick(ProfileViewHolder holder, View view) {
        // Alpha works as the lock flag: binding left 1.0 on usable rows and 0.5 on locked ones, so
        // this comparison chooses between the editor and the plan gate.
        if (holder.primaryLayout.getAlpha() == 1.0f) {
            openEditor(view.getContext(), profiles.get(holder.getAdapterPosition()));
        } else {
            openPlanGate(view.getContext());
        }
    }

    private void openPlanGate(Context context) {
        // Without a purchase the payment screen starts with request code 2000, and its result goes
        // to the hosting activity; with a purchase the plan message is shown. The cast needs the
        // view's context to be an Activity.
        if (!FestivalUtils.isPurchased(context)) {
            ((Activity) context).startActivityIfNeeded(new Intent(context, PaymentActivity.class), 2000);
        } else {
            Toast.makeText(context, "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
        }
    }

    private void openEditor(Context context, BusinessProfile profile) {
        Intent intent = new Intent(context, editScreen());
        // The editor receives the whole profile serialised as JSON under data, plus the current
        // primary id.
        intent.putExtra("data", new Gson().toJson(profile));
        intent.putExtra("primary", primaryId);
        context.startActivity(intent);
    }

    private void openMenu(int position, View view) {
        BusinessProfile profile = profiles.get(position);
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.main_more, popupMenu.getMenu());
        // Same primary test as in binding; the primary row cannot be deleted or made primary, so
        // those two items are hidden.
        boolean primary = profile.getBus_id() == primaryId || profile.getIsdefault() == 1;
        popupMenu.getMenu().findItem(R.id.delete).setVisible(!primary);
        popupMenu.getMenu().findItem(R.id.primary).setVisible(!primary);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItem(position, view, item, primary));
        popupMenu.show();
    }

    private boolean onMenuItem(int position, View view, MenuItem item, boolean primary) {
        Context context = view.getContext();
        // Editing the primary passes straight through; any other action needs both a purchase and
        // the multiple-profile flag, otherwise the plan gate opens.
        if (primary && item.getItemId() == R.id.edit) {
            openEditor(context, profiles.get(position));
        } else if (!FestivalUtils.isPurchased(context) || !FestivalUtils.isMultipleProfile(context)) {
            openPlanGate(context);
        } else if (item.getItemId() == R.id.primary) {
            changePrimary(profiles.get(position), (Activity) context);
        } else if (item.getItemId() == R.id.edit) {
            openEditor(context, profiles.get(position));
        } else if (item.getItemId() == R.id.delete) {
            showDeleteDialog(position, (Activity) context);
        }
        return true;
    }

    public void showDeleteDialog(int position, Activity activity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_delete_profile_popup, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.btnDelete).setOnClickListener(v -> {
            dialog.dismiss();
            BusinessProfile profile = profiles.get(position);
            // A profile with a server id goes through fetchProfileById first and is removed
            // locally only when that reports status 1; a profile held only on the device is
            // removed at once.
            if (profile.getServerId() != null) {
                FestivalUtils.fetchProfileById(activity, profile.getServerId(), status -> {
                    if (status == 1) {
                        remove(profile);
                    }
                });
            } else {
                remove(profile);
            }
        });
        dialog.show();
    }

    private void remove(BusinessProfile profile) {
        // The index is looked up again rather than reusing the dialog's position, since the list
        // can change while the dialog or the server call is pending.
        int position = profiles.indexOf(profile);
        repository.deleteProfile(profile.getBus_id());
        profiles.remove(position);
        notifyItemRemoved(position);
        if (profiles.isEmpty()) {
            // Status 0 tells the screen the list is now empty.
            callback.onStatus(0);
        }
    }

    public void changePrimary(BusinessProfile profile, Activity activity) {
        // Choosing the current primary again does nothing and shows no loading dialog.
        if (primaryId == profile.getBus_id()) {
            return;
        }
        int previousId = primaryId;
        // primaryId is set before the server call; a status other than 1 restores previousId.
        primaryId = profile.getBus_id();
        LoadingDialog.show(activity, "Please Wait...", false);
        // The result is handled on the UI thread because it dismisses the dialog and rebinds the
        // adapter.
        FestivalUtils.updateBrandProfileOnServer(profile, activity, status -> activity.runOnUiThread(() -> {
            LoadingDialog.dismiss();
            if (status != 1) {
                primaryId = previousId;
                return;
            }
            // On success the new id is saved under primaryKey, the old default row is cleared and
            // the new one flagged in the repository. The list is then reloaded for profileType and
            // fully rebound, so every row evaluates its lock state again.
            FestivalUtils.putMainPrefsInt(activity, primaryKey(), primaryId);
            if (defaultProfile != null) {
                defaultProfile.setIsdefault(0);
                repository.updateProfile(defaultProfile);
            }
            profile.setIsdefault(1);
            repository.updateProfile(profile);
            profiles.clear();
            profiles.addAll(repository.getProfilesByType(profileType()));
            notifyDataSetChanged();
            callback.onStatus(1);
        }));
    }
}
