/*
 * Request entity that holds an @Pack-marked service type plus a transaction id for each instance.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

import java.util.UUID;

public class GetServiceTokenReq implements IMessageEntity {

    String transID;
    @Pack
    String mServiceType;

    public GetServiceTokenReq() {
        // Each instance gets its own random UUID string as transID, and transID has no @Pack mark,
        // unlike mServiceType.
        transID = UUID.randomUUID().toString();
    }

    public GetServiceTokenReq(String serviceType) {
        transID = UUID.randomUUID().toString();
        mServiceType = serviceType;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public String getTransID() {
        return transID;
    }
}
