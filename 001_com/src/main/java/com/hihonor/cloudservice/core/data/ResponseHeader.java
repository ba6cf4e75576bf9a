/*
 * Carries one packed status code back to the caller; the no-argument constructor leaves it at 0.
 */
package com.hihonor.cloudservice.core.data;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

public class ResponseHeader implements IMessageEntity {
    @Pack
    protected int statusCode;

    public ResponseHeader() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ResponseHeader(int statusCode) {
        this.statusCode = statusCode;
    }
}
