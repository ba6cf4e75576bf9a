package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBasicInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/**
 * The sandbox cashier (cashier type 1, started by HandlerUtils with the cashier data in "cache_bundle"): it shows
 * the product the cashier data carries; without that data it ends with RESULT_CANCELED, so the caller still gets a
 * result.
 */
@RunWith(RobolectricTestRunner.class)
public class SandBoxActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void showsTheProductOfTheCashierData() {
        CashierBizInfo bizInfo = new CashierBizInfo();
        bizInfo.setProductName("Gem pack");
        bizInfo.setProductPrice("6.00");
        bizInfo.setProductType(2);
        bizInfo.setTradeNo("T100");
        Bundle cache = new Bundle();
        cache.putBundle("header", new Bundle());
        cache.putParcelable("iap_to_cashier_basic", new CashierBasicInfo());
        cache.putSerializable("iap_to_cashier_CashierPageData", bizInfo);
        Intent intent = new Intent().putExtra("cache_bundle", cache);

        SandBoxActivity activity = Robolectric.buildActivity(SandBoxActivity.class, intent).setup().get();

        assertEquals("Gem pack", activity.binding.tvProductName.getText().toString());
        assertEquals("6.00", activity.binding.tvProductPrice.getText().toString());
        assertEquals(activity.getString(com.hihonor.iap.core.res.R.string.confirm_and_pay),
                activity.binding.btnPay.getText().toString());
        assertEquals("T100", activity.headerBundle.getString("tradeNo"));
    }

    @Test
    public void withoutCashierDataTheCallerGetsCanceled() {
        SandBoxActivity activity = Robolectric.buildActivity(SandBoxActivity.class, new Intent()).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
