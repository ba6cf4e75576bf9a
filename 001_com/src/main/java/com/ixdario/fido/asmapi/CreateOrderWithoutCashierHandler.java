/*
 * Creates an order without the cashier page. createRequest copies the message header into a map
 * and adds sandbox, region, device and version headers. It sets or backfills the trace ID through
 * AnalyticsDataManager, reports invoke events, and calls IAP.createPurchaseWithoutCashier with a
 * reshaped body. Failures go to HandlerUtils.handleCreateOrderException. On success, the response
 * data becomes the serializable result and getExtraBundle builds the extra bundle from the
 * response and the request body.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ProductIntentDirectResult;

import java.io.Serializable;
import java.util.Map;

public final class CreateOrderWithoutCashierHandler
        extends BusinessHandlersInterceptor2.BaseBusinessHandler2<BaseResponse<ProductIntentDirectResult>
        , Response<BaseResponse<ProductIntentDirectResult>>> {

    @Override
    public final Observable<Response<BaseResponse<ProductIntentDirectResult>>> createRequest(IapRequest iapRequest) {
        Map<String, String> head = HeaderUtils.bundleToMap(iapRequest.message.getHeader());
        Map<String, Object> body = extractMessageMap(iapRequest.message.getBody());
        // When the body has needSandboxTest, its value is copied via String.valueOf, so a null
        // value becomes the text "null". When the key is absent, the flag is "0".
        if (body.containsKey("needSandboxTest")) {
            head.put("x-iap-sandboxFlag", String.valueOf(body.get("needSandboxTest")));
        } else {
            head.put("x-iap-sandboxFlag", "0");
        }
        // isOversea is "0" for every request sent by this handler.
        head.put("x-iap-isOversea", "0");
        head.put("x-iap-deviceType", DeviceUtil.getDeviceType());
        // Sends "1" when DeviceUtil.isEmotionOs returns true, and "0" otherwise.
        head.put("x-iap-isNewDevice", DeviceUtil.isEmotionOs() ? "1" : "0");
        head.put("x-ips-coreVersionCode",
                HeaderUtils.getMetaData("com.hihonor.it.ips.cashier.appVersion"));
        AnalyticsDataManager dataManager = AnalyticsDataManager.getCurrentInstance();
        String transfer = dataManager.getCashierTotal();
        // A trace ID held by the data manager replaces any traceId already in the header. If the
        // manager has none, a non-empty header traceId is stored in the manager so later steps
        // share it. If both are empty, nothing is set.
        if (!TextUtils.isEmpty(transfer)) {
            head.put("traceId", transfer);
        } else {
            String traceId = head.get("traceId");
            if (!TextUtils.isEmpty(traceId)) {
                // 没有链路ID时，用请求头中的traceId补位
                dataManager.setCashierFourth(traceId);
            }
        }
        HiAnayticsUtils.reportCreateOrderInvoke("iap_create_order_intent_report_invoke");
        HiAnayticsUtils.reportOrderEndPoint("iap_create_order_end", "");
        IapLogUtils.printlnInfo("CreateOrderWithoutCashierHandler",
                "CreateOrderWithoutCashierHandler get result from server");
        IAP service = ServiceLocator.getDefault().get(IAP.class);
        // The body is passed through remakeOrderRequestBody before sending, and the header map
        // carries the additions made above.
        return service.createPurchaseWithoutCashier(
                HandlerUtils.getInstance().remakeOrderRequestBody(body), head);
    }

    @Override
    public final void onResponseFailed(ApiException apiException) {
        HandlerUtils.getInstance().handleCreateOrderException(apiException);
    }

    @Override
    public final Serializable extractSerializable(BaseResponse<ProductIntentDirectResult> result) {
        return result.getData();
    }

    @Override
    public final Bundle getExtraBundle(BaseResponse<ProductIntentDirectResult> result, IapRequest iapRequest) {
        // The body is extracted again from the request message instead of reusing the map built in
        // createRequest.
        Map<String, Object> body =
                extractMessageMap(iapRequest.message.getBody());
        return HandlerUtils.getInstance().getStaBundleCashier(result, body);
    }

    @Override
    public final Bundle buildResultBundle(BaseResponse<ProductIntentDirectResult> result, IapRequest iapRequest) {
        // This handler builds no result bundle, so callers always receive null.
        return null;
    }
}
