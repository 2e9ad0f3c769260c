package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of the "bg_category" lists: business categories, festivals and search results.
 * festival_date is kept as the string received.
 */
public class BgCategory {
    @Expose
    @SerializedName("festival_date")
    private String festival_date;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("search_text")
    private String search_text;

    public String getFestival_date() {
        return this.festival_date;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getSearch_text() {
        return this.search_text;
    }
}
