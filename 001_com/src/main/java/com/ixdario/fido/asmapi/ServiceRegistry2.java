/*
 * Collects, once when the class loads, the concrete class of every BaseJsMethod provider that
 * ServiceLoader finds, into the static pluginClasses list.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class ServiceRegistry2 {
    public static final List<Class<? extends BaseJsMethod>> pluginClasses;
    public Method method;

    public static List<Class<? extends BaseJsMethod>> loadPluginClasses() {
        // The iterator creates each provider only so its class can be read. A broken provider
        // entry makes next() throw ServiceConfigurationError, which fails class initialization.
        ServiceLoader<BaseJsMethod> services = ServiceLoader.load(BaseJsMethod.class);
        List<Class<? extends BaseJsMethod>> interfaceAdapterClasses = new ArrayList<>();
        Iterator<BaseJsMethod> it = services.iterator();
        while (it.hasNext()) {
            interfaceAdapterClasses.add(it.next().getClass());
        }
        return interfaceAdapterClasses;
    }

    public Method getMethod(){
        return method;
    }

    static {
        pluginClasses = loadPluginClasses();
    }
}
