/*
 * Handles responses that need the agreement step. handleResponse runs several environment and
 * event-type checks that only log, then blocks the calling thread while AmsManager shows the
 * dialog. When the user signed, it copies an agreement version into the request header. The dialog
 * result arrives through AmsCallbackAdapter, whose success and failure callbacks emit one status
 * and complete the stream read by blockingFirst.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.iap.core.ams.AmsDataModel;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 继承response 类，处理ams
 */
public final class ResponseAmsDispatch<T extends BaseResponse<?>> extends ResponseWrapper<T> {
    // 弹出ams协议弹窗并阻塞等待结果
    public final AmsOrderStatus queryAmsOrderStatus(Bundle bundle) {
        // blockingFirst waits for the adapter's first emission. An error signalled through the
        // emitter, or a throw from showAmsDialog, is rethrown here.
        return Observable.<AmsOrderStatus>create(emitter ->
                showAmsDialog(bundle, emitter)).blockingFirst();
    }

    private void showAmsDialog(Bundle bundle, ObservableEmitter<AmsOrderStatus> emitter) throws Throwable {
        // The purchase service has no activity of its own: with the application context AmsManager
        // opens the dialog in DealActionActivity.
        AmsManager.getInstance().showAmsDialogByCreateOrder(AppContextHolder2.getInstance().getContext(),
                "ResponseAmsDispatch", bundle, new AmsCallbackAdapter(emitter));
    }

    public final boolean handleResponse(IapRequest iapRequest, T response) {
        IapLogUtils.printlnInfo("ResponseAmsDispatch", "start handler ams  response-code: " + response.getCode());
        // The checks below never stop the flow: each outcome is only logged, and any exception
        // from them is caught so the dialog still appears.
        try {
            IAPEnv iapEnv = ServiceLocator.getDefault().getOrNull(IAPEnv.class);
            if (iapEnv != null && (iapEnv.isAsiaPacific(iapEnv.getSerCountry()) || iapEnv.isChina(iapEnv.getSerCountry()))) {
                IapLogUtils.printlnError("ResponseAmsDispatch", "Server Illegal checkAms, current site = " + iapEnv.getCurrentEnv());
            }
            IAPContext iapContext = ServiceLocator.getDefault().getOrNull(IAPContext.class);
            if (iapContext != null && !iapContext.isCoreInside()) {
                IapLogUtils.printlnError("ResponseAmsDispatch", "Server Illegal checkAms, current outside");
            }
            IapMessage message = iapRequest.message;
            if (!TextUtils.equals(message.getEventType(), "msg_create_product_order_intent")
                    && !TextUtils.equals(message.getEventType(), "msg_create_product_order_with_price_intent")) {
                IapLogUtils.printlnError("ResponseAmsDispatch", "Server Illegal checkAms, eventType: " + message.getEventType());
            }
        } catch (Exception e) {
            IapLogUtils.printlnError("ResponseAmsDispatch", "checkServerIllegalCheckAms error: " + e);
        }

        // Passes the common HTTP header bundle from ConfigUtil as the dialog parameters. This call
        // blocks until the dialog reports a result.
        AmsOrderStatus amsOrderStatus = queryAmsOrderStatus(ConfigUtil.getCommonHttpHeader());
        boolean isSigned = amsOrderStatus.isAmsAgreementSigned();
        IapLogUtils.printlnInfo("ResponseAmsDispatch", "ams result isSigned: " + isSigned);
        if(isSigned) {
            AmsDataModel amsDataModel = new AmsDataModel();
            // Only a signed result stamps the header. An unsigned one leaves the header untouched
            // and returns false to the caller.
            String version = amsDataModel.getDefaultNeedSignOrMaxSignedVersionByCache();
            iapRequest.message.getHeader().putString("x-iap-agreementVersion", version);
        }
        return isSigned;
    }
}
