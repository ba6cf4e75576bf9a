package com.huawei.hms.support.api.entity.auths;

import android.text.TextUtils;

/**
 * UpdateAuthRequ define requst call to update authInfo.
 */
public class UpdateAuthRequ {
    /**
     * update info of authInfo.
     */
    public AppAuthInfo authInfo;

    /**
     * UpdateAuthRequ constructor.
     */
    public UpdateAuthRequ() {

    }

    /**
     * UpdateAuthRequ constructor.
     *
     * @param authInfo AppAuthInfo
     */
    public UpdateAuthRequ(AppAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * get AuthInfo.
     *
     * @return AppAuthInfo
     */
    public AppAuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * check if the param is valid.
     * <p>
     * return boolean
     *
     * @return boolean
     */
    public boolean isValid() {
        // Requires an authInfo with a non-empty appID. Tokens, expiry times and other fields are
        // not checked.
        return (authInfo != null) && (!TextUtils.isEmpty(authInfo.getAppID()));
    }

    /**
     * set AuthInfo.
     *
     * @param authInfo AppAuthInfo
     */
    public void setAuthInfo(AppAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

}
