/*
 * Response entity with an Intent and a result code, both @Pack, and it has no setters. The
 * two-argument constructor is the only way to fill it; the no-argument one leaves data null and
 * retCode 0.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取授权码列表返回值
 *
 */
public class AuthServiceTokenResp implements IMessageEntity {
    @Pack
    private Intent data;
    @Pack
    private int retCode;

    public AuthServiceTokenResp() {
    }

    public Intent getData() {
        return data;
    }

    public int getRetCode() {
        return retCode;
    }

    /**
     * The parameters come in the order retCode then data, the reverse of the field declarations.
     */
    public AuthServiceTokenResp(int retCode, Intent data) {
        this.data = data;
        this.retCode = retCode;
    }

}
