/*
 * Holds a trade status reply: status and trade status, trade number, count, timestamp, merchant
 * and product details, language, region, an error return URL and two signature strings. Every
 * field is a public String, so reading or assigning a field directly has the same effect as using
 * its accessor.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

/**
 * 获取交易状态返回
 */
public class QueryTradeStatusResponse implements Serializable {

    /**
     * count and timestamp are Strings, not numbers, so any comparison or arithmetic needs the
     * caller to parse them, and malformed text would fail there.
     */
    public String count;
    public String errorBackUrl;
    /**
     * Kept separate from sign; the class neither computes nor compares either value.
     */
    public String ipay88Sign;
    public String lan;
    public String merchantNo;
    public String productType;
    public String region;
    public String sign;
    /**
     * status and tradeStatus are two independent fields, and their setters do not affect each
     * other.
     */
    public String status;
    public String timestamp;
    public String tradeNo;
    public String tradeStatus;

    public String getCount() {
        return count;
    }

    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    public String getIpay88Sign() {
        return ipay88Sign;
    }

    public String getLan() {
        return lan;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }

    public void setIpay88Sign(String ipay88Sign) {
        this.ipay88Sign = ipay88Sign;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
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
