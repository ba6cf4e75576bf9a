/*
 * Plain holder for the reply to a request that opens password-free payment. It carries an app JSON
 * string, a trade number, a business type, and bank request details typed by
 * ProductIntentDirectResult's nested BankRequestInfo. It is neither Parcelable nor Serializable,
 * so it carries no field-order rules of its own.
 */
package com.hihonor.iap.core.bean.freepay;

import com.hihonor.iap.sdk.bean.ProductIntentDirectResult;

/**
 * 打开免密支付响应的参数
 */
public class OpenFreePayResponse {

    private String appJson;

    private String tradeNo;

    private ProductIntentDirectResult.BankRequestInfo bankRequestInfo;

    private String bizType;

    public String getAppJson() {
        return appJson;
    }

    public ProductIntentDirectResult.BankRequestInfo getBankRequestInfo() {
        return bankRequestInfo;
    }

    public String getBizType() {
        return bizType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setAppJson(String appJson) {
        this.appJson = appJson;
    }

    public void setBankRequestInfo(ProductIntentDirectResult.BankRequestInfo bankRequestInfo) {
        this.bankRequestInfo = bankRequestInfo;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as the text null.
        return "OpenFreePayResponse{" + "appJson=" + appJson + " tradeNo=" + tradeNo + " bankRequestInfo=" + bankRequestInfo + " bizType=" + bizType
                + '}';
    }
}
