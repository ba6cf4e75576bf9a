/*
 * Holds the fields of a coupon unlock request, read and written through plain accessors. The Gson
 * annotations serialize merchantNo as "merchant_no" and signType as "sign_type", while the other
 * fields keep their Java names. charset, signType and version start with fixed defaults, which a
 * caller can overwrite through the setters. tradeNo and tradeOrderNo are separate fields and are
 * set independently.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 解锁优惠券
 */
public class UnlockCouponRequest implements Serializable {

    /**
     * 支付来源
     */
    private String paySource;

    /**
     * 商户号
     */
    @SerializedName("merchant_no")
    private String merchantNo;

    /**
     * 外部单号
     */
    private String tradeNo;

    /**
     * charset
     */
    private String charset = "UTF-8";

    /**
     * 用户ID
     */
    private String customerNo;

    /**
     * 优惠券编号
     */
    private String couponNo;

    /**
     * 错误返回地址
     */
    private String errorBackUrl;

    /**
     * signType
     */
    @SerializedName("sign_type")
    private String signType = "RSA";

    /**
     * 语言
     */
    private String lan;

    /**
     * Sign
     */
    private String sign;

    /**
     * 商品类型
     */
    private String productType;

    /**
     * 外部订单号
     */
    private String tradeOrderNo;

    /**
     * 请求时间
     */
    private String requestTime;

    /**
     * version
     */
    private String version = "25020101";

    /**
     * 获取charset
     *
     * @return String
     */
    public String getCharset() {
        // Returns "UTF-8" unless setCharset replaced it.
        return charset;
    }

    /**
     * 获取商户号
     *
     * @return String
     */
    public String getMerchantNo() {
        // This value appears under the JSON key "merchant_no".
        return merchantNo;
    }

    /**
     * 获取用户ID
     *
     * @return String
     */
    public String getCustomerNo() {
        return customerNo;
    }

    /**
     * 获取优惠券编号
     *
     * @return String
     */
    public String getCouponNo() {
        return couponNo;
    }

    /**
     * 获取请求时间
     *
     * @return String
     */
    public String getRequestTime() {
        return requestTime;
    }

    /**
     * 获取签名类型
     *
     * @return String
     */
    public String getSignType() {
        // Returns "RSA" unless replaced, and appears under the JSON key "sign_type".
        return signType;
    }

    /**
     * 获取错误返回地址
     *
     * @return String
     */
    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    /**
     * 获取签名
     *
     * @return String
     */
    public String getSign() {
        return sign;
    }

    /**
     * 获取版本号
     *
     * @return String
     */
    public String getVersion() {
        // Returns the fixed default version string unless setVersion replaced it.
        return version;
    }

    /**
     * 获取外部订单号
     *
     * @return String
     */
    public String getTradeOrderNo() {
        // This is a field of its own, separate from tradeNo. Setting one does not fill the other.
        return tradeOrderNo;
    }

    /**
     * 获取外部单号
     *
     * @return String
     */
    public String getTradeNo() {
        // This is a field of its own, separate from tradeOrderNo.
        return tradeNo;
    }

    /**
     * 获取商品类型
     *
     * @return String
     */
    public String getProductType() {
        return productType;
    }

    /**
     * 获取支付来源
     *
     * @return 支付来源
     */
    public String getPaySource() {
        return paySource;
    }

    /**
     * 获取语言类型
     *
     * @return 语言类型
     */
    public String getLan() {
        return lan;
    }

    /**
     * Replaces the "UTF-8" default. Passing null removes the default instead of restoring it.
     */
    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Replaces the "RSA" default. The sign must be produced with whichever type is set here.
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    /**
     * Replaces the default version. Null removes it rather than falling back to the default.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
