/*
 * Bundles risk-related details: an order type, connection and account-owner objects, and string
 * values for a teenager score, magicOSVersion and intelligenceVersion. It has only accessors and a
 * toString, so whoever builds it decides which fields are filled, and any left unset stay null.
 */
package com.hihonor.iap.core.bean;

import com.hihonor.iap.core.bean.riskcontrol.AccountOwner;

public class RiskInfo {
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 接入信息
     */
    private ConnectionInformation connectionInformation;
    /**
     * 账户所有者信息
     */
    private AccountOwner accountOwner;
    /**
     * 青少年模式相关信息
     */
    private String teenagerScore;
    /**
     * magicOS 版本号
     */
    private String magicOSVersion;
    /**
     * Plain string, set through setIntelligenceVersion and printed last by toString.
     */
    private String intelligenceVersion;

    public AccountOwner getAccountOwner() {
        return accountOwner;
    }

    public ConnectionInformation getConnectionInformation() {
        return connectionInformation;
    }

    public String getIntelligenceVersion() {
        return intelligenceVersion;
    }

    public String getMagicOSVersion() {
        return magicOSVersion;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTeenagerScore() {
        return teenagerScore;
    }

    public void setAccountOwner(AccountOwner accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setConnectionInformation(ConnectionInformation connectionInformation) {
        this.connectionInformation = connectionInformation;
    }

    public void setIntelligenceVersion(String intelligenceVersion) {
        this.intelligenceVersion = intelligenceVersion;
    }

    public void setMagicOSVersion(String magicOSVersion) {
        this.magicOSVersion = magicOSVersion;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTeenagerScore(String teenagerScore) {
        this.teenagerScore = teenagerScore;
    }

    @Override
    public String toString() {
        // Only orderType is labelled; the other five values follow by position, with nested
        // objects in their own toString form and unset ones as "null", so the output must be read
        // in field order.
        return "RiskInfo{" + "orderType='" + orderType + '\''
                + ", " + connectionInformation + ", " + accountOwner + ", " + teenagerScore + ", "
                + magicOSVersion + ", " + intelligenceVersion + '}';
    }
}
