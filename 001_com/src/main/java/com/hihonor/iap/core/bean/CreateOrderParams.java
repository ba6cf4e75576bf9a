/*
 * Bundles the inputs for creating an order: a business order number, a developer payload, a
 * product id and type, and an int sandbox test switch. Values are stored as given with no checks,
 * and the two ints read 0 when never set.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CreateOrderParams implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as it
     * stays unchanged; changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5137647579198715307L;

    private String bizOrderNo;

    private String developerPayload;

    private int needSandboxTest;

    private String productId;

    private int productType;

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
}
