package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.iap.core.PayProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/**
 * The sandbox cashier (cashier type 1, started by HandlerUtils with the cashier data in "cache_bundle"; CashierAmountTest
 * opens it for a server's order): without that data it ends with RESULT_CANCELED, so the caller still gets a result.
 */
@RunWith(RobolectricTestRunner.class)
public class SandBoxActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void withoutCashierDataTheCallerGetsCanceled() {
        SandBoxActivity activity = Robolectric.buildActivity(SandBoxActivity.class, new Intent()).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
