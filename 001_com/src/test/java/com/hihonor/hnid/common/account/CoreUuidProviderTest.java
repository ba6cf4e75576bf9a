package com.hihonor.hnid.common.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.hihonor.hnid.common.constant.HnAccountConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An account's uuid goes through the declared provider's call(): the first uuid saved is kept, a later save
 * does not replace it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoreUuidProviderTest {
    @Test
    public void firstSavedUuidIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(context)).addAccount(new Account("user", HnAccountConstants.HONOR_ACCOUNT_TYPE));
        CoreUuidProvider.saveUUID(context, "user", "uuid-1");
        CoreUuidProvider.saveUUID(context, "user", "uuid-2");
        assertEquals("uuid-1", CoreUuidProvider.getUUID(context, "user"));
    }
}
