package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

/**
 * 签约返回实体类
 */

public class SignInfo implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -999942375522619831L;

    /**
     * 是否签约成功
     */
    private boolean isSignSucc;

    /**
     * 银行码
     */
    private String bankCode;

    /**
     * 渠道码
     */
    private String channelCode;

    /**
     * 扩展参数
     */
    private String extParams;

    /**
     * 签名值
     */
    private String sign;

    /**
     * 签名类型
     */
    private String signType;

    /**
     * 是否签约成功
     *
     * @return boolean
     */
    public boolean isSignSucc() {
        // Defaults to false until setSignSucc(true) is called. The field is named isSignSucc, but
        // the setter is setSignSucc.
        return isSignSucc;
    }

    /**
     * getBankCode
     *
     * @return String
     */
    public String getBankCode() {
        // Returns null when never set. The bank and channel codes here are independent of each
        // other.
        return bankCode;
    }

    /**
     * getChannelCode
     *
     * @return String
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * getExtParams
     *
     * @return String
     */
    public String getExtParams() {
        return extParams;
    }

    /**
     * getSign
     *
     * @return String
     */
    public String getSign() {
        return sign;
    }

    /**
     * getSignType
     *
     * @return String
     */
    public String getSignType() {
        return signType;
    }

    /**
     * setSignSucc
     *
     * @param signSucc signSucc
     */
    public void setSignSucc(boolean signSucc) {
        // No "this." is needed because the parameter name signSucc differs from the field name
        // isSignSucc.
        isSignSucc = signSucc;
    }

    /**
     * setBankCode
     *
     * @param bankCode bankCode
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * setChannelCode
     *
     * @param channelCode channelCode
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * setExtParams
     *
     * @param extParams extParams
     */
    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    /**
     * setSign
     *
     * @param sign sign
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * setSignType
     *
     * @param signType signType
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }
}
