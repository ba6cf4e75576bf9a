/*
 * Holds the reply to a service-token authorization call. It carries a result code and an Intent,
 * both marked @Pack, and both are usually set together through the two-argument constructor.
 */
package com.hihonor.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.ipc.core.api.aidl.entity.MessageEntity;

public class AuthServiceTokenResp implements MessageEntity {
    @Pack
    public Intent data;
    @Pack
    public int retCode;

    public AuthServiceTokenResp() {

    }

    /**
     * The arguments come code first and intent second, which is the reverse of the field order.
     */
    public AuthServiceTokenResp(int retCode, Intent intent) {
        this.data = intent;
        this.retCode = retCode;
    }

    public Intent getData() {
        return data;
    }

    public int getRetCode() {
        return retCode;
    }
}
