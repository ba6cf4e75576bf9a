package com.hihonor.iap.core.ui.inside.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.PurchaseServer;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pay-password dialog's check (PayPwdDialogControl.verifyPassword through PayPwdVerifier and the purchase
 * server's checkPayPwd, for a signed-in user in :pay): a password the server refuses is not reported as verified; the
 * screen gets the refusal with the server's reason, and the dialog leaves its loading state.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdDialogControlTest {
    private static final String VERIFY = "/iap/core/pwd/verify";

    private final PurchaseServer server = new PurchaseServer();

    @Rule
    public final RuleChain pay = RuleChain.outerRule(new PayProcess()).around(server);

    @Test
    public void refusedPasswordIsNotVerified() throws InterruptedException {
        server.answer(VERIFY, "{\"code\":30001,\"message\":\"password error\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayPwdDialogControl control = new PayPwdDialogControl();
        control.activity = activity;
        control.context = activity.getApplicationContext();
        control.dialog = new PayPwdDialog(0, "cashier");
        List<PayPwdVerifyResult> results = new CopyOnWriteArrayList<>();
        control.resultCallback = results::add;

        control.verifyPassword("000000");
        // The check goes out on the io threads (the account is read off the main thread); its answer comes back on main.
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of(VERIFY), server.paths);
        assertNotEquals("000000", new Gson().fromJson(server.bodies.get(0), Map.class).get("pwd"));
        assertEquals(1, results.size());
        assertFalse(results.get(0).isVerifySucceed());
        assertEquals(0, results.get(0).getPayPwdVerifyEventType());
        assertEquals("password error", results.get(0).getDesc());
        assertFalse(control.dialog.isLoading);
    }
}
