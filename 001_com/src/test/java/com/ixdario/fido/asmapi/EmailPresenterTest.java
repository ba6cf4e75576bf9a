/*
 * Builds the e-mail presenter over a recording proxy view and a scheduler that only queues
 * requests, with step data from the builder and an account whose name is a phone number. After
 * init with an empty intent and a single submit, the test reads the values the presenter wrote
 * back into the step data and checks that one request was queued.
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
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The e-mail step (SetEmailAddrActivity's presenter): outside op types 3 and 4 the screen is the security e-mail's,
 * and an address submitted with its code is set as the security e-mail (type "5") with that code.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailPresenterTest {

    @Test
    public void submitsTheSecurityAddressWithItsCode() {
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        CallbackListener view = (CallbackListener) Proxy.newProxyInstance(CallbackListener.class.getClassLoader(),
                new Class<?>[] {CallbackListener.class}, (proxy, method, args) -> {
                    // One-argument calls record as name:arg, so onStateChanged(true) appears as
                    // "onStateChanged:true"; any other call records only the name.
                    calls.add(method.getName() + (args != null && args.length == 1 ? ":" + args[0] : ""));
                    Class<?> type = method.getReturnType();
                    // Returning false and 0 for primitive types keeps the proxy from unboxing
                    // null.
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        List<Runnable> requests = new ArrayList<>();
        UseCaseScheduler scheduler = new UseCaseScheduler() {
            @Override
            public void execute(Runnable runnable) {
                // Requests are collected but never run, so their count shows a request was made
                // without any network call.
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
        account.setAccountName("13800000000");
        AccountStepsData data = new AccountStepsData.Builder(0, 6, new ArrayList<>()).build();
        EmailPresenter presenter = new EmailPresenter(account, data, new UseCaseHandler(scheduler), view);

        // The intent has no extras, so init works from the step data alone.
        presenter.init(new Intent());
        presenter.submitEmailAuthCode("user@example.com", "123456");

        assertTrue(calls.toString(), calls.contains("onStateChanged:true"));
        // The address, the type and the code are stored in the step data fields deviceId,
        // countryCode and token, and the assertions read those fields as the presenter fills them.
        assertEquals("user@example.com", data.deviceId);
        assertEquals("5", data.countryCode);
        assertEquals("123456", data.token);
        // Exactly one queued request: a single submit must start one call only.
        assertEquals(1, requests.size());
    }
}
