package com.huawei.hms.core.data;

import com.huawei.hms.core.aidl.annotation.Pack;

import hms.support.core.base.message.entity.MessageEntity;

/**
 * Header of the response package in the HMS Core RPC service framework
 */
public class ResponseHeader implements MessageEntity {

    @Pack
    public int statusCode;
	

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Leaves statusCode at its default of 0.
     */
    public ResponseHeader() {
    }

    /**
     * The code is stored as given, with no range check.
     */
    public ResponseHeader(int retCode) {
        this.statusCode = retCode;
    }
}
