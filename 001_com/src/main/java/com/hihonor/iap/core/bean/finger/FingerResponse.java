/*
 * Holds a status code, a description and a uafRequest string, with plain accessors and a toString
 * that quotes the two strings.
 */
package com.hihonor.iap.core.bean.finger;

/**
 * 描述：指纹开启请求返回
 */
public class FingerResponse {
    /**
     * Reads 0 when never set; this class defines no meaning for its values.
     */
    private int statusCode;
    private String description;
    /**
     * Stored as an opaque string; nothing in this class parses or checks it.
     */
    private String uafRequest;

    public String getDescription() {
        return description;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUafRequest() {
        return uafRequest;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUafRequest(String uafRequest) {
        this.uafRequest = uafRequest;
    }

    @Override
    public String toString() {
        return "FingerResponse{" +
                "statusCode=" + statusCode +
                ", description='" + description + '\'' +
                ", uafRequest='" + uafRequest + '\'' +
                '}';
    }

}
