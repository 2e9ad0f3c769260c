/*
 * Gson-mapped page of poster results, holding a status and message, items in data or encdata_str,
 * and next-page markers. Callers read the items and markers through the getters; nothing here
 * chooses between the two lists or between the two next-page fields.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PagedResponse {
    @Expose
    @SerializedName("category_tags")
    private List<String> categoryTags;
    @Expose
    @SerializedName("f_next_page")
    String f_next_page;
    /**
     * Initialized to null, so getData returns null rather than an empty list when the response has
     * no data key.
     */
    @Expose
    @SerializedName("data")
    private List<PosterItem> data = null;
    @Expose
    @SerializedName("encdata_str")
    private List<PosterItem> encdata_str = null;
    int is_finished;
    @Expose
    @SerializedName("msg")
    private String msg;
    String next_page;
    @Expose
    @SerializedName("status")
    private Integer status;

    public List<PosterItem> getData() {
        return this.data;
    }

    public void setData(List<PosterItem> data2) {
        this.data = data2;
    }

    public String getNext_page() {
        return this.next_page;
    }

    public void setNext_page(String next_page2) {
        this.next_page = next_page2;
    }

    public String getF_next_page() {
        return this.f_next_page;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status2) {
        this.status = status2;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg2) {
        this.msg = msg2;
    }

    public List<PosterItem> getEncdata_str() {
        return this.encdata_str;
    }

    public void setEncdata_str(List<PosterItem> encdata_str2) {
        this.encdata_str = encdata_str2;
    }

    public int getIs_finished() {
        return this.is_finished;
    }

    public void setIs_finished(int is_finished2) {
        this.is_finished = is_finished2;
    }

    public List<String> getCategoryTags() {
        return this.categoryTags;
    }
}
