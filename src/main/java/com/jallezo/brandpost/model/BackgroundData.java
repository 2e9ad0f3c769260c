/*
 * Maps one background category from JSON through Gson: a type code, a name, an id and its list of
 * BackgroundItem entries, each reached through plain getters and setters.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BackgroundData {
    /**
     * Primitive int, so a missing "bg_type" reads as 0 rather than null.
     */
    @Expose
    @SerializedName("bg_type")
    private int bg_type;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Keyed "category_list" in JSON and null when that key is absent; the getter returns this same
     * list, not a copy.
     */
    @Expose
    @SerializedName("category_list")
    private ArrayList<BackgroundItem> categoryList = null;

    public int getBg_type() {
        return this.bg_type;
    }

    public void setBg_type(int bg_type) {
        this.bg_type = bg_type;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<BackgroundItem> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<BackgroundItem> categoryList) {
        this.categoryList = categoryList;
    }
}
