/*
 * Builds ThirdBindSmsPresenter with a recording proxy view and a scheduler that only queues the
 * runnables it is handed, so no request ever runs. The test calls init and getAuthCode first with
 * an account and then with none. It reads the shared call and request lists after each round. The
 * request count stays at 1 across both rounds, which shows the second presenter queued nothing.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The code screen of a third-party bind (ThirdBindSMsActivity's presenter): with an account the code is sent to
 * it; without one the screen closes and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdBindSmsPresenterTest {
    /**
     * Names of the view methods called, shared by both presenters in the test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Runnables handed to the scheduler; they are kept and never run.
     */
    private final List<Runnable> requests = new ArrayList<>();

    private ThirdBindSmsPresenter presenter(HnAccount account) {
        ThirdBindSmsView view = (ThirdBindSmsView) Proxy.newProxyInstance(ThirdBindSmsView.class.getClassLoader(),
                new Class<?>[] {ThirdBindSmsView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // The scheduler keeps each runnable instead of running it, so the count shows whether a
        // send was started; the three response methods do nothing.
        UseCaseScheduler scheduler = new UseCaseScheduler() {
            @Override
            public void execute(Runnable runnable) {
                requests.add(runnable);
            }

            @Override
            public void notifyResponse(Bundle values, UseCase.UseCaseCallback callback) {
            }

            @Override
            public void onError(Bundle values, UseCase.UseCaseCallback callback) {
            }

            @Override
            public void onProcess(Bundle values, UseCase.UseCaseCallback callback) {
            }
        };
        // The account may be null; the UseCaseHandler runs over the queuing scheduler above.
        return new ThirdBindSmsPresenter(account, view, new UseCaseHandler(scheduler),
                RuntimeEnvironment.getApplication());
    }

    @Test
    public void sendsTheCodeToTheAccountOrClosesWithoutOne() {
        // The application context is set up before any presenter is built.
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        HnAccount account = new HnAccount();
        account.setAccountName("13800000000");
        ThirdBindSmsPresenter withAccount = presenter(account);
        withAccount.init(new Intent());
        withAccount.getAuthCode();
        // Exactly one request was queued for the account.
        assertEquals(1, requests.size());
        // A progress dialog was shown and the view was not closed.
        assertTrue(calls.toString(), calls.contains("showProgressDialog") && !calls.contains("closeView"));

        // Both lists carry over from the first presenter, so the asserts below compare against
        // running totals.
        ThirdBindSmsPresenter withoutAccount = presenter(null);
        withoutAccount.init(new Intent());
        withoutAccount.getAuthCode();
        // Still 1: the presenter without an account queued nothing.
        assertEquals(1, requests.size());
        assertTrue(calls.toString(), calls.contains("closeView"));
    }
}
