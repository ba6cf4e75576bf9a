/*
 * Carries a service-token reply as two public fields, an Intent and an int return code, both
 * marked with the Pack annotation.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetServiceTokenResp implements IMessageEntity {

    @Pack
    public Intent data;

    /**
     * Stays 0 until setRetCode is called.
     */
    @Pack
    public int retCode;

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
