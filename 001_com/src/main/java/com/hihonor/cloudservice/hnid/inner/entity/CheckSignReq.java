/*
 * Request holding an app package name, set only through the constructor, with no setter. The
 * no-argument constructor leaves the name null, and the field has no @Pack annotation.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 校验签名的request
 */
public class CheckSignReq implements IMessageEntity {

    String appPackageName;

    public CheckSignReq() {
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /**
     * 构造请求
     *
     * @param appPackageName String
     */
    public CheckSignReq(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
