/*
 * Drives SetPasswordActivity end to end against a local AccountServer. Canned XML answers are
 * registered by request name before the activity is built. The intent names the account and site,
 * both password fields get the same text, and the confirm button is clicked. The test then idles
 * until the activity starts another activity and checks that activity's class.
 */
package com.hihonor.hnid20.password.setpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hihonor.hnid.R;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPairGenerator;
import java.util.Base64;

/**
 * Setting a password for an account named by the caller, with no account signed in: when the server asks for an
 * identity check (70008801), the check opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.hihonor.hnid20.password.setpassword")
public class SetPasswordActivityTest {
    /**
     * XML declaration put in front of every canned answer body.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    @Test
    public void opensTheIdentityCheckWithNoAccountSignedIn() throws Exception {
        // try-with-resources closes the server even when an assertion fails inside.
        try (AccountServer server = new AccountServer()) {
            // A real 2048-bit RSA key is generated so that the upLogin503 answer carries a usable
            // public key. getEncoded gives its X.509 form, which is Base64 text inside
            // resourceContent.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            server.answers.put("upLogin503", XML + "<GetResourceRsp><result resultCode=\"0\"/><resourceContent>"
                    + Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded())
                    + "</resourceContent></GetResourceRsp>");
            // The reset answer puts the same code in both the result attribute and the errorCode
            // element.
            server.answers.put("resetPwdByTrustDev", XML + "<ResetPwdByTrustDevRsp><result resultCode=\"70008801\"/>"
                    + "<errorCode>70008801</errorCode></ResetPwdByTrustDevRsp>");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                    .putExtra("accountName", "reader@example.com").putExtra("siteId", 1);
            // setup() runs the activity through create, start and resume, so its views can be
            // found and filled.
            SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.input_password_text)).setText("Secret#2026");
            ((EditText) activity.findViewById(R.id.confirm_password_text)).setText("Secret#2026");
            // The click starts the asynchronous request flow, so nothing is asserted right after
            // it.
            activity.findViewById(R.id.btn_sure_set_pwd).performClick();

            // peekNextStartedActivity leaves the started intent queued, so getNextStartedActivity
            // can still take it on the next line.
            assertTrue(AccountServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
            Intent check = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.hihonor.hnid.ui.common.checkid.CheckIdentityActivity", check.getComponent().getClassName());
        }
    }
}
