package com.hihonor.hnid.ui.common.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The login that ends an e-mail registration (RegisterResetVerifyEmailActivity's login callback, from its base):
 * a signed-in account is kept; an answer without one keeps nothing. Outside registration, the screen's send button
 * asks for the verification e-mail again.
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

    /**
     * Outside registration, the send button asks the account server for the verification e-mail again. The screen's
     * clock (System.currentTimeMillis) follows the looper's only where its package is instrumented.
     */
    @Test
    @Config(instrumentedPackages = "com.hihonor.hnid.ui.common.login")
    public void theSendButtonAsksForTheEmailAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (AccountServer server = new AccountServer(context)) {
            Intent intent = new Intent(context, RegisterResetVerifyEmailActivity.class);
            intent.putExtra("emailName", "reader@example.com");
            intent.putExtra("isFromRegister", false);
            intent.putExtra("siteId", 1);
            RegisterResetVerifyEmailActivity activity =
                    Robolectric.buildActivity(RegisterResetVerifyEmailActivity.class, intent).setup().get();
            // the countdown of the e-mail sent before this screen runs out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            View send = activity.findViewById(R.id.cs_register_reset_vertical_bt).findViewById(R.id.Btn_send);
            assertTrue(send.isEnabled());

            send.performClick();

            assertTrue(AccountServer.idleUntil(() -> server.body("/getActivateEMailURL") != null));
            assertTrue(server.body("/getActivateEMailURL").contains("reader@example.com"));
        }
    }
}
