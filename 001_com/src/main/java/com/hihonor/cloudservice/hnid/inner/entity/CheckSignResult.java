package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.clients.Result;

/**
 * 校验签名的result类
 */
public class CheckSignResult extends Result {

}
