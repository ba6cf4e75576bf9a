package com.hihonor.hnid.manager.accountmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.hihonor.hnid.cloudsettings.ui.HonorIDForSettingsActivity;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The system's account settings open AuthenticatorActivity for the signed-in account: it opens the
 * account screen by its name, which the manifest resolves to the settings entry screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AuthenticatorActivityTest {

    /** The account store keeps the AccountManager of the first app it saw; each test has a new app. */
    @Before
    public void resetAccountStore() throws Exception {
        java.lang.reflect.Field instance = APKAccountManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void signedInAccountOpensTheAccountScreen() {
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("user@example.com", HnAccountConstants.HONOR_ACCOUNT_TYPE);
        shadowOf(accountManager).addAccount(account);
        accountManager.setUserData(account, "userId", "10086");
        AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AuthenticatorActivity.class)).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HnAccountConstants.ACCOUNTMANAGERACTIVITY_FILE_PATH, started.getComponent().getClassName());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertNotNull(target);
        assertEquals(HonorIDForSettingsActivity.class.getName(), target.activityInfo.targetActivity);
    }
}
