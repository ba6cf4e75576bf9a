/*
 * Opens the picture-code screen with extras from AccountIntentFactory.getFigureVerifyCodeIntent,
 * with requests answered by a local AccountServer. It drives a code check two ways: through the
 * positive button of the captcha dialog, and by calling the presenter directly. Both tests wait
 * until the screen is finishing and then read the result it set, whose "authcode" extra must equal
 * the code entered.
 */
package com.hihonor.hnid20.figureverifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.hihonor.hnid.R;
import com.hihonor.testing.AccountServer;
import com.ixdario.fido.asmapi.AccountIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picture-code screen, opened as a login opens it: the code the user types is checked by the account server,
 * and once the server accepts it the screen hands that code back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class FigureVerifyCodeActivityTest {

    @Test
    public void anAcceptedCodeIsHandedBackToTheCaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (AccountServer server = new AccountServer(context)) {
            Intent intent = new Intent(context, FigureVerifyCodeActivity.class).putExtras(AccountIntentFactory
                    .getFigureVerifyCodeIntent("13800000000", 1, R.string.hnid_warm_tips_verify_code));
            FigureVerifyCodeActivity activity =
                    Robolectric.buildActivity(FigureVerifyCodeActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The dialog is already shown after setup and idle, so its field and buttons can be
            // reached here.
            AlertDialog dialog = (AlertDialog) activity.captchaDialog.getDialog();
            ((EditText) dialog.findViewById(R.id.edit_captcha)).setText("4K7P");
            // Pressing the positive button sends the typed code for checking.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            // The screen finishes only after the server's answer is handled, so the test waits
            // instead of checking at once.
            assertTrue(AccountServer.idleUntil(activity::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The code comes back unchanged, in its original case.
            assertEquals("4K7P", shadowOf(activity).getResultIntent().getStringExtra("authcode"));
        }
    }

    @Test
    public void aCodeTheScreensCheckAcceptsIsHandedBackToTheCaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (AccountServer server = new AccountServer(context)) {
            Intent intent = new Intent(context, FigureVerifyCodeActivity.class).putExtras(AccountIntentFactory
                    .getFigureVerifyCodeIntent("13800000000", 1, R.string.hnid_warm_tips_verify_code));
            FigureVerifyCodeActivity activity =
                    Robolectric.buildActivity(FigureVerifyCodeActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // Skips the dialog: the presenter's check alone must lead to the same hand-back.
            activity.presenter.verifyCaptcha("4K7P");

            assertTrue(AccountServer.idleUntil(activity::isFinishing));
            // Only the returned code is checked here, not the result code.
            assertEquals("4K7P", shadowOf(activity).getResultIntent().getStringExtra("authcode"));
        }
    }
}
