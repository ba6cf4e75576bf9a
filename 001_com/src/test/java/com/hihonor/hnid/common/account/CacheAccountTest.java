package com.hihonor.hnid.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.ixdario.fido.asmapi.HnIdEncrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

/**
 * Stored values after the host's start: the storage encryption gives back what went in, with the default key (from
 * the key parts in the string resources) and with a random key; an account signed in as a sign-in stores it (the app
 * not a system app) is kept encrypted in CacheAccount's file, and CacheAccount reads it back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheAccountTest {

    @Test
    public void storedValuesAndTheSignedInAccountReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String key = HnIdEncrypter.createRandomKey();
        for (String value : new String[] {"token-abc-123", "user@example.com"}) {
            String stored = HnIdEncrypter.encryptDefault(context, value);
            assertFalse(stored.isEmpty() || stored.contains(value));
            assertEquals(value, HnIdEncrypter.decryptDefault(context, stored));
            String storedWithKey = HnIdEncrypter.encryptWithKey(context, value, key);
            assertFalse(storedWithKey.isEmpty() || storedWithKey.equals(stored));
            assertEquals(value, HnIdEncrypter.decryptWithKey(context, storedWithKey, key));
            assertNotEquals(value, HnIdEncrypter.decryptWithKey(context, storedWithKey,
                    HnIdEncrypter.createRandomKey()));
        }

        // the memory cache of an earlier test's host in this JVM goes, as a sign-out drops it
        HnIDMemCache.clear();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setTokenOrST("st-abc-123");
        account.setSiteId(1);
        account.setCookie("cookie-1");
        account.setServiceCountryCode("DE");
        assertTrue(HnIDMemCache.getInstance(context).saveHnAccount(account, false));

        String file = new String(Files.readAllBytes(new File(context.getFilesDir(), "cacheAccount.xml").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(file, Pattern.compile("<name>[0-9a-fA-F]+</name>").matcher(file).find());
        assertFalse(file.contains("user@example.com") || file.contains("st-abc-123"));
        HnAccount cached = CacheAccount.getAccountInfoFromXml(context);
        assertEquals("user@example.com", cached.getAccountName());
        assertEquals("10086", cached.getUserIdByAccount());
        assertEquals("st-abc-123", cached.getTokenOrST());
        assertEquals(1, cached.getSiteIdByAccount());
        assertEquals("cookie-1", cached.getCookie());
    }
}
