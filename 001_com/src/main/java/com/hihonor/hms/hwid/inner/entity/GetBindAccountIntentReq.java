/*
 * Request entity whose single @Pack string selects a bind type. Each setter method overwrites it
 * with a fixed value, so the last call wins.
 */
package com.hihonor.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description :GetBindAccountIntentReq parameter class
 */
public class GetBindAccountIntentReq implements MessageEntity {
    @Pack
    public String bindType = "6";

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setBindEmail() {
        bindType = "1";
    }

    public void setBindPhone() {
        bindType = "2";
    }

    public void setBindSecurityEmail() {
        bindType = "5";
    }

    public void setBindSecurityPhone() {
        bindType = "6";
    }
}
