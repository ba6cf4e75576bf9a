/*
 * Result subclass that carries two independent values, an Intent and a ServiceTokenInfo, each with
 * its own setter and getter. Either one stays null if its setter is never called.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.support.api.clients.Result;

public class GetServiceTokenResult extends Result {

    private Intent data;

    private ServiceTokenInfo mServiceTokenInfo;

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public ServiceTokenInfo getServiceTokenInfo() {
        return mServiceTokenInfo;
    }

    public void setServiceTokenInfo(ServiceTokenInfo serviceTokenInfo) {
        mServiceTokenInfo = serviceTokenInfo;
    }
}
