/*
 * Request entity that carries one package name, set through the constructor. Its field has no
 * @Pack mark.
 */
package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

public class CheckSignReq implements MessageEntity {
    public String appPackageName;

    public CheckSignReq() {

    }

    public CheckSignReq(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }
}
