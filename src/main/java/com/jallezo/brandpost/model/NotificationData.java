package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The additional data of a push notification. The fields are read directly.
 */
public class NotificationData {
    @Expose
    @SerializedName("category_id")
    public String categoryId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("notification_type")
    public int notificationType;
}
