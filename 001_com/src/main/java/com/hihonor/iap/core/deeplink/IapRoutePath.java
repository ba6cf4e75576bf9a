/*
 * Enumerates deep-link routes; each pairs a URL path with a route class and the target component's
 * class name, kept as a string. WEB is the only route, mapping "/web" to WebRoute.
 */
package com.hihonor.iap.core.deeplink;

import com.ixdario.fido.asmapi.WebRoute;

/**
 * deepLink路由跳转枚举
 */
public enum IapRoutePath {
    /**
     * H5页面
     */
    WEB("/web", WebRoute.class, "com.hihonor.iap.core.ui.activity.IapWebActivity");

    private final String path;
    private final Class<?> iapRouteClass;
    private final String componentClassName;

    /**
     * The component is kept as a name and not as a Class, so nothing is loaded until a caller
     * resolves it.
     */
    IapRoutePath(final String path, final Class<?> iapRouteClass, final String componentClassName) {
        this.path = path;
        this.iapRouteClass = iapRouteClass;
        this.componentClassName = componentClassName;
    }

    public String getComponentClassName() {
        return componentClassName;
    }

    public Class<?> getIapRouteClass() {
        return iapRouteClass;
    }

    public String getPath() {
        return path;
    }

}
