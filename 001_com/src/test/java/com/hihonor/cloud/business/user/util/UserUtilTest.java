/*
 * Fills CommonModule's session fields and stores agreement entries for two user ids in PrefsStore.
 * It then runs the suspend clearUserData through runBlocking and checks what is left afterwards.
 */
package com.hihonor.cloud.business.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixdario.fido.asmapi.CommonModule;
import com.ixdario.fido.asmapi.PrefsStore;
import com.ixdario.fido.asmapi.WalletContext;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the account is removed, the wallet forgets the session and the user's agreement. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    @Test
    public void clearUserDataForgetsSessionAndAgreement() throws Exception {
        // WalletContext is initialised first, before the module and the store are used.
        WalletContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        CommonModule.INSTANCE.setUserId("10086");
        CommonModule.INSTANCE.setAccessToken("token-1");
        CommonModule.INSTANCE.setSessionId("session-1");
        CommonModule.INSTANCE.setLoginTime(1700000000000L);
        // The agreement key ends in the user id; the second entry belongs to a different id.
        PrefsStore.INSTANCE.putString("wallet_agree_user_10086", "agreed");
        PrefsStore.INSTANCE.putString("wallet_agree_user_20000", "agreed");

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> UserUtil.INSTANCE.clearUserData(cont));

        // Cleared fields read as empty strings, and the login time reads as 0.
        assertEquals("", CommonModule.INSTANCE.getAccessToken());
        assertEquals("", CommonModule.INSTANCE.getSessionId());
        assertEquals(0L, CommonModule.INSTANCE.getLoginTime());
        assertNull(PrefsStore.INSTANCE.getString("wallet_agree_user_10086", null));
        // Only the current user's agreement is removed; the other id's entry is kept.
        assertEquals("agreed", PrefsStore.INSTANCE.getString("wallet_agree_user_20000", null));
    }
}
