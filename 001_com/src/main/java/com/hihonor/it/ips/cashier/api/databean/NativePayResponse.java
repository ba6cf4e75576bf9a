/*
 * Carries the result of a native payment call as a mutable bean. It holds trade, bank and coupon
 * identifiers, status and result codes, signature data and a few untyped payloads. Without Gson
 * annotations, each JSON key under default mapping matches its Java field name. Values are only
 * stored and returned, and toString renders a subset of them into one line.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.hihonor.iap.sdk.bean.PointsInfo;

import java.io.Serializable;

/**
 * Fields start as null, except couponLockedStatus, which is a primitive and reads false until set.
 * noPasswordType is an Integer, so it can be null.
 */
public class NativePayResponse implements Serializable {

    private String tradeNo;

    private String bankCode;

    private String tradeStatus;

    private String appJson;

    /**
     * Typed as BankRequestInfoDTO. toString embeds it through that object's own toString, or the
     * text null.
     */
    private BankRequestInfoDTO bankRequestInfo;

    private String sign;

    private String timestamp;

    private String appSource;

    private String appEv;

    private String sig;

    private String openUrlIfSuccess;

    /**
     * Typed Object, so callers must check and cast the runtime type before use.
     */
    private Object action;

    private String payResultCode;

    private String resultCode;

    private boolean couponLockedStatus;

    private String bizOrderNo;

    private String couponTradeNo;

    /**
     * Uses the PointsInfo type from the com.hihonor.iap.sdk.bean package rather than a plain
     * string.
     */
    private PointsInfo pointsInfo;

    private String tradeOrderNo;

    /**
     * 签名验证用
     */
    private SignInfo signInfo;

    private String agreementTradeNo;

    /**
     * Untyped like action. It has a getter but no setter in this class.
     */
    private Object bankResultInfo;

    /**
     * Callers comparing this to an int should check for null first, since unboxing a null Integer
     * throws NullPointerException.
     */
    private Integer noPasswordType;

    private String channelPayStatus;

    /**
     * bankResultInfo, noPasswordType and channelPayStatus have no setters here. Their getters
     * return null unless the fields are written without going through this class's methods.
     */
    public Object getBankResultInfo() {
        return bankResultInfo;
    }

    /**
     * 1 for a password-free payment.
     */
    public Integer getNoPasswordType() {
        return noPasswordType;
    }

    public String getChannelPayStatus() {
        return channelPayStatus;
    }

    public Object getAction() {
        return action;
    }

    public String getAgreementTradeNo() {
        return agreementTradeNo;
    }

    public String getAppEv() {
        return appEv;
    }

    public String getAppJson() {
        return appJson;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getBankCode() {
        return bankCode;
    }

    public BankRequestInfoDTO getBankRequestInfo() {
        return bankRequestInfo;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public String getCouponTradeNo() {
        return couponTradeNo;
    }

    public String getOpenUrlIfSuccess() {
        return openUrlIfSuccess;
    }

    public String getPayResultCode() {
        return payResultCode;
    }

    public PointsInfo getPointsInfo() {
        return pointsInfo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getSig() {
        return sig;
    }

    public String getSign() {
        return sign;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    /**
     * Returns false until setCouponLockedStatus(true) is called, because the field is a primitive
     * boolean.
     */
    public boolean isCouponLockedStatus() {
        return couponLockedStatus;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public void setAgreementTradeNo(String agreementTradeNo) {
        this.agreementTradeNo = agreementTradeNo;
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

    public void setBankRequestInfo(BankRequestInfoDTO bankRequestInfo) {
        this.bankRequestInfo = bankRequestInfo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCouponLockedStatus(boolean couponLockedStatus) {
        this.couponLockedStatus = couponLockedStatus;
    }

    public void setCouponTradeNo(String couponTradeNo) {
        this.couponTradeNo = couponTradeNo;
    }

    public void setOpenUrlIfSuccess(String openUrlIfSuccess) {
        this.openUrlIfSuccess = openUrlIfSuccess;
    }

    public void setPayResultCode(String payResultCode) {
        this.payResultCode = payResultCode;
    }

    public void setPointsInfo(PointsInfo pointsInfo) {
        this.pointsInfo = pointsInfo;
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

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * Builds one line by string concatenation, and null fields print as the text null. String
     * fields, pointsInfo and signInfo are wrapped in single quotes. For example, tradeNo "T1" with
     * bankCode null gives NativePayResponse{tradeNo='T1', bankCode='null', and so on.
     * tradeOrderNo, agreementTradeNo, bankResultInfo, noPasswordType and channelPayStatus are not
     * included.
     */
    @Override
    public String toString() {
        // bankRequestInfo, action and couponLockedStatus are appended without quotes, so their own
        // string form appears directly after the equals sign.
        return "NativePayResponse{"
                +"tradeNo='"
                +tradeNo
                +'\''
                +", bankCode='"
                +bankCode
                +'\''
                +", tradeStatus='"
                +tradeStatus
                +'\''
                +", appJson='"
                +appJson
                +'\''
                +", bankRequestInfo="
                +bankRequestInfo
                +", sign='"
                +sign
                +'\''
                +", timestamp='"
                +timestamp
                +'\''
                +", appSource='"
                +appSource
                +'\''
                +", appEv='"
                +appEv
                +'\''
                +", sig='"
                +sig
                +'\''
                +", openUrlIfSuccess='"
                +openUrlIfSuccess
                +'\''
                +", action="
                +action
                +", payResultCode='"
                +payResultCode
                +'\''
                +", resultCode='"
                +resultCode
                +'\''
                +", couponLockedStatus="
                +couponLockedStatus
                +", bizOrderNo='"
                +bizOrderNo
                +'\''
                +", couponTradeNo='"
                +couponTradeNo
                +'\''
                +", pointsInfo='"
                +pointsInfo
                +'\''
                +", signInfo='"
                +signInfo
                +'\''
                +'}';
    }
}
