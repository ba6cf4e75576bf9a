/*
 * Result subtype carrying both an Intent and a ServiceTokenInfo. No constructor sets either field,
 * so each stays null until its setter is called.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;

import com.hihonor.cloudservice.support.api.clients.Result;

public class GetServiceTokenResult extends Result {
  
    public Intent getData() {
        return data;
    }

    public ServiceTokenInfo getServiceTokenInfo() {
        return mServiceTokenInfo;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public void setServiceTokenInfo(ServiceTokenInfo mServiceTokenInfo) {
        this.mServiceTokenInfo = mServiceTokenInfo;
    }

    private Intent data;
    private ServiceTokenInfo mServiceTokenInfo;
}
