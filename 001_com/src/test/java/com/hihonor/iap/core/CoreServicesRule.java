package com.hihonor.iap.core;

import com.ixdario.fido.asmapi.ServiceLocator;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The services the purchase core registers at its start in :pay (its context, environment, login service, ...), for
 * tests of its screens: each one the test does not hand in answers nothing (null, 0, false: no account, not a debug
 * build, not a China site). Those registered here are removed after the test.
 */
public final class CoreServicesRule extends ExternalResource {
    private final List<Class<?>> registered = new ArrayList<>();

    /**
     * Registers the instance, in place of any registered one.
     */
    public <T> void put(Class<T> type, T instance) {
        ServiceLocator.getDefault().instances.remove(type);
        ServiceLocator.getDefault().register(type, () -> instance);
        registered.add(type);
    }

    /**
     * Registers instances that answer nothing, in place of any registered ones (an earlier test may have started
     * the real core).
     */
    public void none(Class<?>... types) {
        for (Class<?> type : types) {
            Object none = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> nothing(method.getReturnType()));
            ServiceLocator.getDefault().instances.remove(type);
            ServiceLocator.getDefault().register(type, () -> none);
            registered.add(type);
        }
    }

    @Override
    protected void after() {
        for (Class<?> type : registered) {
            ServiceLocator.getDefault().factories.remove(type);
            ServiceLocator.getDefault().instances.remove(type);
        }
    }

    private static Object nothing(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return false;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == int.class || type == short.class || type == byte.class) {
            return 0;
        }
        return null;
    }
}
