/*
 * Request entity that carries one bind type code as a string marked @Pack. The constructor starts
 * it at the security phone code, and each named setter swaps in one of four fixed codes.
 * setBindType accepts any string without checking it.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetBindAccountIntentReq implements IMessageEntity {

    @Pack
    String bindType;

    /**
     * Codes that the constructor and the named setters choose from.
     */
    private interface BIND {
        String TYPE_PHONE = "2";

        String TYPE_EMAIL = "1";

        String TYPE_SECURITY_PHONE = "6";

        String TYPE_SECURITY_EMAIL = "5";
    }

    public GetBindAccountIntentReq() {
        bindType = BIND.TYPE_SECURITY_PHONE;
    }

    public void setBindPhone() {
        this.bindType = BIND.TYPE_PHONE;
    }

    public void setBindEmail() {
        this.bindType = BIND.TYPE_EMAIL;
    }

    public void setBindSecurityPhone() {
        this.bindType = BIND.TYPE_SECURITY_PHONE;
    }

    public void setBindSecurityEmail() {
        this.bindType = BIND.TYPE_SECURITY_EMAIL;
    }

    public String getBindType() {
        return this.bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }
}
