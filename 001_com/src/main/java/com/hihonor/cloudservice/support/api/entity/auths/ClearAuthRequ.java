/*
 * Request to clear stored authorization; type selects one of the TYPE_ constants, with appID and
 * accountIndex as its targets.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import android.text.TextUtils;

public class ClearAuthRequ {
    public static final int TYPE_CLEAR_ALL = 1;
    public static final int TYPE_CLEAR_APP = 0;
    public static final int TYPE_CLEAR_APP_ACCOUNT = 2;
    private String accountIndex;
    private String appID;
    private int type;

    public ClearAuthRequ(int type, String appID) {
        this(type, appID, null);
    }

    public String getAccountIndex() {
        return this.accountIndex;
    }

    public String getAppID() {
        return this.appID;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Type 0 is valid only with a non-empty appID; type 1 is valid whatever appID holds; every
     * other type, including TYPE_CLEAR_APP_ACCOUNT, returns false.
     */
    public boolean isValid() {
        int clearType = this.type;
        if (clearType == TYPE_CLEAR_APP) {
            return TextUtils.isEmpty(this.appID) ^ true;
        }
        return clearType == TYPE_CLEAR_ALL;
    }

    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ClearAuthRequ(int type, String appID, String accountIndex) {
        this.type = type;
        this.appID = appID;
        this.accountIndex = accountIndex;
    }

    /**
     * Defaults to type 0 with a null appID, so isValid stays false until setAppID supplies one.
     */
    public ClearAuthRequ() {
        this.type = TYPE_CLEAR_APP;
    }
}
