/*
 * Writes a site configuration file that points both domains at the local AccountServer, then
 * reloads SiteCountryDataManager so it uses that file. It queues an SMS-code answer with error
 * 70002082 and starts the security phone screen for site 1 and country CN. It types a number and
 * asks for a code on a first try. It then waits until the server has seen the request and an alert
 * shows a message, which must equal the server's errorDesc. After each test the file is deleted
 * and the data reloaded.
 */
package com.hihonor.hnid20.accountregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.testing.AccountServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The security phone step of a registration: when the account server refuses the code because the account is bound
 * already (70002082) on a first try, the screen shows the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSetSecurityPhoneActivityTest {

    /**
     * JUnit runs this after each test, even when the test fails, so the site data in the process
     * no longer names the local server.
     */
    @After
    public void forgetTheSiteData() {
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "global_cfg_for_android_mobile_honor.xml").delete();
        // Reloads after the delete, so the manager drops the sites that the test wrote.
        SiteCountryDataManager.getInstance().updateData();
    }

    @Test
    public void anAlreadyBoundAnswerOnAFirstTryShowsTheServersReason() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (AccountServer server = new AccountServer(context)) {
            // the site data as downloaded: China, on site 1, takes phone numbers
            String domain = "{\"as\":\"" + server.address() + "\",\"cas\":\"" + server.address() + "\"}";
            // One site, id 1, with both domains at the local server, and China mapped to that site
            // with SMS and mobile flags set.
            String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
                    + "<site-list domain='" + domain + "'>\n<site id=\"1\" domain='" + domain + "'/>\n</site-list>\n"
                    + "<country iso-2code=\"CN\" site-id=\"1\" tel-code=\"86\" sms=\"1\" mobile=\"1\"/>\n</config>\n";
            try (FileOutputStream out = new FileOutputStream(
                    new File(context.getFilesDir(), "global_cfg_for_android_mobile_honor.xml"))) {
                out.write(config.getBytes(StandardCharsets.UTF_8));
            }
            // Loads the file just written; it must come after the write and before the screen
            // starts, so the screen sees site 1 at the local server.
            SiteCountryDataManager.getInstance().updateData();
            server.answers.put("/getSMSCodeV3", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SMSCodeV3Rsp>"
                    + "<result resultCode=\"70002082\"/><errorCode>70002082</errorCode>"
                    + "<errorDesc>Phone and e-mail are bound already</errorDesc></SMSCodeV3Rsp>");
            Intent intent = new Intent(context, RegisterSetSecurityPhoneActivity.class);
            intent.putExtra("siteId", 1);
            intent.putExtra("countryIsoCode", "CN");
            intent.putExtra("userName", "reader@example.com");
            RegisterSetSecurityPhoneActivity activity =
                    Robolectric.buildActivity(RegisterSetSecurityPhoneActivity.class, intent).setup().get();
            activity.mPhoneNumberEditText.setText("13800000000");

            // The argument false is the first-try case named in the test.
            activity.startGetAuthCode(false);

            // the first dialog with a message after the server's answer (the progress dialog has none)
            assertTrue(AccountServer.idleUntil(() -> server.body("/getSMSCodeV3") != null && message() != null));
            // The message must be the server's errorDesc word for word.
            assertEquals("Phone and e-mail are bound already", message());
        }
    }

    /**
     * Gives the latest alert's message, or null when there is no alert, no message view, or an
     * empty message; the empty case lets the wait skip the progress dialog.
     */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null || message.getText().length() == 0 ? null : message.getText().toString();
    }
}
