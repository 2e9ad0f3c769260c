/*
 * Holds the start-up reply as Gson fills it; each field is exposed only through a getter, and
 * nothing here sets it afterward. Missing numeric fields stay 0, and missing strings, objects and
 * lists stay null, so callers have to check for null.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The start-up reply: config flags, the accepted app versions, the poster categories and the
 * logged-in user's data. app_config is a JSON object sent as a string.
 */
public class AppConfigResponse {
    /**
     * Kept as the raw string, so a caller has to parse it as JSON a second time to read the config
     * values.
     */
    @Expose
    @SerializedName("app_config")
    private String app_config;
    @Expose
    @SerializedName("app_status")
    private int appStatus;
    /**
     * The poster categories as FrameItem entries; null when the key is absent.
     */
    @Expose
    @SerializedName("categories")
    private List<FrameItem> categories;
    @Expose
    @SerializedName("content_update_flag")
    private int content_update_flag;
    /**
     * The user part of the reply as LoginData; null when the key is absent.
     */
    @Expose
    @SerializedName("user_data")
    private LoginData userData;
    @Expose
    @SerializedName("v1")
    private String v1;
    @Expose
    @SerializedName("v2")
    private String v2;
    @Expose
    @SerializedName("v3")
    private String v3;

    public String getApp_config() {
        return this.app_config;
    }

    public int getAppStatus() {
        return this.appStatus;
    }

    public List<FrameItem> getCategories() {
        return this.categories;
    }

    public int getContent_update_flag() {
        return this.content_update_flag;
    }

    public LoginData getUserData() {
        return this.userData;
    }

    public String getV1() {
        return this.v1;
    }

    public String getV2() {
        return this.v2;
    }

    public String getV3() {
        return this.v3;
    }
}
