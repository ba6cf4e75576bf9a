/*
 * Holds one saved payment card token record. Every field is private and can be read only through
 * its getter; the class has no setters and no constructor besides the implicit one. Because it is
 * Serializable, an instance can be passed between components as a whole. All values, including
 * expiry dates and timestamps, are kept as plain strings, and none of them is parsed or checked
 * here.
 */
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field changes that value, and instances serialized with the old shape then fail to
 * deserialize.
 */
public class CardTokenVO implements Serializable
{
    /**
     * 主键
     */
    private Long id;

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 客户号
     */
    private String customerNo;

    /**
     * 客户类型
     */
    private String customerType;
    /**
     * 卡号
     */
    private String cardNum;

    /**
     * 渠道代码
     */
    private String channelCode;

    /**
     * token失效时间到期时间
     */
    private String tokenExpiry;

    /**
     * 卡失效期
     */
    private String cardExpiry;
    /**
     * 卡后四位
     */
    private String cardTail;

    /**
     * 卡类型
     */
    private String cardType;
    /**
     * 银行代码
     */
    private String bankCode;

    /**
     * 支付者交易时使用的邮箱
     */
    private String payerEmail;

    /**
     * 交易时间
     */
    private String tradeTime;

    /**
     * token值
     */
    private String token;

    /**
     * token值唯一标识
     */
    private String tokenId;

    /**
     * token来源
     */
    private String source;

    /**
     * 备注
     */
    private String remark;

    /**
     * 默认标志
     */
    private String defaultFlag;


    /**
     * 创建时间
     */
    private String createDate;


    /**
     * 修改时间
     */
    private String modifyDate;

    public String getBankCode() {
        return bankCode;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardTail() {
        return cardTail;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Returns the boxed Long, so the result is null when no id was ever assigned. Unboxing it into
     * a primitive long would then throw a NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getPayerEmail() {
        return payerEmail;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the expiry exactly as stored. No date format is enforced, so callers must parse and
     * validate it themselves.
     */
    public String getTokenExpiry() {
        return tokenExpiry;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

}
