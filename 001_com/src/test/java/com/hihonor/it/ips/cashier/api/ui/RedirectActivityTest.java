package com.hihonor.it.ips.cashier.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.hihonor.iap.core.PayProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The card's 3-D Secure redirect page (started by the cashier with the redirect URL in "adyen_redirect_url"): the
 * bank's pages that it moves through load in its WebView, and the cashier's callback address closes it with the
 * callback URI.
 */
@RunWith(RobolectricTestRunner.class)
public class RedirectActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void theBanksPagesLoadInThePageAndTheCallbackClosesIt() {
        Intent intent = new Intent()
            .putExtra("adyen_redirect_url", "https://acs.bank.example/3ds/start")
            .putExtra("adyen_redirect_http_method", "GET")
            .putExtra("biz_order_no", "B1")
            .putExtra("pay_tool", "ADYEN")
            .putExtra("pay_type", "card");
        RedirectActivity page = Robolectric.buildActivity(RedirectActivity.class, intent).setup().get();
        WebViewClient client = Shadows.shadowOf(page.webView).getWebViewClient();
        ShadowActivity shadow = Shadows.shadowOf(page);

        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://acs.bank.example/3ds/challenge"));
        assertNull(shadow.getNextStartedActivity());
        assertFalse(page.isFinishing());

        String callback = "nopasscheck://com.hihonor.phoneservice?redirectResult=R1";
        assertTrue(client.shouldOverrideUrlLoading(page.webView, callback));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(callback, shadow.getResultIntent().getDataString());
    }
}
