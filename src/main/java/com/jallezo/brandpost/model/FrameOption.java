/*
 * Gson-mapped pair of a frame color string and an icon string; both are null when the JSON omits
 * them, and the setters store values without checks.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrameOption {
    @Expose
    @SerializedName("framecolor")
    private String framecolor;
    @Expose
    @SerializedName("icon")
    private String icon;

    public String getFramecolor() {
        return this.framecolor;
    }

    public void setFramecolor(String framecolor2) {
        this.framecolor = framecolor2;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon2) {
        this.icon = icon2;
    }
}
