/*
 * Main-thread side of the Alipay payment: it turns the SDK result map into a PaymentEventInfo and
 * reports it to the PaymentObserver held by the owning AliDirectPayRunnable. AlipayPayResult
 * splits the map into status, result and memo. Memo and result are packed into a JSON string as
 * the raw message, and the status is kept as the raw status code. The status then selects one of
 * four synchronous event types, and exactly one onEvent call is made per handled message.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.ThirdPartyTransactionFeedback;
import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Locale;
import java.util.Map;

/**
 * <p><b>功能描述：</b>AlipayMessageHandler</p>
 */
@NBSInstrumented
public final class AlipayMessageHandler extends Handler {

    private static final String TAG = "AliDirectPayRunnable";

    /**
     * The what code that AliDirectPayRunnable sets; messages with any other code are ignored apart
     * from the instrumentation hooks.
     */
    public static final int ALIPAY_RESPONSE_HANDLER = 1;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final AliDirectPayRunnable runnable;

    public AlipayMessageHandler(AliDirectPayRunnable runnable, Looper looper) {
        super(looper);
        this.runnable = runnable;
    }

    @Override
    public final void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (msg.what == ALIPAY_RESPONSE_HANDLER) {
            LogUtil.debug(TAG, "AlipayMessageHandler starts to handle message.");
            // Unchecked cast: obj must be the Map<String, String> from PayTask.payV2, which is
            // what AliDirectPayRunnable sends.
            Map<String, String> payResp = (Map<String, String>) msg.obj;
            AlipayPayResult payResult = new AlipayPayResult(payResp);

            String resultStatus = payResult.resultStatus;
            String resultInfo = payResult.result;
            String memo = payResult.memo;
            // Gson keeps insertion order, so memo "m" and result "r" give the raw message
            // {"memo":"m","result":"r"}.
            JsonObject jsObj = new JsonObject();
            jsObj.addProperty("memo", memo);
            jsObj.addProperty("result", resultInfo);
            LogUtil.debug(TAG, String.format(Locale.ROOT, "Alipay synchronous response status = %s, resultInfo = %s, memo = %s", resultStatus, resultInfo, memo));
            ThirdPartyTransactionFeedback txFeedback = ThirdPartyTransactionFeedback
                .builder()
                .rawMessage(jsObj.toString())
                .rawStatusCode(resultStatus)
                .build();
            // The channel profile and feedback are shared by every branch; only the event type
            // differs before build.
            PaymentEventInfo.PaymentEventInfoBuilder eventInfoBuilder = PaymentEventInfo.builder()
                .channelProfile(new ChannelProfile("ALIPAY", "ALIPAY", "THIP", 0))
                .transactionFeedback(txFeedback);
            // Example: status "6001" yields PAYMENT_CANCELLED_SYNC. Any code other than "9000",
            // "6001" or "4000", such as "8000", falls to PAYMENT_UNKNOWN_SYNC.
            switch (resultStatus) {
                case "9000": {
                    // 支付成功
                    LogUtil.info(TAG, "Alipay synchronous response indicates payment succeeded.");
                    eventInfoBuilder.eventType(PaymentEventInfo.EventType.PAYMENT_SUCCESS_SYNC);
                    runnable.paymentObserver.onEvent(eventInfoBuilder.build());
                    break;
                }
                case "6001": {
                    // 支付取消
                    LogUtil.info(TAG, "Alipay synchronous response indicates payment cancelled");
                    eventInfoBuilder.eventType(PaymentEventInfo.EventType.PAYMENT_CANCELLED_SYNC);
                    runnable.paymentObserver.onEvent(eventInfoBuilder.build());
                    break;
                }
                case "4000": {
                    // 支付失败
                    LogUtil.info(TAG, "Alipay synchronous response indicates payment failed");
                    eventInfoBuilder.eventType(PaymentEventInfo.EventType.PAYMENT_FAILURE_SYNC);
                    runnable.paymentObserver.onEvent(eventInfoBuilder.build());
                    break;
                }
                default: {
                    LogUtil.info(TAG, "Alipay synchronous response indicates payment status unknown");
                    eventInfoBuilder.eventType(PaymentEventInfo.EventType.PAYMENT_UNKNOWN_SYNC);
                    runnable.paymentObserver.onEvent(eventInfoBuilder.build());
                    break;
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
