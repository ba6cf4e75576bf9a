/*
 * Builds analytics events for the cashier, add-pay-tool, order and 3DS steps. Each report method
 * fills a new Point with the shared appId, an order number passed through maskSensitive where the
 * event carries one, and the step details. It turns the Point into a string map with toMap and
 * hands it to sendEvent, which posts it through Hook.sendMessageToIap. Static timestamps link the
 * calls: reportCashierPayClick, reportAddBankCardPay and reportAddPayToolPageLoadSuccess record
 * times that reportCreateOrderSuccess and reportAddPayToolSuccess later pass to
 * TimeCostUtils.getTimeCost. appId should be assigned before reporting, or each event is built
 * with a null appId.
 */
package com.ixdario.fido.asmapi;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IpsToIapHaMsg;
import com.hihonor.it.ips.cashier.api.utils.Point;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class CashierTracker {

    /**
     * Fallback start time for the "Cashier" time cost in reportCreateOrderSuccess, used when
     * payClickTime is still 0; nothing in this class assigns it.
     */
    public static long cashierStartTime;
    public static long payStartTime;
    /**
     * Set by reportCashierPayClick. A value of 0 means no click has been recorded, and
     * reportCreateOrderSuccess then measures from cashierStartTime instead. Nothing in this class
     * resets it, so once set it keeps being used.
     */
    public static long payClickTime; // 收银台页面点击支付时间
    public static long createOrderTime; // 创建订单时间
    /**
     * Set by reportAddBankCardPay and read by reportCreateOrderSuccess when the page is
     * "AddNewBankCard".
     */
    public static long addBankCardTime; // 收银台新增银行卡支付时间
    /**
     * Set by reportAddPayToolPageLoadSuccess and read by reportAddPayToolSuccess to compute its
     * time cost.
     */
    public static long addPayToolTime; // 新增工具页加载成功时间
    /**
     * Copied into every event's Point; assigned from outside this class.
     */
    public static String appId;
    public static long pageStartTime;

    /**
     * Replaces the middle of the input with a fixed run of asterisks whose length does not depend
     * on the input, so the output does not reveal the original length. Null or empty input returns
     * only the asterisks.
     */
    public static String maskSensitive(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "*******************";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int stLength = cardNumber.length();
        // More than 7 characters keeps the first 3 and the last 4; the threshold means at least
        // one character is always hidden. For example, "1234567890" gives "123", the asterisks,
        // then "7890".
        if (stLength > 7) {
            stringBuilder.append(cardNumber.substring(0, 3));
            stringBuilder.append("*******************");
            stringBuilder.append(cardNumber.substring(stLength - 4));
        } else {
            // For inputs of 1 to 7 characters, only the first character is kept. For example,
            // "12345" gives "1" followed by the asterisks.
            stringBuilder.append(cardNumber.substring(0, 1));
            stringBuilder.append("*******************");
        }
        return stringBuilder.toString();
    }

    /**
     * Round-trips the Point through JSON into a string map. With Gson's default settings, null
     * fields are not written, so unset Point fields do not appear as keys. A new Gson is created
     * on each call.
     */
    public static Map<String, String> toMap(Point point) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(point), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * 收银台页面加载失败
     */
    public static void reportCashierLoadFail(int productType) {
        Point point = new Point();
        point.setAppId(appId);
        point.setSource("cashier");
        // This event uses a fixed error code and source, and adds the current time instead of an
        // order number.
        point.setErrorCode("IPS10004");
        point.setProductType(productType);
        point.setCurrentTime(System.currentTimeMillis());
        sendEvent("ips_cashier_page_load_fail", toMap(point));
    }

    /**
     * 获取协议成功
     */
    public static void reportAgreementSuccess(String bizOrderNo, String source) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool("PayPal");
        point.setSource(source);
        sendEvent("ips_get_agreement_success", toMap(point));
    }

    /**
     * 获取协议失败
     */
    public static void reportAgreementFail(String bizOrderNo, String source, String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool("PayPal");
        point.setSource(source);
        point.setErrorCode(errCode);
        sendEvent("ips_get_agreement_fail", toMap(point));
    }

    /**
     * 上报新增工具页返回
     */
    public static void reportAddPayToolBack(String bizOrderNo, @Nullable String payTool, String source) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        // A null payTool leaves the Point's pay tool unset, and toMap then leaves that key out of
        // the event.
        if (payTool != null) {
            point.setPayTool(payTool);
        }
        point.setSource(source);
        sendEvent("ips_add_new_pay_tool_page_back", toMap(point));
    }

    /**
     * 上报新增工具失败信息
     */
    public static void reportAddPayToolFail(String bizOrderNo, String payTool, String source, String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setSource(source);
        point.setErrorCode(errCode);
        sendEvent("ips_add_new_pay_tool_fail", toMap(point));
    }

    /**
     * 上报3ds组件加载失败
     */
    public static void report3dsComponentLoadFail(String bizOrderNo, String payTool, String payType,
                                                  String source, String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setPayType(payType);
        point.setSource(source);
        point.setErrorCode(errCode);
        sendEvent("ips_3ds_component_load_fail", toMap(point));
    }

    /**
     * 上报收银台新增银行卡页支付（新增支付工具页）
     */
    public static void reportAddBankCardPay(String bizOrderNo, String payTool, String source,
                                            boolean isFirstPay) {
        // The time is recorded before the event is sent, so a later reportCreateOrderSuccess with
        // page "AddNewBankCard" measures from this moment.
        addBankCardTime = System.currentTimeMillis();
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setSource(source);
        // The boolean is sent as the text "true" or "false".
        point.setIsFirstPay(String.valueOf(isFirstPay));
        sendEvent("ips_add_bank_card_page_pay", toMap(point));
    }

    /**
     * 上报新增工具页加载失败
     */
    public static void reportAddPayToolPageLoadFail(String source, @Nullable String payTool, String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setSource(source);
        if (payTool != null) {
            point.setPayTool(payTool);
        }
        point.setErrorCode(errCode);
        sendEvent("ips_add_new_pay_tool_page_load_fail", toMap(point));
    }

    /**
     * 上报创建订单失败
     */
    public static void reportCreateOrderFail(String bizOrderNo, String source, String payTool, String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setSource(source);
        point.setPayTool(payTool);
        point.setErrorCode(errCode);
        sendEvent("ips_cashier_pay_create_order_fail", toMap(point));
    }

    /**
     * 上报3ds DDC成功
     */
    public static void reportWorldpayDdcSuccess(String bizOrderNo, String source) {
        Date date = new Date();
        // The time is formatted with the device's default locale and time zone. A new formatter is
        // made on each call, so no formatter instance is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = formatter.format(date);
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setSource(source);
        point.setPayTool("WORLDPAY");
        point.setSuccessDate(timeStr);
        sendEvent("ips_3ds_ddc_success", toMap(point));
    }

    /**
     * 上报创建订单成功
     */
    public static void reportCreateOrderSuccess(String bizOrderNo, String payTool, String source, String page) {
        // createOrderTime is recorded here but not read anywhere in this class.
        createOrderTime = System.currentTimeMillis();
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setSource(source);
        point.setPage(page);
        // The start point for the time cost depends on the page. For "Cashier" it is the pay
        // click, or cashierStartTime when no click is recorded. For "AddNewBankCard" it is
        // addBankCardTime. Any other page sends no timeCost.
        if (TextUtils.equals(page, "Cashier")) {
            point.setTimeCost(TimeCostUtils.getTimeCost(payClickTime == 0 ? cashierStartTime : payClickTime));
        } else if (TextUtils.equals(page, "AddNewBankCard")) {
            point.setTimeCost(TimeCostUtils.getTimeCost(addBankCardTime));
        }
        sendEvent("ips_cashier_pay_create_order_success", toMap(point));
    }

    /**
     * 上报3ds DDC开始
     */
    public static void reportWorldpayDdcStart(String bizOrderNo, String source) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = formatter.format(date);
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setSource(source);
        point.setPayTool("WORLDPAY");
        point.setStartDate(timeStr);
        sendEvent("ips_3ds_ddc_start", toMap(point));
    }

    /**
     * 上报新增工具页加载成功
     */
    public static void reportAddPayToolPageLoadSuccess(String source, String bizOrderNo, @Nullable String payTool) {
        addPayToolTime = System.currentTimeMillis();
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        if (payTool != null) {
            point.setPayTool(payTool);
        }
        point.setSource(source);
        sendEvent("ips_add_new_pay_tool_page_load_success", toMap(point));
    }

    /**
     * 上报新增工具成功
     */
    public static void reportAddPayToolSuccess(String bizOrderNo, String payTool, String source) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setSource(source);
        // Measures from addPayToolTime. If reportAddPayToolPageLoadSuccess has not run, the field
        // is still 0.
        point.setTimeCost(TimeCostUtils.getTimeCost(addPayToolTime));
        sendEvent("ips_add_new_pay_tool_success", toMap(point));
    }

    /**
     * 上报收银台页支付失败
     */
    public static void reportCashierPayFail(String bizOrderNo, String payTool, String payType,
                                            String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        // The source is always "cashier" for this event, rather than taken from a parameter.
        point.setSource("cashier");
        point.setPayTool(payTool);
        point.setPayType(payType);
        point.setErrorCode(errCode);
        sendEvent("ips_cashier_page_pay_fail", toMap(point));
    }

    /**
     * 上报收银台页新增支付工具
     */
    public static void reportCashierAddPayTool(String bizOrderNo, String payTool, String source) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setSource(source);
        sendEvent("ips_cashier_add_new_pay_tool", toMap(point));
    }

    /**
     * 上报3ds DDC失败
     */
    public static void report3dsDdcFail(String bizOrderNo, String payType, String source, String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        // Like the DDC start and success events, the pay tool is fixed to "WORLDPAY", while
        // payType comes from the caller.
        point.setPayTool("WORLDPAY");
        point.setPayType(payType);
        point.setSource(source);
        point.setErrorCode(errCode);
        sendEvent("ips_3ds_ddc_fail", toMap(point));
    }

    /**
     * Takes a Message from Android's pool, sets its what value to 10030, and attaches the event
     * name and props as an IpsToIapHaMsg. A null props map is passed through unchanged.
     */
    public static void sendEvent(String eventName, @Nullable Map<String, String> props) {
        Message message = Message.obtain();
        message.what = 10030;
        IpsToIapHaMsg haMsg = new IpsToIapHaMsg(eventName, props);
        message.obj = haMsg;
        Hook.sendMessageToIap(message);
    }

    /**
     * 上报收银台页支付点击
     */
    public static void reportCashierPayClick(String bizOrderNo, String payTool, String payType) {
        // The click time is recorded first, so a later reportCreateOrderSuccess for page "Cashier"
        // measures from this click rather than from cashierStartTime.
        payClickTime = System.currentTimeMillis();
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setSource("cashier");
        point.setPayTool(payTool);
        point.setPayType(payType);
        sendEvent("ips_cashier_page_pay_click", toMap(point));
    }

    /**
     * 上报支付首页点击
     */
    public static void reportPayHomeClick(String bizOrderNo, String source, String page) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setSource(source);
        point.setPage(page);
        sendEvent("ips_pay_home_click", toMap(point));
    }

    /**
     * 上报3ds组件加载
     */
    public static void report3dsLoad(String bizOrderNo, String payTool, String payType, String source) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setPayType(payType);
        point.setSource(source);
        sendEvent("ips_3ds_load", toMap(point));
    }

    /**
     * 上报3ds组件验证成功
     */
    public static void report3dsVerifySuccess(String bizOrderNo, String payTool, String payType, String source) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setPayType(payType);
        point.setSource(source);
        sendEvent("ips_3ds_verify_success", toMap(point));
    }

    /**
     * 上报3ds组件验证失败
     */
    public static void report3dsVerifyFail(String bizOrderNo, String payTool, String payType, String source,
                                           String errCode) {
        Point point = new Point();
        point.setAppId(appId);
        point.setBizOrderNo(maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setPayType(payType);
        point.setSource(source);
        point.setErrorCode(errCode);
        sendEvent("ips_3ds_verify_fail", toMap(point));
    }

}
