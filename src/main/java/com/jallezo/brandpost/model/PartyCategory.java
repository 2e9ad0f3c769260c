/*
 * Holds a party's "id", "image" and "name" as strings read through their JSON keys; each stays
 * null when its key is absent from the reply.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A political party of the party list.
 */
public class PartyCategory {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("name")
    private String name;

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The only setter, so the shown name can be replaced after parsing while id and image keep the
     * values received.
     */
    public void setName(String name) {
        this.name = name;
    }
}
