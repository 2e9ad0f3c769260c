/*
 * Gson-mapped featured poster group with an id, a name, a list of PosterItem entries and a frame
 * flag, read directly from public fields.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class FeaturedPoster {
    /**
     * Private with only a getter, so code outside the class can read the tag list but cannot
     * replace it.
     */
    @Expose
    @SerializedName("category_tags")
    private List<String> categoryTags;
    @Expose
    @SerializedName("custom_featured_poster_id")
    public String custom_featured_poster_id;
    @Expose
    @SerializedName("custom_featured_poster_name")
    public String custom_featured_poster_name;
    @Expose
    @SerializedName("custom_featured_poster")
    public ArrayList<PosterItem> custom_featured_poster = null;
    @Expose
    @SerializedName("is_frame_show")
    public int is_frame_show;

    public List<String> getCategoryTags() {
        return this.categoryTags;
    }
}
