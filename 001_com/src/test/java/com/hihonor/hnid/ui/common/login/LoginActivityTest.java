package com.hihonor.hnid.ui.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The password login on a fresh start: the typed account and password go to the account server that the site list of
 * the app's assets names, the password encrypted with the public key that the server handed out, and the server's
 * answer shows. The account server is {@link AccountServer} at that address; it gives the login's public key and the
 * account's site.
 */
@RunWith(RobolectricTestRunner.class)
// A UI process of its own, as on a device: the tests that start the host in :pay / :core / :install leave their
// process's static state in the shared sandbox; a sandbox of its own (its own instrumentation) starts clean.
@Config(instrumentedPackages = "com.hihonor.hnid.ui.common.login")
public class LoginActivityTest {
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    /** The login's key pair: one for the server, as the process keeps the public key that it was handed. */
    private static KeyPair keys;

    @Test
    public void sendsTheTypedAccountAndPasswordToTheAccountServer() throws Exception {
        try (AccountServer server = new AccountServer()) {
            answerUntilLogin(server);
            logIn();

            assertTrue(AccountServer.idleUntil(() -> server.body("/AccountServer/IDM/loginV3") != null));
            String account = null;
            String password = null;
            for (String field : server.body("/AccountServer/IDM/loginV3").split("&")) {
                if (field.startsWith("ac=")) {
                    account = field.substring(3);
                } else if (field.startsWith("pw=")) {
                    password = field.substring(3);
                }
            }
            assertEquals("reader@example.com", account);
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            assertEquals("Secret#2026", new String(cipher.doFinal(Base64.getMimeDecoder().decode(password)),
                    StandardCharsets.UTF_8));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheServersWrongPasswordAnswer() throws Exception {
        try (AccountServer server = new AccountServer()) {
            answerUntilLogin(server);
            server.answers.put("loginV3", "resultCode=70002003");
            LoginActivity activity = logIn();

            String message = activity.getString(R.string.hnid_password_inputerror);
            assertTrue(AccountServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        }
    }

    /** A caller that found the number registered under two accounts opens the login on that number's account. */
    @Test
    public void opensOnTheTwoReleaseAccountsNumber() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("two_release_account", true);
        intent.putExtra("phone_number", "+8613800138000");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.release_account_lay).getVisibility());
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.two_account_phone)).getText().toString());
    }

    /** The answers before the login: the login's public key and the account's site. */
    private static void answerUntilLogin(AccountServer server) throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        server.answers.put("upLogin503", XML + "<GetResourceRsp><result resultCode=\"0\"/><resourceContent>"
                + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())
                + "</resourceContent></GetResourceRsp>");
        server.answers.put("getUserSiteID", XML + "<GetUserSiteIDRsp><result resultCode=\"0\"/><siteID>1</siteID>"
                + "<siteInfoList><siteInfo><siteID>1</siteID><cy>0086</cy><siteDomain>" + server.address()
                + "</siteDomain></siteInfo></siteInfoList></GetUserSiteIDRsp>");
    }

    /** Opens the login screen, types the account and password, agrees and taps the login button. */
    private static LoginActivity logIn() {
        Context context = RuntimeEnvironment.getApplication();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.email_name)).setText("reader@example.com");
        ((EditText) activity.findViewById(R.id.input_password)).setText("Secret#2026");
        CompoundButton agree = activity.findViewById(R.id.agreement_checkbox);
        // the process keeps the agreement once it was ticked
        if (!agree.isChecked()) {
            agree.performClick();
        }
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
