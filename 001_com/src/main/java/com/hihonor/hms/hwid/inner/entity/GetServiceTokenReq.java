package com.hihonor.hms.hwid.inner.entity;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.ipc.core.api.aidl.entity.MessageEntity;

import java.util.UUID;

/**
 * @Description : request of getServiceToken parameter object
 */
public class GetServiceTokenReq implements MessageEntity {
    @Pack
    public String mServiceType;

    public String transID;

    /**
     * Leaves mServiceType null but still creates a transID.
     */
    public GetServiceTokenReq() {
        transID = UUID.randomUUID().toString();
    }

    /**
     * request of getServiceToken parameter object
     *
     * @param serviceType token type
     */
    public GetServiceTokenReq(String serviceType) {
        transID = UUID.randomUUID().toString();
        this.mServiceType = serviceType;
    }

    /**
     * Obtains the token type in the request parameters.
     *
     * @return Token type in the request parameter
     */
    public String getServiceType() {
        return mServiceType;
    }

    public String getTransID() {
        return transID;
    }
}
