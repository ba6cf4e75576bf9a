/*
 * A single shared logger that forwards to LogUtils.Facade and prefixes each message with
 * "hos_manager_" so entries from this module share a common tag. The exception variants pass the
 * throwable itself through a separate error call.
 */
package almeza;

import com.hihonor.servicecore.utils.LogUtils;

import java.util.Arrays;

public final class HosLogger {
    public static final HosLogger instance;
    static {
        instance = new HosLogger();
    }

    public final void logInfo(String message, Object... args) {
        // Arrays.copyOf hands the facade a fresh copy of the arguments, so the caller's varargs
        // array is not passed on.
        LogUtils.Facade.info("hos_manager_" + message, Arrays.copyOf(args, args.length));
    }

    public final void logWarning(String message, Object... args) {
        LogUtils.Facade.warn("hos_manager_" + message, Arrays.copyOf(args, args.length));
    }

    public final void logError(String message, Object... args) {
        LogUtils.Facade.error("hos_manager_" + message, Arrays.copyOf(args, args.length));
    }

    public final void logDebug(String message, Object... args) {
        LogUtils.Facade.debug("hos_manager_" + message, Arrays.copyOf(args, args.length));
    }

    public final void logException(Throwable throwable) {
        LogUtils.Facade.error(throwable);
    }

    /**
     * Writes two separate error entries, the prefixed message first and the throwable second.
     */
    public final void logException(Throwable throwable, String message, Object... args) {
        LogUtils.Facade.error("hos_manager_" + message, Arrays.copyOf(args, args.length));
        LogUtils.Facade.error(throwable);
    }
}
