/*
 * Name and picture holder with getters only; only same-package code or reflection can set its
 * fields.
 */
package com.jallezo.brandpost.model;

public class ProfileOwner {
    String name;
    String profile_picture;

    public String getName() {
        return this.name;
    }

    public String getProfile_picture() {
        return this.profile_picture;
    }
}
