/*
 * Mutable, serializable request for a product order that carries its own price data: currency, a
 * long price, product name and description, plus the id, type, business order number, sandbox flag
 * and developer payload. As in the request without price, each instance gets a random UUID key at
 * creation that equals, hashCode and toString all include. This means separately built requests
 * with the same values do not compare equal. Setters store values as given with no validation of
 * price, currency or type.
 */
package com.hihonor.gamecenter.gamesdk.core.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

@Keep
public class ProductOrderIntentWithPriceReq implements Serializable {
    /**
     * Fixed so serialized forms stay readable while the field layout stays compatible; it differs
     * from the id of the request without price, so the two classes cannot be read as one another.
     */
    private static final long serialVersionUID = -5020614697239058315L;
    private String bizOrderNo;
    private String currency;
    private String developerPayload;
    private int needSandboxTest;
    /**
     * Stored, compared with == and hashed through Long.valueOf exactly as given; no unit, scaling
     * or currency conversion is applied in this class.
     */
    private long price;
    private String productDesc;
    private String productId;
    private String productName;
    private int productType;

    /**
     * Random per object, final and without a setter; Java serialization writes and restores it, so
     * only a deserialized copy shares an instance's key.
     */
    private final String uniqueKey = UUID.randomUUID().toString();

    /**
     * Checks the primitives first and then the strings, including uniqueKey, with Objects.equals,
     * so null strings on both sides match. Since uniqueKey is random, two instances filled with
     * the same values by setters still compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductOrderIntentWithPriceReq)) {
            return false;
        }
        ProductOrderIntentWithPriceReq productOrderIntentWithPriceReq = (ProductOrderIntentWithPriceReq) obj;
        return this.productType == productOrderIntentWithPriceReq.productType && this.price == productOrderIntentWithPriceReq.price && this.needSandboxTest == productOrderIntentWithPriceReq.needSandboxTest && Objects.equals(this.currency, productOrderIntentWithPriceReq.currency) && Objects.equals(this.productId, productOrderIntentWithPriceReq.productId) && Objects.equals(this.productName, productOrderIntentWithPriceReq.productName) && Objects.equals(this.productDesc, productOrderIntentWithPriceReq.productDesc) && Objects.equals(this.bizOrderNo, productOrderIntentWithPriceReq.bizOrderNo) && Objects.equals(this.uniqueKey, productOrderIntentWithPriceReq.uniqueKey) && Objects.equals(this.developerPayload, productOrderIntentWithPriceReq.developerPayload);
    }

    public String getBizOrderNo() {
        return this.bizOrderNo;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }

    public int getNeedSandboxTest() {
        return this.needSandboxTest;
    }

    public long getPrice() {
        return this.price;
    }

    public String getProductDesc() {
        return this.productDesc;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getProductType() {
        return this.productType;
    }

    /**
     * Combines the same ten values equals uses, so equal objects hash alike; mutating any of them
     * while the object sits in a hash-based collection moves its bucket and lookups stop finding
     * it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.productType), this.currency, this.productId, Long.valueOf(this.price), this.productName, this.productDesc, this.bizOrderNo, Integer.valueOf(this.needSandboxTest), this.uniqueKey, this.developerPayload);
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setNeedSandboxTest(int needSandboxTest) {
        this.needSandboxTest = needSandboxTest;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Lists all ten values including uniqueKey and developerPayload; null strings print as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "ProductOrderIntentWithPriceReq{productType=" + this.productType + ", currency='" + this.currency + "', productId='" + this.productId + "', price=" + this.price + ", productName='" + this.productName + "', productDesc='" + this.productDesc + "', bizOrderNo='" + this.bizOrderNo + "', needSandboxTest=" + this.needSandboxTest + ", uniqueKey='" + this.uniqueKey + "', developerPayload='" + this.developerPayload + "'}";
    }
}
