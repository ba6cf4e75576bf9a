/*
 * Describes the outcome of a payment password check as an int event type plus an optional result,
 * error, description, auth type and verify token. Three checks read the event type: 1 means
 * success, 2 means cancel and 3 means forgotten password, and any other value makes all three
 * false. Constructors set subsets of the fields, and the setters return this so they can be
 * chained.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.NonNull;

public class PayPwdVerifyResult {
    private String desc;
    private String payAuthType;
    private int payPwdVerifyEventType;
    private String verifyToken;
    /**
     * 支付密码异常
     */
    private VerifyPwdErr verifyPwdErr;
    /**
     * 支付密码校验结果
     */
    private VerifyPwdResult verifyResult;


    /**
     * No constructor takes payAuthType; it stays null until setPayAuthType is called.
     */
    public PayPwdVerifyResult(int payPwdVerifyEventType, VerifyPwdResult verifyResult, VerifyPwdErr verifyPwdErr,String desc, String verifyToken) {
        this.payPwdVerifyEventType = payPwdVerifyEventType;
        this.verifyResult = verifyResult;
        this.verifyPwdErr = verifyPwdErr;
        this.desc=desc;
        this.verifyToken=verifyToken;
    }

    /**
     * Leaves verifyToken and payAuthType null.
     */
    public PayPwdVerifyResult(int payPwdVerifyEventType, VerifyPwdResult verifyResult, VerifyPwdErr verifyPwdErr,String desc) {
        this.payPwdVerifyEventType = payPwdVerifyEventType;
        this.verifyResult = verifyResult;
        this.verifyPwdErr = verifyPwdErr;
        this.desc=desc;
    }


    /**
     * Sets only the event type; result, error, description and token start null and can be filled
     * in by chained setters, as in new PayPwdVerifyResult(1).setDesc(d).setVerifyToken(t).
     */
    public PayPwdVerifyResult(int payPwdVerifyEventType) {
        this.payPwdVerifyEventType = payPwdVerifyEventType;
    }

    public PayPwdVerifyResult setPayPwdVerifyEventType(int payPwdVerifyEventType) {
        this.payPwdVerifyEventType = payPwdVerifyEventType;
        return this;
    }

    public PayPwdVerifyResult setVerifyResult(VerifyPwdResult verifyResult) {
        this.verifyResult = verifyResult;
        return this;
    }

    /**
     * Writes the verifyPwdErr field that getVerifyPwdErr returns.
     */
    public PayPwdVerifyResult setVerifyPayPwdErr(VerifyPwdErr verifyPayPwdErr) {
        this.verifyPwdErr = verifyPayPwdErr;
        return this;
    }
    public PayPwdVerifyResult setDesc(String desc){
        this.desc=desc;
        return this;
    }

    public PayPwdVerifyResult setPayAuthType(String payAuthType){
        this.payAuthType=payAuthType;
        return this;
    }

    public PayPwdVerifyResult setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
        return this;
    }

    /**
     * 是否校验支付密码成功
     */
    public boolean isVerifySucceed() {
        return payPwdVerifyEventType == 1;

    }
    /**
     * 是否支付密码校验取消
     */
    public boolean isVerifyCancel() {
        return payPwdVerifyEventType == 2;

    }
    /**
     * 是否触发忘记密码
     */
    public boolean isVerifyForget() {
        return payPwdVerifyEventType == 3;
    }

    public int getPayPwdVerifyEventType() {
        return payPwdVerifyEventType;
    }

    public String getDesc(){
        return desc;
    }
    public String getPayAuthType(){
        return payAuthType;
    }

    public VerifyPwdErr getVerifyPwdErr() {
        return verifyPwdErr;
    }

    public String getVerifyToken() {
        return verifyToken;
    }
    public VerifyPwdResult getVerifyResult() {
        return verifyResult;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints only the event type, auth type and description; verifyToken, verifyResult and
        // verifyPwdErr do not appear in the output.
        return "PayPwdVerifyResult{" +
                "payPwdVerifyEventType='" + payPwdVerifyEventType + '\'' +
                ", payAuthType='" + payAuthType + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
