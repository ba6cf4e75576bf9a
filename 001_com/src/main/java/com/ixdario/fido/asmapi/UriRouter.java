/*
 * Singleton registry that maps URI strings to CallObject routes and builds a TaskBase request on
 * lookup. Both registration and lookup reject an empty or null URI with an
 * IllegalArgumentException.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class UriRouter {
    public static UriRouter instance = new UriRouter();

    public static UriRouter getInstance() {
        return instance;
    }

    /**
     * Returns null when no route matches. When exportedOnly is true, only exported routes produce a
     * request; unexported ones also return null.
     */
    public TaskBase<Marker4> findRequest(String uri, boolean exportedOnly) {
        TaskBase<Marker4> taskBase = null;

        CallObject callObject = findRoute(uri);
        if (callObject == null) {
            return null;
        }
        // For a route registered through registerRoute(uri, cls, false), findRequest(uri, false)
        // builds a request and findRequest(uri, true) returns null.
        if (!exportedOnly || callObject.getExport()) {
            taskBase = callObject.createRequest();
        }
        return taskBase;
    }

    public CallObject findRoute(String uri) {
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("URI cannot be null.");
        }
        return routes.get(uri);
    }

    /**
     * Registering the same URI again replaces the earlier route.
     */
    public Map<String, CallObject> routes = new HashMap();

    public void register(String uri, Class<? extends TaskBase<?>> requestClass) {
        // register marks the route as exported, so exported-only lookups can reach it.
        registerRoute(uri, requestClass, true);
    }

    public void registerRoute(String uri, Class<? extends TaskBase<?>> requestClass, boolean isExport) {
        if (requestClass == null) {
            throw new IllegalArgumentException("requestClass cannot be null.");
        } else if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("URI cannot be null.");
        } else {
            CallObject callObject = new CallObject(isExport);
            callObject.requestClass = requestClass;
            routes.put(uri, callObject);
        }
    }
}
