/*
 * Gson-mapped frame entry with getters and setters; the JSON key sequence_no lands in the sequence
 * field, and the other annotated fields use their own names as JSON keys.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FrameItem {
    @Expose
    @SerializedName("banner_image")
    private String banner_image;
    @Expose
    @SerializedName("category_tags")
    private List<String> categoryTags;
    @Expose
    @SerializedName("id")
    private String id;
    int is_frame_show;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("search_text")
    private String search_text;
    @Expose
    @SerializedName("sequence_no")
    private int sequence;

    public String getName() {
        return this.name;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id2) {
        this.id = id2;
    }

    public String getBanner_image() {
        return this.banner_image;
    }

    public void setBanner_image(String banner_image2) {
        this.banner_image = banner_image2;
    }

    /**
     * The only accessor for the tags, with no setter, so the list comes from JSON; it returns null
     * when the key was absent.
     */
    public List<String> getCategoryTags() {
        return this.categoryTags;
    }

    public int getIs_frame_show() {
        return this.is_frame_show;
    }

    public void setIs_frame_show(int is_frame_show2) {
        this.is_frame_show = is_frame_show2;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int sequence2) {
        this.sequence = sequence2;
    }

    public String getSearch_text() {
        return this.search_text;
    }

    public void setSearch_text(String search_text2) {
        this.search_text = search_text2;
    }
}
