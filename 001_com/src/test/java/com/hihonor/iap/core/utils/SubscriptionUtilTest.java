package com.hihonor.iap.core.utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.res.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cashier's subscription fee text (AmountFragment's footer): a promotion over several periods is worded as their
 * whole length, in days for a weekly subscription and in months for a quarterly one.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionUtilTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void promotionOverSeveralPeriodsGivesItsWholeLength() {
        Context context = RuntimeEnvironment.getApplication();
        String weekly = SubscriptionUtil.generateCashierFeeDes("CNY", "6.00", "DAY", 7, true, "0", 3);
        String quarterly = SubscriptionUtil.generateCashierHalfFeeDes("CNY", "18.00", "MONTH", 3, true, "9.00", 2);

        assertTrue(weekly, weekly.contains(context.getString(R.string.iap_period_few_days, 21)));
        assertTrue(quarterly, quarterly.contains(context.getString(R.string.iap_period_few_months, 6)));
    }
}
