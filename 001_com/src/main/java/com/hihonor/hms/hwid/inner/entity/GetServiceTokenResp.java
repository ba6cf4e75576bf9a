package com.hihonor.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description : response of getServiceToken parameter class
 */
public class GetServiceTokenResp implements MessageEntity {
    /**
     * No constructor is defined. data stays null until setData is called, so getData can return
     * null.
     */
    @Pack
    public Intent data;
    /**
     * Stays 0 until setRetCode is called.
     */
    @Pack
    public int retCode;

    /**
     * Obtains the return parameter intent.
     *
     * @return intent
     */
    public Intent getData() {
        return data;
    }

    /**
     * Obtain the return code of the return parameter.
     *
     * @return return code
     */
    public int getRetCode() {
        return retCode;
    }

    /**
     * Set the intent of the return parameter.
     *
     * @param data intent
     */
    public void setData(Intent data) {
        this.data = data;
    }

    /**
     * Set the return code of the return parameter.
     *
     * @param retCode return code
     */
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
