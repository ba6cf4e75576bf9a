package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 一键登录获取intent的request类
 *
 */
public class GetQuickLoginIntentReq implements IMessageEntity {

}
