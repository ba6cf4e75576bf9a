/*
 * Initializes the wallet context with the test application and registers a lambda under Runnable.
 * Lookup must then return that exact instance, while Callable, which was never registered, gives
 * null.
 */
package com.hihonor.wallet.servicemanager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ixdario.fido.asmapi.WalletContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The wallet's service registry hands a registered service to the module that asks by interface. */
@RunWith(RobolectricTestRunner.class)
public class WalletServiceManagerTest {

    @Test
    public void registeredServiceIsFoundByItsInterface() {
        WalletContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        Runnable service = () -> { };
        WalletServiceManager.INSTANCE.addService(Runnable.class, service);

        // assertSame checks identity, so the registry must return the registered object itself,
        // not a wrapper.
        assertSame(service, WalletServiceManager.INSTANCE.getService(Runnable.class));
        assertNull(WalletServiceManager.INSTANCE.getService(Callable.class));
    }
}
