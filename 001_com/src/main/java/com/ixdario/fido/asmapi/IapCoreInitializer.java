/*
 * One-time setup of the in-app payment core. It registers two factories in the default
 * ServiceLocator and initializes Core with the application context and the given config. It then
 * turns logging on or off according to IapLogUtils.isDebug.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.Core;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class IapCoreInitializer {
    /**
     * Volatile, so code reading it outside the lock sees the flag once it is set.
     */
    public static volatile boolean initialized;

    /**
     * init IAPCore.
     *
     * @param context context
     * @param siteCountry siteCountry
     */
    public static synchronized void init4(
            @NonNull final Context context, @NonNull final RequestConfig siteCountry) {
        // A second call throws instead of registering the services again.
        if (initialized) {
            throw new RuntimeException("reinitialization for IAPCore!");
        }
        IapLogUtils.printlnInfo("IAPCore", "IAPCore init");
        ServiceLocator.getDefault().register(IAPContext.class, CoreInsideIapContext::new);
        ServiceLocator.getDefault().register(MarkerInterface.class, IapEnvProvider::new);
        // Core receives the application context rather than the one passed in.
        Core.self().init(context.getApplicationContext(), siteCountry);
        initialized = true;
        boolean isDebug = IapLogUtils.isDebug(context);
        IapLogUtils.setLogOpen(isDebug);
        IapLogUtils.printlnInfo("IAPCore","Debug log is: " + (isDebug ? "enabled" : "disabled"));
    }
}
