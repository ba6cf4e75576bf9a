/*
 * Groups static entry points that each take an AMS callback, some also an order status or an error
 * code and message. Every method body is empty, so a call returns at once without touching the
 * callback or any other argument.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.bean.AmsOrderStatus;

public final class AmsCallbacks {

    public static void queryOrderList(AmsManager.OnAmsCallback callback) {
    }

    public static void queryOrderDetail(AmsManager.OnAmsCallback callback) {
    }

    public static void queryProductList(AmsManager.OnAmsCallback callback) {
    }

    public static void queryRefundStatus(AmsManager.OnAmsCallback callback) {
    }

    public static void queryPaymentStatus(AmsManager.OnAmsCallback callback) {
    }

    public static void queryUserInfo(AmsManager.OnAmsCallback callback) {
    }

    public static void notifyOrderStatus(AmsManager.OnAmsCallback callback, AmsOrderStatus status) {
    }

    public static void queryUserInfoFailed(AmsManager.OnAmsCallback callback, int code, String msg) {
    }

    public static void queryOrderListFailed(AmsManager.OnAmsCallback callback, int code, String msg) {
    }
}
