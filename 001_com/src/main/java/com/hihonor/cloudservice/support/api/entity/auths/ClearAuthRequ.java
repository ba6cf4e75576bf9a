package com.hihonor.cloudservice.support.api.entity.auths;

import android.text.TextUtils;

public class ClearAuthRequ {
    public static final int TYPE_CLEAR_ALL = 1;
    public static final int TYPE_CLEAR_APP = 0;
    public static final int TYPE_CLEAR_APP_ACCOUNT = 2;
    private String accountIndex;
    private String appID;
    private int type;

    /**
     * accountIndex stays null.
     */
    public ClearAuthRequ(int i, String str) {
        this(i, str, null);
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
     * Only TYPE_CLEAR_APP needs a non-empty appID, and TYPE_CLEAR_ALL is always valid. Any other
     * type, TYPE_CLEAR_APP_ACCOUNT included, is reported invalid.
     */
    public boolean isValid() {
        int i = this.type;
        if (i == 0) {
            return TextUtils.isEmpty(this.appID) ^ true;
        }
        return i == 1;
    }

    public void setAccountIndex(String str) {
        this.accountIndex = str;
    }

    public void setAppID(String str) {
        this.appID = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public ClearAuthRequ(int type, String appID, String accountIndex) {
        this.type = type;
        this.appID = appID;
        this.accountIndex = accountIndex;
    }

    /**
     * Defaults to TYPE_CLEAR_APP with no appID, so isValid is false until appID is set.
     */
    public ClearAuthRequ() {
        this.type = 0;
    }
}
