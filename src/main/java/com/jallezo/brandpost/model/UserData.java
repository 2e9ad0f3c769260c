/*
 * Maps a user's account record from JSON through Gson. The record covers identity and contact
 * fields, premium and expiry status, the subscription plan, session and token strings, and profile
 * and frame lists, plus referral and point counters. Each field is only stored and returned by its
 * accessors; nothing here derives, checks or parses values such as the expiry date.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserData {

    /**
     * Keyed "user_frame" and left null when that key is missing; the getter returns this same list
     * rather than a copy.
     */
    @Expose
    @SerializedName("user_frame")
    private List<PosterItem> user_frame = null;

    String referral_link;
    int remaining_point;
    int is_free_trial;
    int is_screen_recording;
    int total_amount;
    int total_point;
    int total_refer;
    String user_code;
    String ustate;
    /**
     * Primitive int mapped from "is_premium", so a missing key reads as 0, the same as an explicit
     * 0.
     */
    @Expose
    @SerializedName("is_premium")
    private int isPremium;
    /**
     * Held as the raw string from "expiry_date"; no date parsing or expiry check happens in this
     * class.
     */
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    /**
     * Null when "plan_details" is absent or JSON null.
     */
    @Expose
    @SerializedName("plan_details")
    private SubscriptionPlan planDetails;
    /**
     * glToken and sessionId are plain strings, stored and returned exactly as set, and setting one
     * never changes the other.
     */
    @Expose
    @SerializedName("gl_token")
    private String glToken;
    @Expose
    @SerializedName("session_id")
    private String sessionId;
    /**
     * Like user_frame it starts null, and getUserProfiles returns the live list.
     */
    @Expose
    @SerializedName("user_profiles")
    private List<ProfileData> userProfiles;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    /**
     * id is a String, so comparisons must use equals rather than ==.
     */
    @Expose
    @SerializedName("id")
    private String id;

    public List<PosterItem> getUser_frame() {
        return user_frame;
    }

    public void setUser_frame(List<PosterItem> user_frame) {
        this.user_frame = user_frame;
    }

    public String getUstate() {
        return this.ustate;
    }

    public void setUstate(String ustate) {
        this.ustate = ustate;
    }

    public String getUser_code() {
        return this.user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }


    public String getReferral_link() {
        return this.referral_link;
    }

    public void setReferral_link(String referral_link) {
        this.referral_link = referral_link;
    }

    public int getRemaining_point() {
        return this.remaining_point;
    }

    /**
     * The point and amount counters are plain ints written as given; nothing here checks that
     * remaining_point stays within total_point.
     */
    public void setRemaining_point(int remaining_point) {
        this.remaining_point = remaining_point;
    }

    // The free-trial flag is exposed under the "free plan" accessor names.
    public int getIs_free_plan() {
        return this.is_free_trial;
    }

    public void setIs_free_plan(int is_free_trial) {
        this.is_free_trial = is_free_trial;
    }

    public int getIs_screen_recording() {
        return this.is_screen_recording;
    }

    public void setIs_screen_recording(int is_screen_recording) {
        this.is_screen_recording = is_screen_recording;
    }

    public int getTotal_amount() {
        return this.total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public int getTotal_point() {
        return this.total_point;
    }

    public void setTotal_point(int total_point) {
        this.total_point = total_point;
    }

    public int getTotal_refer() {
        return this.total_refer;
    }


    public void setTotal_refer(int total_refer) {
        this.total_refer = total_refer;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getGlToken() {
        return this.glToken;
    }

    public void setGlToken(String glToken) {
        this.glToken = glToken;
    }

    public int getIsPremium() {
        return this.isPremium;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubscriptionPlan getPlanDetails() {
        return this.planDetails;
    }

    public void setPlanDetails(SubscriptionPlan planDetails) {
        this.planDetails = planDetails;
    }

    public String getProfilePicture() {
        return this.profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<ProfileData> getUserProfiles() {
        return this.userProfiles;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getUserProfiles.
     */
    public void setUserProfiles(List<ProfileData> userProfiles) {
        this.userProfiles = userProfiles;
    }
}
