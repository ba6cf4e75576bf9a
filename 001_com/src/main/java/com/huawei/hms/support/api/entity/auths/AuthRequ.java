package com.huawei.hms.support.api.entity.auths;

import android.text.TextUtils;

/**
 * Define Auth Request class.
 */
public class AuthRequ {
    /**
     * app id.
     */
    public String appID;

    /**
     * AuthRequ constructor.
     */
    public AuthRequ() {
    }

    /**
     * AuthRequ constructor.
     *
     * @param appID String
     */
    public AuthRequ(String appID) {
        this.appID = appID;
    }

    /**
     * get AppID .
     *
     * @return String
     */
    public String getAppID() {
        return appID;
    }

    /**
     * check if the param is valid.
     * <p>
     * return boolean
     *
     * @return boolean
     */
    public boolean isValid() {
        // Valid only when appID is neither null nor empty; no other check is made.
        return !TextUtils.isEmpty(appID);
    }

    /**
     * set AppID.
     *
     * @param appID String
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }
}
