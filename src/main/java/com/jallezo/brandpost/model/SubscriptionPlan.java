/*
 * Gson-mapped subscription plan holding a name, id, length in days, discount, duration label,
 * banner, frame and profile-type values, and a nested feature set covering ads, watermark and
 * multiple profiles. The plan's own fields have getters and setters. The nested PlanFeatures is
 * reached only through getFeaturedList, which has no matching setter, so its contents come from
 * JSON.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPlan {
    @Expose
    @SerializedName("banner_image")
    private String bannerImage;
    @Expose
    @SerializedName("custom_frame")
    private int customFrame;
    /**
     * days is a plain count with no link to durationName; nothing here derives one from the other.
     */
    @Expose
    @SerializedName("days")
    private int days;
    @Expose
    @SerializedName("discount_amount")
    private int discountAmount;
    @Expose
    @SerializedName("duration_name")
    private String durationName;
    @Expose
    @SerializedName("featured_list")
    private PlanFeatures featuredList;
    @Expose
    @SerializedName("id")
    private String id;
    int is_repeat;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profile_type")
    private int profile_type;

    /**
     * Non-static inner class, so each instance belongs to an enclosing SubscriptionPlan, and code
     * outside the class creates one with plan.new PlanFeatures().
     */
    public class PlanFeatures {
        @Expose
        @SerializedName("ads_free")
        private int ads_free;
        /**
         * The JSON key multiple_profile maps to multipleProfile; this flag has a getter but no
         * setter, unlike ads_free and watermark.
         */
        @Expose
        @SerializedName("multiple_profile")
        private int multipleProfile;
        @Expose
        @SerializedName("watermark")
        private int watermark;

        public PlanFeatures() {
        }

        public int getAds_free() {
            return this.ads_free;
        }

        public void setAds_free(int ads_free2) {
            this.ads_free = ads_free2;
        }

        public int getWatermark() {
            return this.watermark;
        }

        public void setWatermark(int watermark2) {
            this.watermark = watermark2;
        }

        public int getMultipleProfile() {
            return this.multipleProfile;
        }
    }

    public void setIs_repeat(int is_repeat2) {
        this.is_repeat = is_repeat2;
    }

    public int getIs_repeat() {
        return this.is_repeat;
    }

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

    public int getDays() {
        return this.days;
    }

    public void setDays(int days2) {
        this.days = days2;
    }

    public int getDiscountAmount() {
        return this.discountAmount;
    }

    public void setDiscountAmount(int discountAmount2) {
        this.discountAmount = discountAmount2;
    }

    public String getDurationName() {
        return this.durationName;
    }

    public void setDurationName(String durationName2) {
        this.durationName = durationName2;
    }

    public PlanFeatures getFeaturedList() {
        return this.featuredList;
    }

    public int getCustomFrame() {
        return this.customFrame;
    }

    public void setCustomFrame(int customFrame2) {
        this.customFrame = customFrame2;
    }

    public String getBannerImage() {
        return this.bannerImage;
    }

    public void setBannerImage(String bannerImage2) {
        this.bannerImage = bannerImage2;
    }

    public int getProfile_type() {
        return this.profile_type;
    }

    public void setProfile_type(int profile_type2) {
        this.profile_type = profile_type2;
    }
}
