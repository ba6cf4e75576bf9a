/*
 * Reply to the account-setting intent request, holding a result code and an Intent with plain
 * getters and setters. Until they are set, code is 0 and data is null.
 */
package com.hihonor.hms.hwid.inner.entity;

import android.content.Intent;

import support.ipc.core.api.aidl.entity.MessageEntity;

public class GetAccountSettingIntent$Resp implements MessageEntity {
    public Intent data;

    public int code;

    public int getCode() {
        return code;
    }

    public Intent getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
