package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * Holds no state, so every instance is equivalent.
 */
public class GetRemoteAccessAuthorizeIntentReq implements MessageEntity {
    /**
     * get intent for remote access
     * for authorization
     */
}
