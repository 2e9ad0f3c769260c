package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "user_data" part of the app-config, login and purchase replies: the login action and the
 * user's details. A login_action of 1 keeps the session.
 */
public class LoginData {
    @Expose
    @SerializedName("login_action")
    private int loginAction;
    @Expose
    @SerializedName("user_details")
    private UserData userDetails;

    public int getLoginAction() {
        return this.loginAction;
    }

    public UserData getUserDetails() {
        return this.userDetails;
    }
}
