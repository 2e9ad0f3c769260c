/*
 * A plain holder for the brand kit's values, with no checks of its own: each setter stores what it
 * is given as is, null included.
 */
package com.jallezo.brandpost.brand;

import java.util.ArrayList;

/**
 * The brand kit, saved as JSON under the "brand_kit" pref: the business texts, the logo files,
 * the brand colours ("#RRGGBB") and the three font files.
 */
public class BackgroundLayer {
    public String businessName;
    public String phoneNumber;
    public String email;
    public String website;
    public String address;
    public String tagline;
    public String description;
    /**
     * The three font paths are public and have no setters, so callers assign them directly.
     */
    public String headerFontPath;
    public String subHeaderFontPath;
    public String bodyFontPath;
    /**
     * Both lists start null and stay null until their setters run, so callers reading getLogoPaths
     * or getColors must allow for null.
     */
    private ArrayList<String> logoPaths;
    private ArrayList<String> colors;

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes the kit.
     */
    public ArrayList<String> getLogoPaths() {
        return logoPaths;
    }

    public void setLogoPaths(ArrayList<String> logoPaths) {
        this.logoPaths = logoPaths;
    }

    public ArrayList<String> getColors() {
        return colors;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }
}
