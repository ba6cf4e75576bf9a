/*
 * Empty message entity, so an instance carries no request fields of its own.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.transports.IMessageEntity;

public class AuthServiceTokenReq implements IMessageEntity {

}
