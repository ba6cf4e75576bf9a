package com.hihonor.it.ips.cashier.payment.ui;

import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.payment.business.PaymentChannelBusinessImpl;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The payment channel list in the cashier's page (:pay), across a configuration change. */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelFragmentTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void theKeptBusinessAnswersToTheRecreatedList() {
        PayInitInfo init = new PayInitInfo();
        init.setIpsBaseUrl("http://127.0.0.1:9/ips/");
        init.setCashierData(new CashierPaymentData());
        Bundle args = new Bundle();
        args.putParcelable("payInitInfo", init);
        PaymentChannelFragment list = new PaymentChannelFragment();
        list.setArguments(args);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list, "ips").commitNow();

        // The page comes again (say, on rotation); the list's view model and its business stay.
        page.recreate();
        PaymentChannelFragment again =
            (PaymentChannelFragment) page.get().getSupportFragmentManager().findFragmentByTag("ips");

        // Its events and the plug-ins' context go to the list on the screen, not to the one the change destroyed.
        assertSame(again, ((PaymentChannelBusinessImpl) again.viewModel.getPaymentChannelBusiness()).viewRef.get());
    }
}
