/*
 * Gates product-order creation requests on the purchase agreement before passing them down the
 * interceptor chain. intercept lets every other event type through untouched. For the two
 * order-creation events it first writes the cached agreement version into the request header. It
 * then proceeds at once when AmsManager reports that the country shows the agreement in the
 * cashier. Otherwise it blocks on queryAgreementStatus, which shows the dialog through AmsManager
 * and waits for AgreementDialogCallback to emit a status. Only status code 0 with a signed
 * agreement lets the request continue; anything else ends the chain with an error response built
 * from that code.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.ams.AmsDataModel;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.Objects;

public final class AgreementCheckInterceptor implements Interceptor2 {

    private static final String TAG = "CheckAgreementInterceptor";

    @Override
    @Nullable
    public final ApiResponse intercept(@NonNull Interceptor2.Chain chain) {
        Dispatcher.InterceptorChain interceptorChain = (Dispatcher.InterceptorChain) chain;
        IapRequest iapRequest = interceptorChain.request;
        // requireNonNull runs before the event-type check, so a request without a header throws
        // here for every event type, not only for order creation.
        Bundle header = Objects.requireNonNull(iapRequest.message.getHeader());
        IapMessage iapMessage = iapRequest.message;
        String eventType = iapMessage.getEventType();

        IapLogUtils.printlnInfo(TAG, "AmsInterceptor eventType: " + eventType);
        if (!TextUtils.equals(eventType, "msg_create_product_order_intent")
            && !TextUtils.equals(eventType, "msg_create_product_order_with_price_intent")) {
            return interceptorChain.proceed(iapRequest);
        }

        String serCountry = IapServiceManagerUtils.getIAPEnv().getSerCountry();
        boolean coreInside = IapServiceManagerUtils.getIAPContext().isCoreInside();

        // The header is written before the cashier check, so requests handed on through that early
        // return also carry the cached version.
        updateHeaderAgreementVersion(iapRequest);

        IapLogUtils.printlnInfo(TAG, "serCountry: " + serCountry + ", coreInside: " + coreInside);
        if (AmsManager.isAmsShowTypeInCashier(serCountry)) {
            IapLogUtils.printlnInfo(TAG, "AmsInterceptor, cashier display, cashier request server to " +
                    "cache");
            return interceptorChain.proceed(iapRequest);
        }

        AmsOrderStatus amsOrderStatus = queryAgreementStatus(header, iapMessage);
        IapLogUtils.printlnInfo(TAG, "checkAms signed: " + amsOrderStatus.isAmsAgreementSigned() +
                ", code: " + amsOrderStatus.getOrderStatusCode());

        if (amsOrderStatus.getOrderStatusCode() == 0 && amsOrderStatus.isAmsAgreementSigned()) {
            // Reads the cache again after the dialog, so the header carries whatever version the
            // cache holds once signing has finished.
            updateHeaderAgreementVersion(iapRequest);
            return interceptorChain.proceed(iapRequest);
        } else {
            // The request is not passed on; the response carries the original request and an
            // exception derived from the status code.
            return new ApiResponse(interceptorChain.request, ErrorUtils.generateApiException(amsOrderStatus.getOrderStatusCode()), null);
        }
    }

    public final void updateHeaderAgreementVersion(IapRequest iapRequest) {
        AmsDataModel model = new AmsDataModel();
        String defaultNeedSignOrMaxSignedVersionByCache = model.getDefaultNeedSignOrMaxSignedVersionByCache();
        IapLogUtils.printlnInfo(TAG,"updateHeadAmsVersion: " + defaultNeedSignOrMaxSignedVersionByCache);
        iapRequest.message.getHeader().putString("x-iap-agreementVersion", defaultNeedSignOrMaxSignedVersionByCache);
    }

    /**
     * The Observable's subscribe action shows the dialog and hands its emitter to
     * AgreementDialogCallback; blockingFirst subscribes and returns the first value that callback
     * passes to onNext.
     */
    public final AmsOrderStatus queryAgreementStatus(Bundle headerData, IapMessage message) {
        // 阻塞等待协议弹窗回调给出的结果
        AmsOrderStatus amsOrderStatus = Observable.<AmsOrderStatus>create(
                emitter -> showAgreementDialog(headerData, message, emitter)).blockingFirst();
        if (amsOrderStatus == null) {
            IapLogUtils.printlnError(TAG, "checkAms err, amsOrderStatus = null");
            // Without a status the result falls back to code 314354 and unsigned, which intercept
            // turns into an error response.
            amsOrderStatus = new AmsOrderStatus(314354, false);
        }
        return amsOrderStatus;
    }

    private void showAgreementDialog(Bundle headerData, IapMessage iapMessage, ObservableEmitter<AmsOrderStatus> emitter)
            throws Throwable {
        Context context = AppContextHolder2.getInstance().getContext();
        AmsManager.getInstance().checkStatusAndShowAmsDialog(context, TAG, headerData, new AgreementDialogCallback(iapMessage, emitter));
    }
}
