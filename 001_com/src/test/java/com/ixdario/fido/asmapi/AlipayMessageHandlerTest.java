/*
 * Builds the answer map a payment SDK returns, wraps it in a message tagged with the handler's
 * response code, and calls handleMessage directly, so the event arrives synchronously. The
 * runnable takes a list's add method as its observer, which lets the helper assert exactly one
 * event per answer. The test maps four status codes to success, cancelled, failure and unknown
 * events, and checks the raw code and the other fields re-encoded as JSON.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.Message;

import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An Alipay app payment's answer (the map PayTask.payV2 returns) reaches the cashier's payment
 * observer as one event whose type follows the answer's status.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayMessageHandlerTest {

    private PaymentEventInfo answer(String resultStatus) {
        List<PaymentEventInfo> events = new ArrayList<>();
        AliDirectPayRunnable runnable = new AliDirectPayRunnable("order", null, events::add);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "{}");
        result.put("memo", "m");
        Message msg = Message.obtain();
        msg.what = AlipayMessageHandler.ALIPAY_RESPONSE_HANDLER;
        msg.obj = result;
        // handleMessage is called without posting, which bypasses the queue; the main looper only
        // satisfies the constructor.
        new AlipayMessageHandler(runnable, Looper.getMainLooper()).handleMessage(msg);
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void statusDecidesTheEvent() {
        PaymentEventInfo paid = answer("9000");
        assertEquals(PaymentEventInfo.EventType.PAYMENT_SUCCESS_SYNC, paid.getEventType());
        assertEquals("9000", paid.getTransactionFeedback().getRawStatusCode());
        // The raw message is the map without resultStatus: "memo" and "result" serialized as JSON,
        // with the nested "{}" kept as a quoted string.
        assertEquals("{\"memo\":\"m\",\"result\":\"{}\"}", paid.getTransactionFeedback().getRawMessage());
        assertEquals(PaymentEventInfo.EventType.PAYMENT_CANCELLED_SYNC, answer("6001").getEventType());
        assertEquals(PaymentEventInfo.EventType.PAYMENT_FAILURE_SYNC, answer("4000").getEventType());
        assertEquals(PaymentEventInfo.EventType.PAYMENT_UNKNOWN_SYNC, answer("8000").getEventType());
    }
}
