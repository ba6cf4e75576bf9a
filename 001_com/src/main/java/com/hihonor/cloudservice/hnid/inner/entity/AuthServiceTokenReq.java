package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取授权码列表request
 *
 */
public class AuthServiceTokenReq implements IMessageEntity {

}
