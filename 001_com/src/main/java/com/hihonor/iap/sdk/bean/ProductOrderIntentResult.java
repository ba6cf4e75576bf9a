/*
 * Carries an Android Intent alongside three strings: order info, a signature and the signature
 * algorithm's name. Each is set and read through plain accessors with no checks.
 */
package com.hihonor.iap.sdk.bean;

import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ProductOrderIntentResult {
    private Intent intent;
    private String orderInfo;
    private String signature;
    private String signatureAlgorithm;

    public Intent getIntent() {
        return intent;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the three strings but leaves out the Intent. Unlike the other beans here, this
        // class does not implement Serializable.
        return "ProductOrderIntentResult{" +
                "orderInfo='" + orderInfo + '\'' +
                ", signature='" + signature + '\'' +
                ", signatureAlgorithm='" + signatureAlgorithm + '\'' +
                '}';
    }
}
