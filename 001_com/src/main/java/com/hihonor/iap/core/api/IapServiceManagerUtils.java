package com.hihonor.iap.core.api;

import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.UrlProvider;
import com.ixdario.fido.asmapi.ServiceLocator;

/**
 * IapServiceManagerUtils
 */
public class IapServiceManagerUtils {
    /**
     * get getIAPContext
     * @return IAPContext
     */
    public static IAPContext getIAPContext() {
        // Each getter asks ServiceLocator's default instance for the implementation registered
        // under that interface, on every call. Nothing here caches, checks or replaces the result,
        // so callers get whatever is registered at that moment.
        return ServiceLocator.getDefault().get(IAPContext.class);
    }

    /**
     * get getIAPEnv
     * @return IAPEnv
     */
    public static IAPEnv getIAPEnv() {
        return ServiceLocator.getDefault().get(IAPEnv.class);
    }

    /**
     * get IGrs
     * @return IGrs
     */
    public static UrlProvider getIGrs() {
        return ServiceLocator.getDefault().get(UrlProvider.class);
    }

    /**
     * get RiskInfo Getter
     * @return getter
     */
    public static RiskInfoGetter getRiskInfoGetter() {
        return ServiceLocator.getDefault().get(RiskInfoGetter.class);
    }

    /**
     * get ILogin Service
     * @return login service
     */
    public static LoginService getIUser() {
        return ServiceLocator.getDefault().get(LoginService.class);
    }

    /**
     * get IHiAnalyticsApi
     * @return IHiAnalyticsApi
     */
    public static IHiAnalyticsApi getIHiAnalyticsApi() {
        return ServiceLocator.getDefault().get(IHiAnalyticsApi.class);
    }
}
