/*
 * Runs AdvertUpdateAgrsCase through a UseCaseHandler on the thread-pool scheduler, against a local
 * AccountServer built on the application context. It waits first until the server has recorded a
 * request, then until either callback fires. No answer is registered on the server, and the test
 * only needs the caller to hear back.
 */
package com.hihonor.hnid20.usecase;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Accepting the marketing notice (AgreementForAdvertActivity's agree button runs this use case): the account server
 * is asked for the notice's new versions, and the caller hears back also when there is none to accept.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertUpdateAgrsCaseTest {

    @Test
    public void noNewVersionStillAnswersTheCaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server gets the application context, and try-with-resources closes it after the
        // waits.
        try (AccountServer server = new AccountServer(context)) {
            AtomicBoolean answered = new AtomicBoolean();
            // The use case runs on the pool's thread, so the results are observed only by polling
            // below.
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new AdvertUpdateAgrsCase(),
                    new AdvertUpdateAgrsCase.RequestValues("10086", new String[] {"10"}, 1, "cn"),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            // Both callbacks set the same flag because the test checks that the
                            // caller is answered, not which way.
                            answered.set(true);
                        }

                        @Override
                        public void onError(Bundle bundle) {
                            answered.set(true);
                        }
                    });

            // Waiting for a request first shows that the use case reached the server before
            // answering.
            assertTrue(AccountServer.idleUntil(() -> !server.requests.isEmpty()));
            // The method reference is polled by idleUntil until the flag is true.
            assertTrue(AccountServer.idleUntil(answered::get));
        }
    }
}
