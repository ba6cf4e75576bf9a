/*
 * Binds GameService, wraps its binder with Caller.Stub.asInterface, and sends one Message whose
 * header names the client package. It then waits on a latch for the Callback to report an
 * ApiException. The first test sends server_init without any prior connect. The second sends
 * server_connect with a Caller binder in the body for com.example.game, a package the test never
 * assigns to the calling uid.
 */
package com.hihonor.gamecenter.gamesdk.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The game core's service as a game binds it: each message goes through the business dispatcher,
 * which answers only callers that connected first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameServiceTest {
    /**
     * Counts a single answer. JUnit makes a fresh instance for each test method, so each test has
     * its own latch and result.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private ApiException result;

    private ApiException send(String type, Bundle body) throws Exception {
        // what GameCore.init hands the core first in the :game process
        AppContextProvider.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        IBinder binder = Robolectric.setupService(GameService.class).onBind(new Intent());
        Bundle header = new Bundle();
        header.putString("client_package_name", "com.example.game");
        Caller.Stub.asInterface(binder).call(new Message(type, header, body), new Callback.Stub() {
            @Override
            public void onResult(ApiException apiException, Bundle bundle) {
                result = apiException;
                answered.countDown();
            }
        });
        // Waits up to ten seconds, and a false await fails the test instead of returning a null
        // result.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void refusesCallerWithoutSession() throws Exception {
        ApiException e = send("server_init", new Bundle());
        assertEquals(ApiException.SERVICE_ERROR_INTERNAL_ERROR, e.getErrorCode());
        assertEquals("session is null", e.getMessage());
    }

    @Test
    public void refusesConnectForPackageOfAnotherUid() throws Exception {
        Bundle body = new Bundle();
        // The body carries a Caller binder under msg_body_data, the shape of a connect message.
        // Its call method does nothing.
        body.putBinder("msg_body_data", new Caller.Stub() {
            @Override
            public void call(Message message, Callback callback) {
            }
        });
        ApiException e = send("server_connect", body);
        assertEquals(-1, e.getErrorCode());
        assertEquals("package name is not correct", e.getMessage());
    }
}
