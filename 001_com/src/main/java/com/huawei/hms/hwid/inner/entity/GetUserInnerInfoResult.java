/*
 * Result subclass that carries a UserInnerInfo and an Intent side by side. Both fields are public,
 * so callers can set them directly without the accessors.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.support.api.clients.Result;

public class GetUserInnerInfoResult extends Result {

    public UserInnerInfo info;
    public Intent intent;

    public UserInnerInfo getInfo() {
        return info;
    }

    public void setInfo(UserInnerInfo info) {
        this.info = info;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
