/*
 * Request entity that declares no fields, so each instance carries no data of its own.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetRemoteAccessAuthorizeIntentReq implements IMessageEntity {

    public GetRemoteAccessAuthorizeIntentReq() {

    }

}
