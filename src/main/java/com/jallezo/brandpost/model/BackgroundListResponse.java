package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of a background or sticker list. f_next_page is the cursor for the next page;
 * is_finished is 1 once there are no more pages.
 */
public class BackgroundListResponse {
    @Expose
    @SerializedName("category_list")
    public ArrayList<BackgroundItem> category_list = null;
    @Expose
    @SerializedName("f_next_page")
    public String f_next_page;
    @Expose
    @SerializedName("is_finished")
    private int is_finished;

    public ArrayList<BackgroundItem> getCategory_list() {
        return this.category_list;
    }

    public int getIs_finished() {
        return this.is_finished;
    }
}
