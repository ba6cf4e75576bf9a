/*
 * Holds one analytics record of a cashier run as plain fields, read and written through getters
 * and setters. The SerializedName annotations give several fields snake_case JSON keys for Gson,
 * while the rest keep their Java names. Keep stops code shrinking from removing or renaming the
 * class, which reflection-based serialization needs. Two public constants supply the string codes
 * "0" and "1".
 */
package com.hihonor.it.ips.cashier.api.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.LogUtils2;
import com.google.gson.annotations.SerializedName;

@Keep
public class Point {
    public static final String FIRST_START_CASHIER = "0";

    public static final String REFRESH_CASHIER = "1";

    private static final String TAG = "Point";

    private String appId;
    private String productId;
    private String page;
    private String timeCost;
    /**
     * These keys are the names the fields take in Gson JSON, so renaming the Java field alone does
     * not change the output.
     */
    @SerializedName("abtest_expcode")
    private String abtestExpcode;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("success_date")
    private String successDate;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("is_refresh")
    private String isRefresh;
    @SerializedName("add_new_pay_tool_time_cost")
    private String addNewPayToolTimeCost;
    @SerializedName("is_first_pay")
    private String isFirstPay;
    @SerializedName("biz_order_no")
    private String bizOrderNo;
    private String errorCode;
    /**
     * currentTime is boxed, so it stays null until setCurrentTime is called. dialogType and
     * productType are primitives and start at 0.
     */
    private Long currentTime;
    private String source;
    private int dialogType;
    @SerializedName("pay_tool")
    private String payTool;

    private int productType;

    public Point() {
        // TextUtils.equals with a null first argument and the non-null "cn" yields false, so this
        // branch is skipped and productType keeps its default of 0.
        if (TextUtils.equals(null, "cn")) {
            productType = 0;
        }
    }

    public String getAbtestExpcode() {
        return abtestExpcode;
    }

    public String getAddNewPayToolTimeCost() {
        return addNewPayToolTimeCost;
    }

    public String getAppId() {
        return appId;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getIsFirstPay() {
        return isFirstPay;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public String getPage() {
        return page;
    }

    public String getPayTool() {
        return payTool;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSource() {
        return source;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSuccessDate() {
        return successDate;
    }

    public String getTimeCost() {
        return timeCost;
    }

    public void setAbtestExpcode(String abtestExpcode) {
        this.abtestExpcode = abtestExpcode;
    }

    public void setAddNewPayToolTimeCost(String addNewPayToolTimeCost) {
        this.addNewPayToolTimeCost = addNewPayToolTimeCost;
    }

    /**
     * Sets the app id; a null id is logged and ignored.
     *
     * @param appId app id
     */
    public void setAppId(@Nullable String appId) {
        // A null id leaves any earlier value in place. The other setters, by contrast, store null
        // as given.
        if (appId != null) {
            this.appId = appId;
        } else {
            LogUtils2.logDebugText("id is null");
        }
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    /**
     * The long is autoboxed, so this setter can never put currentTime back to null.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsFirstPay(String isFirstPay) {
        this.isFirstPay = isFirstPay;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * set payTool
     * @param payTool payTool
     */
    public void setPayTool(String payTool) {
        this.payTool = payTool;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSuccessDate(String successDate) {
        this.successDate = successDate;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }
}
