/*
 * Request entity with one @Pack boolean flag, false unless setFromNoCached sets it; isFromNoCached
 * reads the flag back.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetUserInnerInfoReq implements IMessageEntity {

    @Pack
    private boolean noCached = false;

    public boolean isFromNoCached() {
        return this.noCached;
    }

    public void setFromNoCached(boolean noCached) {
        this.noCached = noCached;
    }
}
