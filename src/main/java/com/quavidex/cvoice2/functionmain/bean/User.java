/*
 * Holds one user record, filled from JSON by Gson, with the image and id fields read from the keys
 * "headimg" and "userid", and implements Serializable. The getters and setters wrap the public
 * fields. getName falls back to the phone, and equality compares user ids only.
 */
package com.quavidex.cvoice2.functionmain.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    public static final long serialVersionUID = 1L;
    public String name;
    public String phone;
    public String rights;
    @SerializedName("headimg")
    public String avatar;
    @SerializedName("userid")
    public String userId;
    public boolean manager;//是否是设备管理员
    public boolean inrange;//是否是近距离

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        // An empty or null name yields the phone instead, e.g. name "" and phone "123" returns
        // "123".
        return TextUtils.isEmpty(name) ? phone : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isInrange() {
        return inrange;
    }

    public void setInrange(boolean inrange) {
        this.inrange = inrange;
    }

    @Override
    public boolean equals(Object obj) {
        // Any failure counts as not equal. A non-User argument fails the cast, and a null argument
        // or a null userId on this object throws inside the try, so false is returned after the
        // stack trace is printed.
        try {
            User user = (User) obj;
            return getUserId().equals(user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
