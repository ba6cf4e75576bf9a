package com.hihonor.cloudservice.support.api.clients;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;

/**
 * Status of a call: a code (0 is success) and a message.
 *
 */
public class Status {
    @Pack
    private int statusCode;

    @Pack
    private String statusMessage;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "{statusCode: " + statusCode + ", statusMessage: " + statusMessage + "}";
    }
}
