package com.hihonor.hnid.ui.extend.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.hihonor.hnid.R;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sign-in page's two steps: the typed account goes to the account server's account check, and an account that
 * exists with a password (on a device that it has not used) takes the page to its password step. The account server
 * is {@link AccountServer} at the address that the site list of the app's assets names.
 */
@RunWith(RobolectricTestRunner.class)
// A UI process of its own, as on a device (the walk's sandbox differs by its graphics mode).
@Config(instrumentedPackages = "com.hihonor.hnid.ui.extend.setting")
public class StartUpGuideLoginActivityTest {

    @Test
    public void nextWithAnAccountThatHasAPasswordShowsThePasswordStep() throws Exception {
        try (AccountServer server = new AccountServer()) {
            server.answers.put("chkUserAccount", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ChkUserAccountRsp>"
                    + "<result resultCode=\"0\"/><exist>1</exist><accountType>2</accountType>"
                    + "<passwordStatus>true</passwordStatus><phoneStatus>true</phoneStatus>"
                    + "<deviceUsedStatus>0</deviceUsedStatus><siteID>1</siteID></ChkUserAccountRsp>");
            Context context = RuntimeEnvironment.getApplication();
            StartUpGuideLoginActivity signIn = Robolectric.buildActivity(StartUpGuideLoginActivity.class,
                    new Intent("com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER")
                            .setPackage(context.getPackageName())).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(signIn.findViewById(R.id.input_password).isShown());

            ((EditText) signIn.findViewById(R.id.check_user_name)).setText("13800000000");
            signIn.findViewById(R.id.btn_check_account).performClick();

            assertTrue(AccountServer.idleUntil(() -> signIn.findViewById(R.id.input_password).isShown()));
            assertTrue(server.body("chkUserAccount").contains("13800000000"));
            assertEquals("13800000000", ((EditText) signIn.findViewById(R.id.email_name)).getText().toString());
        }
    }

    @Test
    public void typedAccountIsKeptWhenThePageIsRecreated() throws Exception {
        try (AccountServer server = new AccountServer()) {
            Context context = RuntimeEnvironment.getApplication();
            ActivityController<StartUpGuideLoginActivity> page = Robolectric.buildActivity(
                    StartUpGuideLoginActivity.class, new Intent("com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER")
                            .setPackage(context.getPackageName())).setup();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) page.get().findViewById(R.id.check_user_name)).setText("13800000000");

            page.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("13800000000",
                    ((EditText) page.get().findViewById(R.id.check_user_name)).getText().toString());
        }
    }
}
