package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.framework.aidl.IapMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The calling app's create-order message in the :pay process, without the host's account: the purchase client's
 * login check answers "not logged in" (80005) before any request leaves, and no cashier is opened (CashierAmountTest
 * has the signed-in order).
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderHandlerTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void withoutTheHostsAccountNoOrderIsCreated() {
        Bundle header = new Bundle();
        header.putString("x-iap-packageName", "com.example.game");
        header.putString("x-iap-appid", "10001");
        Bundle body = new Bundle();
        HashMap<String, Object> order = new HashMap<>();
        order.put("productType", 0);
        order.put("productId", "gems_6");
        body.putSerializable("message_body_data", order);
        IapMessage message = new IapMessage("msg_create_product_order_intent", header, body);

        ApiResponse response = new CreateOrderHandler().handle(new IapRequest(message, 0));

        assertEquals(80005, response.apiException.getErrorCode());
        assertNull(response.bundle);
    }
}
