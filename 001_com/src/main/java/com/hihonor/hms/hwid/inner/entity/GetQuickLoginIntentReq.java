package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description :GetQuickLoginIntentReq parameter class
 */
public class GetQuickLoginIntentReq implements MessageEntity {
}
