/*
 * Installs a recording handler as the cashier's handler through Hook.setIpsHandler, then reports a
 * failure through NonPaymentEventObserver.onFailure. After the main looper runs, the test checks
 * the single message that arrived: its what, its object, and the values in that object's bundle.
 * The expected values include the type 2 that was put into the result bundle.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsEventMsg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier's coupon-and-points query as the purchase code answers it: a failed query reaches the cashier's
 * handler on message 10042 with the error code and message, on the event it came with.
 */
@RunWith(RobolectricTestRunner.class)
public class NonPaymentEventObserverTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void aFailedQueryReachesTheCashierWithItsError() {
        List<Message> toCashier = new ArrayList<>();
        // Message.obtain(msg) keeps a copy, because the looper recycles the original once it has
        // been dispatched.
        Hook.HookHandler cashierHandler = new Hook.HookHandler(msg -> toCashier.add(Message.obtain(msg)));
        Hook.setIpsHandler(cashierHandler);
        IapWithIpsEventMsg eventMsg = new IapWithIpsEventMsg();
        eventMsg.setEvent("QUERY");
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("type", 2);

        new NonPaymentEventObserver(resultBundle, eventMsg).onFailure(80109, "timeout");
        // Drains the main looper so a message posted to the handler is delivered before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, toCashier.size());
        assertEquals(10042, toCashier.get(0).what);
        // assertSame requires the very event object that was passed in, not a copy.
        assertSame(eventMsg, toCashier.get(0).obj);
        Bundle sent = ((IapWithIpsEventMsg) toCashier.get(0).obj).getMsgBundle();
        assertEquals(80109, sent.getInt("errorCode"));
        assertEquals("timeout", sent.getString("errorMessage"));
        assertEquals(2, sent.getInt("type"));
    }
}
