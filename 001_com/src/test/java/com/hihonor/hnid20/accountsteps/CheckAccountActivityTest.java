/*
 * Opens the account check through buildProtectIntent, with a signed-in account in the memory
 * cache. It then checks which entry of the passed account list the single-account text shows.
 */
package com.hihonor.hnid20.accountsteps;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The account check of the account protection, opened through its protect intent (separate extras): it shows the
 * account's activated phone number, which confirm then passes on.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckAccountActivityTest {

    @Test
    public void theProtectIntentShowsTheActivatedPhoneNumber() {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        account.setServiceCountryCode("DE");
        // The account is put in the shared memory cache before the activity is built, so it is
        // there when the screen starts.
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        accounts.add(new UserAccountInfo("user@example.com", "1", "1"));
        // This type "5" number is the entry expected on screen. The type "1" entry repeats the
        // account's own name.
        accounts.add(new UserAccountInfo("13800000000", "5", "1"));

        CheckAccountActivity activity = Robolectric.buildActivity(CheckAccountActivity.class,
                CheckAccountActivity.buildProtectIntent(0, 1, "", "", accounts, false, "")).setup().get();

        // The text must hold the number exactly as passed, with no masking or formatting.
        assertEquals("13800000000", activity.singleAccountText.getText().toString());
    }
}
