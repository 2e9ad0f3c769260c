package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a login or a purchase: the login action and the refreshed user data.
 */
public class LoginResponse {
    @Expose
    @SerializedName("login_action")
    private int loginAction;
    @Expose
    @SerializedName("user_data")
    private LoginData userData;

    public int getLoginAction() {
        return this.loginAction;
    }

    public LoginData getUserData() {
        return this.userData;
    }
}
