/*
 * Holds a response envelope that Gson maps from JSON: a status code, a message and a list of
 * DataItem rows. Each row carries a title, an id and a link_id, all stored as strings and read or
 * written through plain accessors.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {
    /**
     * Stays null, not empty, when the JSON has no "data" key, so callers must null-check before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<DataItem> data = null;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Boxed Integer, so a missing "status" key leaves null rather than 0, and unboxing that into
     * an int would throw.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public class DataItem {
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("link_id")
        private String link_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink_id() {
            return link_id;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public String getTitle() {
        return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }
}
