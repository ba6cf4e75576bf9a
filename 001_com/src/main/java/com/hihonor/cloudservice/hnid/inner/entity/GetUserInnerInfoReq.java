/*
 * Request with a single @Pack boolean, noCached, false by default. Its accessors are named
 * isFromNoCached and setFromNoCached, not after the field.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * noCached：false代表get的info可能会从缓存里拿，
 * true代表get的时候必须准确从服务器拿info
 */
public class GetUserInnerInfoReq implements IMessageEntity{
    @Pack
    private boolean noCached = false;

    public boolean isFromNoCached() {
        return noCached;
    }

    public void setFromNoCached(boolean noCached) {
        this.noCached = noCached;
    }
}
