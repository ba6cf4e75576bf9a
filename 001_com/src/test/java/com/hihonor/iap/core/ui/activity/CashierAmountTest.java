package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.CreateOrderHandler;
import com.ixdario.fido.asmapi.IapRequest;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A calling app's order in the :pay process with the host's account signed in: the purchase server (on 127.0.0.1,
 * named by the route service's setting, over TLS) answers the create-order message with a sandbox order, and the
 * cashier that the answer opens (SandBoxActivity) shows the product and its amount.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierAmountTest {
    private static final String ROUTE = "grs.com.hihonor.iap.core.root";

    /** A sandbox order (cashier type 1): the product and its price travel as the order info's JSON text. */
    private static final String ORDER = "{\"code\":0,\"data\":{\"tradeNo\":\"T1001\",\"cashierType\":\"1\","
        + "\"productOrderInfo\":\"{\\\"productName\\\":\\\"Gem pack\\\",\\\"price\\\":\\\"6.00\\\"}\"}}";

    @Rule
    public final PayProcess pay = new PayProcess();

    private HttpsServer server;

    private Account account;

    @After
    public void tearDown() {
        System.clearProperty(ROUTE);
        if (account != null) {
            // The process lives on in this JVM: its next case begins signed out again.
            AccountManager.get(AppContextHolder2.getInstance().getContext()).removeAccountExplicitly(account);
        }
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theCashierShowsTheAmountOfTheServersOrder() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(PayProcess.serverTls()));
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = ("/iap/client/createPurchaseIntent".equals(exchange.getRequestURI().getPath()) ? ORDER
                : "{\"code\":80109,\"message\":\"not served\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ROUTE, "https://127.0.0.1:" + server.getAddress().getPort());
        // What the process has stored: the user's network agreement and the signed-in account.
        Context process = AppContextHolder2.getInstance().getContext();
        NetworkAgreementManager.getInstance().setNetworkAgreeFlag(process);
        AccountManager accounts = AccountManager.get(process);
        account = new Account("user@example.com", HnAccountConstants.HONOR_ACCOUNT_TYPE);
        Shadows.shadowOf(accounts).addAccount(account);
        accounts.setUserData(account, "userId", "10086");
        accounts.setUserData(account, "siteId", "1");

        Intent cashier = createOrder();
        assertEquals(List.of("/iap/client/createPurchaseIntent"), paths);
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
