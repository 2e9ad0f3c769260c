/*
 * Lists the files of the "Addlogo" subdirectory in a three-column grid, using GradientAdapter's
 * image holder on row_sticker rows. The logos list is filled by refresh, which runs when the view
 * is created and can be called again by the host. It sorts by last-modified time, newest first,
 * and shows the empty text when nothing is found. The add button and a tap on a logo both cast the
 * host to AddLogoActivity, so the fragment works only inside that activity.
 */
package com.jallezo.brandpost.logo;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.GradientAdapter;
import com.jallezo.brandpost.binding.RowStickerBinding;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The logos in the app's "Addlogo" folder, newest first, in AddLogoActivity. The button asks the
 * activity for a new pick; a tap hands the logo's file Uri to the activity.
 */
public class LogoListFragment extends Fragment {
    /**
     * Owned by the fragment and read by the inline adapter; it is cleared and refilled in place so
     * the adapter keeps reading the same list.
     */
    public List<File> logos = new ArrayList<>();
    public RecyclerView logoList;
    public View emptyText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_logo_list, container, false);
        logoList = root.findViewById(R.id.rv_logos);
        emptyText = root.findViewById(R.id.txt_empty);
        logoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        logoList.setAdapter(new RecyclerView.Adapter<GradientAdapter.ImageViewHolder>() {
            @NonNull
            @Override
            public GradientAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GradientAdapter.ImageViewHolder(RowStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GradientAdapter.ImageViewHolder holder, int position) {
                File logo = logos.get(position);
                holder.bind(logo, false, false);
                // Builds a file Uri from the file bound to this row when it is tapped and passes
                // it to the host activity.
                holder.itemView.setOnClickListener(v -> ((AddLogoActivity) requireActivity()).onImagePicked(Uri.fromFile(logo)));
            }

            @Override
            public int getItemCount() {
                return logos.size();
            }
        });
        root.findViewById(R.id.btn_add_logo).setOnClickListener(v -> ((AddLogoActivity) requireActivity()).showPickOptions());
        refresh();
        return root;
    }

    /** Reads the folder again and shows what it holds. */
    public void refresh() {
        // Cleared first so that calling refresh again does not add duplicates.
        logos.clear();
        // Only regular files are kept; listFiles returns null when the directory is missing or
        // cannot be read, and then the list stays empty.
        File[] files = new File(FestivalUtils.getAppSubDirectory(requireContext(), "Addlogo")).listFiles(File::isFile);
        if (files != null) {
            // Compares b with a to give descending order, e.g. times 300, 100, 200 become 300,
            // 200, 100.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            logos.addAll(Arrays.asList(files));
        }
        // The folder is read even without a view; the grid and the empty text are updated only
        // once onCreateView has set logoList.
        if (logoList != null) {
            logoList.getAdapter().notifyDataSetChanged();
            emptyText.setVisibility(logos.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
