package com.hihonor.hnid20.accountregister;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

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
 * Setting the nickname and login ID of a signed-in account: while the login ID shows an error, a valid nickname
 * does not turn the confirm button on again, so the wrong login ID cannot be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserNameAndLoginIdActivityTest {

    @Test
    public void aValidNicknameKeepsConfirmOffWhileTheLoginIdShowsAnError() {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        account.setServiceCountryCode("DE");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);

        UpdateUserNameAndLoginIdActivity activity = Robolectric.buildActivity(UpdateUserNameAndLoginIdActivity.class,
                new Intent(context, UpdateUserNameAndLoginIdActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.update_loginid_edittext_v1)).setText("1alice");
        ((EditText) activity.findViewById(R.id.update_nickname_edittext)).setText("Alice");

        assertFalse(activity.confirmButton.isEnabled());
    }
}
