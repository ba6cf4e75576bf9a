package com.huawei.hms.support.api.entity.auths;

import android.text.TextUtils;

/**
 * ClearAuthRequ define request type to clear authInfo.
 */
public class ClearAuthRequ {
    /**
     * clear app data.
     */
    public static final int TYPE_CLEAR_APP = 0;

    /**
     * clear all data.
     */
    public static final int TYPE_CLEAR_ALL = 1;

    /**
     * clear app & account data.
     */
    public static final int TYPE_CLEAR_APP_ACCOUNT = 2;

    /**
     * type of the delete way.
     */
    public int type = TYPE_CLEAR_APP;

    /**
     * applicationID.
     */
    public String appID;

    /**
     * accountIndex.
     */
    public String accountIndex;

    /**
     * ClearAuthRequ constructor.
     *
     * @param type  int
     * @param appID String
     */
    public ClearAuthRequ(int type, String appID) {
        // Delegates with a null accountIndex.
        this(type, appID, null);
    }

    /**
     * ClearAuthRequ constructor.
     *
     * @param type         int
     * @param appID        String
     * @param accountIndex String
     */
    public ClearAuthRequ(int type, String appID, String accountIndex) {
        this.type = type;
        this.appID = appID;
        this.accountIndex = accountIndex;
    }

    /**
     * ClearAuthRequ constructor.
     */
    public ClearAuthRequ() {

    }

    /**
     * get AccountIndex .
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
     * getType.
     * <p>
     * return int
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * check if the param is valid.
     * <p>
     * return boolean
     *
     * @return boolean
     */
    public boolean isValid() {
        // TYPE_CLEAR_APP needs a non-empty appID. TYPE_CLEAR_ALL is valid whatever appID holds.
        // Every other type returns false, TYPE_CLEAR_APP_ACCOUNT included. A default-constructed
        // request stays invalid until appID is set.
        return (type == TYPE_CLEAR_APP) ? (!TextUtils.isEmpty(appID)) : (type == TYPE_CLEAR_ALL);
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
     * setType.
     * <p>
     * return void
     *
     * @param type int
     */
    public void setType(int type) {
        this.type = type;
    }
}
