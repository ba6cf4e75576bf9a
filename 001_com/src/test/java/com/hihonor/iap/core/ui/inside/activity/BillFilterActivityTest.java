package com.hihonor.iap.core.ui.inside.activity;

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
import org.robolectric.shadows.ShadowActivity;

/**
 * The bill filter sheet (BillFilterActivity) that the China payments page opens with its current filter: confirming
 * closes the sheet and hands the chosen filter back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BillFilterActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void confirmHandsTheFilterBack() {
        // The intent PaymentAndBillCnFragment.onNetworkSettingClick starts, after an earlier filter.
        Intent intent = new Intent().putExtra("transaction_type", "1").putExtra("business_type", "MUSIC");
        BillFilterActivity filter = Robolectric.buildActivity(BillFilterActivity.class, intent).setup().get();

        filter.binding.confirmButton.performClick();

        assertTrue(filter.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("1", shadow.getResultIntent().getStringExtra("transaction_type"));
        assertEquals("MUSIC", shadow.getResultIntent().getStringExtra("business_type"));
    }
}
