/*
 * Message entity that carries a single Intent, marked with @Pack, exposed through a plain getter
 * and setter.
 */
package com.huawei.hms.security;

import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.common.core.base.aidl.entity.MessageEntity;

public class IntentResp implements MessageEntity {

    @Pack
    public Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
