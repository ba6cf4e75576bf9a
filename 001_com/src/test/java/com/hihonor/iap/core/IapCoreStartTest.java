package com.hihonor.iap.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.impl.IAPEnvImpl;
import com.hihonor.iap.id.impl.IapUserImpl;
import com.ixdario.fido.asmapi.CoreInsideIapContext;
import com.ixdario.fido.asmapi.GrsUrlProvider;
import com.ixdario.fido.asmapi.IapCoreInitializer;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.UrlProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The purchase core's start in the :pay process (HnIDApplication runs IapProductModuleEntry there): the core is
 * running with the host's account as its login service, the route service (GRS) as its URL provider, its own context
 * and environment, and a purchase client built on the server settings that it ships (aip_config.json).
 */
@RunWith(RobolectricTestRunner.class)
public class IapCoreStartTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void startRegistersTheCoreWithTheHostsAccountAndRoutes() {
        ServiceLocator services = ServiceLocator.getDefault();

        assertTrue(IapCoreInitializer.initialized);
        assertTrue(services.get(LoginService.class) instanceof IapUserImpl);
        assertTrue(services.get(UrlProvider.class) instanceof GrsUrlProvider);
        assertTrue(services.get(IAPContext.class) instanceof CoreInsideIapContext);
        assertTrue(services.get(IAPEnv.class) instanceof IAPEnvImpl);
        assertNotNull(services.get(IAP.class));
    }
}
