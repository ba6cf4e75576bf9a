package com.hihonor.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description : getUserInterInfo param class for request
 */
public class GetUserInnerInfoReq implements MessageEntity {
    /**
     * whether the user info is requested without cache
     */
    @Pack
    public boolean noCached;

    /**
     * Defaults to false, so a request permits cached info unless setFromNoCached(true) is called.
     */
    public GetUserInnerInfoReq() {
        noCached = false;
    }

    public boolean isFromNoCached() {
        return noCached;
    }

    public void setFromNoCached(boolean noCached) {
        this.noCached = noCached;
    }
}
