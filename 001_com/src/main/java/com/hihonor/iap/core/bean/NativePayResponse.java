/*
 * Holds the fields of a native payment response, with plain getters and setters and no checks.
 * These cover result and trade status codes, order and trade numbers, signature strings, a
 * timestamp and bank request details. Every value except action and bankRequestInfo is a String
 * stored as received, with no parsing of codes or the timestamp.
 */
package com.hihonor.iap.core.bean;

import java.io.Serializable;

/**
 * Implementing Serializable means Java serialization also writes action and bankRequestInfo, so
 * both must hold serializable objects at runtime or writeObject throws NotSerializableException.
 */
public class NativePayResponse implements Serializable {
    /**
     * Typed as Object, so readers must know its runtime type and cast it; the getter returns null
     * when it was never set.
     */
    private Object action;
    private String appEv;
    private String appJson;
    private String appSource;
    private String bankCode;
    private BankRequestInfoDto bankRequestInfo;
    private String bizOrderNo;
    private String openUrlIfSuccess;
    private String payResultCode;
    private String resultCode;
    /**
     * sig and sign are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    private String sig;
    private String sign;
    /**
     * Kept as a String, so no format or range is enforced here.
     */
    private String timestamp;
    private String tradeNo;
    private String tradeStatus;

    public Object getAction() {
        return this.action;
    }

    public String getAppEv() {
        return this.appEv;
    }

    public String getAppJson() {
        return this.appJson;
    }

    public String getAppSource() {
        return this.appSource;
    }

    public String getBankCode() {
        return this.bankCode;
    }

    public BankRequestInfoDto getBankRequestInfo() {
        return this.bankRequestInfo;
    }

    public String getBizOrderNo() {
        return this.bizOrderNo;
    }

    public String getOpenUrlIfSuccess() {
        return this.openUrlIfSuccess;
    }

    public String getPayResultCode() {
        return this.payResultCode;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getSig() {
        return this.sig;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public String getTradeStatus() {
        return this.tradeStatus;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public void setAppEv(String appEv) {
        this.appEv = appEv;
    }

    public void setAppJson(String appJson) {
        this.appJson = appJson;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankRequestInfo(BankRequestInfoDto bankRequestInfoDto) {
        this.bankRequestInfo = bankRequestInfoDto;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setOpenUrlIfSuccess(String openUrlIfSuccess) {
        this.openUrlIfSuccess = openUrlIfSuccess;
    }

    public void setPayResultCode(String payResultCode) {
        this.payResultCode = payResultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
