package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * Holds no state, so every instance is equivalent.
 */
public class GetAccountSettingIntent$Req implements MessageEntity {
    /**
     * the request of getAccountSettingIntent has no parameters
     */
}
