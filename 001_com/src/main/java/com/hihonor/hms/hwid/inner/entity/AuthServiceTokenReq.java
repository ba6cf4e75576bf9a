package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description : no need params
 */
public class AuthServiceTokenReq implements MessageEntity {
    /**
     * the request of authServiceToken parameters is null
     */
}
