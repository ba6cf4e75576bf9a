/*
 * Gathers what a pay result screen shows: icon drawable, result text with its size and color,
 * button text, amount, product name, tip content, subscription deduction text and the raw purchase
 * result, plus sandbox and QR code payment flags. Each getter and setter returns or stores the
 * value as given, with no checks or copying. Display strings start as empty strings and visibility
 * fields start as View constants, so a fresh instance can be bound to views without null checks on
 * those fields. The other fields are null, 0 or false until set.
 */
package com.hihonor.iap.core.bean.payresult;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.bean.Subscription;

public class PayResultViewBean {
    /**
     * Null until set; the drawable is held by reference, not copied.
     */
    private Drawable payResultDrawable;
    /**
     * Starts as an empty string rather than null, as do the button text, amount, product name and
     * tip content below.
     */
    private String payResultText = "";
    /**
     * Reads 0 until set; this class applies no unit, so the value is used exactly as the caller
     * passes it.
     */
    private float payResultTextSize;
    /**
     * Primitive int that reads 0 until set; this class only stores it and never applies it to a
     * view.
     */
    private int payResultTextColor;
    private String resultType;
    private String payFailReason;

    private String payResultButtonText = "";
    private String totalPayMoney = "";
    /**
     * Visibility fields take View visibility constants; the amount and product name start as
     * View.VISIBLE, so they show unless a caller hides them.
     */
    private int totalPayMoneyVisibility = View.VISIBLE;
    private String productName = "";
    private int productNameVisibility = View.VISIBLE;
    /**
     * Starts as View.GONE, so the pay list tip stays hidden until a caller sets another
     * visibility.
     */
    private int viewPayListTipVisibility = View.GONE;
    private String payListTipContent = "";
    private String subFirstFeeDate;//首次扣款日期
    private String subsequentDeductionContent;//首次扣款之后的内容（后续扣款）
    private String tradeNo;
    private String channelCode;//支付方式
    private String errorCode;
    /**
     * Stores the purchase result object by reference, so later changes made to that object
     * elsewhere are seen through getPayResultInfo.
     */
    private PurchaseResultInfo payResultInfo;
    private boolean isSandBox; //是否是沙盒支付
    /**
     * Null until set; kept by reference like the other object fields.
     */
    private Subscription subscription;
    private boolean isQrCodePay;// 是否是扫码支付
    /**
     * Primitive int that reads 0 until set; its status codes are defined by callers, not here.
     */
    private int payStatus;// 支付状态

    public String getChannelCode() {
        return channelCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPayFailReason() {
        return payFailReason;
    }

    public String getPayListTipContent() {
        return payListTipContent;
    }

    public String getPayResultButtonText() {
        return payResultButtonText;
    }

    public Drawable getPayResultDrawable() {
        return payResultDrawable;
    }

    public PurchaseResultInfo getPayResultInfo() {
        return payResultInfo;
    }

    public String getPayResultText() {
        return payResultText;
    }

    public int getPayResultTextColor() {
        return payResultTextColor;
    }

    public float getPayResultTextSize() {
        return payResultTextSize;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNameVisibility() {
        return productNameVisibility;
    }

    public String getResultType() {
        return resultType;
    }

    public String getSubFirstFeeDate() {
        return subFirstFeeDate;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getSubsequentDeductionContent() {
        return subsequentDeductionContent;
    }

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public int getTotalPayMoneyVisibility() {
        return totalPayMoneyVisibility;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getViewPayListTipVisibility() {
        return viewPayListTipVisibility;
    }

    /**
     * The boolean getters keep the is prefix while their setters drop it, as in setQrCodePay and
     * setSandBox.
     */
    public boolean isQrCodePay() {
        return isQrCodePay;
    }

    public boolean isSandBox() {
        return isSandBox;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPayFailReason(String payFailReason) {
        this.payFailReason = payFailReason;
    }

    public void setPayListTipContent(String payListTipContent) {
        this.payListTipContent = payListTipContent;
    }

    public void setPayResultButtonText(String payResultButtonText) {
        this.payResultButtonText = payResultButtonText;
    }

    public void setPayResultDrawable(Drawable payResultDrawable) {
        this.payResultDrawable = payResultDrawable;
    }

    public void setPayResultInfo(PurchaseResultInfo payResultInfo) {
        this.payResultInfo = payResultInfo;
    }

    public void setPayResultText(String payResultText) {
        this.payResultText = payResultText;
    }

    public void setPayResultTextColor(int payResultTextColor) {
        this.payResultTextColor = payResultTextColor;
    }

    public void setPayResultTextSize(float payResultTextSize) {
        this.payResultTextSize = payResultTextSize;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNameVisibility(int productNameVisibility) {
        this.productNameVisibility = productNameVisibility;
    }

    public void setQrCodePay(boolean qrCodePay) {
        isQrCodePay = qrCodePay;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setSandBox(boolean sandBox) {
        isSandBox = sandBox;
    }

    public void setSubFirstFeeDate(String subFirstFeeDate) {
        this.subFirstFeeDate = subFirstFeeDate;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setSubsequentDeductionContent(String subsequentDeductionContent) {
        this.subsequentDeductionContent = subsequentDeductionContent;
    }

    public void setTotalPayMoney(String totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public void setTotalPayMoneyVisibility(int totalPayMoneyVisibility) {
        this.totalPayMoneyVisibility = totalPayMoneyVisibility;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setViewPayListTipVisibility(int viewPayListTipVisibility) {
        this.viewPayListTipVisibility = viewPayListTipVisibility;
    }
}
