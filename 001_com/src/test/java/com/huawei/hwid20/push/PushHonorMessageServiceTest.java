/*
 * Installs a collecting callback on the push token use case singleton, starts the service through
 * Robolectric, and delivers the same JSON payload twice. The first delivery comes with no account
 * in the account manager, the second after one of the checked account type is added. Only the
 * second may reach the callback, with the payload stored under "pushMsg" and "pushMsg" as its push
 * type.
 */
package com.huawei.hwid20.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.push.PushTokenCase;
import com.hihonor.push.sdk.bean.DataMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The older push service hands a push message to the push use case's callback only while an account is signed in;
 * without one the message is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHonorMessageServiceTest {

    @Test
    public void messageReachesThePushCaseOnlyWithAnAccount() {
        List<Bundle> delivered = new ArrayList<>();
        // The use case is a singleton, so this callback stays installed on it after the test ends.
        PushTokenCase.getInstance().setUseCaseCallback(new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                delivered.add(response);
            }

            @Override
            public void onError(Bundle errorResult) {
            }
        });
        PushHonorMessageService service = Robolectric.setupService(PushHonorMessageService.class);

        service.onMessageReceived(new DataMessage(1L, "{\"type\":\"1\"}"));
        assertTrue(delivered.isEmpty());

        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("user", HnAccountConstants.HONOR_ACCOUNT_TYPE));
        service.onMessageReceived(new DataMessage(2L, "{\"type\":\"1\"}"));
        // Expecting exactly one delivery also shows that the first, account-less message was not
        // queued and handed over later.
        assertEquals(1, delivered.size());
        assertEquals("pushMsg", delivered.get(0).getString("pushType"));
        assertEquals("{\"type\":\"1\"}", delivered.get(0).getString("pushMsg"));
    }
}
