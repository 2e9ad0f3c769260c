/*
 * Holds one business profile as plain fields, each with a getter and setter, so other code fills
 * it piece by piece and reads it back; no method checks or transforms a value. Isdefault, IsActive
 * and Issync are ints rather than booleans, so their meaning depends on whatever writes them. Only
 * mongo_id carries Gson annotations; every other field relies on Gson's default mapping, where the
 * JSON key is the field name.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessProfile {
    /**
     * Fields are package-private, so classes in the same package can read and write them directly,
     * bypassing the accessors.
     */
    String businessName;
    String businessId;
    String email;
    String address;
    String website;
    String person_name;
    String fMobile;
    String sMobile;
    String socialeAccount;
    String socialeAccountFB;
    String socialeAccountTwitter;
    String profilePhoto;
    /**
     * Int flag that holds Java's default 0 until setIsdefault is called; no method limits it to 0
     * or 1.
     */
    int Isdefault;
    String name;
    int IsActive;
    /**
     * Set to 0 explicitly; this initializer also runs when Gson builds the object through the
     * implicit no-arg constructor, so JSON without a bus_id key leaves it at 0.
     */
    int bus_id = 0;
    String filepath;
    String serverId;
    /**
     * Follows the same default-0 rule as bus_id.
     */
    int profile_type = 0;
    int Issync;
    @Expose
    @SerializedName("mongo_id")
    String mongo_id;

    public int getProfile_type() {
        return profile_type;
    }

    public void setProfile_type(int profile_type) {
        this.profile_type = profile_type;
    }

    public String getName() {
        return this.name;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setServerId(String id) {
        this.serverId = id;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public int getIsdefault() {
        return this.Isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.Isdefault = isdefault;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public void setBusinessName(String businessName2) {
        this.businessName = businessName2;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(String businessId2) {
        this.businessId = businessId2;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email2) {
        this.email = email2;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address2) {
        this.address = address2;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String website2) {
        this.website = website2;
    }

    public String getSocialeAccount() {
        return this.socialeAccount;
    }

    public void setSocialeAccount(String socialeAccount2) {
        this.socialeAccount = socialeAccount2;
    }

    public String getProfilePhoto() {
        return this.profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto2) {
        this.profilePhoto = profilePhoto2;
    }

    public int getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(int isActive) {
        this.IsActive = isActive;
    }

    public String getPerson_name() {
        return this.person_name;
    }

    public void setPerson_name(String person_name2) {
        this.person_name = person_name2;
    }

    public String getfMobile() {
        return this.fMobile;
    }

    public void setfMobile(String fMobile2) {
        this.fMobile = fMobile2;
    }

    public String getsMobile() {
        return this.sMobile;
    }

    public void setsMobile(String sMobile2) {
        this.sMobile = sMobile2;
    }

    public String getSocialeAccountFB() {
        return this.socialeAccountFB;
    }

    public void setSocialeAccountFB(String socialeAccountFB2) {
        this.socialeAccountFB = socialeAccountFB2;
    }

    public String getSocialeAccountTwitter() {
        return this.socialeAccountTwitter;
    }

    public void setSocialeAccountTwitter(String socialeAccountTwitter2) {
        this.socialeAccountTwitter = socialeAccountTwitter2;
    }

    public int getBus_id() {
        return this.bus_id;
    }

    public void setBus_id(int bus_id2) {
        this.bus_id = bus_id2;
    }

    public int getIssync() {
        return this.Issync;
    }

    public void setIssync(int issync) {
        this.Issync = issync;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public void setFilepath(String filepath2) {
        this.filepath = filepath2;
    }

    /**
     * Returns null unless the JSON supplied mongo_id or setMongo_id was called.
     */
    public String getMongo_id() {
        return this.mongo_id;
    }

    public void setMongo_id(String mongo_id2) {
        this.mongo_id = mongo_id2;
    }
}
