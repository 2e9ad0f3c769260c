package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A named entry with a number: a category type of the search strip (count is the type sent as
 * category_type) or a language of a background list (count is how many items it has).
 */
public class CategoryType {
    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("name")
    private String name;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
