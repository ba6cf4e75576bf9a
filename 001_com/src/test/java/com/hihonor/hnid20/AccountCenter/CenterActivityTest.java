package com.hihonor.hnid20.AccountCenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account center of a signed-in account: it stays open (no detour to the login) and its header shows the
 * account's name. The account is stored as a sign-in stores it (HnIDMemCache.saveHnAccount).
 */
@RunWith(RobolectricTestRunner.class)
public class CenterActivityTest {

    @Test
    public void opensForTheSignedInAccountAndShowsItsName() {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        account.setServiceCountryCode("DE");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);

        CenterActivity activity = Robolectric.buildActivity(CenterActivity.class,
                new Intent(context, CenterActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView name = activity.findViewById(R.id.account_name);
        assertTrue(name.getText().toString().contains("user@example.com"));
    }
}
