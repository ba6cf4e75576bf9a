package com.hihonor.hnid.ui.common.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The login that ends an e-mail registration (RegisterResetVerifyEmailActivity's login callback, from its base):
 * a signed-in account is kept; an answer without one keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterResetVerifyEmailActivityTest {

    @Test
    public void theSignedInAccountIsKept() throws Exception {
        for (Class<?> store : new Class<?>[] {APKAccountManager.class, HnIDMemCache.class}) {
            Field instance = store.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        RegisterResetVerifyEmailActivity activity =
                Robolectric.buildActivity(RegisterResetVerifyEmailActivity.class).get();
        LoginRegisterCommonActivity.BaseLoginCallback callback =
                activity.new BaseLoginCallback(activity, HnAccountManagerBuilder.getInstance(activity));

        callback.onSuccess(new Bundle());
        assertFalse(callback.isSaveAccountSuccess());

        Bundle login = new Bundle();
        login.putString("userName", "user@example.com");
        login.putString("userId", "10086");
        login.putString("token", "st");
        login.putString("tokenType", "com.hihonor.id");
        login.putInt("siteId", 1);
        login.putString("accountType", "1");
        callback.onSuccess(login);

        assertTrue(callback.isSaveAccountSuccess());
    }
}
