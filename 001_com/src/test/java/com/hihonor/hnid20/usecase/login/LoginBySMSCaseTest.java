/*
 * Saves a signed-in account into HnIDMemCache and runs LoginBySMSCase for that account name on the
 * thread-pool scheduler. It then inspects the form body that the local AccountServer recorded for
 * /IDM/loginBySMS. The account store singleton and the cache are reset first, so the use case
 * finds the account saved here rather than one left by an earlier test. The cache is cleared in
 * finally so later tests in the same JVM start without it.
 */
package com.hihonor.hnid20.usecase.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The SMS login of the signed-in account (as the login level change runs it): the account server is told that the
 * login is the main account's.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBySMSCaseTest {

    @Test
    public void theSignedInAccountLogsInAsTheMainAccount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server is closed by try-with-resources before the finally block clears the cache.
        try (AccountServer server = new AccountServer(context)) {
            // the account store and cache as a new process builds them
            ReflectionHelpers.setStaticField(APKAccountManager.class, "mInstance", null);
            // Together with the mInstance reset, this rebuilds the store and cache from scratch.
            HnIDMemCache.reset();
            HnAccount account = new HnAccount();
            account.setAccountName("13800000001");
            account.setUserIdInHnAccount("20230517");
            account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            account.setTokenOrST("st-abc-123");
            account.setSiteId(1);
            account.setServiceCountryCode("CN");
            // saveHnAccount reports whether the save worked, so a setup failure shows up here and
            // not as a missing request.
            assertTrue(HnIDMemCache.getInstance(context).saveHnAccount(account, false));

            // The login name passed is the saved account's name, so the SMS login is for the
            // signed-in account.
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new LoginBySMSCase(),
                    new LoginBySMSCase.RequestValues("13800000001", 1, HnAccountConstants.HNID_APPID, "123456",
                            "", HnAccountConstants.HNID_APPID, "7000000", "", "", "1", "1"),
                    new UseCase.UseCaseCallback() {
                        // The callbacks are empty because the test checks the request body, not
                        // the result.
                        @Override
                        public void onSuccess(Bundle bundle) {
                        }

                        @Override
                        public void onError(Bundle bundle) {
                        }
                    });

            // Polls until a body for the path is recorded. The predicate's value is not kept, so
            // the body is read again on the next line.
            assertTrue(AccountServer.idleUntil(() -> server.body("/IDM/loginBySMS") != null));
            String body = server.body("/IDM/loginBySMS");
            assertNotNull(body);
            // The body is form-encoded, so "&mA=1&" matches an mA field set to 1 between other
            // fields. Passing the body as the message prints it if the check fails.
            assertTrue(body, body.contains("&mA=1&"));
        } finally {
            // Runs even when an assertion fails, so the saved account does not leak into other
            // tests.
            HnIDMemCache.clear();
        }
    }
}
