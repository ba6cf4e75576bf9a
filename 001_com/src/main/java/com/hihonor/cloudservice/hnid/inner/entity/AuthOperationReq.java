/*
 * Message entity pairing a result code with an Intent for an auth operation. Both fields carry the
 * @Pack annotation used by this package's AIDL message entities.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 联名圈Request
 */
public class AuthOperationReq implements IMessageEntity {

    /**
     * AuthOperation返回错误码
     */
    @Pack
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
    /**
     * Declared after its accessors, and this placement has no effect on how the getters and
     * setters behave.
     */
    @Pack
    private Intent data;
}
