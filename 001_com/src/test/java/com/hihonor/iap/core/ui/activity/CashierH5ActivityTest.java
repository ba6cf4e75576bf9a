package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.iap.core.PayProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/**
 * The H5 cashier (cashier type 0, started by HandlerUtils with the pay page in "message_body_data"): it loads the
 * page only when its host is one of the pay service's own hosts, never a look-alike.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierH5ActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void loadsThePayPageOnlyFromThePayHost() {
        String payPage = "https://cloud-service.example/cashier/pay?tradeNo=T1";
        assertEquals(payPage, loadedUrl(payPage));
        assertNull(loadedUrl("https://cloud-service.example.attacker.test/cashier/pay?tradeNo=T1"));
        assertNull(loadedUrl("file:///android_asset/cashier.html"));
    }

    private static String loadedUrl(String page) {
        Intent intent = new Intent()
            .putExtra("tradeNo", "T1")
            .putExtra("header", new Bundle())
            .putExtra("message_body_data", page);
        CashierH5Activity activity = Robolectric.buildActivity(CashierH5Activity.class, intent).setup().get();
        return Shadows.shadowOf(activity.mIapWebView.getWebView()).getLastLoadedUrl();
    }
}
