/*
 * Message entity holding a single Intent, its only @Pack field; IntentResponse fills it with the
 * outer intent.
 */
package com.hihonor.cloudservice.security;

import android.content.Intent;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

public class IntentResp implements IMessageEntity {
    /**
     * intent.
     */
    @Pack
    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
