/*
 * Response entity pairing an Intent with a result code, both @Pack and both settable. retCode
 * stays 0 and data stays null until the setters run.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

public class GetServiceTokenResp implements IMessageEntity {
  
    public Intent getData() {
        return data;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    @Pack
    private Intent data;
    @Pack
    private int retCode;
}
