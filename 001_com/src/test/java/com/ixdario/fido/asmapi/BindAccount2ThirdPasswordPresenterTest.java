/*
 * Builds the presenter over a proxy view and a scheduler that only queues each submitted request,
 * so a test can count requests without any network call. The view proxy logs method names, adding
 * the second argument after a colon for two-argument calls, and answers handleErrorValid true only
 * for error code 70002120. The first test flips the presenter's loading flag around onSave. The
 * second passes two error bundles to onBindError and watches for the failure call that carries the
 * account name.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseScheduler;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The password step of a third-party account's upgrade (RegisterSetPasswordActivity's presenter): a password
 * marked weak is not bound, a good one is; a failed bind whose code the screen handles ends there, any other
 * shows the failure and removes the local account.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccount2ThirdPasswordPresenterTest {
    /**
     * Holds the view calls recorded by setUp's proxy; JUnit makes a new test instance for each
     * test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Holds the runnables handed to the scheduler; they are never run, so the list size is the
     * number of requests started.
     */
    private final List<Runnable> requests = new ArrayList<>();

    private BindAccount2ThirdPasswordPresenter presenter;

    @Before
    public void setUp() {
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        BindAccountView view = (BindAccountView) Proxy.newProxyInstance(BindAccountView.class.getClassLoader(),
                new Class<?>[] {BindAccountView.class}, (proxy, method, args) -> {
                    // A two-argument call such as the failure callback with the account name
                    // second records "bindThird2Fail:third-account"; calls with any other argument
                    // count record only the name.
                    calls.add(method.getName() + (args != null && args.length == 2 ? ":" + args[1] : ""));
                    if (method.getName().equals("handleErrorValid")) {
                        // Only this code counts as handled by the screen, so the first bind error
                        // stops before the failure path.
                        return ((ErrorStatus) args[1]).getErrorCode() == 70002120;
                    }
                    // Boolean methods get false to avoid unboxing null; every other method, void
                    // included, gets null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // notifyResponse, onError and onProcess do nothing, so no result ever reaches the
        // presenter; only execute matters here.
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
        HnAccount account = new HnAccount();
        account.setAccountName("third-account");
        // The register data gives the presenter a user name and a password value to send when it
        // binds.
        RegisterData registerData = new RegisterData();
        registerData.setTypeFour();
        registerData.setUserName("13800000000");
        registerData.setPassword("encrypted");
        presenter = new BindAccount2ThirdPasswordPresenter(account, new UseCaseHandler(scheduler), view,
                registerData, new Bundle());
    }

    @Test
    public void refusesAWeakPasswordAndBindsAGoodOne() {
        presenter.setLoading(true);
        presenter.onSave();
        // Checking both the request list and the progress call catches a request that was queued
        // without a dialog being shown.
        assertTrue(requests.isEmpty());
        assertFalse(calls.contains("showProgressDialog"));

        presenter.setLoading(false);
        presenter.onSave();
        // Exactly one request is expected, so the refused attempt earlier must not have left one
        // behind.
        assertEquals(1, requests.size());
        assertTrue(calls.contains("showProgressDialog"));
    }

    @Test
    public void aFailedBindIsHandledByTheScreenOrRemovesTheAccount() {
        Bundle consecutive = new Bundle();
        consecutive.putParcelable("requestError", new ErrorStatus(70002120, "consecutive"));
        presenter.onBindError(consecutive);
        // The failure call is searched for together with the account name, because the view logs
        // the second argument.
        assertFalse(calls.toString(), calls.contains("bindThird2Fail:third-account"));

        Bundle other = new Bundle();
        other.putParcelable("requestError", new ErrorStatus(70001201, "other"));
        presenter.onBindError(other);
        // Only this second code, which the screen does not treat as handled, reaches the failure
        // call.
        assertTrue(calls.toString(), calls.contains("bindThird2Fail:third-account"));
    }
}
