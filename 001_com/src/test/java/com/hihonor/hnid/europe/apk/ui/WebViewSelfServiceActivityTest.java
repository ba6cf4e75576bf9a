/*
 * Starts the self-service activity through SelfServiceIntents with forgotten-password data whose
 * request URL is a local page, then checks two things. First, the parameters its proxy builds from
 * a server answer can be decrypted only with that answer's key. Second, the screen stays open when
 * the caller passes an RSA public key.
 */
package com.hihonor.hnid.europe.apk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;
import com.ixdario.fido.asmapi.SelfServiceIntents;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPairGenerator;

/**
 * The self-service screen (here the forgotten-password page) and the page exchange their parameters encrypted under
 * the key of the server's answer: what the screen sends reads back under that key, and not under another.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewSelfServiceActivityTest {
    /**
     * Every started screen uses this as the request URL of its self-service data.
     */
    private static final String PAGE = "https://localhost/selfservice/page?lang=en&";

    private WebViewSelfServiceActivity start() {
        return start(null);
    }

    /**
     * A null extras bundle gives the plain start. The intent from SelfServiceIntents gets its
     * class set explicitly so Robolectric builds this activity, and setup() runs it through
     * create, start and resume.
     */
    private WebViewSelfServiceActivity start(Bundle extras) {
        SelfServiceData data = ForgetData.create(RuntimeEnvironment.getApplication(), "7000000", 1);
        data.setRequestUrl(PAGE);
        Intent intent = SelfServiceIntents.createSelfServiceIntent(data, extras);
        intent.setClass(RuntimeEnvironment.getApplication(), WebViewSelfServiceActivity.class);
        return Robolectric.buildActivity(WebViewSelfServiceActivity.class, intent).setup().get();
    }

    @Test
    public void readsBackWhatIsSentUnderTheAnswersKey() throws Exception {
        WebViewSelfServiceActivity activity = start();
        Bundle answer = new Bundle();
        // The answer bundle carries the key under "encryptKey" and an id under "randomID". The id
        // goes into the sent JSON in plain text, while the factors go in encrypted.
        answer.putString("encryptKey", "0123456789abcdef0123456789abcdef");
        answer.putString("randomID", "r-1");
        JSONObject sent = new JSONObject(
            activity.selfServiceProxy.buildUserPinStatusParams(activity, answer, "1001", 0));
        assertEquals("r-1", sent.getString("randomID"));

        // Decrypting with the answer's key gives JSON whose inputUserID is the "1001" passed to
        // buildUserPinStatusParams. With a different key of the same length, decryptString returns
        // an empty string instead of throwing.
        String factors = activity.selfServiceProxy.decryptString(sent.getString("factors"), "0123456789abcdef0123456789abcdef");
        assertEquals("1001", new JSONObject(factors).getString("inputUserID"));
        assertEquals("", activity.selfServiceProxy.decryptString(sent.getString("factors"), "fedcba9876543210fedcba9876543210"));
    }

    @Test
    public void pageWithTheServersKeyOpensWithNoAccountSignedIn() throws Exception {
        // A new 2048-bit RSA pair is made on each run, and only its X.509-encoded public key is
        // passed, as Base64 without line breaks.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Bundle extras = new Bundle();
        extras.putString("public-key",
            Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));

        assertFalse(start(extras).isFinishing());
    }
}
