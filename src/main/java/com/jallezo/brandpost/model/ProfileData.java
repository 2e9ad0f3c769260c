/*
 * Carries one profile parsed from a server reply: each field is bound to its JSON key by
 * @SerializedName, and the getters return the values as received, with no setters to change them.
 * String fields stay null and int fields stay 0 when the reply lacks their key.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A profile as the server keeps it. The keys are the ones the profile screens send when they save
 * a profile (category_id, name, business_name, business_category, designation, mobile1, ...);
 * business_logo and profile_photo are server paths of the uploaded images.
 */
public class ProfileData {
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("business_category")
    private String businessCategory;
    @Expose
    @SerializedName("business_logo")
    private String businessLogo;
    @Expose
    @SerializedName("business_name")
    private String businessName;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * The social ids fb_id, insta_id and twitter_id are plain strings, each null when its key is
     * missing.
     */
    @Expose
    @SerializedName("fb_id")
    private String fbId;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("insta_id")
    private String instaId;
    /**
     * An int, so a missing "is_active" key reads as 0 rather than null, and a caller cannot tell
     * an absent key from a zero.
     */
    @Expose
    @SerializedName("is_active")
    private int isActive;
    /**
     * Like is_active, "is_default" is an int that reads as 0 when absent.
     */
    @Expose
    @SerializedName("is_default")
    private int isDefault;
    /**
     * The two phone numbers are read independently, so mobile2 may be null while mobile1 is set.
     */
    @Expose
    @SerializedName("mobile1")
    private String mobile1;
    @Expose
    @SerializedName("mobile2")
    private String mobile2;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profile_photo")
    private String profilePhoto;
    /**
     * The profile_type number is not interpreted here; getProfileType returns it unchanged.
     */
    @Expose
    @SerializedName("profile_type")
    private int profileType;
    @Expose
    @SerializedName("twitter_id")
    private String twitterId;
    @Expose
    @SerializedName("website")
    private String website;

    public String getAddress() {
        return this.address;
    }

    public String getBusinessCategory() {
        return this.businessCategory;
    }

    /**
     * Returns the stored server path unchanged; no base address is added here.
     */
    public String getBusinessLogo() {
        return this.businessLogo;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getDesignation() {
        return this.designation;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFbId() {
        return this.fbId;
    }

    public String getId() {
        return this.id;
    }

    public String getInstaId() {
        return this.instaId;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public int getIsDefault() {
        return this.isDefault;
    }

    public String getMobile1() {
        return this.mobile1;
    }

    public String getMobile2() {
        return this.mobile2;
    }

    public String getName() {
        return this.name;
    }

    public String getProfilePhoto() {
        return this.profilePhoto;
    }

    public int getProfileType() {
        return this.profileType;
    }

    public String getTwitterId() {
        return this.twitterId;
    }

    public String getWebsite() {
        return this.website;
    }
}
