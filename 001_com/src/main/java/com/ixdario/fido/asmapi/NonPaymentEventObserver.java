/*
 * Completes a coupon-and-point query by filling the shared result bundle and sending the event
 * message to IPS with code 10042 in every outcome. A transport failure and an unsuccessful
 * response both store errorCode and errorMessage. A successful response stores its data serialized
 * to JSON under couponAndPointResp, even when that data is null. The bundle is attached to the
 * message before each send, so the receiver reads the outcome from the bundle's keys, not from the
 * code.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsEventMsg;

/**
 * 获取优惠券和积分信息的观察者
 */
public final class NonPaymentEventObserver extends BaseObserver<ObtainCouponAndPointResponse> {
    private static final String TAG = "HandleNonPaymentIpsEventManager";

    public final Bundle resultBundle;

    public final IapWithIpsEventMsg eventMsg;

    public NonPaymentEventObserver(Bundle resultBundle, IapWithIpsEventMsg eventMsg) {
        this.resultBundle = resultBundle;
        this.eventMsg = eventMsg;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        IapLogUtils.printlnError(TAG, "obtain coupon and point info from server failed,errCode is " + errCode);
        // These are the same errorCode and errorMessage keys the unsuccessful-response branch
        // below writes.
        resultBundle.putInt("errorCode", errCode);
        resultBundle.putString("errorMessage", errMsg);
        eventMsg.setMsgBundle(resultBundle);
        NonPaymentIpsHandler.sendToIps(10042, eventMsg);
    }

    @Override
    public void onSuccess(BaseResponse<ObtainCouponAndPointResponse> obtainResult) {
        if (obtainResult.isSuccessful()) {
            if (obtainResult.getData() == null) {
                IapLogUtils.printlnInfo(TAG, "obtain coupon and point from server success,but response data is empty");
            } else {
                IapLogUtils.printlnInfo(TAG, "obtain coupon and point from server success");
            }
            // Null data still reaches JsonUtil.toJson; the empty case is only logged, not treated
            // as an error.
            String dataCoupon = JsonUtil.toJson(obtainResult.getData());
            resultBundle.putString("couponAndPointResp", dataCoupon);
        } else {
            IapLogUtils.printlnError(TAG,
                StringBuilderHelper.create("obtain coupon and point info from server failed,errCode is ")
                    .append(obtainResult.getCode()).toString());
            resultBundle.putInt("errorCode", obtainResult.getCode());
            resultBundle.putString("errorMessage", obtainResult.getMessage());
        }
        eventMsg.setMsgBundle(resultBundle);
        NonPaymentIpsHandler.sendToIps(10042, eventMsg);
    }
}
