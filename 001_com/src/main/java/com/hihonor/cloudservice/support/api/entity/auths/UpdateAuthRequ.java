/*
 * Wraps one AppAuthInfo as the record for an update; isValid needs a non-null record with a
 * non-empty app id and checks no other field, so tokens and expiry may be unset.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import android.text.TextUtils;

public class UpdateAuthRequ {
    private AppAuthInfo authInfo;

    public UpdateAuthRequ() {
    }

    public AppAuthInfo getAuthInfo() {
        return this.authInfo;
    }

    public boolean isValid() {
        AppAuthInfo appAuthInfo = this.authInfo;
        return appAuthInfo != null && !TextUtils.isEmpty(appAuthInfo.getAppID());
    }

    public void setAuthInfo(AppAuthInfo appAuthInfo) {
        this.authInfo = appAuthInfo;
    }

    public UpdateAuthRequ(AppAuthInfo appAuthInfo) {
        this.authInfo = appAuthInfo;
    }
}
