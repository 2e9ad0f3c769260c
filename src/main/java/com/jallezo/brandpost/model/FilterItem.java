package com.jallezo.brandpost.model;

/**
 * One effect preset of the photo editor: its kind (0 filter, 2 dust, ...), the preview asset, the
 * filter config with a {0} placeholder for the strength, the label, the label colour, whether it
 * closes a group (larger right margin) and its strength (0 to 100).
 */
public class FilterItem {
    String assetUrl;
    int color;
    String config;
    int intensive;
    boolean lastItem;
    String name;
    int type;

    public FilterItem(int type, String assetUrl, String config, String name, int color, int intensive) {
        this(type, assetUrl, config, name, color, false, intensive);
    }

    public FilterItem(int type, String assetUrl, String config, String name, int color, boolean lastItem, int intensive) {
        this.type = type;
        this.assetUrl = assetUrl;
        this.config = config;
        this.name = name;
        this.color = color;
        this.lastItem = lastItem;
        this.intensive = intensive;
    }

    public String getAssetUrl() {
        return this.assetUrl;
    }

    public String getConfig() {
        return this.config;
    }

    public int getIntensive() {
        return this.intensive;
    }

    public void setIntensive(int intensive) {
        this.intensive = intensive;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public boolean isLastItem() {
        return this.lastItem;
    }
}
