/*
 * Request carrying a service type, and of its two fields only mServiceType is annotated @Pack.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

import java.util.UUID;

public class GetServiceTokenReq implements IMessageEntity{

    String transID = UUID.randomUUID().toString();

    @Pack
    String mServiceType;

    public GetServiceTokenReq() {
    }

    public String getServiceType() {
        return mServiceType;
    }

    public String getTransID() {
        return transID;
    }

    /**
     * get servicetoken req request
     *
     * @param serviceType String
     */
    public GetServiceTokenReq(String serviceType) {
        this.mServiceType = serviceType;
    }
}
