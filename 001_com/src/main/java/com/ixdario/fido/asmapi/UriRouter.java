package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Single shared router; routes live in a plain HashMap, so registering the same URI again replaces
 * the earlier route.
 */
public final class UriRouter {
    public static UriRouter instance = new UriRouter();

    public static UriRouter getInstance() {
        return instance;
    }

    /**
     * Returns null when no route matches. When flag is true, only exported routes produce a
     * request; unexported ones also return null.
     */
    public TaskBase<Marker4> findRequest(String str, boolean flag) {
        TaskBase<Marker4> taskBase = null;

        CallObject callObject = findRoute(str);
        if (callObject == null) {
            return null;
        }
        if (!flag || callObject.getExport()) {
            taskBase = callObject.createRequest();
        }
        return taskBase;
    }

    public CallObject findRoute(String str) {
        // A null or empty URI throws instead of returning null.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("URI cannot be null.");
        }
        return routes.get(str);
    }

    public Map<String, CallObject> routes = new HashMap();

    /**
     * Always registers the route as exported.
     */
    public void register(String str, Class<? extends TaskBase<?>> cls) {
        registerRoute(str, cls, true);
    }

    public void registerRoute(String str, Class<? extends TaskBase<?>> cls, boolean z) {
        if (cls == null) {
            throw new IllegalArgumentException("requestClass cannot be null.");
        } else if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("URI cannot be null.");
        } else {
            CallObject callObject = new CallObject(z);
            callObject.requestClass = cls;
            routes.put(str, callObject);
        }
    }
}
