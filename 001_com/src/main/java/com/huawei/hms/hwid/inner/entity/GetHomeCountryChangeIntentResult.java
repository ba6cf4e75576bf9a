/*
 * Result subclass with a single Intent field that setIntent stores and getIntent returns as is.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.support.api.clients.Result;

public class GetHomeCountryChangeIntentResult extends Result {

    Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

}
