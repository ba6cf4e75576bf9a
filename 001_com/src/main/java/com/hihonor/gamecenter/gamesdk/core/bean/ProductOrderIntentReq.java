/*
 * Mutable, serializable request describing a product order: product id and type, a business order
 * number, developer payload, a sandbox flag, a second charge time and an upgrade flag. Each
 * instance also gets a random UUID key when it is created. equals, hashCode and toString all
 * include that key, so two requests built separately with identical fields are not equal in
 * practice. Getters and setters store and return values without checks.
 */
package com.hihonor.gamecenter.gamesdk.core.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

@Keep
public class ProductOrderIntentReq implements Serializable {
    /**
     * Fixed so that serialized forms stay readable as long as the field layout stays compatible;
     * changing it makes older serialized objects fail to load.
     */
    private static final long serialVersionUID = 360002486845166518L;
    private String bizOrderNo;
    private String developerPayload;
    private int needSandboxTest;

    /**
     * Assigned once per object from a random UUID and has no setter; being final and serialized,
     * it is restored from the stream, so a deserialized copy keeps the original object's key.
     */
    private final String uniqueKey = UUID.randomUUID().toString();

    private String secondChargeTime;
    private boolean upgradeOrder;

    private int productType;

    private String productId;

    /**
     * Compares the seven settable fields plus uniqueKey, with Objects.equals so two null strings
     * match. Because uniqueKey is random per construction, an object normally equals only itself
     * or a deserialized copy of itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductOrderIntentReq)) {
            return false;
        }
        ProductOrderIntentReq productOrderIntentReq = (ProductOrderIntentReq) obj;
        return this.productType == productOrderIntentReq.productType && this.needSandboxTest == productOrderIntentReq.needSandboxTest && this.upgradeOrder == productOrderIntentReq.upgradeOrder && Objects.equals(this.productId, productOrderIntentReq.productId) && Objects.equals(this.bizOrderNo, productOrderIntentReq.bizOrderNo) && Objects.equals(this.developerPayload, productOrderIntentReq.developerPayload) && Objects.equals(this.secondChargeTime, productOrderIntentReq.secondChargeTime) && Objects.equals(this.uniqueKey, productOrderIntentReq.uniqueKey);
    }

    public String getBizOrderNo() {
        return this.bizOrderNo;
    }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }

    public int getNeedSandboxTest() {
        return this.needSandboxTest;
    }

    public String getProductId() {
        return this.productId;
    }

    public int getProductType() {
        return this.productType;
    }

    public String getSecondChargeTime() {
        return this.secondChargeTime;
    }

    /**
     * Hashes the same eight values that equals compares, keeping the two consistent; changing a
     * field after the object is put into a hash set or map changes its hash, and lookups then miss
     * it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.productType), this.productId, this.bizOrderNo, this.developerPayload, Integer.valueOf(this.needSandboxTest), this.secondChargeTime, Boolean.valueOf(this.upgradeOrder), this.uniqueKey);
    }

    public boolean isUpgradeOrder() {
        return this.upgradeOrder;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setNeedSandboxTest(int needSandboxTest) {
        this.needSandboxTest = needSandboxTest;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSecondChargeTime(String secondChargeTime) {
        this.secondChargeTime = secondChargeTime;
    }

    public void setUpgradeOrder(boolean upgradeOrder) {
        this.upgradeOrder = upgradeOrder;
    }

    /**
     * Prints every field including uniqueKey; a null string shows inside the quotes, e.g.
     * productId='null'.
     */
    @Override
    public String toString() {
        return "ProductOrderIntentReq{productType=" + this.productType + ", productId='" + this.productId + "', bizOrderNo='" + this.bizOrderNo + "', developerPayload='" + this.developerPayload + "', needSandboxTest=" + this.needSandboxTest + ", secondChargeTime='" + this.secondChargeTime + "', upgradeOrder=" + this.upgradeOrder + ", uniqueKey='" + this.uniqueKey + "'}";
    }
}
