/*
 * Lazily creates and caches one object per registered class. register stores a supplier, and get
 * or getOrNull resolve it on first use, after which the cached object is returned.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {

    public static final ServiceLocator DEFAULT = new ServiceLocator();
    public final ConcurrentHashMap<Class<?>, NonNullSupplier<?>> factories = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();
    public final ServiceLocator lock = this;

    public static ServiceLocator getDefault() {
        return DEFAULT;
    }

    @Nullable
    public final <T> T resolveInstance(Class<T> cls) {
        Object instance = this.instances.get(cls);
        // The fast path reads the concurrent map without locking. On a miss, the lock is taken and
        // the map is checked again, so the supplier runs once per type even when threads race.
        if (instance == null) {
            NonNullSupplier<?> supplier = this.factories.get(cls);
            if (supplier != null) {
                synchronized (this.lock) {
                    instance = this.instances.get(cls);
                    if (instance == null) {
                        instance = supplier.get();
                        // A supplier that returns null makes ConcurrentHashMap.put throw
                        // NullPointerException.
                        this.instances.put(cls, instance);
                    }
                }
            }
        }
        // An unregistered type leaves the instance null, and an object of the wrong class is
        // rejected too, so both yield null.
        if (cls.isInstance(instance)) {
            return (T) instance;
        }
        return null;
    }

    @Nullable
    public <T> T getOrNull(Class<T> type) {
        return resolveInstance(type);
    }

    public <T> void register(@NonNull Class<?> type, @NonNull NonNullSupplier<T> supplier) {
        // Registering after a type has been resolved replaces the supplier but not the cached
        // object.
        this.factories.put(type, supplier);
    }

    @NonNull
    public <T> T get(Class<T> type) {
        T t = resolveInstance(type);
        if (t != null) {
            return t;
        }
        // get differs from getOrNull only by throwing when nothing resolves.
        throw new RuntimeException("Implementation not found for " + type.getCanonicalName());
    }
}
