/*
 * Wraps each request in the interceptor chain to record analytics around it. It times the call,
 * saves client and cashier details for order-creation events, passes the request on, and reports
 * the outcome code and message. On the way out, the result code is adjusted for the env-ready
 * check and for responses that carry 80109. The response from the rest of the chain is returned
 * unchanged.
 */
package com.ixdario.fido.asmapi;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class StatInterceptor implements Interceptor2 {

    private static final String TAG = "StatInterceptor";

    @Nullable
    @Override
    public ApiResponse intercept(@NonNull Interceptor2.Chain chain) {
        int eventCode = -1;
        String eventMsg = "";
        ApiResponse response = null;

        String versionCode = HeaderUtils.getMetaData("com.hihonor.iap.core.version_code");
        IapLogUtils.printlnInfo(TAG, StringBuilderUtil2.newStringBuilder("iapVersion: ").append(versionCode).toString());
        long startTime = System.currentTimeMillis();

        // The cast assumes the chain is a Dispatcher.InterceptorChain; any other implementation
        // throws ClassCastException before the request is forwarded.
        Dispatcher.InterceptorChain chainTemp = (Dispatcher.InterceptorChain) chain;
        final IapRequest request = chainTemp.request;

        BaseBundle header = request.message.getHeader();
        // Without a header, the request is forwarded with no analytics saved or reported.
        if (header == null) {
            IapLogUtils.printlnError(TAG, "Header is null.");
            return chainTemp.proceed(request);
        }

        AnalyticsDataManager analyticsManager = AnalyticsDataManager.getInstanceForPackage(header.getString("x-iap-packageName"));

        HiAnayticsUtils.saveCpInfo(request.message, analyticsManager);

        boolean isGame = false;
        // Only these three order-creation event types record cashier data, the buy-button click
        // and the order start time.
        if (TextUtils.equals(request.message.getEventType(), "msg_create_product_order_intent")
                || TextUtils.equals(request.message.getEventType(), "msg_create_product_order_with_price_intent")
                || TextUtils.equals(request.message.getEventType(), "msg_create_purchase_intent_direct")) {
            if (request.message.getHeader() != null) {
                isGame = (request.message.getHeader().getBoolean("is_game"));
                analyticsManager.setCashierField(String.valueOf(isGame));
            }

            HiAnayticsUtils.saveCashierInfo(request.message, analyticsManager);

            if (TextUtils.isEmpty(analyticsManager.getCashierTotal())) {
                // When no cashier total was saved, the traceId header is used instead.
                // String.valueOf accepts any stored type, and a missing key yields null, which is
                // skipped.
                Object rawTraceId = request.message.getHeader().get("traceId");
                String traceId = rawTraceId == null ? null : String.valueOf(rawTraceId);
                if (!TextUtils.isEmpty(traceId)) {
                    analyticsManager.setCashierFourth(traceId);
                }
            }
            HiAnayticsUtils.reportClickBuyButton("iap_user_click_buy", isGame);
            analyticsManager.getCashierDataObject().setCreateOrderStartMills(startTime);
        }
        // If proceeding or reading apiException throws, the error is logged, eventCode stays -1
        // and eventMsg stays empty, and the outcome is still reported.
        try {
            response = ((Dispatcher.InterceptorChain) chain).proceed(request);
            if (response != null) {
                eventCode = response.apiException.errorCode;
                eventMsg = response.apiException.getMessage();
                if (TextUtils.equals(request.message.getEventType(), "msg_check_env_ready")
                        && eventCode != 80109) {
                    int code = analyticsManager.getCashierCode();
                    IapLogUtils.printlnInfo(TAG, "rsp handle code: " + eventCode + ", msg: " + eventMsg + ", status: " + code);
                    // For the env-ready check, the code is replaced based on the saved cashier
                    // code, so cashier code 2 gives 801072. Any value other than 0, 2, 3 or -1
                    // keeps the response code.
                    switch (code) {
                        case 0:
                            eventCode = 801070;
                            break;
                        case 2:
                            eventCode = 801072;
                            break;
                        case 3:
                            eventCode = 801073;
                            break;
                        case -1:
                            eventCode = 801071;
                            break;
                        default:
                            break;
                    }
                }
            }

        } catch (Exception e) {
            ExceptionLogger.log(e, StringBuilderUtil2.newStringBuilder("Response intercept "), TAG);
        }
        // for 80109 the real code is carried in the message
        if (eventCode == 80109) {
            IapLogUtils.printlnError(TAG, "rsp errorMsg: " + eventMsg);
            try {
                // A message such as "1234" becomes code 1234; a non-numeric message is logged and
                // the code stays 80109.
                eventCode = Integer.parseInt(eventMsg);
            } catch (Exception e) {
                ExceptionLogger.log(e, StringBuilderUtil2.newStringBuilder("Exception :"), TAG);
            }
        }
        HiAnayticsUtils.reportSdkInterfaceEvent(request, eventCode, eventMsg, startTime);
        return response;
    }
}
