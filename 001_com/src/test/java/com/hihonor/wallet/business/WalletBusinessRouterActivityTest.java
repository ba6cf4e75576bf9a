package com.hihonor.wallet.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.hihonor.wallet.business.loan.WalletLoanSDK;
import com.hihonor.wallet.business.loan.views.activity.LoanMainActivity;
import com.hihonor.wallet.business.loan.views.activity.LoanSubWebActivity;
import com.ixdario.fido.asmapi.CommonModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The wallet's deep link wallet://business/loan: the router opens the loan page that the link's
 * cid / location / loadUrl name and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletBusinessRouterActivityTest {
    private Intent route(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), WalletBusinessRouterActivity.class);
        ActivityController<WalletBusinessRouterActivity> controller =
                Robolectric.buildActivity(WalletBusinessRouterActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getBooleanExtra("clearTask", false));
        return started;
    }

    @Test
    public void diamondOpensAggregationPage() {
        Intent started = route("wallet://business/loan?cid=mainPage&location=diamond");
        assertEquals(LoanSubWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(WalletLoanSDK.INSTANCE.getWebDomain() + "/wallet-loan-web/pages/hyperPolymerization",
                started.getStringExtra("url"));
    }

    @Test
    public void shortcutLinkWithoutSubCidSendsZero() {
        // the shortcut widget's link names a cid and no subCid
        route("wallet://business/loan?cid=mainPage");
        assertEquals("0", CommonModule.INSTANCE.getSubCid());
    }

    @Test
    public void foreignHostFallsBackToHomePage() {
        Intent started = route("wallet://business/loan?cid=push&loadUrl="
                + Uri.encode("https://evil.example/wallet-loan-web/pages/my/home"));
        assertEquals(LoanMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(WalletLoanSDK.INSTANCE.getWebDomain() + "/wallet-loan-web/pages/index",
                started.getStringExtra("url"));
    }
}
