package com.hihonor.iap.core.ui.inside.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hihonor.iap.core.PayProcess;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The verify-code screen of the forgotten pay password (CheckVerifyCodeActivity): after too many wrong codes the
 * server locks sending for a while; reopened within that time, the screen sends no new code and waits for a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckVerifyCodeActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @After
    public void dropLock() {
        CheckVerifyCodeActivity.updateLockState(null, 0, 0);
    }

    @Test
    public void reopenedWithinTheLockSendsNoCode() {
        // As the screen stores it when the server answers 600012 with a lock of 60 seconds.
        CheckVerifyCodeActivity.updateLockState(null, 60, System.currentTimeMillis());
        // The intent ForgetPayPwdMethodsActivity.jumpVerifyCaptchaActivity starts for a phone.
        Intent intent = new Intent().putExtra("verifyType", 2).putExtra("account", "13800000000")
            .putExtra("verifyToken", "verify-token");

        CheckVerifyCodeActivity screen = Robolectric.buildActivity(CheckVerifyCodeActivity.class, intent)
            .setup().get();

        // Sending shows the wait dialog first; the locked screen offers the get-code button instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(screen.binding.subtitleTextView.isEnabled());
    }
}
