package com.hihonor.hnid.ui.extend.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid20.login.loginbyqr.LoginByQRActivity;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the first screen that a signed-out user sees on opening the account (the sign-in page that the
 * account center's entry starts) on a phone of 360 by 740 dp: each touch opens the next screen or dialog, and each
 * shows the controls that its code wires with a size and within the screen. The account server is
 * {@link AccountServer}, for the requests that the pages send.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A UI process of its own, as on a device: no account or page state that another test left stays in it.
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = "com.hihonor.hnid.ui.extend.setting")
public class ScreenWalkTest {

    @Test
    public void everyScreenWithinThreeTouchesOfTheSignInShowsItsControls() throws Exception {
        try (AccountServer server = new AccountServer()) {
            Context context = RuntimeEnvironment.getApplication();
            Activity signIn = Robolectric.buildActivity(StartUpGuideLoginActivity.class,
                    new Intent("com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER")
                            .setPackage(context.getPackageName())).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertOnScreen(signIn.getWindow().getDecorView(), R.id.hn_id_navigation_view, R.id.check_user_name,
                    R.id.btn_check_account, R.id.register_account, R.id.register_hwid, R.id.report_problem);

            // next without an account: the error and its button, which closes it
            signIn.findViewById(R.id.btn_check_account).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(error.isShowing());
            assertOnScreen(error.getWindow().getDecorView(), android.R.id.message, android.R.id.button1);
            error.findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(error.isShowing());

            // the register link (it takes no tap within 700 ms of the last one, as the second of a double tap)
            Thread.sleep(800);
            TextView register = signIn.findViewById(R.id.register_account);
            Spanned text = (Spanned) register.getText();
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(register);
            Activity sms = next(signIn, LoginBySMSActivity.class);
            assertOnScreen(sms.getWindow().getDecorView(), R.id.hn_id_navigation_view, R.id.end_view,
                    R.id.tv_country_and_code, R.id.phone_number, R.id.verifycode_edittext, R.id.btn_retrieve,
                    R.id.agreement_checkbox, R.id.login_by_one_key_agreement, R.id.btn_login_regist,
                    R.id.register_by_email);

            // the scan icon of its toolbar
            sms.findViewById(R.id.end_view).performClick();
            Activity qr = next(sms, LoginByQRActivity.class);
            assertOnScreen(qr.getWindow().getDecorView(), R.id.hn_id_navigation_view, R.id.guide_text,
                    R.id.qr_image, R.id.imageDetail, R.id.risk_rechecker_btn_ok);
        }
    }

    /** Starts the screen that the given one started, as the system does, and checks that it is the expected one. */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        assertTrue(AccountServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(expected.getSimpleName(), activity.isFinishing());
        return activity;
    }

    /** Each view is shown, has a size and lies on the screen. */
    private static void assertOnScreen(View root, int... ids) {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        for (int id : ids) {
            View view = root.findViewById(id);
            String name = root.getResources().getResourceEntryName(id);
            assertTrue(name + " is shown", view != null && view.isShown());
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            String place = name + " at " + at[0] + "," + at[1] + " of " + view.getWidth() + "x" + view.getHeight();
            assertTrue(place, view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(place, at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= screen.widthPixels
                    && at[1] + view.getHeight() <= screen.heightPixels);
            if (view instanceof TextView && !(view instanceof EditText) && !(view instanceof CompoundButton)) {
                assertTrue(name + " has a word", ((TextView) view).getText().length() > 0);
            }
        }
    }
}
