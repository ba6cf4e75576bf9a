/*
 * Mutable holder for one addable payment-method entry: a method type string, an int icon id and an
 * item name. The constructor sets all three, and each can be changed later through its setter.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

@Keep
public class AddPaymentMethodBean {
    private String methodType;
    private int itemIconId;
    private String itemName;

    public AddPaymentMethodBean(String methodType, int itemIconId, String itemName) {
        this.methodType = methodType;
        this.itemIconId = itemIconId;
        this.itemName = itemName;
    }

    public int getItemIconId() {
        return itemIconId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setItemIconId(int itemIconId) {
        this.itemIconId = itemIconId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }
}
