package com.jallezo.brandpost.pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallezo.brandpost.model.BackgroundItem;

import java.util.List;

/**
 * One pattern of the shape crop's pattern_data: its name and its images.
 */
public class PatternItem {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("items")
    private List<BackgroundItem> items;

    public String getName() {
        return name;
    }

    public List<BackgroundItem> getItems() {
        return items;
    }
}
