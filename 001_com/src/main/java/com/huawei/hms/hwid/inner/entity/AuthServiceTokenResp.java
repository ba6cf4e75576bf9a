/*
 * Response entity that pairs a return code with an Intent. Both fields are marked @Pack for the
 * message transport, and no setter exists to change them after construction.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class AuthServiceTokenResp implements IMessageEntity {

    @Pack
    private Intent data;

    @Pack
    private int retCode;

    /**
     * Leaves data null and retCode at 0.
     */
    public AuthServiceTokenResp() {

    }

    public AuthServiceTokenResp(int retCode, Intent data) {
        this.data = data;
        this.retCode = retCode;
    }

    public Intent getData() {
        return data;
    }

    public int getRetCode() {
        return retCode;
    }
}
