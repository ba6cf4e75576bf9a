/*
 * Collects what a payment-result page shows: result type and description, error and channel codes,
 * failure text, the displayed paid amount, trade number, URL, product and purchase result objects,
 * and four scene flags. Values are set one at a time and read back unchanged; no method checks one
 * field against another. toString gives a short summary of the status fields only.
 */
package com.hihonor.iap.core.bean.cashier;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

import java.io.Serializable;

/**
 * PayResultPageData
 */
@Keep
public class PayResultPageData implements Serializable {
    private String actualPayCashDisplay;
    private String channelCode;
    private String errorCode;
    /**
     * Stored by reference: setH5HeaderBundle keeps the caller's Bundle, so later edits to it show
     * through getH5HeaderBundle.
     */
    private Bundle h5HeaderBundle;
    /**
     * Defaults to true while the other three flags default to false, so an unset instance reads
     * isHonorDevice() as true and every other flag as false.
     */
    private boolean isHonorDevice = true;
    private boolean isPaySceneFromH5 = false;
    private boolean isQrCodePay = false;
    private boolean isSandBox = false;
    private String payFailedDesc;
    /**
     * Object from the SDK bean package, held as given; nothing here reads its contents.
     */
    private PurchaseProductInfo purchaseProductInfo;
    private PurchaseResultInfo purchaseResultInfo;
    private String resultDesc;
    private String resultType;
    private String tradeNo;
    private String url;

    public String getActualPayCashDisplay() {
        return actualPayCashDisplay;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Bundle getH5HeaderBundle() {
        return h5HeaderBundle;
    }

    public String getPayFailedDesc() {
        return payFailedDesc;
    }

    public PurchaseProductInfo getPurchaseProductInfo() {
        return purchaseProductInfo;
    }

    public PurchaseResultInfo getPurchaseResultInfo() {
        return purchaseResultInfo;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getResultType() {
        return resultType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHonorDevice() {
        return isHonorDevice;
    }

    public boolean isPaySceneFromH5() {
        return isPaySceneFromH5;
    }

    public boolean isQrCodePay() {
        return isQrCodePay;
    }

    public boolean isSandBox() {
        return isSandBox;
    }

    public void setActualPayCashDisplay(String actualPayCashDisplay) {
        this.actualPayCashDisplay = actualPayCashDisplay;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setH5HeaderBundle(Bundle bundle) {
        this.h5HeaderBundle = bundle;
    }

    /**
     * Setter names drop the field's is prefix, here and for the other three flags, while the
     * getters keep the isXxx form.
     */
    public void setHonorDevice(boolean isHonorDevice) {
        this.isHonorDevice = isHonorDevice;
    }

    public void setPayFailedDesc(String payFailedDesc) {
        this.payFailedDesc = payFailedDesc;
    }

    public void setPaySceneFromH5(boolean isPaySceneFromH5) {
        this.isPaySceneFromH5 = isPaySceneFromH5;
    }

    public void setPurchaseProductInfo(PurchaseProductInfo purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public void setPurchaseResultInfo(PurchaseResultInfo purchaseResultInfo) {
        this.purchaseResultInfo = purchaseResultInfo;
    }

    public void setQrCodePay(boolean isQrCodePay) {
        this.isQrCodePay = isQrCodePay;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setSandBox(boolean isSandBox) {
        this.isSandBox = isSandBox;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Labelled PayResultTypeInfo in output. resultType is printed unquoted while the other string
     * fields are quoted; the amount, trade number, URL, header Bundle and the product and purchase
     * objects are left out.
     */
    @Override
    public String toString() {
        return "PayResultTypeInfo{resultType=" + this.resultType + ", resultDesc='" + this.resultDesc 
                + '\'' + ", errorCode='" + this.errorCode + '\'' + ", channelCode='" + this.channelCode 
                + '\'' + ", payFailedDesc='" + this.payFailedDesc + '\'' + ", isPaySceneFromH5=" 
                + this.isPaySceneFromH5 + ", isSandBox=" + this.isSandBox + ", isQrCodePay=" 
                + this.isQrCodePay + ", isHonorDevice=" + this.isHonorDevice + '}';
    }
}
