/*
 * Turns a deep-link URI into a configured BaseTask2 route by matching the URI path against each
 * IapRoutePath entry and reflectively creating that entry's route class. The match is exact and
 * case-sensitive, and the created task receives the context, the full URI and the entry's
 * component class name as its title. Every failure is logged and reported as null rather than
 * thrown, so callers must check the result. A shared instance is reached through getInstance.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.iap.core.deeplink.IapRoutePath;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class IapRouteFactory {

    private static final String TAG = "IapRouteImplFactory";

    public IapRouteFactory() {
    }

    public static IapRouteFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Uses the no-argument constructor through reflection and returns null on access or
     * instantiation failures; a class that is not a BaseTask2 throws ClassCastException instead.
     */
    public final BaseTask2 createRouteByClass(Class<?> cls) {
        BaseTask2 route = null;
        try {
            route = (BaseTask2) cls.newInstance();
        } catch (IllegalAccessException e) {
            IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("createIapRouteByDeeplinkPath IllegalAccessException e ").append(e.getMessage()).toString());
        } catch (InstantiationException e) {
            IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("createIapRouteByDeeplinkPath InstantiationException e ").append(e.getMessage()).toString());
        }
        return route;
    }

    public BaseTask2 createIapRouteByDeeplinkPath(Context context, Uri uri) {
        IapLogUtils.printlnDebug(TAG, "createIapRouteByDeeplinkPath uri " + uri);
        String iapRoutePath = uri.getPath();
        if (TextUtils.isEmpty(iapRoutePath)) {
            IapLogUtils.printlnError(TAG, "createIapRouteByDeeplinkPath empty path");
            return null;
        }
        // Entries are scanned in enum order; if a matching entry's class cannot be built, the loop
        // keeps going and a later entry with the same path can still succeed.
        for (IapRoutePath route : IapRoutePath.values()) {
            if (route.getPath().equals(iapRoutePath)) {
                BaseTask2 instance = createRouteByClass(route.getIapRouteClass());
                if (null == instance) {
                    IapLogUtils.printlnError(TAG, "createIapRouteByDeeplinkPath error instance is null");
                } else {
                    instance.setContext(context);
                    instance.setUri(uri);
                    instance.setTitle(route.getComponentClassName());
                    return instance;
                }
            }
        }
        IapLogUtils.printlnWarn(TAG, "createIapRouteByDeeplinkPath not find match route path");
        return null;
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded; the public constructor does not stop other
         * instances from being made.
         */
        public static final IapRouteFactory instance = new IapRouteFactory();

        public static IapRouteFactory getInstance() {
            return instance;
        }
    }
}
