/*
 * Response bean for a product order request. It holds a cashier type, a URL, the native cashier
 * data, order and product-order info, a signature with its algorithm, and a trade number. Only
 * cashierType starts with a value; the other fields are null until set.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ProductOrderIntentRep {

    /**
     * Starts as "0" and has no setter here. It keeps that value unless something writes the field
     * directly, for example through reflection.
     */
    private String cashierType = "0";
    private String ipsUrl;
    private String nativeCashierData;
    private String orderInfo;
    private String productOrderInfo;
    private String signature;
    private String signatureAlgorithm;
    private String tradeNo;

    public String getCashierType() {
        return cashierType;
    }

    public String getIpsUrl() {
        return ipsUrl;
    }

    public String getNativeCashierData() {
        return nativeCashierData;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getProductOrderInfo() {
        return productOrderInfo;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setIpsUrl(String ipsUrl) {
        this.ipsUrl = ipsUrl;
    }

    public void setNativeCashierData(String nativeCashierData) {
        this.nativeCashierData = nativeCashierData;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setProductOrderInfo(String productOrderInfo) {
        this.productOrderInfo = productOrderInfo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only tradeNo, ipsUrl, orderInfo, signature and signatureAlgorithm. cashierType,
        // nativeCashierData and productOrderInfo are left out of the output.
        return "ProductOrderIntentRep{" +
                "tradeNo='" + tradeNo + '\'' +
                ", ipsUrl='" + ipsUrl + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                ", signature='" + signature + '\'' +
                ", signatureAlgorithm='" + signatureAlgorithm + '\'' +
                '}';
    }
}
