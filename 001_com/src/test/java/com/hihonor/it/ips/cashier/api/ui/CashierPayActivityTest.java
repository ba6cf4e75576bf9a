package com.hihonor.it.ips.cashier.api.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.iap.core.PayProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The card cashier (started by IpsCashierImpl with the order in its "params" bundle): it takes the pay service's
 * address and the caller's token from that bundle, also for an order whose cashier data carries no order info.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPayActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void anOrderWithoutOrderInfoKeepsThePayServiceAddressAndToken() {
        Bundle header = new Bundle();
        header.putString("access-token", "AT1");
        Bundle params = new Bundle();
        params.putString("app_source", "1");
        String card = "{\"channelCode\":\"ADYEN\",\"bankCode\":\"CARD\",\"bankType\":\"CARD\"}";
        params.putString("cashierData", "{\"bizOrderNo\":\"B1\",\"tradeAmount\":\"600\",\"currency\":\"EUR\","
            + "\"payTools\":{\"card\":[" + card + "]},\"payToolsList\":[" + card + "]}");
        params.putString("ips_base_url", "https://127.0.0.1/ips");
        params.putBundle("header", header);

        CashierPayActivity page = Robolectric.buildActivity(CashierPayActivity.class,
            new Intent().putExtra("params", params)).setup().get();

        assertEquals("https://127.0.0.1/ips", page.ipsBaseUrl);
        assertEquals("AT1", page.accessToken);
    }
}
