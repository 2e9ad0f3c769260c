package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app of the "more apps" list: its name, icon address and store address.
 */
public class AdApp {
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }
}
