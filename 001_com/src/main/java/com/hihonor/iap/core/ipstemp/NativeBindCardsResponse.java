/*
 * Holds the reply to a card-binding request as a Serializable bean with no key annotations, so
 * JSON keys match the field names as written. Most fields have a getter and a setter that only
 * read or assign. signInfo, bankRequestInfo and sdkConfig have getters only, so outside the class
 * they get values only through reflective deserialization. Several fields are typed Object and
 * carry whatever shape the parser produced.
 */
package com.hihonor.iap.core.ipstemp;

import androidx.annotation.Keep;

import com.hihonor.it.ips.cashier.api.databean.BankRequestInfoDTO;
import com.hihonor.it.ips.cashier.api.databean.SignInfo;

import java.io.Serializable;

@Keep
public class NativeBindCardsResponse implements Serializable {

    /**
     * Object-typed: with Gson's defaults a JSON object becomes a map, an array a list and a number
     * a Double, so callers must check the type before casting.
     */
    private Object sig;

    private Object appSource;

    private Object appJson;

    private String tradeNo;

    private String bankCode;

    private String payResultCode;

    private String resultCode;

    private Object openUrlIfSuccess;

    private Object appEv;

    private Object action;

    /**
     * Also Object: a JSON value 1700 would arrive as the Double 1700.0 under Gson's defaults, not
     * a Long.
     */
    private Object timestamp;

    private String sign;

    private String tradeStatus;

    /**
     * SignInfo and BankRequestInfoDTO must also be Serializable, or serializing this object while
     * either is non-null throws NotSerializableException.
     */
    private SignInfo signInfo;

    private BankRequestInfoDTO bankRequestInfo;

    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String sdkConfig;

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public BankRequestInfoDTO getBankRequestInfo() {
        return bankRequestInfo;
    }

    public String getSdkConfig() {
        return sdkConfig;
    }

    public Object getAction() {
        return action;
    }

    public Object getAppEv() {
        return appEv;
    }

    public Object getAppJson() {
        return appJson;
    }

    public Object getAppSource() {
        return appSource;
    }

    public String getBankCode() {
        return bankCode;
    }

    public Object getOpenUrlIfSuccess() {
        return openUrlIfSuccess;
    }

    public String getPayResultCode() {
        return payResultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Object getSig() {
        return sig;
    }

    public String getSign() {
        return sign;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public void setAppEv(Object appEv) {
        this.appEv = appEv;
    }

    public void setAppJson(Object appJson) {
        this.appJson = appJson;
    }

    public void setAppSource(Object appSource) {
        this.appSource = appSource;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setOpenUrlIfSuccess(Object openUrlIfSuccess) {
        this.openUrlIfSuccess = openUrlIfSuccess;
    }

    public void setPayResultCode(String payResultCode) {
        this.payResultCode = payResultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSig(Object sig) {
        this.sig = sig;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
