package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取远程访问授权intent的Request
 *
 */
public class GetRemoteAccessAuthorizeIntentReq implements IMessageEntity {

}
