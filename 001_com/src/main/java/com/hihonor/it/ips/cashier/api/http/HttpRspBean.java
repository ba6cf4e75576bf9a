/*
 * Generic HTTP response envelope holding a response code, a description and a result payload typed
 * by the caller as D. It has plain accessors and a toString for logging.
 */
package com.hihonor.it.ips.cashier.api.http;

import androidx.annotation.Keep;

@Keep
public class HttpRspBean<D> {
    private String responseCode;

    private String responseDesc;

    /**
     * toString embeds this payload through its own toString, so a large or sensitive result
     * appears in full wherever the bean is logged.
     */
    private D resultData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public D getResultData() {
        return resultData;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public void setResultData(D resultData) {
        this.resultData = resultData;
    }

    @Override
    public String toString() {
        return "HttpRspBean{"
                + "responseCode='" + responseCode + '\''
                + ", responseDesc='" + responseDesc + '\''
                + ", resultData=" + resultData
                + '}';
    }
}
