/*
 * Request asking whether an app holds a named permission, optionally for one account index, with
 * an int flag whose default is 1.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import android.text.TextUtils;

public class CheckPermissionRequ {
    private String accountIndex;
    private String appID;
    /**
     * The no-argument and two-argument constructors set this to 1; the four-argument constructor
     * and the setter accept any int without a range check.
     */
    private int checkExpiredTimeFlag;
    private String permission;

    public CheckPermissionRequ() {
        this.checkExpiredTimeFlag = 1;
    }

    public String getAccountIndex() {
        return this.accountIndex;
    }

    public String getAppID() {
        return this.appID;
    }

    public int getCheckExpiredTimeFlag() {
        return this.checkExpiredTimeFlag;
    }

    public String getPermission() {
        return this.permission;
    }

    /**
     * Only appID and permission must be non-empty; accountIndex may be null and the flag is never
     * checked.
     */
    public boolean isValid() {
        return (TextUtils.isEmpty(this.appID) || TextUtils.isEmpty(this.permission)) ? false : true;
    }

    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setCheckExpiredTimeFlag(int checkExpiredTimeFlag) {
        this.checkExpiredTimeFlag = checkExpiredTimeFlag;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public CheckPermissionRequ(String appID, String permission) {
        this.checkExpiredTimeFlag = 1;
        this.appID = appID;
        this.permission = permission;
    }

    /**
     * Unlike the shorter constructors, nothing here defaults the flag to 1, so callers must pass
     * the value they want.
     */
    public CheckPermissionRequ(String appID, String permission, int checkExpiredTimeFlag, String accountIndex) {
        this.appID = appID;
        this.permission = permission;
        this.checkExpiredTimeFlag = checkExpiredTimeFlag;
        this.accountIndex = accountIndex;
    }
}
