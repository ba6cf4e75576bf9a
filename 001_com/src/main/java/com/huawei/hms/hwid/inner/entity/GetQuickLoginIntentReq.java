/*
 * Empty request entity, so an instance sends no fields of its own.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetQuickLoginIntentReq implements IMessageEntity {

    public GetQuickLoginIntentReq() {

    }
}
