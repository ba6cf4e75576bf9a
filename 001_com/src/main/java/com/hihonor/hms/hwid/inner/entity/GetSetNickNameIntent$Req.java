package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * Holds no state, so every instance is equivalent.
 */
public class GetSetNickNameIntent$Req implements MessageEntity {
    /**
     * The params of getSetNickNameIntent don't need to be defined
     */
}
