package com.hihonor.iap.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hihonor.iap.core.PayProcess;
import com.ixdario.fido.asmapi.IapLoginCallback;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The purchase core's account listener (subscribed to the host's account at the end of the core's start in :pay):
 * when the core syncs the user and the host has no account, the logout reaches the screens that observe it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginStatusMangerTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void aSyncWithoutAnAccountReachesTheObserversAsLogout() throws Exception {
        AtomicInteger logouts = new AtomicInteger();
        AccountLoginStatusManger.getInstance().addAccountLoginStatusObserver(null, new IapLoginCallback() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogout() {
                logouts.incrementAndGet();
            }

            @Override
            public void onCancel() {
            }
        });
        LoginService account = ServiceLocator.getDefault().get(LoginService.class);

        // The program syncs off the main thread (fetchUserInfo refuses it there).
        assertNull(Executors.newSingleThreadExecutor().submit(() -> account.fetchUserInfo(false)).get());
        // The account's thread wakes the caller before it tells the listeners.
        for (int i = 0; i < 100 && logouts.get() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, logouts.get());
    }
}
