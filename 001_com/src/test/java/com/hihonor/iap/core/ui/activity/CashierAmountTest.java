package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.PurchaseServer;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.CreateOrderHandler;
import com.ixdario.fido.asmapi.IapRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/**
 * A calling app's order in the :pay process with the host's account signed in: the purchase server on 127.0.0.1
 * answers the create-order message with a sandbox order, and the cashier that the answer opens (SandBoxActivity)
 * shows the product and its amount.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierAmountTest {
    /** A sandbox order (cashier type 1): the product and its price travel as the order info's JSON text. */
    private static final String ORDER = "{\"code\":0,\"data\":{\"tradeNo\":\"T1001\",\"cashierType\":\"1\","
        + "\"productOrderInfo\":\"{\\\"productName\\\":\\\"Gem pack\\\",\\\"price\\\":\\\"6.00\\\"}\"}}";

    private final PurchaseServer server = new PurchaseServer();

    @Rule
    public final RuleChain pay = RuleChain.outerRule(new PayProcess()).around(server);

    @Test
    public void theCashierShowsTheAmountOfTheServersOrder() {
        server.answer("/iap/client/createPurchaseIntent", ORDER);

        Intent cashier = createOrder();
        assertEquals(List.of("/iap/client/createPurchaseIntent"), server.paths);
        assertEquals(SandBoxActivity.class.getName(), cashier.getComponent().getClassName());
        SandBoxActivity page = Robolectric.buildActivity(SandBoxActivity.class, cashier).setup().get();

        assertEquals("Gem pack", page.binding.tvProductName.getText().toString());
        assertEquals("6.00", page.binding.tvProductPrice.getText().toString());
    }

    private static Intent createOrder() {
        Bundle header = new Bundle();
        header.putString("x-iap-packageName", "com.example.game");
        header.putString("x-iap-appid", "10001");
        Bundle body = new Bundle();
        HashMap<String, Object> order = new HashMap<>();
        order.put("productType", 0);
        order.put("productId", "gems_6");
        body.putSerializable("message_body_data", order);
        ApiResponse response = new CreateOrderHandler().handle(
            new IapRequest(new IapMessage("msg_create_product_order_intent", header, body), 0));
        assertEquals(0, response.apiException.getErrorCode());
        return response.bundle.getParcelable("message_body_data");
    }
}
