package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stored user session. Its keys match the app-config reply, which is stored as the user JSON
 * and read back through this class.
 */
public class UserResponse {
    @Expose
    @SerializedName("login_action")
    private int loginAction;
    @Expose
    @SerializedName("user_data")
    private LoginData userData;

    public void setLoginAction(int loginAction) {
        this.loginAction = loginAction;
    }

    public LoginData getUserData() {
        return this.userData;
    }

    public void setUserData(LoginData userData) {
        this.userData = userData;
    }
}
