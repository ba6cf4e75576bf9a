/*
 * Result subclass that adds one Intent field, stored by setData and returned as is by getData.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.support.api.clients.Result;

public class AuthServiceTokenResult extends Result {
    Intent data;

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
