/*
 * Sends a CHANNEL_SELECTED event carrying nothing but its type through the wrapper's inner
 * PaymentEventObserver. It checks that the bankCode set beforehand is left as it was.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpsPaymentWrapperTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void channelSelectedWithoutProfileKeepsTheBank() {
        IpsPaymentWrapper wrapper = new IpsPaymentWrapper();
        wrapper.bankCode = "ICBC";
        // The observer is an inner class, so it is created on this wrapper instance and acts on
        // that wrapper's fields.
        wrapper.new PaymentEventObserver().onEvent(
                PaymentEventInfo.builder().eventType(PaymentEventInfo.EventType.CHANNEL_SELECTED).build());
        assertEquals("ICBC", wrapper.bankCode);
    }
}
