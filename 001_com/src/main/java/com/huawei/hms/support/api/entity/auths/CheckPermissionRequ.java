package com.huawei.hms.support.api.entity.auths;

import android.text.TextUtils;

/**
 * CheckPermissionRequ define Permission Request class.
 */
public class CheckPermissionRequ {

    /**
     * app id.
     */
    public String appID;

    /**
     * check expired time flag, default is 1.
     */
    public int checkExpiredTimeFlag = 1;

    /**
     * the Permission to check.
     */
    public String permission;

    /**
     * account index.
     */
    public String accountIndex;

    /**
     * CheckPermissionRequ constructor.
     */
    public CheckPermissionRequ() {
    }

    /**
     * CheckPermissionRequ constructor.
     *
     * @param appID      String
     * @param permission String
     */
    public CheckPermissionRequ(String appID, String permission) {
        // accountIndex stays null, and checkExpiredTimeFlag keeps its default of 1.
        this.appID = appID;
        this.permission = permission;
    }

    /**
     * Sets the expired-time flag and the account index along with appID and permission. The flag
     * is stored as given, without checking its range.
     */
    public CheckPermissionRequ(String appID, String permission, int flag, String index) {
        this.appID = appID;
        this.permission = permission;
        this.checkExpiredTimeFlag = flag;
        this.accountIndex = index;
    }

    /**
     * get AccountIndex.
     *
     * @return String
     */
    public String getAccountIndex() {
        return accountIndex;
    }

    /**
     * getAppID.
     * <p>
     * return String
     *
     * @return String
     */
    public String getAppID() {
        return appID;
    }

    /**
     * get CheckExpiredTimeFlag .
     *
     * @return int
     */
    public int getCheckExpiredTimeFlag() {
        return checkExpiredTimeFlag;
    }

    /**
     * getPermission.
     * <p>
     * return String
     *
     * @return String
     */
    public String getPermission() {
        return permission;
    }

    /**
     * check if parames is valid.
     * <p>
     * return boolean
     *
     * @return boolean
     */
    public boolean isValid() {
        // Requires a non-empty appID and permission. accountIndex and checkExpiredTimeFlag are not
        // checked, so a null index and any flag value pass.
        return (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(permission));
    }

    /**
     * set AccountIndex.
     *
     * @param accountIndex String
     */
    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    /**
     * setAppID.
     * <p>
     * return void
     *
     * @param appID String
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * set CheckExpiredTimeFlag.
     *
     * @param checkExpiredTimeFlag int
     */
    public void setCheckExpiredTimeFlag(int checkExpiredTimeFlag) {
        this.checkExpiredTimeFlag = checkExpiredTimeFlag;
    }

    /**
     * setPermission.
     * <p>
     * return void
     *
     * @param permission String
     */
    public void setPermission(String permission) {
        this.permission = permission;
    }

}
