/*
 * A Realm object that UserDataStore keeps as at most one row, replaced whole on each save. Gson
 * maps userid and login_by_fast onto their fields. The user id, token and status have setters. The
 * password and the fast-login flag have none, so they come only from parsing or from the stored
 * row.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The login reply: the user id with the token that later requests carry, the password the login
 * was made with (used to log in again when the token expires), the account status and the
 * fast-login flag.
 */
public class LoginUser extends RealmObject {
    @SerializedName("userid")
    private String userId;
    private String token;
    private String password;
    private int status;
    @SerializedName("login_by_fast")
    private boolean loginByFast;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getLoginByFast() {
        return loginByFast;
    }
}
