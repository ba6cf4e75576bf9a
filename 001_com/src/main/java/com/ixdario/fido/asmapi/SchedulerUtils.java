/*
 * Creates single-threaded scheduled executors whose cancel policy follows a flag read once at
 * class load. The flag comes from the system property "rx3.purge-enabled" through
 * SystemPropertyReader.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class SchedulerUtils {

    /**
     * Because hasSecurityManager is passed as true, the property is always consulted. A missing
     * property gives true, the exact string "true" gives true, and any other value gives false.
     */
    public static final boolean PURGE_ENABLED = getBooleanProperty(true, "rx3.purge-enabled", true, true,
        new SystemPropertyReader());

    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory threadFactory) {
        final ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1, threadFactory);
        final boolean purgeEnabled = PURGE_ENABLED;
        // When true, a cancelled task is removed from the executor's queue at once instead of
        // waiting for its scheduled time.
        exec.setRemoveOnCancelPolicy(purgeEnabled);
        return exec;
    }

    public static boolean getBooleanProperty(boolean hasSecurityManager, String name, boolean defValue,
        boolean defValWhenNoSecManager, Function<String, String> func) {
        if (hasSecurityManager) {
            try {
                String v = func.apply(name);
                if (v == null) {
                    return defValue;
                }
                return "true".equals(v);
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other failure while reading the property falls
                // back to defValue.
                Exceptions.throwIfFatal(ex);
                return defValue;
            }
        }
        return defValWhenNoSecManager;
    }

    public static final class SystemPropertyReader implements Function<String, String> {
        @Override
        public String apply(String propertyName) {
            return System.getProperty(propertyName);
        }
    }

}
