/*
 * Lists the .ttf and .otf files of the app's fonts folder, sorted, in a ListView built in code,
 * with a text shown when there are none. Each row draws its name in its own face, and the chosen
 * file goes back to the caller.
 */
package com.jallezo.brandpost.fonts;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.util.FestivalUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fonts on the device (the app's "fonts" folder), each shown in its own face. A tap returns
 * RESULT_OK with the font file's Uri as the data.
 */
public class FontsActivity extends AppCompatActivity {
    /**
     * Font files in list order; the adapter and the click handler both index it by position.
     */
    public List<File> fonts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.assets_fonts);
        File[] files = new File(FestivalUtils.getAppSubDirectory(this, "fonts")).listFiles(
                (dir, name) -> name.toLowerCase().endsWith(".ttf") || name.toLowerCase().endsWith(".otf"));
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the empty text shows.
        if (files != null) {
            // Files sort by path, which within one folder means by file name.
            Arrays.sort(files);
            fonts.addAll(Arrays.asList(files));
        }
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText(R.string.assets_no_fonts);
        empty.setPadding(48, 48, 48, 48);
        ((ViewGroup) findViewById(android.R.id.content)).addView(empty);
        // The empty view is added to the content first, and the ListView switches between it and
        // itself as the adapter is empty or not.
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<File>(this, android.R.layout.simple_list_item_1, fonts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(FestivalUtils.formatFontName(fonts.get(position).getName()));
                try {
                    // The face is loaded from the file each time a row is bound.
                    row.setTypeface(Typeface.createFromFile(fonts.get(position)));
                } catch (Exception e) {
                    // A file that Typeface cannot load still gets a row, drawn in the default
                    // face.
                    row.setTypeface(Typeface.DEFAULT);
                }
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(fonts.get(position))));
            finish();
        });
        ((ViewGroup) findViewById(android.R.id.content)).addView(list);
    }
}
