/*
 * Result subtype that adds one Intent. The field is package-private, so code in this package can
 * assign it without the setter.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;

import com.hihonor.cloudservice.support.api.clients.Result;

/**
 * 获取授权码列表的result类
 *
 */
public class AuthServiceTokenResult extends Result {
    Intent data;

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
