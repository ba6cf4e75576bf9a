/*
 * Maps a type to a StreamFactory2 class and builds a new factory for the first registered key that
 * the requested class equals or extends.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;

/**
 * HandlerRegistry.
 */
public class HandlerRegistry2 {
    public static Map<Class, Class<? extends StreamFactory2>> handlerMap = new HashMap<Class, Class<? extends StreamFactory2>>();

    static {
        handlerMap.put(ResultCallback6.class, CallbackWrapper.class);
        handlerMap.put(Task4.class, ObjectDispatcher.class);
    }

    public static StreamFactory2 findHandler(Class<?> clazz) {
        // HashMap iteration order is unspecified, so for a class matching both keys the chosen
        // handler is not fixed.
        for (Map.Entry<Class, Class<? extends StreamFactory2>> entry : handlerMap.entrySet()) {
            if (entry.getKey().isAssignableFrom(clazz)) {
                try {
                    return entry.getValue().newInstance();
                } catch (Exception e) {
                    // A factory that cannot be instantiated yields null, the same as no match.
                    return null;
                }
            }
        }
        return null;
    }
}
