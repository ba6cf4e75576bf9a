/*
 * Request entity that holds an int type and a finger-use flag, both marked @Pack. Type stays 0
 * unless it is passed to the constructor or to setType.
 */
package com.hihonor.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description : GetVerifyPasswordIntentReq parameter class
 */
public class GetVerifyPasswordIntentReq implements MessageEntity {
    @Pack
    public int type;

    @Pack
    public boolean isUseFinger = false;

    public GetVerifyPasswordIntentReq() {
        /**
         * default Constructor.
         */
    }

    public GetVerifyPasswordIntentReq(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The setter name differs from the field and from the getter isUseFinger, but all three refer
     * to the same flag, which starts false.
     */
    public void setIsUseFingerVerify(boolean isUse) {
        this.isUseFinger = isUse;
    }

    public boolean isUseFinger() {
        return isUseFinger;
    }
}
