/*
 * Result subclass that adds a single Intent field, which setIntent stores and getIntent returns
 * unchanged.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.support.api.clients.Result;

public class AccountSimCardStatusResult extends Result {

    Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
