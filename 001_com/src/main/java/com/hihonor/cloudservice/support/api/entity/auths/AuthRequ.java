/*
 * Request naming one app by id; isValid is false while the id is null or empty, the state the
 * no-argument constructor leaves it in.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import android.text.TextUtils;

public class AuthRequ {
    private String appID;

    public AuthRequ() {
    }

    public String getAppID() {
        return this.appID;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.appID);
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public AuthRequ(String appID) {
        this.appID = appID;
    }
}
