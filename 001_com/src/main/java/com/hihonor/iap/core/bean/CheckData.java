/*
 * Carries the details of one trade record: amounts kept as strings, status texts, a trade time,
 * app identity and an optional linked record of the same type. Instances are filled through
 * setters and read through getters, with no checks or conversion in between. The only derived
 * value is isSandbox, which turns the integer flag into a boolean. The class is Serializable, so a
 * linked record is written along with it, and toString builds a one-line text form from most of
 * the fields.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.StringAppendUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil2;

import java.io.Serializable;

@Keep
public class CheckData implements Serializable {

    private String appIconUrl;

    /**
     * refundStatus is a boxed Integer, so it stays null until set; a caller that unboxes
     * getRefundStatus() into an int then gets a NullPointerException.
     */
    private Integer refundStatus;

    /**
     * Money values such as refundMoney, tradeAmount and orderMoney are plain strings, so any
     * numeric parsing is left to the reader.
     */
    private String refundMoney;

    private String productType;

    private String tradeAmount;

    /**
     * tradeTime is likewise a boxed Long and may be null.
     */
    private Long tradeTime;

    private String subject;

    private String currency;

    private String tradeStatus;

    private String payTools;

    private String orderMoney;

    private String totalCouponAmount;

    private String payOrderNo;

    private String tradeErrMsg;

    private String applicationName;

    private String packageName;

    /**
     * Points to another CheckData. It is serialized with this one and printed inside this one's
     * toString, so linked records must not form a cycle.
     */
    private CheckData relateOrder;

    /**
     * Has only a setter; it is read through isSandbox and defaults to 0.
     */
    private int sandboxFlag;

    private String totalPointAmount;
    private String refundTradeStatus;

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayTools() {
        return payTools;
    }

    public String getProductType() {
        return productType;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTradeStatus() {
        return refundTradeStatus;
    }

    public CheckData getRelateOrder() {
        return relateOrder;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public String getTotalPointAmount() {
        return totalPointAmount;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeErrMsg() {
        return tradeErrMsg;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public Long getTradeTime() {
        return tradeTime;
    }

    /**
     * Only the exact value 1 counts as sandbox; the default 0, or any other value such as 2 or -1,
     * gives false.
     */
    public boolean isSandbox() {
        return sandboxFlag == 1;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayTools(String payTools) {
        this.payTools = payTools;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTradeStatus(String refundTradeStatus) {
        this.refundTradeStatus = refundTradeStatus;
    }

    public void setRelateOrder(CheckData relateOrder) {
        this.relateOrder = relateOrder;
    }

    public void setSandboxFlag(int sandboxFlag) {
        this.sandboxFlag = sandboxFlag;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalCouponAmount(String totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

    public void setTotalPointAmount(String totalPointAmount) {
        this.totalPointAmount = totalPointAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeErrMsg(String tradeErrMsg) {
        this.tradeErrMsg = tradeErrMsg;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeTime(Long tradeTime) {
        this.tradeTime = tradeTime;
    }

    @Override
    public String toString() {
        // Nests the helper calls around a builder that starts with the class name, so the text
        // follows the nesting from the innermost call outward. String fields are passed to the
        // helpers with a closing quote character. refundStatus, relateOrder and tradeTime go
        // through direct append calls instead, and relateOrder's text comes from its own toString.
        // packageName, sandboxFlag, totalPointAmount and refundTradeStatus do not appear in the
        // output.
        return StringAppendUtil.appendChars(StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil.appendJoined(
                StringBuilderUtil2.newStringBuilder("CheckData{appIconUrl='"),
                this.appIconUrl, '\'', "refundStatus='").append(this.refundStatus).append('\'').append("refundMoney='"),
                this.refundMoney, '\'', "relateOrder='").append(this.relateOrder).append('\'').append("productType='"),
                this.productType, '\'', "tradeAmount='"), this.tradeAmount, '\'', ", tradeTime=").append(this.tradeTime)
                .append(", subject='"), this.subject, '\'', ", currency='"), this.currency, '\'', ", tradeStatus='"),
                this.tradeStatus, '\'', ", payTools='"), this.payTools, '\'', ", orderMoney='"), this.orderMoney, '\'',
                ", totalCouponAmount='"), this.totalCouponAmount, '\'', ", payOrderNo='"), this.payOrderNo, '\'',
                ", tradeErrMsg='"), this.tradeErrMsg, '\'', ", applicationName='"), this.applicationName, '\'', '}');
    }
}
