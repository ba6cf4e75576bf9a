/*
 * Request entity that holds one package name, set only through the one-argument constructor; the
 * no-arg constructor leaves it null.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.transports.IMessageEntity;

public class CheckSignReq implements IMessageEntity {

    String appPackageName;

    public CheckSignReq() {

    }

    public CheckSignReq(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

}
