/*
 * Starts the IAP core once the host hands over a context and a RequestConfig. It stores the
 * context, sets up MmkvStore when the config is not enabled, and registers host-supplied handlers
 * and the core's own implementations in the default ServiceLocator. It then runs every queued
 * Initializer in list order and finally hooks account login status events. The single shared
 * instance owns the services list, which registerServices and addFirst fill and init walks.
 */
package com.hihonor.iap.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountInitTask;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.IapClientProvider;
import com.ixdario.fido.asmapi.Initializer;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.RequestConfig;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.SignalTag;
import com.ixdario.fido.asmapi.UrlProvider;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.RiskInfoGetter;
import com.hihonor.iap.core.impl.HiAnalyticsImpl;
import com.hihonor.iap.core.impl.IAPEnvImpl;
import com.hihonor.iap.core.impl.RiskInfoGetterImpl;
import com.hihonor.iap.core.initializes.IAPCommonInitialize;
import com.hihonor.iap.core.service.AccountLoginStatusManger;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.qihoo360.replugin.RePlugin;

import java.util.LinkedList;

public class Core {
    public static final Core instance = new Core();
    /**
     * 框架-初始化服务
     */
    public final LinkedList<Initializer> services = new LinkedList<>();

    /**
     * Returns the same eagerly created instance on every call.
     */
    public static Core self() {
        return instance;
    }

    /**
     * Binds the three core interfaces to constructor factories and queues initializers.
     * IapClientProvider goes to the head of the list, so it runs before IAPCommonInitialize,
     * AccountInitTask and any entries queued earlier. Each call appends three more entries to
     * services.
     */
    public final void registerServices(@NonNull ServiceLocator serviceLocator) {
        serviceLocator.register(IAPEnv.class, IAPEnvImpl::new);
        serviceLocator.register(RiskInfoGetter.class, RiskInfoGetterImpl::new);
        serviceLocator.register(IHiAnalyticsApi.class, HiAnalyticsImpl::new);
        addFirst(new IapClientProvider());
        services.add(new IAPCommonInitialize());
        services.add(new AccountInitTask());
    }

    public void addFirst(@NonNull Initializer initTask) {
        services.addFirst(initTask);
    }

    public final void init(@NonNull Context context, @NonNull RequestConfig requestConfig) {
        AppContextHolder2.getInstance().setContext(context);
        // MmkvStore is only set up here when enabled is false; when the AppContextHolder2 flag is
        // true it gets the RePlugin host context instead of the given one.
        if (!requestConfig.enabled) {
            Boolean pluginBuild = AppContextHolder2.getInstance().getFlag();
            IapLogUtils.printlnWarn("IAP_Core", "pluginBuild :" + pluginBuild);
            MmkvStore.initialize(pluginBuild ? RePlugin.getHostContext() : context);
        }
        ServiceLocator serviceLocator = ServiceLocator.getDefault();
        // Host handlers go into the locator before registerServices and the initializer loop, so
        // they are already present when those steps run.
        serviceLocator.register(LoginService.class, requestConfig.drawableHandler);
        serviceLocator.register(SignalTag.class, requestConfig.resourceHandler);
        serviceLocator.register(UrlProvider.class, requestConfig.sourceHandler);
        if (requestConfig.objectHandler != null) {
            // The object handler is the host's log of the purchase screens.
            serviceLocator.register(Logger.class, requestConfig.objectHandler);
        }
        registerServices(serviceLocator);
        // Runs in list order with the same context; an exception from one initializer stops the
        // rest and skips the login status hook below.
        for (Initializer service : services) {
            service.init(context);
        }
        // Account login status events are registered only after every initializer has returned.
        AccountLoginStatusManger.initRegisterAccountLoginStatusEvent();
    }
}
