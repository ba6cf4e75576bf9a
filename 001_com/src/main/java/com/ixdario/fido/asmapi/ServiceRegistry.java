/*
 * Indexes ClassHolder entries by the class each one reports, so a later entry for the same class
 * replaces the earlier one.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceRegistry {
    /**
     * 由服务类type索引的{@link ClassHolder}的Map
     */
    public final Map<Class<?>, ClassHolder> handlersByType = new HashMap<>();

    /**
     * 由服务类type索引的服务实例的Map
     */
    public final Map<Class<?>, Object> instancesByType = new HashMap<>();

    public ServiceRegistry(List<ClassHolder> handlers) {
        register(handlers);
    }

    public void register(List<ClassHolder> handlers) {
        // A null list registers nothing instead of throwing.
        if (handlers == null) {
            return;
        }

        for (ClassHolder handler : handlers) {
            handlersByType.put(handler.getClazz(), handler);
        }
    }
}
