/*
 * Request entity with two @Pack fields: an int type code and a boolean finger flag that defaults
 * to false.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetVerifyPasswordIntentReq implements IMessageEntity {

    @Pack
    int type;

    @Pack
    boolean isUseFinger = false;

    /**
     * Values meant for type. Neither setType nor the constructor checks its input against them,
     * and the no-arg constructor leaves type at 0, which is NORMAL.
     */
    public interface TYPE {
        int NORMAL = 0;
        int GET_TEMP_ST = 1;
        int ST_INVLAID = 2;
        int GUARDIAN = 3;
    }

    public GetVerifyPasswordIntentReq() {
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

    public boolean isUseFinger() {
        return this.isUseFinger;
    }

    public void setIsUseFingerVerify(boolean isUseFinger) {
        this.isUseFinger = isUseFinger;
    }
}
