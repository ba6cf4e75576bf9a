/*
 * Receives IAP messages through an AIDL stub, adds to them and hands each one with its callback to
 * Dispatcher.self().dispatch. Before dispatching, it reports an order-start analytics point for
 * three order-creation event types and copies the current trace id into the message header under
 * "traceId". A missing trace id or header is only logged and does not stop dispatch.
 * NBSRunnableInstrumentation pre and post calls bracket the work.
 */
package com.ixdario.fido.asmapi;

import android.os.BaseBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.aidl.IapCallback;
import com.hihonor.iap.framework.aidl.IapInvoke;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Objects;

/**
 * binder call
 */
@NBSInstrumented
public final class IapCallBinder extends IapInvoke.Stub {
    private static final String TAG = "IapServiceBinder";

    /**
     * call
     *
     * @param message IapMessage
     * @param callback IapCallback
     * @throws RemoteException RemoteException
     */
    @Override
    public final void call(IapMessage message, IapCallback callback) throws RemoteException {
        NBSRunnableInstrumentation.preRunMethod(this);
        String eventType = message.getEventType();
        IapLogUtils.printlnInfo(TAG, "isOrderCreationEvent eventType = " + eventType);
        // Objects.equals keeps a null event type from throwing; such a type simply does not count
        // as an order creation.
        boolean isOrderCreationEvent = Objects.equals(eventType,  "msg_create_product_order_intent")
                || Objects.equals(eventType,  "msg_create_product_order_with_price_intent")
                || Objects.equals(eventType,  "msg_create_purchase_intent_direct");
        if (isOrderCreationEvent) {
            HiAnayticsUtils.reportOrderStartPoint("iap_create_order_start", "iap_create_order_method_aidl");
        }
        String traceId = AnalyticsDataManager.getCurrentInstance().getCashierTotal();
        IapLogUtils.printlnInfo(TAG, "addTraceIdToHeader traceId = " + traceId);
        // TextUtils.isEmpty treats both null and an empty string as missing, so neither is written
        // into the header.
        if (!TextUtils.isEmpty(traceId)) {
            BaseBundle header = message.getHeader();
            if (header != null) {
                header.putString("traceId", traceId);
            } else {
                IapLogUtils.printlnWarn(TAG, "Header is null");
            }
        } else {
            IapLogUtils.printlnWarn(TAG, "TraceId is null or empty");
        }
        // Dispatch happens whether or not the trace id was added.
        Dispatcher.self().dispatch(message, callback);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
