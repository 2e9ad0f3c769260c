package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a profile save: the profile as the server stored it (its id, default and active
 * flags).
 */
public class ProfileSaveResponse {
    @Expose
    @SerializedName("profile_details")
    private ProfileData profileDetails;

    public ProfileData getProfileDetails() {
        return this.profileDetails;
    }
}
